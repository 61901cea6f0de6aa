/*
 * Carries one record as a flat set of values. Every field except arAttachments is a String, and
 * each field has a plain getter and setter that touch only that field, so setting one value never
 * changes another. Nothing is parsed, checked or converted, so values such as counts or
 * tktisforward stay text and callers must compare or convert them. Every field is null until set,
 * and fields have package access, so same-package code can bypass the accessors.
 */
package com.aldalia.margpartner.bssActvity.activity.tms.model;

import java.util.ArrayList;

public class TmsModel {

    /**
     * tktid is one of several similar keys: tktid, tkttid, tktttid, tkttsid and tktttaid. Each has
     * its own field and accessor pair, so reading through the wrong one returns a different value,
     * or null, without any error.
     */
    String tktid;

    String tktenqid;

    String tktenquiryno;
    String tktenquirysource;
    String tktsubject;
    String tktclientname;
    String tktemail;
    String tktrequirements;
    String tktcreatedon;
    String tktupdatedon;
    String tktcatname;
    String tktcolor;
    String tktempname;
    String tktpname;
    String tktTicketType;
    String tktshortcode;

    /**
     * setNoofSharedUsers assigns this field without this. because its parameter name differs only
     * in the case of the first letter. Renaming either side must keep the two names distinct.
     */
    String NoofSharedUsers;
    String tktpriority;
    String tktstatusid;
    String tktmeetingdate;
    String tktexpecteddate;
    String tktduedate;
    String tktraisedby;
    String tktassignedtoid;
    String tktcategoryid;
    String tktsmstid;
    String tktsname;
    /**
     * counts is a String, not a number, so a caller wanting arithmetic must parse it and handle
     * null or non-numeric text itself.
     */
    String counts;
    String tkttsid;
    String tktsubscriberid;
    /**
     * tktttacreatedon, tktttcreatedon and tktcreatedon are three separate values despite the
     * near-identical names, and each accessor reaches only its own field.
     */
    String tktttacreatedon;
    String tktsharemessages;
    String tktttid;


    /**
     * tkttitle is separate from tktsubject, so setting one does not fill the other.
     */
    String tkttitle;

    String tktalertto;

    String tkttimespent;

    String tktttcreatedon;

    /**
     * tktmessage and tkttmessage differ by one letter but are stored apart.
     */
    String tktmessage;

    String tktresponsebycustomer;
    String tktresponseby;
    /**
     * tktisprivatenote and tktprivatenote are separate fields. The first, like tktisforward and
     * tktisreplysent, is a String rather than a boolean, so its meaning depends on whatever text
     * the caller stores.
     */
    String tktisprivatenote;
    String tktreplyid;
    String tktrequestdetails;
    String tktttupdatedon;
    String tktisforward;
    /**
     * tktforwardedto, tktforwardedcc and tktforwardedbcc are each a single String, and nothing
     * here splits them into separate entries.
     */
    String tktforwardedto;
    String tktforwardedcc;
    String tktforwardedbcc;
    String tktisreplysent;
    String tktprivatenote;


    String tkttid;

    String tkttdpid;

    /**
     * tktdpid and tktdpname are set independently, so this class does not keep an id and its name
     * consistent with each other.
     */
    String tktdpid;

    String tktdpname;

    String tkttmessage;

    String tktttaid;

    String tktattachmentname;


    /**
     * tktDueDate is a distinct field from tktduedate above. getTktDueDate and getTktduedate return
     * different values, so the case in the accessor name decides which one is read.
     */
    String tktDDRemarks;

    String tktDueDate;


    /**
     * arAttachments is the only non-String field and starts null, so code that iterates it must
     * check for null first.
     */
    ArrayList<String> arAttachments;

    public String getTktttaid() {
        return tktttaid;
    }

    public void setTktttaid(String tktttaid) {
        this.tktttaid = tktttaid;
    }

    public String getTktattachmentname() {
        return tktattachmentname;
    }

    public void setTktattachmentname(String tktattachmentname) {
        this.tktattachmentname = tktattachmentname;
    }

    public String getTkttdpid() {
        return tkttdpid;
    }

    public void setTkttdpid(String tkttdpid) {
        this.tkttdpid = tkttdpid;
    }

    public String getTkttid() {
        return tkttid;
    }

    /**
     * This getter reads a field declared further down the class. Java lets methods use a field
     * declared later, so the order has no effect.
     */
    public String getTktaatchmentid() {
        return tktaatchmentid;
    }

    public void setTktaatchmentid(String tktaatchmentid) {
        this.tktaatchmentid = tktaatchmentid;
    }

    public void setTkttid(String tkttid) {
        this.tkttid = tkttid;
    }

    public String getTktdpid() {
        return tktdpid;
    }

    public void setTktdpid(String tktdpid) {
        this.tktdpid = tktdpid;
    }

    public String getTktdpname() {
        return tktdpname;
    }

    public void setTktdpname(String tktdpname) {
        this.tktdpname = tktdpname;
    }

    /**
     * tktaatchmentid is spelled differently from tktattachmentname and tktttaid. Each is its own
     * field, so their accessor pairs are not interchangeable.
     */
    String tktaatchmentid;


