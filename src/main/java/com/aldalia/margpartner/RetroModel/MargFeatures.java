/*
 * Gson-mapped reply shared by several BssService calls: OTP sending and verification, customer and
 * demo detail submission, and SendSmsEmail. It carries the strings Id, Status, Message, Heading
 * and a YouTube link, plus two lists. One list holds Details entries, each with nested sub-master
 * names, and the other holds DemoList entries. A key missing from the JSON leaves its field null,
 * so a caller has to check a list before iterating it.
 */
package com.aldalia.margpartner.RetroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MargFeatures {
    @SerializedName("Id")
    @Expose
    private String Id;
    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("Details")
    @Expose
    private ArrayList<Details> Details;
    @SerializedName("Heading")
    @Expose
    private String Heading;
    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("DemoList")
    @Expose
    private ArrayList<DemoList> demoList;

    @SerializedName("You_tube_link")
    @Expose
    private String youtubeLink;

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    public ArrayList<com.aldalia.margpartner.RetroModel.DemoList> getDemoList() {
        return demoList;
    }

    public void setDemoList(ArrayList<com.aldalia.margpartner.RetroModel.DemoList> demoList) {
        this.demoList = demoList;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatus() {
        return Status;
    }

    public void setHeading(String heading) {
        Heading = heading;
    }

    public String getHeading() {
        return Heading;
    }

    public void setDetails(ArrayList<com.aldalia.margpartner.RetroModel.Details> details) {
        Details = details;
    }

    public ArrayList<com.aldalia.margpartner.RetroModel.Details> getDetails() {
        return Details;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getMessage() {
        return Message;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getId() {
        return Id;
    }
}
