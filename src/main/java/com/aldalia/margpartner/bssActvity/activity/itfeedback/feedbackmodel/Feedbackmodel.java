/*
 * A mutable record for one feedback entry that holds every value as a String, with a public getter
 * and setter for each field and no validation or conversion. It has no constructor, so each field
 * is null until its setter runs. Adapterfeedback reads the token number, priority, project name,
 * problem type and Priority1 from it to fill a list row.
 */
package com.aldalia.margpartner.bssActvity.activity.itfeedback.feedbackmodel;

public class Feedbackmodel {

   /**
    * The fields are package-private, so classes in the same package can read or write them
    * directly and skip the setters.
    */
   String ID;
   String Name;
   String ProjectName;
   String ProblemType;
   String ProblemTypeID;
   String ActorID;
   /**
    * CreatedOn keeps date text exactly as it was given, with no parsing or format check.
    * A_RemarkDate and ExpectedDate are handled the same way.
    */
   String CreatedOn;
   String EmpID;
   String Forword;
   /**
    * IsRead is text rather than a boolean, so callers compare strings. IsReadIT works the same
    * way.
    */
   String IsRead;
   /**
    * These declarations share one statement but are independent fields. Priority, Priority1 and
    * txtpriority1 are each stored separately, and setting one leaves the others unchanged.
    */
   String Priority,Subject,TokenNo,ShortRemark,Remark,FilePath,
           ShortActorRemark,AssignTo,AssignTo1,txtpriority1,Priority1,ActorRemark,A_RemarkDate,IsReadIT,
           Cr_ByStatus,ActorStatus,ActorStatus1,ProjectID1,CreatedByStatus,IT_DFile,ExpectedDate,JIRAID,ITName,Dueday;

   public String getID() {
      return ID;
   }

   public String getName() {
      return Name;
   }

   /**
    * The parameter differs from the field only in case, so the plain assignment reaches the field
    * without this.
    */
   public void setName(String name) {
      Name = name;
   }

   /**
    * The parameter has the same name as the field, so this. is required. A bare ID = ID would
    * assign the parameter to itself and leave the field null.
    */
   public void setID(String ID) {
      this.ID = ID;
   }

   /**
    * This value, not getSubject, fills the feedback row's subject view.
    */
   public String getProjectName() {
      return ProjectName;
   }

   public String getProblemType() {
      return ProblemType;
   }

   public void setProblemType(String problemType) {
      ProblemType = problemType;
   }

   public void setProjectName(String projectName) {
      ProjectName = projectName;
   }

   public String getActorID() {
      return ActorID;
   }

   public void setActorID(String actorID) {
      ActorID = actorID;
   }

   public String getCreatedOn() {
      return CreatedOn;
   }

   public void setCreatedOn(String createdOn) {
      CreatedOn = createdOn;
   }

   public String getEmpID() {
      return EmpID;
   }

   public void setEmpID(String empID) {
      EmpID = empID;
   }

   public String getForword() {
      return Forword;
   }

   public void setForword(String forword) {
      Forword = forword;
   }

   public String getIsRead() {
      return IsRead;
   }

   public void setIsRead(String isRead) {
      IsRead = isRead;
   }

   public String getPriority()
   {
      return Priority;
   }

   public void setPriority(String priority)
   {
      Priority = priority;
   }

   public String getSubject()
   {
      return Subject;
   }

   public void setSubject(String subject)
   {
      Subject = subject;
   }

   public String getProblemTypeID()
   {
      return ProblemTypeID;
   }

   public void setProblemTypeID(String problemTypeID)
   {
      ProblemTypeID = problemTypeID;
   }

   public String getShortRemark()
   {
      return ShortRemark;
   }

   public void setShortRemark(String shortRemark)
   {
      ShortRemark = shortRemark;
   }

   public String getRemark()
   {
      return Remark;
   }

   public void setRemark(String remark)
   {
      Remark = remark;
   }

