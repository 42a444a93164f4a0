ALTER DATABASE CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;

-- users: access/SecurityAccessor, j2ee UsersDao (passwordDate holds epoch milliseconds as text)
CREATE TABLE users (
  userID            INT          NOT NULL AUTO_INCREMENT,
  userName          VARCHAR(100) NOT NULL,
  password          VARCHAR(255),
  isLicensed        CHAR(1),
  isAdmin           CHAR(1),
  employeeNumber    VARCHAR(50),
  department        VARCHAR(100),
  phone             VARCHAR(50),
  firstName         VARCHAR(100),
  lastName          VARCHAR(100),
  securityClearance VARCHAR(50),
  emailAddress      VARCHAR(255),
  isEnterpriseUser  CHAR(1),
  passwordDate      VARCHAR(20),
  isNewUser         CHAR(1),
  pkiUserName       VARCHAR(255),
  PRIMARY KEY (userID),
  UNIQUE KEY users_userName (userName)
);

-- passwords: password history, access/SecurityAccessor
CREATE TABLE passwords (
  passwordID INT          NOT NULL AUTO_INCREMENT,
  userID     INT          NOT NULL,
  password   VARCHAR(255),
  changeDate DATE,
  PRIMARY KEY (passwordID),
  KEY passwords_userID (userID)
);

-- passwordattributes: one row, access/PasswordAttributesAccessor
CREATE TABLE passwordattributes (
  minlength      INT NOT NULL DEFAULT 0,
  numdifferent   INT NOT NULL DEFAULT 0,
  daystoexpire   INT NOT NULL DEFAULT 0,
  twentyfourhour INT NOT NULL DEFAULT 0
);

-- project: access/ProjectAccessor, j2ee ProjectDao (defaults are the beans/Project defaults)
CREATE TABLE project (
  projectID              INT          NOT NULL AUTO_INCREMENT,
  title                  VARCHAR(255),
  startDate              DATE,
  endDate                DATE,
  lead                   VARCHAR(100),
  shortTermImpactHorizon INT          NOT NULL DEFAULT 30,
  midTermImpactHorizon   INT          NOT NULL DEFAULT 90,
  parentProjectID        INT          NOT NULL DEFAULT -1,
  name                   VARCHAR(100),
  clientProjectID        VARCHAR(100),
  department             VARCHAR(100),
  cubeSize               SMALLINT     NOT NULL DEFAULT 5,
  yAxisName              VARCHAR(100),
  yAxisValue1Label       VARCHAR(100),
  yAxisValue2Label       VARCHAR(100),
  yAxisValue3Label       VARCHAR(100),
  yAxisValue4Label       VARCHAR(100),
  yAxisValue5Label       VARCHAR(100),
  yAxisValue1Factor      DECIMAL(5,2) NOT NULL DEFAULT 0.90,
  yAxisValue2Factor      DECIMAL(5,2) NOT NULL DEFAULT 0.70,
  yAxisValue3Factor      DECIMAL(5,2) NOT NULL DEFAULT 0.50,
  yAxisValue4Factor      DECIMAL(5,2) NOT NULL DEFAULT 0.30,
  yAxisValue5Factor      DECIMAL(5,2) NOT NULL DEFAULT 0.10,
  xAxisName              VARCHAR(100),
  xAxisValue1Label       VARCHAR(100),
  xAxisValue2Label       VARCHAR(100),
  xAxisValue3Label       VARCHAR(100),
  xAxisValue4Label       VARCHAR(100),
  xAxisValue5Label       VARCHAR(100),
  xAxisValue1Factor      INT          NOT NULL DEFAULT 1,
  xAxisValue2Factor      INT          NOT NULL DEFAULT 2,
  xAxisValue3Factor      INT          NOT NULL DEFAULT 3,
  xAxisValue4Factor      INT          NOT NULL DEFAULT 4,
  xAxisValue5Factor      INT          NOT NULL DEFAULT 5,
  minMidRiskLevel        DECIMAL(5,2) NOT NULL DEFAULT 0.80,
  maxMidRiskLevel        DECIMAL(5,2) NOT NULL DEFAULT 2.50,
  lowLevelColor          INT          NOT NULL DEFAULT 1173526,
  midLevelColor          INT          NOT NULL DEFAULT 16776960,
  highLevelColor         INT          NOT NULL DEFAULT 16711680,
  riskBurnOff            CHAR(1)               DEFAULT 'F',
  numAssociations        INT          NOT NULL DEFAULT 0,
  numActiveRisks         INT          NOT NULL DEFAULT 0,
  PRIMARY KEY (projectID),
  KEY project_parentProjectID (parentProjectID)
);

