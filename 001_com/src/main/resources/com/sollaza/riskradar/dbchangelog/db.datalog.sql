-- project 1: the root project that DBAccessor.loadDatabaseData("INITIALIZE") renames in place
INSERT INTO project (projectID, parentProjectID, title, name, lead, startDate)
VALUES (1, -1, 'Work in Progress', 'WIP', 'Coordinator', CURRENT_DATE);

-- passwordattributes: the single row PasswordAttributesAccessor reads and updates
INSERT INTO passwordattributes (minlength, numdifferent, daystoexpire, twentyfourhour)
VALUES (8, 5, 90, 0);

-- mitigationoption: ids 2 to 6 as ImportMitigationOptionAccessor maps the five options
INSERT INTO mitigationoption (mitigationOptionID, name) VALUES
  (2, 'Avoidance'), (3, 'Transfer'), (4, 'Control'), (5, 'Assumption'), (6, 'Research');

-- projectvalues: plain default pick lists of project 1, by valueType (access/ProjectAccessor):
-- 0 category, 1 phase, 2 control, 3 source, 4 status, 5 security clearance, 6 attention level.
-- The status list holds the Language.properties texts RETIRED_STATUS and REJECTED_STATE, which
-- the retire and reject logic compares with.
INSERT INTO projectvalues (projectID, valueType, valueID, name) VALUES
  (1, 0, 0, 'Technical'), (1, 0, 1, 'Cost'), (1, 0, 2, 'Schedule'),
  (1, 1, 0, 'Planning'), (1, 1, 1, 'Execution'), (1, 1, 2, 'Closeout'),
  (1, 2, 0, 'Internal'), (1, 2, 1, 'External'),
  (1, 3, 0, 'Customer'), (1, 3, 1, 'Supplier'), (1, 3, 2, 'Team'),
  (1, 4, 0, 'Open'), (1, 4, 1, 'Retired'), (1, 4, 2, 'Rejected'),
  (1, 5, 0, 'Unclassified'),
  (1, 6, 0, 'Low'), (1, 6, 1, 'Medium'), (1, 6, 2, 'High');