   public String getFilePath()
   {
      return FilePath;
   }

   public void setFilePath(String filePath)
   {
      FilePath = filePath;
   }

   public String getShortActorRemark()
   {
      return ShortActorRemark;
   }

   public void setShortActorRemark(String shortActorRemark)
   {
      ShortActorRemark = shortActorRemark;
   }


   public String getAssignTo()
   {
      return AssignTo;
   }

   public void setAssignTo(String assignTo)
   {
      AssignTo = assignTo;
   }

   public String getAssignTo1()
   {
      return AssignTo1;
   }

   public void setAssignTo1(String assignTo1)
   {
      AssignTo1 = assignTo1;
   }

   public String getTxtpriority1()
   {
      return txtpriority1;
   }

   public void setTxtpriority1(String txtpriority1)
   {
      // As in setID, the parameter shadows the field, so dropping this. would leave txtpriority1
      // unchanged. setIsReadIT, setIT_DFile, setJIRAID and setITName rely on this. for the same
      // reason.
      this.txtpriority1 = txtpriority1;
   }

   /**
    * This value is shown after the "T.Priority : " label in a feedback row, while getPriority
    * fills the unlabelled priority view.
    */
   public String getPriority1()
   {
      return Priority1;
   }

   public void setPriority1(String priority1)
   {
      Priority1 = priority1;
   }

   public String getActorRemark()
   {
      return ActorRemark;
   }

   public void setActorRemark(String actorRemark)
   {
      ActorRemark = actorRemark;
   }

   public String getA_RemarkDate()
   {
      return A_RemarkDate;
   }

   public void setA_RemarkDate(String a_RemarkDate)
   {
      A_RemarkDate = a_RemarkDate;
   }


   public String getIsReadIT()
   {
      return IsReadIT;
   }

   public void setIsReadIT(String IsReadIT)
   {
      this.IsReadIT = IsReadIT;
   }

   public String getCr_ByStatus()
   {
      return Cr_ByStatus;
   }

   public void setCr_ByStatus(String cr_ByStatus)
   {
      Cr_ByStatus = cr_ByStatus;
   }

   public String getActorStatus()
   {
      return ActorStatus;
   }

   public void setActorStatus(String actorStatus)
   {
      ActorStatus = actorStatus;
   }

   public String getActorStatus1()
   {
      return ActorStatus1;
   }

   public void setActorStatus1(String actorStatus1)
   {
      ActorStatus1 = actorStatus1;
   }

   public String getProjectID1()
   {
      return ProjectID1;
   }

   public void setProjectID1(String projectID1)
   {
      ProjectID1 = projectID1;
   }

   public String getCreatedByStatus()
   {
      return CreatedByStatus;
   }

   public void setCreatedByStatus(String createdByStatus)
   {
      CreatedByStatus = createdByStatus;
   }

   public String getIT_DFile()
   {
      return IT_DFile;
   }

   public void setIT_DFile(String IT_DFile)
   {
      this.IT_DFile = IT_DFile;
   }

   /**
    * Feeds the row's "Token No : " label, where a null value prints as the word null.
    */
   public String getTokenNo()
   {
      return TokenNo;
   }

   public void setTokenNo(String tokenNo)
   {
      TokenNo = tokenNo;
   }


   public String getExpectedDate()
   {
      return ExpectedDate;
   }

   public void setExpectedDate(String expectedDate)
   {
      ExpectedDate = expectedDate;
   }


   public String getJIRAID()
   {
      return JIRAID;
   }

   public void setJIRAID(String JIRAID)
   {
      this.JIRAID = JIRAID;
   }

   public String getITName()
   {
      return ITName;
   }

   public void setITName(String ITName)
   {
      this.ITName = ITName;
   }

   /**
    * Dueday stays as text, and nothing in this class converts it to a number.
    */
   public String getDueday()
   {
      return Dueday;
   }

   public void setDueday(String dueday)
   {
      Dueday = dueday;
   }
}