-- userproject: access level of a user on a project, access/SecurityAccessor, j2ee UserprojectDao
CREATE TABLE userproject (
  userID        INT NOT NULL,
  projectID     INT NOT NULL,
  accessLevelID INT NOT NULL,
  PRIMARY KEY (userID, projectID),
  KEY userproject_projectID (projectID)
);

-- projectvalues: per-project pick lists by valueType, access/ProjectAccessor
CREATE TABLE projectvalues (
  projectID   INT NOT NULL,
  valueType   INT NOT NULL,
  valueID     INT NOT NULL,
  name        VARCHAR(255),
  displaySeq  INT,
  workflowSeq INT,
  PRIMARY KEY (projectID, valueType, valueID),
  KEY projectvalues_valueType (valueType)
);

-- risk: access/RiskAccessor, j2ee RiskDao
CREATE TABLE risk (
  riskID                     INT           NOT NULL AUTO_INCREMENT,
  projectID                  INT           NOT NULL,
  title                      VARCHAR(255),
  description                TEXT,
  probability                DECIMAL(5,2)  NOT NULL DEFAULT 0,
  impactOther                INT           NOT NULL DEFAULT 0,
  impactCost                 INT           NOT NULL DEFAULT 0,
  impactSchedule             INT           NOT NULL DEFAULT 0,
  impactTechnical            INT           NOT NULL DEFAULT 0,
  ranking                    INT           NOT NULL DEFAULT 0,
  identificationDate         DATE,
  earlyImpactDate            DATE,
  lastImpactDate             DATE,
  owner                      INT,
  programAreas               VARCHAR(255),
  contingencyPlan            TEXT,
  mitigationDescription      TEXT,
  associationDescription     TEXT,
  riskOrder                  INT           NOT NULL DEFAULT 0,
  criticalPath               CHAR(1),
  sourcePerson               INT,
  rootCause                  TEXT,
  affectedPhase              INT           NOT NULL DEFAULT 0,
  control                    INT           NOT NULL DEFAULT 0,
  source                     INT           NOT NULL DEFAULT 0,
  riskStatus                 INT           NOT NULL DEFAULT 0,
  functionalArea             VARCHAR(255),
  statusDate                 DATE,
  riskCategoryID             INT           NOT NULL DEFAULT 0,
  milestoneAffected          INT,
  secondaryMilestoneAffected INT,
  tertiaryMilestoneAffected  INT,
  securityClassification     INT           NOT NULL DEFAULT 0,
  state                      SMALLINT      NOT NULL DEFAULT 0,
  opportunityCost            DECIMAL(15,2),
  occurrenceCost             DECIMAL(15,2),
  managementReserve          DECIMAL(15,2),
  mitigationCost             DECIMAL(15,2),
  contingencyCost            DECIMAL(15,2),
  nextUpdate                 DATE,
  wbsSpecification           VARCHAR(255),
  trendLevel                 VARCHAR(50),
  attentionLevel             INT           NOT NULL DEFAULT 0,
  PRIMARY KEY (riskID, projectID),
  KEY risk_projectID (projectID)
);

-- transferrisk: pending risk transfers, access/RiskAccessor
CREATE TABLE transferrisk (
  riskID               INT NOT NULL,
  originalProjectID    INT NOT NULL,
  destinationProjectID INT NOT NULL,
  PRIMARY KEY (riskID, originalProjectID, destinationProjectID)
);

