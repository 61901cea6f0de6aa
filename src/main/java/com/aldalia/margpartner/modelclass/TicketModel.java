/*
 * One flat holder shared by several kinds of list rows. Every one of its forty fields is a String
 * with a plain getter and setter, and there is no validation, conversion or default value. Dates,
 * counts, flags and links are all kept as text exactly as they were set, and a field that is never
 * set reads as null. The fields are declared in alphabetical order, and their accessors follow the
 * same order, which makes a field's getter and setter easy to find.
 */
package com.aldalia.margpartner.modelclass;

/**
 * One row of the ticket, problem, new-feature, video and department lists.
 */
public class TicketModel {

    /**
     * Kept as text in whatever format the setter received. Nothing here parses dates, so any
     * sorting or comparison by date has to parse the value first. The same holds for createdOn and
     * date.
     */
    private String actionDate;
    private String actorId;
    private String address;
    private String branch;
    /**
     * checked, checkedRemark and checkedStatus are separate fields, and setting one leaves the
     * other two unchanged.
     */
    private String checked;
    private String checkedRemark;
    private String checkedStatus;
    private String clientName;
    private String contactNo;
    private String coverLink;
    private String createdOn;
    private String date;
    private String department;
    private String description;
    private String disapproveRemark;
    private String email;
    /**
     * id and ticketID are independent fields. getId never falls back to ticketID, and getTicketID
     * never falls back to id.
     */
    private String id;
    private String licenceNo;
    private String mobileNo;
    private String name;
    private String partnerName;
    private String problem;
    /**
     * problemType, problem and type are stored separately, and none of them is derived from
     * another.
     */
    private String problemType;
    private String remark;
    private String softwarename;
    private String softwareprblm;
    /**
     * A flag kept as text, so callers compare strings instead of testing a boolean. An unset value
     * is null, not false.
     */
    private String solved;
    private String source;
    /**
     * Separate from checkedStatus and videoStatus. Each status field is set and read on its own.
     */
    private String status;
    private String techRemark;
    private String ticketID;
    private String trade;
    private String type;
    private String videoDescription;
    private String videoId;
    /**
     * Kept as a String, like videoViews, so a value such as "12" must be parsed before any
     * arithmetic, and null handled when it is unset.
     */
    private String videoLikes;
    private String videoStatus;
    private String videoTitle;
    private String videoUrl;
    private String videoViews;

    /**
     * Returns exactly what setActionDate stored, or null; every getter below behaves the same way.
     */
    public String getActionDate() {
        return actionDate;
    }

    public void setActionDate(String actionDate) {
        this.actionDate = actionDate;
    }

    public String getActorId() {
        return actorId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public String getCheckedRemark() {
        return checkedRemark;
    }

    public void setCheckedRemark(String checkedRemark) {
        this.checkedRemark = checkedRemark;
    }

    public String getCheckedStatus() {
        return checkedStatus;
    }

    public void setCheckedStatus(String checkedStatus) {
        this.checkedStatus = checkedStatus;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getCoverLink() {
        return coverLink;
    }

    public void setCoverLink(String coverLink) {
        this.coverLink = coverLink;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisapproveRemark() {
        return disapproveRemark;
    }

    public void setDisapproveRemark(String disapproveRemark) {
        this.disapproveRemark = disapproveRemark;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLicenceNo() {
        return licenceNo;
    }

    public void setLicenceNo(String licenceNo) {
        this.licenceNo = licenceNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getProblemType() {
        return problemType;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSoftwarename() {
        return softwarename;
    }

    public void setSoftwarename(String softwarename) {
        this.softwarename = softwarename;
    }

    public String getSoftwareprblm() {
        return softwareprblm;
    }

    public void setSoftwareprblm(String softwareprblm) {
        this.softwareprblm = softwareprblm;
    }

    public String getSolved() {
        return solved;
    }

    public void setSolved(String solved) {
        this.solved = solved;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTechRemark() {
        return techRemark;
    }

    public void setTechRemark(String techRemark) {
        this.techRemark = techRemark;
    }

    public String getTicketID() {
        return ticketID;
    }

    public void setTicketID(String ticketID) {
        this.ticketID = ticketID;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoLikes() {
        return videoLikes;
    }

    public void setVideoLikes(String videoLikes) {
        this.videoLikes = videoLikes;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoViews() {
        return videoViews;
    }

    public void setVideoViews(String videoViews) {
        this.videoViews = videoViews;
    }
}
