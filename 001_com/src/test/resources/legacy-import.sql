-- A small old database for executables/ImportOldData: the tables and columns its Import*Accessors read
DROP TABLE IF EXISTS tblproject, tbltypelistriskarea, tblphase, tbltypecontrol, tblrisksource, tbltypestatus,
  tbl16cspcategory, tblmilestones, tblrisk, tblmitigationoptions, tblriskmitigation, tblriskmitigationsteparchive,
  tblriskmitigationsets, tblriskhistory, tblriskexphistory;
CREATE TABLE tblproject (id INT, Title VARCHAR(255), BOP DATE, EOP DATE, ProjectLead VARCHAR(100), Term_Near INT,
  Term_Mid INT);
CREATE TABLE tbltypelistriskarea (RiskAreaTypeID INT, RiskAreaType VARCHAR(100));
CREATE TABLE tblphase (PhaseID INT, Phase VARCHAR(100));
CREATE TABLE tbltypecontrol (ControlID INT, ControlType VARCHAR(100));
CREATE TABLE tblrisksource (RiskSourceID INT, RiskSourceName VARCHAR(100));
CREATE TABLE tbltypestatus (StatusID INT, StatusType VARCHAR(100));
CREATE TABLE tbl16cspcategory (tbl16CSPCategoryID INT, CategoryName VARCHAR(100));
CREATE TABLE tblmilestones (Acryonm VARCHAR(50), Milestone VARCHAR(255));
CREATE TABLE tblrisk (ID INT, Title VARCHAR(255), Description TEXT, Pr FLOAT, ImpactCost INT, ImpactSchedule INT,
  ImpactTechnical INT, Impact INT, `Rank` INT, Date_Identified DATE, ImpactTimeframeEarliestDate DATE,
  ImpactTimeframeLatestDate DATE, Responsible_Person VARCHAR(100), Program_Area VARCHAR(255), Contingency_Plan TEXT,
  MitigationPlanDescription TEXT, `Order` INT, CriticalPath INT, SourcePerson VARCHAR(100), RootCause TEXT,
  MilestoneEvent VARCHAR(100), MilestoneEventAcryonm VARCHAR(50), Risk_Area INT, Affected_Phase INT, Control INT,
  RiskSource INT, Status INT, LevelTrend VARCHAR(50));
CREATE TABLE tblmitigationoptions (Risk_ID INT, RiskOptionID INT, RiskAvoidanceDescription TEXT,
  RiskTransferDescription TEXT, RiskControlDescription TEXT, RiskAssumptionDescription TEXT,
  RiskResearchDescription TEXT, RiskAvoidance INT, RiskTransfer INT, RiskControl INT, RiskAssumptions INT,
  RiskResearch INT, RiskAvoidanceLevel INT, RiskTransferLevel INT, RiskControlLevel INT, RiskAssumptionsLevel INT,
  RiskResearchLevel INT);
CREATE TABLE tblriskmitigation (Risk_ID INT, ID INT, Likelyhood FLOAT, Impact INT, ImpactCost INT,
  ImpactSchedule INT, ImpactTechnical INT, Step_Number INT, MitigationStepTitle VARCHAR(255), Description TEXT,
  Respons_Person VARCHAR(100), StartDate DATE, Due_Date DATE, MilestoneCompletedDate DATE, `Completed?` INT);
CREATE TABLE tblriskmitigationsteparchive (SetID INT, ID INT, Title VARCHAR(255), StepNum INT, Description TEXT,
  ProjectedLikelihood FLOAT, ImpactCost INT, ImpactSchedule INT, ImpactTechnical INT);
CREATE TABLE tblriskmitigationsets (ID INT, Title VARCHAR(255), PrimaryDevelopmentPhase INT, ControlType INT,
  PrimaryRiskSource INT, PrimaryRiskType INT, SecondaryDevelopmentPhase INT, SecondaryRiskType INT,
  SecondaryRiskSource INT);
CREATE TABLE tblriskhistory (Risk_ID INT, Person VARCHAR(100), Date DATE, Description TEXT);
CREATE TABLE tblriskexphistory (RiskID INT, Time DATETIME, Date DATE, Probability FLOAT, ImpactCost INT,
  ImpactSchedule INT, ImpactTechnical INT, Impact INT, likelihood FLOAT, Exposure FLOAT, Level VARCHAR(50),
  Status INT);
INSERT INTO tblproject VALUES (1, 'Legacy Radar', '2020-01-01', '2022-12-31', 'Old Lead', 30, 90);
INSERT INTO tbltypelistriskarea VALUES (1, 'Legacy Technical');
INSERT INTO tblphase VALUES (1, 'Legacy Design');
INSERT INTO tbltypecontrol VALUES (1, 'Legacy Internal');
INSERT INTO tblrisksource VALUES (1, 'Legacy Customer');
INSERT INTO tbltypestatus VALUES (1, 'Open');
INSERT INTO tbl16cspcategory VALUES (1, 'Legacy Category');
INSERT INTO tblmilestones VALUES ('LPDR', 'Legacy Design Review');
INSERT INTO tblrisk VALUES (7, 'Legacy supplier late', 'The only supplier may deliver late', 60, 3, 4, 2, 3, 1,
  '2020-02-01', '2020-03-01', '2020-06-01', 'Coordinator', 'Area A', 'Order from a second supplier',
  'Check the supplier weekly', 1, 1, 'Coordinator', 'One supplier', 'Legacy Design Review', 'LPDR', 1, 1, 1, 1, 1, '');
INSERT INTO tblmitigationoptions VALUES (7, 1, 'Avoid it', 'Transfer it', 'Control it', 'Assume it', 'Research it',
  1, 0, 1, 0, 0, 1, 2, 3, 1, 1);
INSERT INTO tblriskmitigation VALUES (7, 1, 40, 2, 2, 3, 1, 1, 'Legacy step one', 'Ask a second supplier',
  'Coordinator', '2020-02-10', '2020-04-01', NULL, 0);
INSERT INTO tblriskmitigationsets VALUES (3, 'Legacy set', 1, 1, 1, 1, 1, 1, 1);
INSERT INTO tblriskmitigationsteparchive VALUES (3, 1, 'Legacy set step', 1, 'A step kept in the set', 30, 1, 1, 1);
INSERT INTO tblriskhistory VALUES (7, 'Coordinator', '2020-02-15', 'Legacy log entry');
INSERT INTO tblriskhistory VALUES (7, 'Coordinator', '2020-02-15', 'Legacy same-day entry');
INSERT INTO tblriskexphistory VALUES (7, '1899-12-30 10:30:00', '2020-02-20', 60, 3, 4, 2, 3, 0.6, 1.8, 'High', 1);