-- auditrecord: risk audit trail, access/AuditAccessor, j2ee AuditrecordDao
CREATE TABLE auditrecord (
  auditID                    INT           NOT NULL AUTO_INCREMENT,
  who                        VARCHAR(100),
  whenChanged                DATE,
  projectID                  INT,
  riskID                     INT,
  title                      VARCHAR(255),
  description                TEXT,
  probability                DECIMAL(5,2)  NOT NULL DEFAULT 0,
  impactOther                INT           NOT NULL DEFAULT 0,
  impactCost                 INT           NOT NULL DEFAULT 0,
  impactSchedule             INT           NOT NULL DEFAULT 0,
  impactTechnical            INT           NOT NULL DEFAULT 0,
  ranking                    INT           NOT NULL DEFAULT 0,
  identificationDate         DATE,
  earlyImpactDate            DATE,
  lastImpactDate             DATE,
  owner                      INT,
  programAreas               VARCHAR(255),
  contingencyPlan            TEXT,
  mitigationDescription      TEXT,
  riskOrder                  INT           NOT NULL DEFAULT 0,
  criticalPath               CHAR(1),
  sourcePerson               INT,
  rootCause                  TEXT,
  affectedPhase              INT           NOT NULL DEFAULT 0,
  control                    INT           NOT NULL DEFAULT 0,
  source                     INT           NOT NULL DEFAULT 0,
  riskStatus                 INT           NOT NULL DEFAULT 0,
  functionalArea             VARCHAR(255),
  statusDate                 DATE,
  riskCategoryID             INT           NOT NULL DEFAULT 0,
  milestoneAffected          INT,
  secondaryMilestoneAffected INT,
  tertiaryMilestoneAffected  INT,
  securityClassification     INT           NOT NULL DEFAULT 0,
  state                      SMALLINT      NOT NULL DEFAULT 0,
  opportunityCost            DECIMAL(15,2),
  occurrenceCost             DECIMAL(15,2),
  mitigationCost             DECIMAL(15,2),
  contingencyCost            DECIMAL(15,2),
  nextUpdate                 DATE,
  wbsSpecification           VARCHAR(255),
  trendLevel                 VARCHAR(50),
  attentionLevel             INT           NOT NULL DEFAULT 0,
  PRIMARY KEY (auditID),
  KEY auditrecord_riskID (riskID)
);

-- riskhistoricallog: risk log entries, access/HistoricalLogAccessor
CREATE TABLE riskhistoricallog (
  historicalLogID INT          NOT NULL AUTO_INCREMENT,
  projectID       INT          NOT NULL,
  riskID          INT          NOT NULL,
  who             VARCHAR(100),
  whenEntered     DATE,
  comments        TEXT,
  PRIMARY KEY (historicalLogID, projectID, riskID),
  KEY riskhistoricallog_risk (projectID, riskID)
);

-- association: links between risks, access/AssociationAccessor
CREATE TABLE association (
  associationID        INT          NOT NULL AUTO_INCREMENT,
  riskID               INT          NOT NULL,
  projectID            INT,
  associatedRiskID     INT          NOT NULL DEFAULT 0,
  associatedProjectID  INT          NOT NULL DEFAULT 0,
  priority             INT          NOT NULL DEFAULT 0,
  title                VARCHAR(255),
  memo                 TEXT,
  responsiblePerson    VARCHAR(100),
  UDFresponsiblePerson VARCHAR(100),
  startDate            DATE,
  endDate              DATE,
  resolvedDate         DATE,
  resolved             CHAR(1),
  UDF                  VARCHAR(255),
  UDFValue             VARCHAR(255),
  PRIMARY KEY (associationID),
  KEY association_riskID (riskID)
);

-- milestone: access/MilestoneAccessor, j2ee MilestoneDao
CREATE TABLE milestone (
  milestoneID   INT          NOT NULL AUTO_INCREMENT,
  projectID     INT          NOT NULL,
  milestoneDate DATE,
  name          VARCHAR(100),
  description   VARCHAR(255),
  PRIMARY KEY (milestoneID, projectID),
  KEY milestone_projectID (projectID)
);

-- mitigationoption: option catalogue, access/MitigationOptionAccessor
CREATE TABLE mitigationoption (
  mitigationOptionID INT          NOT NULL AUTO_INCREMENT,
  name               VARCHAR(100),
  PRIMARY KEY (mitigationOptionID)
);

-- riskmitigationoption: options chosen for a risk, access/MitigationOptionAccessor
CREATE TABLE riskmitigationoption (
  projectID          INT NOT NULL,
  riskID             INT NOT NULL,
  mitigationOptionID INT NOT NULL,
  description        TEXT,
  enabled            CHAR(1),
  newRiskLevel       VARCHAR(50),
  PRIMARY KEY (projectID, riskID, mitigationOptionID)
);