    /**
     * Returns the very list object last passed to setArAttachments, not a copy, so changes made
     * through either reference show in the other.
     */
    public ArrayList<String> getArAttachments() {
        return arAttachments;
    }

    /**
     * Stores the given reference as is. Passing null clears it, and later edits to the caller's
     * list appear in this object.
     */
    public void setArAttachments(ArrayList<String> arAttachments) {
        this.arAttachments = arAttachments;
    }


    public String getTktid() {
        return tktid;
    }

    /**
     * Overwrites the previous value unconditionally, so a null or empty argument replaces a stored
     * id.
     */
    public void setTktid(String tktid) {
        this.tktid = tktid;
    }

    public String getTktenquiryno() {
        return tktenquiryno;
    }

    public void setTktenquiryno(String tktenquiryno) {
        this.tktenquiryno = tktenquiryno;
    }

    public String getTktenquirysource() {
        return tktenquirysource;
    }

    public void setTktenquirysource(String tktenquirysource) {
        this.tktenquirysource = tktenquirysource;
    }

    public String getTktsubject() {
        return tktsubject;
    }

    public void setTktsubject(String tktsubject) {
        this.tktsubject = tktsubject;
    }

    public String getTktclientname() {
        return tktclientname;
    }

    public void setTktclientname(String tktclientname) {
        this.tktclientname = tktclientname;
    }

    public String getTktemail() {
        return tktemail;
    }

    public void setTktemail(String tktemail) {
        this.tktemail = tktemail;
    }

    public String getTktrequirements() {
        return tktrequirements;
    }

    public void setTktrequirements(String tktrequirements) {
        this.tktrequirements = tktrequirements;
    }

    public String getTktcreatedon() {
        return tktcreatedon;
    }

    public void setTktcreatedon(String tktcreatedon) {
        this.tktcreatedon = tktcreatedon;
    }

    public String getTktupdatedon() {
        return tktupdatedon;
    }

    public void setTktupdatedon(String tktupdatedon) {
        this.tktupdatedon = tktupdatedon;
    }

    public String getTktcatname() {
        return tktcatname;
    }

    public void setTktcatname(String tktcatname) {
        this.tktcatname = tktcatname;
    }

    public String getTktcolor() {
        return tktcolor;
    }

    public void setTktcolor(String tktcolor) {
        this.tktcolor = tktcolor;
    }

    public String getTktempname() {
        return tktempname;
    }

    public void setTktempname(String tktempname) {
        this.tktempname = tktempname;
    }

    public String getTktpname() {
        return tktpname;
    }

    public void setTktpname(String tktpname) {
        this.tktpname = tktpname;
    }

    public String getTktTicketType() {
        return tktTicketType;
    }

    public void setTktTicketType(String tktTicketType) {
        this.tktTicketType = tktTicketType;
    }

    public String getTktshortcode() {
        return tktshortcode;
    }

    public void setTktshortcode(String tktshortcode) {
        this.tktshortcode = tktshortcode;
    }

    public String getNoofSharedUsers() {
        return NoofSharedUsers;
    }

    public void setNoofSharedUsers(String noofSharedUsers) {
        NoofSharedUsers = noofSharedUsers;
    }

    public String getTktpriority() {
        return tktpriority;
    }

    public void setTktpriority(String tktpriority) {
        this.tktpriority = tktpriority;
    }

    public String getTktstatusid() {
        return tktstatusid;
    }

    /**
     * tktstatusid is plain text like tktpriority, and no range or allowed-value check happens on
     * set.
     */
    public void setTktstatusid(String tktstatusid) {
        this.tktstatusid = tktstatusid;
    }

    public String getTktmeetingdate() {
        return tktmeetingdate;
    }

    public void setTktmeetingdate(String tktmeetingdate) {
        this.tktmeetingdate = tktmeetingdate;
    }

    public String getTktexpecteddate() {
        return tktexpecteddate;
    }

    public void setTktexpecteddate(String tktexpecteddate) {
        this.tktexpecteddate = tktexpecteddate;
    }

    /**
     * Reads the lowercase tktduedate, not tktDueDate.
     */
    public String getTktduedate() {
        return tktduedate;
    }

    public void setTktduedate(String tktduedate) {
        this.tktduedate = tktduedate;
    }

    public String getTktraisedby() {
        return tktraisedby;
    }

    public void setTktraisedby(String tktraisedby) {
        this.tktraisedby = tktraisedby;
    }

    public String getTktassignedtoid() {
        return tktassignedtoid;
    }

    /**
     * tktassignedtoid and tktraisedby are stored as given, and the model does not tie them to
     * tktempname or any other field.
     */
    public void setTktassignedtoid(String tktassignedtoid) {
        this.tktassignedtoid = tktassignedtoid;
    }

    public String getTktcategoryid() {
        return tktcategoryid;
    }

    public void setTktcategoryid(String tktcategoryid) {
        this.tktcategoryid = tktcategoryid;
    }

    public String getTktsmstid() {
        return tktsmstid;
    }

    public void setTktsmstid(String tktsmstid) {
        this.tktsmstid = tktsmstid;
    }

