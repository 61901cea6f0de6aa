/*
 * A mutable holder with one getter and one setter per field and no logic of its own. Nothing is
 * checked or converted, and any field the filler leaves unset reads as null. A reader therefore
 * has to know which call set which field, since no field signals whether it was filled.
 */
package com.aldalia.margpartner.modelclass;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Result of a WebServicesNew call: the reply's status, message and the JSON parts the
 * screens read.
 */
public class CombineDataSetNew {

    /**
     * Every scalar field is a String, including ids and the date-time, so values come back exactly
     * as set.
     */
    private String status;
    private String message;
    private String admin_level;
    private String id;
    private String name;
    private String dateTime;
    /**
     * Kept as text. A caller that needs a number must parse it, for example turning "25" into 25,
     * and handle null when it was never set.
     */
    private String lastIndex;
    private String customerid;
    private String tokenId;
    /**
     * jsonArray and jsonArray1 are independent slots, and setting one never changes the other.
     */
    private JSONArray jsonArray;
    private JSONArray jsonArray1;
    /**
     * jsonObject and josnObj are also independent. The second one's getter and setter keep the
     * spelling josnObj.
     */
    private JSONObject jsonObject;
    private JSONObject josnObj;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAdmin_level() {
        return admin_level;
    }

    public void setAdmin_level(String admin_level) {
        this.admin_level = admin_level;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(String lastIndex) {
        this.lastIndex = lastIndex;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    public JSONArray getJsonArray1() {
        return jsonArray1;
    }

    public void setJsonArray1(JSONArray jsonArray1) {
        this.jsonArray1 = jsonArray1;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJosnObj() {
        return josnObj;
    }

    public void setJosnObj(JSONObject josnObj) {
        this.josnObj = josnObj;
    }
}