-- mitigationset: access/MitigationSetAccessor (library sets have projectID = riskID = -1)
CREATE TABLE mitigationset (
  mitigationSetID        INT          NOT NULL AUTO_INCREMENT,
  projectID              INT          NOT NULL,
  riskID                 INT          NOT NULL,
  title                  VARCHAR(255),
  affectedPhase          VARCHAR(100),
  control                VARCHAR(100),
  source                 VARCHAR(100),
  category               VARCHAR(100),
  secondaryAffectedPhase VARCHAR(100),
  secondaryCategory      VARCHAR(100),
  secondarySource        VARCHAR(100),
  PRIMARY KEY (mitigationSetID),
  KEY mitigationset_risk (projectID, riskID)
);

-- mitigationstep: access/MitigationStepAccessor, j2ee MitigationstepDao
CREATE TABLE mitigationstep (
  mitigationStepID  INT          NOT NULL AUTO_INCREMENT,
  mitigationSetID   INT          NOT NULL,
  projectID         INT          NOT NULL,
  riskID            INT          NOT NULL,
  probability       DECIMAL(5,2) NOT NULL DEFAULT 0,
  impactOther       INT          NOT NULL DEFAULT 0,
  impactCost        INT          NOT NULL DEFAULT 0,
  impactSchedule    INT          NOT NULL DEFAULT 0,
  impactTechnical   INT          NOT NULL DEFAULT 0,
  stepNumber        INT          NOT NULL DEFAULT 0,
  title             VARCHAR(255),
  description       TEXT,
  responsiblePerson VARCHAR(100),
  startDate         DATE,
  dueDate           DATE,
  completedDate     DATE,
  completed         CHAR(1),
  PRIMARY KEY (mitigationSetID, mitigationStepID),
  KEY mitigationstep_id (mitigationStepID),
  KEY mitigationstep_risk (projectID, riskID)
);

-- risktrigger: access/TriggerAccessor (project-level triggers have riskID = -1)
CREATE TABLE risktrigger (
  triggerID    INT          NOT NULL AUTO_INCREMENT,
  projectID    INT          NOT NULL,
  riskID       INT          NOT NULL,
  triggerRule  SMALLINT,
  triggerValue VARCHAR(255),
  triggerField INT,
  PRIMARY KEY (projectID, triggerID),
  KEY risktrigger_id (triggerID),
  KEY risktrigger_riskID (riskID)
);

-- externalrisktrigger: access/TriggerAccessor
CREATE TABLE externalrisktrigger (
  externalTriggerID   INT          NOT NULL AUTO_INCREMENT,
  projectID           INT          NOT NULL,
  riskID              INT          NOT NULL,
  externalTriggerRule SMALLINT,
  name                VARCHAR(100),
  triggerValue        VARCHAR(255),
  currentValue        VARCHAR(255),
  PRIMARY KEY (projectID, externalTriggerID),
  KEY externalrisktrigger_id (externalTriggerID),
  KEY externalrisktrigger_riskID (riskID)
);

-- banner: access/BannerAccessor, j2ee BannerDao
CREATE TABLE banner (
  bannerID INT          NOT NULL AUTO_INCREMENT,
  name     VARCHAR(100),
  text     TEXT,
  PRIMARY KEY (bannerID)
);

-- licenses: j2ee LicensesDao (licenseID is not generated: LicensesAccessor.modify updates on a duplicate)
CREATE TABLE licenses (
  licenseID     INT          NOT NULL,
  licensekey    VARCHAR(50),
  licenseobject BLOB,
  PRIMARY KEY (licenseID),
  KEY licenses_licensekey (licensekey)
);

-- usersuserproject_view: j2ee UsersuserprojectViewDao, columns of dto/UsersuserprojectView
CREATE VIEW usersuserproject_view AS
  SELECT u.userName, u.password, u.userID, u.isLicensed, u.isAdmin, u.employeeNumber,
         u.department, u.phone, u.firstName, u.lastName, u.securityClearance,
         u.emailAddress, u.isEnterpriseUser, up.projectID, up.accessLevelID
  FROM users u
  JOIN userproject up ON up.userID = u.userID;