    public String getTktsname() {
        return tktsname;
    }

    public void setTktsname(String tktsname) {
        this.tktsname = tktsname;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getTkttsid() {
        return tkttsid;
    }

    public void setTkttsid(String tkttsid) {
        this.tkttsid = tkttsid;
    }

    public String getTktsubscriberid() {
        return tktsubscriberid;
    }

    public void setTktsubscriberid(String tktsubscriberid) {
        this.tktsubscriberid = tktsubscriberid;
    }

    public String getTktttacreatedon() {
        return tktttacreatedon;
    }

    public void setTktttacreatedon(String tktttacreatedon) {
        this.tktttacreatedon = tktttacreatedon;
    }

    public String getTktsharemessages() {
        return tktsharemessages;
    }

    public void setTktsharemessages(String tktsharemessages) {
        this.tktsharemessages = tktsharemessages;
    }

    public String getTktttid() {
        return tktttid;
    }

    public void setTktttid(String tktttid) {
        this.tktttid = tktttid;
    }

    public String getTkttitle() {
        return tkttitle;
    }

    public void setTkttitle(String tkttitle) {
        this.tkttitle = tkttitle;
    }

    public String getTktmessage() {
        return tktmessage;
    }

    public void setTktmessage(String tktmessage) {
        this.tktmessage = tktmessage;
    }

    public String getTktresponsebycustomer() {
        return tktresponsebycustomer;
    }

    public void setTktresponsebycustomer(String tktresponsebycustomer) {
        this.tktresponsebycustomer = tktresponsebycustomer;
    }

    public String getTktresponseby() {
        return tktresponseby;
    }

    public void setTktresponseby(String tktresponseby) {
        this.tktresponseby = tktresponseby;
    }

    public String getTktisprivatenote() {
        return tktisprivatenote;
    }

    public void setTktisprivatenote(String tktisprivatenote) {
        this.tktisprivatenote = tktisprivatenote;
    }

    public String getTktalertto() {
        return tktalertto;
    }

    public void setTktalertto(String tktalertto) {
        this.tktalertto = tktalertto;
    }

    /**
     * tkttimespent is text, so summing time spent across records needs parsing outside this class.
     */
    public String getTkttimespent() {
        return tkttimespent;
    }

    public void setTkttimespent(String tkttimespent) {
        this.tkttimespent = tkttimespent;
    }

    public String getTktttcreatedon() {
        return tktttcreatedon;
    }

    public void setTktttcreatedon(String tktttcreatedon) {
        this.tktttcreatedon = tktttcreatedon;
    }

    public String getTktreplyid() {
        return tktreplyid;
    }

    public void setTktreplyid(String tktreplyid) {
        this.tktreplyid = tktreplyid;
    }

    public String getTktenqid() {
        return tktenqid;
    }

    public void setTktenqid(String tktenqid) {
        this.tktenqid = tktenqid;
    }

    public String getTktrequestdetails() {
        return tktrequestdetails;
    }

    public void setTktrequestdetails(String tktrequestdetails) {
        this.tktrequestdetails = tktrequestdetails;
    }

    public String getTktttupdatedon() {
        return tktttupdatedon;
    }

    public void setTktttupdatedon(String tktttupdatedon) {
        this.tktttupdatedon = tktttupdatedon;
    }

    public String getTktisforward() {
        return tktisforward;
    }

    public void setTktisforward(String tktisforward) {
        this.tktisforward = tktisforward;
    }

    public String getTktforwardedto() {
        return tktforwardedto;
    }

    public void setTktforwardedto(String tktforwardedto) {
        this.tktforwardedto = tktforwardedto;
    }

    public String getTktforwardedcc() {
        return tktforwardedcc;
    }

    public void setTktforwardedcc(String tktforwardedcc) {
        this.tktforwardedcc = tktforwardedcc;
    }

    public String getTktforwardedbcc() {
        return tktforwardedbcc;
    }

    public void setTktforwardedbcc(String tktforwardedbcc) {
        this.tktforwardedbcc = tktforwardedbcc;
    }

    public String getTktisreplysent() {
        return tktisreplysent;
    }

    public void setTktisreplysent(String tktisreplysent) {
        this.tktisreplysent = tktisreplysent;
    }

    public String getTktprivatenote() {
        return tktprivatenote;
    }

    public void setTktprivatenote(String tktprivatenote) {
        this.tktprivatenote = tktprivatenote;
    }

    public String getTkttmessage() {
        return tkttmessage;
    }

    public void setTkttmessage(String tkttmessage) {
        this.tkttmessage = tkttmessage;
    }

    /**
     * Reads tktDueDate, so a value stored with setTktduedate does not show here.
     */
    public String getTktDueDate() {
        return tktDueDate;
    }

    public void setTktDueDate(String tktDueDate) {
        this.tktDueDate = tktDueDate;
    }

    public String getTktDDRemarks() {
        return tktDDRemarks;
    }

    /**
     * Stores the text as given, with no trimming or length check, and passing null clears it.
     */
    public void setTktDDRemarks(String tktDDRemarks) {
        this.tktDDRemarks = tktDDRemarks;
    }
}
