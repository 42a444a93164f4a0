-- project 1: the root project that DBAccessor.loadDatabaseData("INITIALIZE") renames in place
INSERT INTO project (projectID, parentProjectID, title, name, lead, startDate)
VALUES (1, -1, 'Work in Progress', 'WIP', 'Coordinator', CURRENT_DATE);

-- passwordattributes: the single row PasswordAttributesAccessor reads and updates
INSERT INTO passwordattributes (minlength, numdifferent, daystoexpire, twentyfourhour)
VALUES (8, 5, 90, 0);

-- mitigationoption: ids 2 to 6 as ImportMitigationOptionAccessor maps the five options
INSERT INTO mitigationoption (mitigationOptionID, name) VALUES
  (2, 'Avoidance'), (3, 'Transfer'), (4, 'Control'), (5, 'Assumption'), (6, 'Research');
