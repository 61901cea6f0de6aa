/*
 * Holds one feedback record as plain String fields, each exposed through a getter and a setter
 * that store and return the value unchanged; nothing is set by construction, so each field reads
 * null until its setter runs.
 */
package com.aldalia.margpartner.bssActvity.activity.getset;

public class GeneralFeedbackModel {

    /**
     * The fields are package-private, so code in this package can also read and write them without
     * the accessors.
     */
    String ID;
    String UserID;
    /**
     * UserType and user_Type are two separate fields with their own accessor pairs; setting one
     * leaves the other as it was.
     */
    String UserType,user_Type;
    String Email;
    String Name;
    String Mobile;
    String Remark;
    /**
     * CreatedON and crdate are also distinct fields, reached through getCreatedON and getCrdate
     * respectively.
     */
    String ResEmail, ResponseRemark, CreatedON, crdate, ResponseDate, URL, IsSend, Type;
    String ReplyRemark;
    public String getID() {
        return ID;
    }
    public void setID(String id) {
        ID = id;
    }
    public String getUserID() {
        return UserID;
    }
    public void setUserID(String userID) {
        UserID = userID;
    }
    public String getUserType() {
        return UserType;
    }
    public void setUserType(String userType) {
        UserType = userType;
    }
    public String getUser_Type() {
        return user_Type;
    }
    public void setUser_Type(String user_Type) {
        this.user_Type = user_Type;
    }
    public String getEmail() {
        return Email;
    }
    public void setEmail(String email) {
        Email = email;
    }
    public String getName() {
        return Name;
    }
    public void setName(String name) {
        Name = name;
    }
    public String getMobile() {
        return Mobile;
    }
    public void setMobile(String mobile) {
        Mobile = mobile;
    }
    public String getRemark() {
        return Remark;
    }
    public void setRemark(String remark) {
        Remark = remark;
    }
    public String getResEmail() {
        return ResEmail;
    }
    public void setResEmail(String resEmail) {
        ResEmail = resEmail;
    }
    public String getResponseRemark() {
        return ResponseRemark;
    }
    public void setResponseRemark(String responseRemark) {
        ResponseRemark = responseRemark;
    }
    public String getCreatedON() {
        return CreatedON;
    }
    public void setCreatedON(String createdON) {
        CreatedON = createdON;
    }
    public String getResponseDate() {
        return ResponseDate;
    }
    public void setResponseDate(String responseDate) {
        ResponseDate = responseDate;
    }
    public String getURL() {
        return URL;
    }
    /**
     * The parameter shares the field's name, so "this." is needed to assign the field rather than
     * the parameter.
     */
    public void setURL(String URL) {
        this.URL = URL;
    }
    public String getIsSend() {
        return IsSend;
    }
    public void setIsSend(String isSend) {
        IsSend = isSend;
    }
    public String getType() {
        return Type;
    }
    public void setType(String type) {
        Type = type;
    }
    public String getCrdate() {
        return crdate;
    }
    public void setCrdate(String crdate) {
        this.crdate = crdate;
    }
    public String getReplyRemark() {
        return ReplyRemark;
    }
    public void setReplyRemark(String replyRemark) {
        ReplyRemark = replyRemark;
    }



}
