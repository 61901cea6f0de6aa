/*
 * Holds many independent values in one mutable bean: nearly all are Strings, plus one int, one
 * JSONObject and one JSONArray. Callers create an instance with the implicit no-argument
 * constructor, fill whatever subset of fields they need through the setters, and read them back
 * through the getters. No method reads or changes any field other than its own, so setters may run
 * in any order. No setter validates, trims or copies its argument, so null and any text are stored
 * as given. The class declares no equals or hashCode, so two instances holding identical values
 * compare unequal and hash by identity.
 */
package com.aldalia.margpartner.leadmanagement.model;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeadModel {

    /**
     * These private String fields start as null, so every getter for them returns null until its
     * setter has run.
     */
    private String leadName;
    private String leadDate;
    private String leadDetails;
    private String custId;
    private String lID;
    private String phoneNo;
    private String bussinessType;
    private String district;
    private String city;
    private String date;
    private String isFreshOrTransfer;
    private String freshOrTransferType;
    private String clientName;
    private String mobileNo;
    private String emailID;
    private String freshOrTransferDate;
    private String lastAction;
    private String lastActionID;
    private String lastRemarks;
    private String demoDate;
    private String firmName;
    /**
     * Id and Tasks are package-private, like every field declared without a modifier, so classes
     * in the model package can read or assign them directly without going through setId or
     * setTasks.
     */
    String Id;
    String Tasks;
    private String licenceNo;
    private String branchDetail;
    private String tradeDetail;
    private String stateDetail;
    private String status;
    private String lastIndex;
    private String message;
    /**
     * jsonObject and jsonArray keep whatever reference the setter received; the model never parses
     * or copies them.
     */
    private JSONObject jsonObject;
    private JSONArray jsonArray;
    private String isAcceptOrReject;
    private String refreshCount;
    private String userId;
    private String startTime;
    private String endTime;
    private String awrDate;
    /**
     * From here most fields are package-private and capitalised. Their setters take a differently
     * cased parameter, for example c_id for C_id, so a bare assignment in the setter already
     * writes the field without this.
     */
    String C_id;
    String Comp_Name;
    String D_id;
    String DepartnemtId;
    String DepartmentName;
    String D_Name;
    String dataid;
    String dataName;
    String Dept_id;
    String Dept_value;
    String Emp_id;
    String Emp_value;
    String technicaldepartmentname;
    String technicaldepartmentnumber;
    private String sDwrReportId;
    private String sDwrReportsetDate;
    private String sDwrReporMmpName;
    String ID;
    String Task;
    String TaskName;
    String EntityStatus;
    String MMP;
    String MMPName;
    String EntityId;
    String CompanyName;
    String ContactPerson;
    String ContactNo;
    String Email;
    String SupportRequire;
    String SuppDeptName;
    String supportType;
    String output;
    String Remarks;
    String Ticket;
    String FOS_ActionDate;
    String FOS_Action;
    String FOS_Remarks;
    String Entity;
    String OppLocation;
    String TravelingFrom;
    String TravelingTo;
    String MMPDetails;
    private String sDwrReportentityDeatil;
    private String sDwrReportLocation;
    private String sDwrReportOutput;
    private String sDwrReportSuppType;
    private String sDwrReportSuppRequire;
    String HourValue;
    private String sDwrReportRemark;
    String PartnerId;
    String PartnerList;
    /**
     * StartTime and EndTime differ only in case from startTime and endTime above and are separate
     * fields. getStartTime, setStartTime, getEndTime and setEndTime touch only the lowercase pair.
     */
    String StartTime;
    String EndTime;
    String MenuID;
    String Countory_value;
    String Countory_code;
    String E_id;
    String F_Name;
/**
 * companydetail is package-private and, like every field here except MenuName, has no initialiser,
 * so it starts as null.
 */
String companydetail;
    /**
     * Returns 0 until setImage has been called, because the int field image below has no
     * initialiser. Methods may refer to a field that is declared later in the class.
     */
    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    int image;

    public String getCompanydetail() {
        return companydetail;
    }

    public void setCompanydetail(String companydetail) {
        this.companydetail = companydetail;
    }
    String StateListId;

    public String getStateListId() {
        return StateListId;
    }

    public void setStateListId(String stateListId) {
        StateListId = stateListId;
    }
    /**
     * MenuName is the only field given a starting value. It begins as an empty string rather than
     * null, so getMenuName returns a non-null String until setMenuName(null) is called.
     */
    String MenuName ="";

    public String getMenuName() {
        return MenuName;
    }

    public void setMenuName(String menuName) {
        MenuName = menuName;
    }

    /**
     * StateList holds a single String. Nothing here splits or parses it, so its format is entirely
     * up to whoever sets it.
     */
    String  StateList;

    public String getStateList() {
        return StateList;
    }

    public void setStateList(String stateList) {
        StateList = stateList;
    }

    String  ZoneId;
    String  ZoneType;

    public String getZoneId() {
        return ZoneId;
    }

    public void setZoneId(String zoneId) {
        ZoneId = zoneId;
    }

    public String getZoneType() {
        return ZoneType;
    }

    public void setZoneType(String zoneType) {
        ZoneType = zoneType;
    }

    /**
     * getEmp_id and setEmp_id are independent of Emp_value below, so setting one leaves the other
     * as it was.
     */
    public String getEmp_id() {
        return Emp_id;
    }

    public void setEmp_id(String emp_id) {
        Emp_id = emp_id;
    }

    public String getTechnicaldepartmentname() {
        return technicaldepartmentname;
    }

    public void setTechnicaldepartmentname(String technicaldepartmentname) {
        this.technicaldepartmentname = technicaldepartmentname;
    }

    public String getTechnicaldepartmentnumber() {
        return technicaldepartmentnumber;
    }

    public void setTechnicaldepartmentnumber(String technicaldepartmentnumber) {
        this.technicaldepartmentnumber = technicaldepartmentnumber;
    }

    public String getEmp_value() {
        return Emp_value;
    }

    public void setEmp_value(String emp_value) {
        Emp_value = emp_value;
    }

    public String getAwrDate() {
        return awrDate;
    }

    public void setAwrDate(String awrDate) {
        this.awrDate = awrDate;
    }

    /**
     * Returns the lowercase startTime field exactly as stored, with no parsing or formatting. It
     * returns null if setStartTime was never called.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getLicenceNo() {
        return licenceNo;
    }

    public void setLicenceNo(String licenceNo) {
        this.licenceNo = licenceNo;
    }

    public String getBranchDetail() {
        return branchDetail;
    }

    public void setBranchDetail(String branchDetail) {
        this.branchDetail = branchDetail;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    /**
     * getfirmName and getFirmName further down both return the same firmName field. Only
     * setFirmName writes it, so either getter sees the latest value.
     */
    public String getfirmName() {
        return firmName;
    }

    public String getTradeDetail() {
        return tradeDetail;
    }

    public void setTradeDetail(String tradeDetail) {
        this.tradeDetail = tradeDetail;
    }

    public String getStateDetail() {
        return stateDetail;
    }

    public void setStateDetail(String stateDetail) {
        this.stateDetail = stateDetail;
    }

    /**
     * lastIndex is kept as a String, so a caller that needs a number must parse it and handle null
     * or non-numeric text itself.
     */
    public String getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(String lastIndex) {
        this.lastIndex = lastIndex;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * OTP is package-private like its neighbours. Its setter's parameter has the same name, so
     * setOTP must write through this.OTP; a bare OTP = OTP would assign the parameter to itself
     * and leave the field null.
     */
    String OTP;

    public String getOTP() {
        return OTP;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the same JSONObject instance that setJsonObject stored, so changes a caller makes to
     * it are seen by every other holder of this model.
     */
    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    /**
     * Stores the JSONArray reference as given, so later edits to that array through the caller's
     * reference also show up in getJsonArray.
     */
    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    public String getLeadName() {
        return leadName;
    }

    public void setLeadName(String leadName) {
        this.leadName = leadName;
    }

    public String getLeadDate() {
        return leadDate;
    }

    public void setLeadDate(String leadDate) {
        this.leadDate = leadDate;
    }

    public String getLeadDetails() {
        return leadDetails;
    }

    public void setLeadDetails(String leadDetails) {
        this.leadDetails = leadDetails;
    }

    /**
     * The getter and setter for lID keep the lowercase l of the field name, so the accessors are
     * getlID and setlID rather than getLID.
     */
    public String getlID() {
        return lID;
    }

    public void setlID(String lID) {
        this.lID = lID;
    }

    public String getBussinessType() {
        return bussinessType;
    }

    public void setBussinessType(String bussinessType) {
        this.bussinessType = bussinessType;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIsFreshOrTransfer() {
        return isFreshOrTransfer;
    }

    public void setIsFreshOrTransfer(String isFreshOrTransfer) {
        this.isFreshOrTransfer = isFreshOrTransfer;
    }

    public String getFreshOrTransferType() {
        return freshOrTransferType;
    }

    public void setFreshOrTransferType(String freshOrTransferType) {
        this.freshOrTransferType = freshOrTransferType;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public String getFreshOrTransferDate() {
        return freshOrTransferDate;
    }

    public void setFreshOrTransferDate(String freshOrTransferDate) {
        this.freshOrTransferDate = freshOrTransferDate;
    }

    public String getLastAction() {
        return lastAction;
    }

    public void setLastAction(String lastAction) {
        this.lastAction = lastAction;
    }

    public String getLastActionID() {
        return lastActionID;
    }

    public void setLastActionID(String lastActionID) {
        this.lastActionID = lastActionID;
    }

    public String getLastRemarks() {
        return lastRemarks;
    }

    public void setLastRemarks(String lastRemarks) {
        this.lastRemarks = lastRemarks;
    }

    public String getDemoDate() {
        return demoDate;
    }

    public void setDemoDate(String demoDate) {
        this.demoDate = demoDate;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    /**
     * getId returns Id, which is a separate field from ID, returned by getID. After setId("5")
     * alone, getId() gives "5" while getID() still gives null.
     */
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    /**
     * getTasks returns Tasks, which is independent of Task, read by getTask; the two never share a
     * value.
     */
    public String getTasks() {
        return Tasks;
    }

    /**
     * The parameter shadows the field of the same name, so this.Tasks is needed to store it.
     */
    public void setTasks(String Tasks) {
        this.Tasks = Tasks;
    }

    public String getIsAcceptOrReject() {
        return isAcceptOrReject;
    }

    public void setIsAcceptOrReject(String isAcceptOrReject) {
        this.isAcceptOrReject = isAcceptOrReject;
    }

    /**
     * refreshCount is plain text and the setter only replaces it. Any count or increment has to be
     * computed by the caller and passed in.
     */
    public String getRefreshCount() {
        return refreshCount;
    }

    public void setRefreshCount(String refreshCount) {
        this.refreshCount = refreshCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }





    /**
     * Each getter from here on returns its field and each setter overwrites it, with no other
     * effect.
     */
    public String getC_id() {
        return C_id;
    }

    public void setC_id(String c_id) {
        C_id = c_id;
    }

    public String getComp_Name() {
        return Comp_Name;
    }

    public void setComp_Name(String comp_Name) {
        Comp_Name = comp_Name;
    }

    /**
     * D_id and D_Name are kept apart from DepartnemtId and DepartmentName; the class stores all
     * four independently.
     */
    public String getD_id() {
        return D_id;
    }

    public void setD_id(String d_id) {
        D_id = d_id;
    }

    /**
     * The accessor names follow the field's spelling DepartnemtId, so callers must use
     * getDepartnemtId and setDepartnemtId exactly as written.
     */
    public String getDepartnemtId() {
        return DepartnemtId;
    }

    public void setDepartnemtId(String departnemtId) {
        DepartnemtId = departnemtId;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public String getD_Name() {
        return D_Name;
    }

    public void setD_Name(String d_Name) {
        D_Name = d_Name;
    }

    public String getDataid() {
        return dataid;
    }

    public void setDataid(String dataid) {
        this.dataid = dataid;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getDept_id() {
        return Dept_id;
    }

    public void setDept_id(String dept_id) {
        Dept_id = dept_id;
    }

    public String getDept_value() {
        return Dept_value;
    }

    public void setDept_value(String dept_value) {
        Dept_value = dept_value;
    }

    /**
     * The sDwrReport accessors keep the field's leading lowercase s after get or set, giving names
     * such as getsDwrReportId and setsDwrReportId.
     */
    public String getsDwrReportId() {
        return sDwrReportId;
    }

    public void setsDwrReportId(String sDwrReportId) {
        this.sDwrReportId = sDwrReportId;
    }

    public String getsDwrReportsetDate() {
        return sDwrReportsetDate;
    }

    public void setsDwrReportsetDate(String sDwrReportsetDate) {
        this.sDwrReportsetDate = sDwrReportsetDate;
    }

    public String getsDwrReporMmpName() {
        return sDwrReporMmpName;
    }

    public void setsDwrReporMmpName(String sDwrReporMmpName) {
        this.sDwrReporMmpName = sDwrReporMmpName;
    }

    /**
     * getID reads the capitalised ID field; the separate Id field is reached through getId.
     */
    public String getID() {
        return ID;
    }

    /**
     * The parameter ID shadows the field, so the assignment must go through this.ID to have any
     * effect.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTask() {
        return Task;
    }

    public void setTask(String task) {
        Task = task;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public String getEntityStatus() {
        return EntityStatus;
    }

    public void setEntityStatus(String entityStatus) {
        EntityStatus = entityStatus;
    }

    public String getMMP() {
        return MMP;
    }

    /**
     * As with setID, the parameter repeats the field name, so this.MMP is what keeps the value.
     * The same holds in setMMPName below.
     */
    public void setMMP(String MMP) {
        this.MMP = MMP;
    }

    public String getMMPName() {
        return MMPName;
    }

    public void setMMPName(String MMPName) {
        this.MMPName = MMPName;
    }

    /**
     * EntityId and Entity, read by getEntity, are two separate fields; setting one does not fill
     * the other.
     */
    public String getEntityId() {
        return EntityId;
    }

    public void setEntityId(String entityId) {
        EntityId = entityId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getSupportRequire() {
        return SupportRequire;
    }

    public void setSupportRequire(String supportRequire) {
        SupportRequire = supportRequire;
    }

    public String getSuppDeptName() {
        return SuppDeptName;
    }

    public void setSuppDeptName(String suppDeptName) {
        SuppDeptName = suppDeptName;
    }

    public String getSupportType() {
        return supportType;
    }

    public void setSupportType(String supportType) {
        this.supportType = supportType;
    }

    public String getOutput() {
        return output;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    /**
     * getRemarks returns only the Remarks field. lastRemarks, FOS_Remarks and sDwrReportRemark are
     * kept separately, each with its own accessors.
     */
    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getTicket() {
        return Ticket;
    }

    public void setTicket(String ticket) {
        Ticket = ticket;
    }

    public String getFOS_ActionDate() {
        return FOS_ActionDate;
    }

    /**
     * FOS_ActionDate is stored as unchecked text. The parameter repeats the field name, hence the
     * this. prefix.
     */
    public void setFOS_ActionDate(String FOS_ActionDate) {
        this.FOS_ActionDate = FOS_ActionDate;
    }

    public String getFOS_Action() {
        return FOS_Action;
    }

    public void setFOS_Action(String FOS_Action) {
        this.FOS_Action = FOS_Action;
    }

    public String getFOS_Remarks() {
        return FOS_Remarks;
    }

    public void setFOS_Remarks(String FOS_Remarks) {
        this.FOS_Remarks = FOS_Remarks;
    }

    public String getEntity() {
        return Entity;
    }

    public void setEntity(String entity) {
        Entity = entity;
    }

    public String getOppLocation() {
        return OppLocation;
    }

    public void setOppLocation(String oppLocation) {
        OppLocation = oppLocation;
    }

    /**
     * TravelingFrom and TravelingTo are two independent Strings; nothing here compares them or
     * checks that both are set.
     */
    public String getTravelingFrom() {
        return TravelingFrom;
    }

    public void setTravelingFrom(String travelingFrom) {
        TravelingFrom = travelingFrom;
    }

    public String getTravelingTo() {
        return TravelingTo;
    }

    public void setTravelingTo(String travelingTo) {
        TravelingTo = travelingTo;
    }

    public String getMMPDetails() {
        return MMPDetails;
    }

    public void setMMPDetails(String MMPDetails) {
        this.MMPDetails = MMPDetails;
    }

    public String getsDwrReportentityDeatil() {
        return sDwrReportentityDeatil;
    }

    /**
     * The setter stores sDwrReportentityDeatil under the field's exact spelling, which the getter
     * above mirrors.
     */
    public void setsDwrReportentityDeatil(String sDwrReportentityDeatil) {
        this.sDwrReportentityDeatil = sDwrReportentityDeatil;
    }

    public String getsDwrReportLocation() {
        return sDwrReportLocation;
    }

    public void setsDwrReportLocation(String sDwrReportLocation) {
        this.sDwrReportLocation = sDwrReportLocation;
    }

    public String getsDwrReportOutput() {
        return sDwrReportOutput;
    }

    public void setsDwrReportOutput(String sDwrReportOutput) {
        this.sDwrReportOutput = sDwrReportOutput;
    }

    public String getsDwrReportSuppType() {
        return sDwrReportSuppType;
    }

    public void setsDwrReportSuppType(String sDwrReportSuppType) {
        this.sDwrReportSuppType = sDwrReportSuppType;
    }

    public String getsDwrReportSuppRequire() {
        return sDwrReportSuppRequire;
    }

    public void setsDwrReportSuppRequire(String sDwrReportSuppRequire) {
        this.sDwrReportSuppRequire = sDwrReportSuppRequire;
    }

    /**
     * HourValue is a String, so values such as "1.5" and "two" are stored alike; any numeric check
     * belongs to the caller.
     */
    public String getHourValue() {
        return HourValue;
    }

    public void setHourValue(String hourValue) {
        HourValue = hourValue;
    }

    public String getsDwrReportRemark() {
        return sDwrReportRemark;
    }

    public void setsDwrReportRemark(String sDwrReportRemark) {
        this.sDwrReportRemark = sDwrReportRemark;
    }

    public String getPartnerId() {
        return PartnerId;
    }

    public void setPartnerId(String partnerId) {
        PartnerId = partnerId;
    }

    /**
     * PartnerList is one String, not a collection, and the setter replaces the whole value each
     * time.
     */
    public String getPartnerList() {
        return PartnerList;
    }

    public void setPartnerList(String partnerList) {
        PartnerList = partnerList;
    }

    public String getMenuID() {
        return MenuID;
    }

    public void setMenuID(String menuID) {
        MenuID = menuID;
    }

    /**
     * The Countory_value and Countory_code accessors carry the field spelling unchanged, and the
     * two fields are set independently.
     */
    public String getCountory_value() {
        return Countory_value;
    }

    public void setCountory_value(String countory_value) {
        Countory_value = countory_value;
    }

    public String getCountory_code() {
        return Countory_code;
    }

    public void setCountory_code(String countory_code) {
        Countory_code = countory_code;
    }

    public String getE_id() {
        return E_id;
    }

    public void setE_id(String e_id) {
        E_id = e_id;
    }

    /**
     * Like the other pairs, getF_Name and setF_Name only read or replace their one field, and the
     * getter returns null if the setter was never called.
     */
    public String getF_Name() {
        return F_Name;
    }

    public void setF_Name(String f_Name) {
        F_Name = f_Name;
    }
}
