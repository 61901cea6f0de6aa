/*
 * Wraps calls to the partner back-end as static methods that each return only after their request
 * completes. Each method packs its arguments into parallel name and value arrays, sends them,
 * parses the JSON reply and copies selected parts into a result holder. The LeadModel methods post
 * the pairs through UtilsLM.okhttpPost and most branch on Details.Status. The CombineDataSetNew
 * methods build a URLSOAP or VIDEO_URL address, mostly with name=value pairs in the query string,
 * and read keys that differ per endpoint. Two methods map the reply onto MargFeatures or Enquiry
 * with Gson. The methods share no state beyond the URL constants, so they may be called in any
 * order.
 */
package com.aldalia.margpartner.services;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.aldalia.margpartner.RetroModel.MargFeatures;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.leadmanagement.utility.UtilsLM;
import com.aldalia.margpartner.modelclass.CombineDataSetNew;
import com.aldalia.margpartner.modelclass.Enquiry;
import com.aldalia.margpartner.utility.FCHttpUtil;
import com.aldalia.margpartner.utility.UtilClassForValidations;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebServicesNewOld {
    /**
     * Ends in an open id= query parameter, so an identifier is concatenated straight after it with
     * no separator.
     */
    public static final String NearbyCustomer_url = "https://partner-api.example/Margchart.aspx?id=";
    /**
     * Root for the REST endpoints. The derived constants below are built from it by plain
     * concatenation when the class loads, so changing it moves all of them together.
     */
    public static final String Base_url = "https://wservices.partner-api.example/api/";
    /**
     * Ends with a slash, so callers append the method name directly. leadManagementGenerateList
     * and getEnquiry both build on it.
     */
    public static final String CUST_DETAIL_FEATURES = Base_url+"Lms/";
    /**
     * Has no trailing slash, so the ticket methods insert one themselves. For example,
     * CUST_DETAIL3 + "/" + "GetTickets" gives the eTMS/GetTickets path.
     */
    public static final String CUST_DETAIL3 = Base_url+"eTMS";
    /**
     * Base for most LeadModel calls. It ends with a slash, so CUST_DETAIL1 + "Menu" yields the
     * ePartner/Menu path with nothing in between.
     */
    public static final String CUST_DETAIL1 = Base_url+"ePartner/";
    /**
     * Built from Base_url like its neighbours and ends with a slash, so a method name can be
     * appended directly.
     */
    public static final String CUST_eretail = Base_url+"Eretaildemocalling/";
    /**
     * Also derived from Base_url with a trailing slash.
     */
    public static final String CUST_Calling = Base_url+"LeadProcessUpdate/";
    /**
     * Spelled out in full rather than built from Base_url. Its path equals CUST_DETAIL1 followed
     * by MMPCreateService, but it will not follow a change to Base_url.
     */
    public static final String URL_UPLOAD_IMAGE_Parser ="https://wservices.partner-api.example/api/ePartner/MMPCreateService";


    /**
     * Built from Base_url plus the eTMS/TMSFileUpload path, so it moves with Base_url, unlike the
     * parser upload address above.
     */
    public static final String URL_UPLOAD_IMAGE = Base_url+ "eTMS/TMSFileUpload";
    /**
     * Points at a separate host that is not derived from Base_url.
     */
    public static final String admin_call_url = "http://203.0.113.10:8443/elastix-api/";

    /**
     * Not final, so an assignment anywhere changes the target of every method that builds on it.
     * It has no trailing slash, so callers add "/" before the method name; the result matches
     * CUST_DETAIL1 plus the name unless it is reassigned.
     */
    public static String LEAD_RESTAPI_URL =  "https://wservices.partner-api.example/api/ePartner";

    /**
     * Private. getURLs is the only method here that builds its address on it.
     */
    private static final String VIDEO_URL = "http://services.partner-api.example/LiveOrder.asmx";

    /**
     * Private base for the query-string calls. Each caller appends /MethodName? and then the
     * name=value pairs, or, in login, a path segment taken from its argument.
     */
    private static final String URLSOAP = "http://services.partner-api.example/MargSupport.asmx";

    /**
     * Posts vUserType and vPartnerID to ePartner/Menu. The two arrays are matched by index, so a
     * new field must go into both at the same position. On a case-insensitive Success the whole
     * Details object is kept for the caller; otherwise only Message and Status are kept. Any
     * network, parse or missing-key failure returns null, so callers must check for null before
     * reading the status.
     */
    public static LeadModel menuData(String vUserType,String vPartnerID){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1 +"Menu";
            String[] mparamname = { "vUserType", "vPartnerID"};
            String[] mparamvalue = { vUserType, vPartnerID};
            // The reply body comes back as a string. A null or non-JSON body makes the JSONObject
            // constructor throw, and the inner catch then turns that into a null result.
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                // The payload is nested under Details. A reply without it throws JSONException,
                // which is caught below, so the method returns null.
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");

                // Message is read only on the failure path, so a Success reply that lacks Message
                // still produces a filled model.
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        }
        catch (Exception e){
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts six fields to ePartner/TargetVSAchivementZone_StateWise. The argument Employee_ID
     * travels under the wire name vEmployee_ID, while uType is sent under its own name. Unlike
     * menuData, Message is read before the status check, so any reply lacking Message yields null
     * even when Status is Success. Success keeps Details plus Message; any other status keeps only
     * Message and Status.
     */
    public static LeadModel TgtService(String Employee_ID,String vmonth,String vYear,String vCountry,String vUserTypeID,String uType){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();

        try {
            String URL = CUST_DETAIL1+"TargetVSAchivementZone_StateWise";
            String[] mparamname = { "vEmployee_ID","vmonth","vYear","vCountry","vUserTypeID","uType"};
            String[] mparamvalue = {Employee_ID,vmonth,vYear,vCountry,vUserTypeID,uType};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                String message = SettingJsonObjInfo.getString("Message");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setMessage(message);
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        }
        catch (Exception e){
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts seven fields to ePartner/GetLeadDetails. The arguments zone and state go out under the
     * wire names ZoneId and StateId, so the name array, not the parameter names, decides what the
     * server sees. As in TgtService, Message must be present in every reply for a non-null result.
     */
    public static LeadModel Leaddetails(String SelType,String CountryID,String UserID,String UserTypeID,String InputDate,String zone,String state){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"GetLeadDetails";
            String[] mparamname = { "SelType" , "CountryID" ,"UserID","UserTypeID","InputDate","ZoneId","StateId"};
            String[] mparamvalue = {SelType,CountryID,UserID,UserTypeID,InputDate,zone,state};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                String message = SettingJsonObjInfo.getString("Message");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setMessage(message);
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        }
        catch (Exception e){
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts the user id and type to ePartner/GetDashboardData. Message is read up front, so it
     * must be present for any non-null result. For example, a Details object holding Status
     * Success and Message OK returns a model carrying that Details object, OK and Success.
     */
    public static LeadModel Dashboardcount(String vUserID,String vUserType){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"GetDashboardData";
            String[] mparamname = { "vUserID" , "vUserType"};
            String[] mparamvalue = { vUserID ,vUserType };
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                String message = SettingJsonObjInfo.getString("Message");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setMessage(message);
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        }
        catch (Exception e){
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Shares the TargetVSAchivementZone_StateWise_Partner endpoint with statewiseTgtService. The
     * only difference is the sixth field, vSearch here versus vStateName there, so the server
     * tells the two requests apart by which name is present. Message is read only when Status is
     * not Success.
     */
    public static LeadModel searchWiseTgtService(String Employee_ID,String vmonth,String vYear,String vCountry,String vUserTypeID,String vSearch){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"TargetVSAchivementZone_StateWise_Partner";
            String[] mparamname = { "vEmployee_ID","vmonth","vYear","vCountry","vUserTypeID","vSearch"};
            String[] mparamvalue = {Employee_ID,vmonth,vYear,vCountry,vUserTypeID,vSearch};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Same endpoint and reply handling as searchWiseTgtService, but the sixth pair is vStateName.
     * Status matching ignores case, so SUCCESS or success also keep the Details object.
     */
    public static LeadModel statewiseTgtService(String Employee_ID,String vmonth,String vYear,String vCountry,String vUserTypeID,String vStateName){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"TargetVSAchivementZone_StateWise_Partner";
            String[] mparamname = { "vEmployee_ID","vmonth","vYear","vCountry","vUserTypeID","vStateName"};
            String[] mparamvalue = {Employee_ID,vmonth,vYear,vCountry,vUserTypeID,vStateName};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts to ePartner/EMPWiseTargetVSAchivement with the user type placed before the month and
     * year, an order that differs from TgtService. The name and value arrays must keep that order
     * in step. Success keeps Details; other statuses keep Message, and a missing Message on that
     * path returns null.
     */
    public static LeadModel mspwiseTgtService(String Employee_ID,String vUserTypeID,String vmonth,String vYear){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"EMPWiseTargetVSAchivement";
            String[] mparamname = { "vEmployee_ID","vUserTypeID","vmonth","vYear"};
            String[] mparamvalue = {Employee_ID,vUserTypeID,vmonth,vYear};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts vType, vUserID and vUserTypeID to ePartner/LeadList. callback and DemoSchedule send
     * the identical request, so the list returned depends only on the vType value the caller
     * passes. Details is kept on Success, and any exception returns null.
     */
    public static LeadModel leadclick(String vType,String vUserID,String vUserTypeID){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"LeadList";
            String[] mparamname = { "vType","vUserID","vUserTypeID"};
            String[] mparamvalue = {vType,vUserID,vUserTypeID};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }


    /**
     * Unlike the neighbouring lead calls, this one targets the Lms/ base in CUST_DETAIL_FEATURES
     * and posts the creator, the user type and a DateFrom to DateTo range. The date strings are
     * forwarded unchanged, so their format is whatever the caller builds. Success keeps Details;
     * otherwise the method keeps Message and Status, or returns null on any exception.
     */
    public static LeadModel leadManagementGenerateList(String Created_by,String Usertype,String DateFrom,String DateTo){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL_FEATURES+"LeadManagementGenerateLeadsList";
            String[] mparamname = { "Created_by","Usertype","DateFrom","DateTo"};
            String[] mparamvalue = {Created_by,Usertype,DateFrom,DateTo};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Sends the same request to ePartner/LeadList as leadclick and DemoSchedule; the caller's
     * vType selects which lead list comes back. Because the body is duplicated rather than shared,
     * a change made here does not reach the other two methods.
     */
    public static LeadModel callback(String vType,String vUserID,String vUserTypeID){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"LeadList";
            String[] mparamname = { "vType","vUserID","vUserTypeID"};
            String[] mparamvalue = {vType,vUserID,vUserTypeID};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * A third copy of the LeadList request, where vType decides the result set. It returns null
     * when Details or Status is missing, or when a non-Success reply lacks Message.
     */
    public static LeadModel DemoSchedule(String vType,String vUserID,String vUserTypeID){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"LeadList";
            String[] mparamname = { "vType","vUserID","vUserTypeID"};
            String[] mparamvalue = {vType,vUserID,vUserTypeID};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts only vType and vRef to ePartner/DemoScheduleInsert. The transfer, reject and
     * demo-action methods use the same endpoint with larger field sets, so the server
     * distinguishes the requests by vType and by the fields sent. Success keeps Details for the
     * caller to read.
     */
    public static LeadModel leadspinervalue(String vType,String vRef){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"DemoScheduleInsert";
            String[] mparamname = { "vType","vRef"};
            String[] mparamvalue = {vType,vRef};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts five fields to ePartner/DemoScheduleInsert, including the disposition id and the
     * remark. Message is read and stored before the branch, so it is required for any non-null
     * result and is present after both Success and failure. The else branch reads and stores the
     * same value again.
     */
    public static LeadModel submittransfer(String vType,String vleadId,String vUserID,String vDispostionID,String vremark){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"DemoScheduleInsert";
            String[] mparamname = { "vType","vleadId","vUserID","vDispostionID","vremark"};
            String[] mparamvalue = {vType,vleadId,vUserID,vDispostionID,vremark};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                String message = SettingJsonObjInfo.getString("Message");
                modelob.setMessage(message);
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Sends the same five fields to the same endpoint as submittransfer; the two requests differ
     * only by the vType the caller passes. Message is stored before the status check, so Success
     * replies also carry it.
     */
    public static LeadModel SubmitReject(String vType, String vleadId, String vUserID, String vDispostionID, String vremark){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"DemoScheduleInsert";
            String[] mparamname = { "vType","vleadId","vUserID","vDispostionID","vremark"};
            String[] mparamvalue = {vType,vleadId,vUserID,vDispostionID,vremark};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                modelob.setMessage(SettingJsonObjInfo.getString("Message"));
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts fourteen fields to ePartner/InsertLeadAction. The argument UserType goes out as
     * vUserType, while leadType keeps its own name, so the wire names follow the name array. Each
     * value pairs with the name at the same index, for example vdemoDate at index 7 and vdemoTime
     * at index 8. Message is read in both branches, so a reply without it returns null.
     */
    public static LeadModel leaddemoschdule(String vType,String vUserID,String UserType,String leadType,String vaddress,String vbType,String vmobNo,String vdemoDate,String vdemoTime,String vrepId,String vremark,String vrepMobNo,String vleadId,String vrepName){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"InsertLeadAction";
            String[] mparamname = { "vType","vUserID","vUserType","leadType","vaddress","vbType","vmobNo","vdemoDate","vdemoTime","vrepId","vremark","vrepMobNo","vleadId","vrepName"};
            String[] mparamvalue = {vType,vUserID,UserType,leadType,vaddress,vbType,vmobNo,vdemoDate,vdemoTime,vrepId,vremark,vrepMobNo,vleadId,vrepName};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                } else {
                    modelob.setMessage(SettingJsonObjInfo.getString("Message"));
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Builds its URL from LEAD_RESTAPI_URL plus a slash. That gives the same DemoScheduleInsert
     * path as CUST_DETAIL1 while LEAD_RESTAPI_URL keeps its initial value. The request sends the
     * demo status and the disposition with the lead and user ids. Message is kept on both
     * outcomes.
     */
    public static LeadModel submitLeadDemoDone(String vType,String vleadId,String vUserID,String vDemoStatus,String vDispostion,String vremark){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = LEAD_RESTAPI_URL+"/"+"DemoScheduleInsert";
            String[] mparamname = { "vType","vleadId","vUserID","vDemoStatus","vDispostion","vremark"};
            String[] mparamvalue = {vType,vleadId,vUserID,vDemoStatus,vDispostion,vremark};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                } else {
                    modelob.setMessage(SettingJsonObjInfo.getString("Message"));
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Same two-field shape as leadspinervalue (vType and vRef) and the same DemoScheduleInsert
     * path, but the address is built through LEAD_RESTAPI_URL. Message is required in both
     * branches, so a reply lacking it returns null.
     */
    public static LeadModel leaddemodonedispositions(String vType,String vRef){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = LEAD_RESTAPI_URL+"/"+"DemoScheduleInsert";
            String[] mparamname = { "vType","vRef"};
            String[] mparamvalue = {vType,vRef};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                } else {
                    modelob.setMessage(SettingJsonObjInfo.getString("Message"));
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts the new vDemoDate with the lead id, user id and remark to DemoScheduleInsert via
     * LEAD_RESTAPI_URL. The date string is placed in the value array exactly as given, and Message
     * is read in both branches.
     */
    public static LeadModel submitLeadDemoReschedule(String vType,String vleadId,String vUserID,String vDemoDate,String vremark){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = LEAD_RESTAPI_URL+"/"+"DemoScheduleInsert";
            String[] mparamname = { "vType","vleadId","vUserID","vDemoDate","vremark"};
            String[] mparamvalue = {vType,vleadId,vUserID,vDemoDate,vremark};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                } else {
                    modelob.setMessage(SettingJsonObjInfo.getString("Message"));
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts to ePartner/MSPWiseTargetVSAchivement with the same four fields, in the same order, as
     * mspwiseTgtService, which targets the EMP-wise endpoint instead. Message is read before the
     * branch, so its absence makes even a Success reply return null.
     */
    public static LeadModel MspWise(String Employee_ID,String vUserTypeID,String vmonth,String vYear){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"MSPWiseTargetVSAchivement";
            String[] mparamname = { "vEmployee_ID","vUserTypeID","vmonth", "vYear"};
            String[] mparamvalue = { Employee_ID,vUserTypeID,vmonth,vYear};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                String message = SettingJsonObjInfo.getString("Message");

                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                } else {
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Sends a single vEmployee_ID to ePartner/MMPList. Success keeps Details; Message is read only
     * on the failure path.
     */
    public static LeadModel MmpList(String Employee_id){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"MMPList";
            String[] mparamname = { "vEmployee_ID"};
            String[] mparamvalue = { Employee_id};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts the employee id, month and year to ePartner/MSPWiseMMPTargetVSAchivement. Unlike
     * MspWise, no user type is sent. Success keeps Details; other statuses keep Message and
     * Status.
     */
    public static LeadModel MspMMpWise(String Employee_ID,String vmonth,String vYear){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"MSPWiseMMPTargetVSAchivement";
            String[] mparamname = { "vEmployee_ID","vmonth", "vYear"};
            String[] mparamvalue = {Employee_ID,vmonth,vYear};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts twenty-five fields to ePartner/MMPCreation, and the argument names match the wire
     * names one for one. Each value is sent under the name at its index, so a field inserted into
     * only one array shifts every later value onto the wrong name. The three document arguments
     * are file-name strings and are sent like any other field. Message is read before the branch,
     * so it is required for a non-null result.
     */
    public static LeadModel saveMmpReport(String FirmName,String Firm,String Proprietor,String StreetAddress,String State,
                                          String City,String Pincode,String CountryID,String Email,String TelNo,String Mobile1,
                                          String Mobile2,String BusinessSegment,String BrandsDealsWith,String AssociateWithMarg,String MSPName,
                                          String FieldSale,String TechSupport,String Helpdesk,String AdhaarCard_FileName,String PanCard_FileName,
                                          String GSTCertificate_FileName,String RequesterEMPID,String RequestID,String StepStatus){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"MMPCreation";
            String[] mparamname = { "FirmName","Firm","Proprietor","StreetAddress","State",
                    "City","Pincode","CountryID","Email","TelNo","Mobile1",
                    "Mobile2","BusinessSegment","BrandsDealsWith","AssociateWithMarg","MSPName",
                    "FieldSale","TechSupport","Helpdesk","AdhaarCard_FileName","PanCard_FileName",
                    "GSTCertificate_FileName","RequesterEMPID","RequestID","StepStatus"};
            String[] mparamvalue = {FirmName,Firm,Proprietor,StreetAddress,State,
                    City,Pincode,CountryID,Email,TelNo,Mobile1,
                    Mobile2,BusinessSegment,BrandsDealsWith,AssociateWithMarg,MSPName,
                    FieldSale,TechSupport,Helpdesk,AdhaarCard_FileName,PanCard_FileName,
                    GSTCertificate_FileName,RequesterEMPID,RequestID,StepStatus};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                String message = SettingJsonObjInfo.getString("Message");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                } else {
                    String message1 = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message1);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts empty name and value arrays to ePartner/CountryDetail, so the request carries no
     * fields. Success keeps Details; otherwise Message and Status are kept.
     */
    public static LeadModel GetcountoryCode() {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();

        try {
            String URL = CUST_DETAIL1+"CountryDetail";
            String[] mparamname = {};
            String[] mparamvalue = { };
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts EmpID, PartnerID and an Fdate to Tdate range to ePartner/DWRReportGraph.
     * dwrPartnerDetailSave sends the very same four fields to AddDWRReport. Message is read only
     * on failure.
     */
    public static LeadModel graphReport(String EmpID,String PartnerID,String Fdate,String Tdate){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"DWRReportGraph";
            String[] mparamname = { "EmpID","PartnerID","Fdate","Tdate"};
            String[] mparamvalue = {EmpID,PartnerID,Fdate,Tdate};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Requests a monthly graph from GetEmployeeMonthyWorkReportGraph, sending vEid, vMonth and
     * vYear as given. Success keeps Details, and a non-Success reply must carry Message or the
     * result is null.
     */
    public static LeadModel dwrgraphReport(String vEid,String vMonth,String vYear){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"GetEmployeeMonthyWorkReportGraph";
            String[] mparamname = { "vEid","vMonth","vYear"};
            String[] mparamvalue = {vEid,vMonth,vYear};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts the department id, type and employee id to ePartner/GetDepartmentAndEmployee. Details
     * is kept on Success, and null is returned on any exception.
     */
    public static LeadModel GetDepartmentAndEmployee(String vDepartmentID,String vType,String vEmpID){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"GetDepartmentAndEmployee";
            String[] mparamname = { "vDepartmentID","vType","vEmpID"};
            String[] mparamvalue = {vDepartmentID,vType,vEmpID};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * A no-field post to ePartner/GetProblems, built like GetcountoryCode, with Details kept on
     * Success.
     */
    public static LeadModel getProblem() {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"GetProblems";
            String[] mparamname = {};
            String[] mparamvalue = { };
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Sends vTokenNumber to ePartner/GetProblemHistory. A non-Success reply must include Message,
     * or the method returns null.
     */
    public static LeadModel getProblemhistory(String vTokenNumber) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"GetProblemHistory";
            String[] mparamname = {"vTokenNumber"};
            String[] mparamvalue = {vTokenNumber};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts vID and vType to ePartner/GetZoneStatePartner and returns Details on Success. Both
     * values are forwarded exactly as the caller supplies them.
     */
    public static LeadModel DwrZoneDetails(String vID,String vType) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"GetZoneStatePartner";
            String[] mparamname = {"vID","vType"};
            String[] mparamvalue = {vID,vType};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Sends the same EmpID, PartnerID, Fdate and Tdate fields as graphReport, but to
     * ePartner/AddDWRReport. Success keeps Details without setting Message.
     */
    public static LeadModel dwrPartnerDetailSave(String EmpID,String PartnerID,String Fdate,String Tdate){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"AddDWRReport";
            String[] mparamname = { "EmpID","PartnerID","Fdate","Tdate"};
            String[] mparamvalue = {EmpID,PartnerID,Fdate,Tdate};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts vUserID, vPassword and vType to ePartner/UpdatePassword. Message is read on both
     * paths. On Success it is read only after Details and Status are stored, yet a missing Message
     * still discards the whole result as null through the catch.
     */
    public static LeadModel getUpdatePassword(String vUserID,String vPassword,String vType) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"UpdatePassword";
            String[] mparamname = {"vUserID","vPassword","vType"};
            String[] mparamvalue = {vUserID,vPassword,vType};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                    modelob.setMessage(SettingJsonObjInfo.getString("Message"));
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Sends vID to ePartner/DWRList and keeps Details on Success.
     */
    public static LeadModel DWRList(String vID) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"DWRList";
            String[] mparamname = {"vID"};
            String[] mparamvalue = {vID};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Unlike every other LeadModel method here, this reply carries Details as a JSON array, with
     * Status and Message at the top level. The method therefore stores the array with setJsonArray
     * rather than setJsonObject. The argument PID is sent as vPID. A reply whose Details is an
     * object instead of an array throws and returns null.
     */
    public static LeadModel callToLoadCalling(String PID) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"getSupportno";
            String[] mparamname = {"vPID"};
            String[] mparamvalue = {PID};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONArray SettingJsonObjInfo = jsonObj.getJSONArray("Details");
                // Status and Message are read from beside Details, at the top level of the reply,
                // not from inside it.
                String status = jsonObj.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonArray(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = jsonObj.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts the employee argument under the name vID to ePartner/CheckTimeSlot and returns Details
     * on Success.
     */
    public static LeadModel AwrDataTimeSlot(String Emp) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"CheckTimeSlot";
            String[] mparamname = {"vID"};
            String[] mparamvalue = {Emp};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts the user name, password, IMEI and device id to the PartnerLogin path under
     * LEAD_RESTAPI_URL. Its catch blocks only print, so on any failure the caller gets the blank
     * LeadModel created at the start rather than null. Callers must therefore test the status,
     * which stays unset in that case.
     */
    public static LeadModel loginUser(String pUserName,String pPassword,String pIMEI,String pDeviceId){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();

        try {
            String URL = LEAD_RESTAPI_URL+"/"+"PartnerLogin";
            String[] mparamname = { "pUserName","pPassword",
                    "pIMEI","pDeviceId"};
            String[] mparamvalue = { pUserName, pPassword, pIMEI,pDeviceId};

            String strURL = LEAD_RESTAPI_URL+"/"+"PartnerLeads";

            for(int i = 0 ; i < mparamname.length; i++){
                if(i == 0){
                    strURL = strURL + mparamname[i] + "=" + mparamvalue[i];
                }else{
                    strURL = strURL +"&"+ mparamname[i] + "=" + mparamvalue[i];
                }
            }
            // The request goes to URL, the PartnerLogin address, carrying the four name/value
            // pairs.
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return modelob;
    }

    /**
     * Looks up a customer by vMobile at the PartnerCustomerDetails path. The address is written
     * out in full and equals CUST_DETAIL1 followed by that name. Exceptions are printed but not
     * turned into null, so a failed call returns the blank LeadModel.
     */
    public static LeadModel inComingCustDetails(String pMobileNo){
        String jsonStr = null;
        JSONObject jsonObj = null;
        LeadModel modelob = new LeadModel();

        try {
            // the lookup is sent with the caller's number
            String[] mparamname = { "vMobile"};
            String[] mparamvalue = { pMobileNo};
            String strURL = "https://wservices.partner-api.example/api/ePartner/PartnerCustomerDetails";
            for(int i = 0 ; i < mparamname.length; i++){
                if(i == 0){
                    strURL = strURL + mparamname[i] + "=" + mparamvalue[i];
                }else{
                    strURL = strURL +"&"+ mparamname[i] + "=" + mparamvalue[i];
                }
            }
            String URL = "https://wservices.partner-api.example/api/ePartner/PartnerCustomerDetails";
            // The request uses URL together with the one-pair arrays.
            jsonStr = UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return modelob;
    }

    /**
     * Posts six sign-up fields to ePartner/SignUp. Message is read before the branch and stored on
     * both outcomes, so a Success reply without Message returns null. vOther is forwarded
     * unchanged with the rest.
     */
    public static LeadModel newSignUpRegister(String vPartnerCode,String vName,String vEmailId,String vMobile,String vVersion,String vOther){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"SignUp";
            String[] mparamname = { "vPartnerCode","vName",
                    "vEmailId","vMobile","vVersion","vOther"};
            String[] mparamvalue = {vPartnerCode, vName,vEmailId,vMobile,vVersion,vOther};

            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                String message =  SettingJsonObjInfo.getString("Message");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                } else {

                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob=null;
            }
        }
        catch (Exception e){
            e.printStackTrace();
            modelob=null;
        }
        return modelob;
    }

    /**
     * Posts the user id, flag, page index and a date range to the PartnerLeads path under
     * LEAD_RESTAPI_URL. Failures are printed only, so the blank model comes back instead of null.
     */
    public static LeadModel getPartnerLeads(String pUserID,String pFlag,String pIndex,String pFromDate,String pToDate){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob=new LeadModel();
        try{
            String URL=LEAD_RESTAPI_URL+"/"+"PartnerLeads";
            String[] mparaname={"pUserID","pFlag","pIndex","pFromDate","pToDate"};
            String[] mparavalue={pUserID,pFlag,pIndex,pFromDate,pToDate};

            String strURL = LEAD_RESTAPI_URL+"/"+"PartnerLeads";

            for(int i = 0 ; i < mparaname.length; i++){
                if(i == 0){
                    strURL = strURL + mparaname[i] + "=" + mparavalue[i];
                }else{
                    strURL = strURL +"&"+ mparaname[i] + "=" + mparavalue[i];
                }
            }
            // The request goes to URL with the five pairs from mparaname and mparavalue.
            jsonStr=UtilsLM.okhttpPost(URL,mparaname,mparavalue);
            try{
                jsonObj=new JSONObject(jsonStr);
                JSONObject settingjsonObjectInfo=jsonObj.getJSONObject("Details");
                String status=settingjsonObjectInfo.getString("Status");
                String lastIndex = "";
                // LastIndex is required for every status except Failure (compared ignoring case).
                // A reply with any other status but no LastIndex throws, and the caller receives
                // the blank model.
                if(!status.equalsIgnoreCase("Failure")){
                    lastIndex=settingjsonObjectInfo.getString("LastIndex");
                }
                if(status.equalsIgnoreCase("Success")){
                    modelob.setJsonObject(settingjsonObjectInfo);
                    modelob.setStatus(status);
                    // LastIndex is stored only on Success. For other non-Failure statuses it is
                    // read but not kept.
                    modelob.setLastIndex(lastIndex);
                }else{
                    String mesage=settingjsonObjectInfo.getString("Message");
                    modelob.setMessage(mesage);
                    modelob.setStatus(status);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return modelob;
    }

    /**
     * Posts pAcceptReject, pUserID and pLeads to the AcceptRejectLeads path under
     * LEAD_RESTAPI_URL, with pLeads sent as one string value. Unlike getPartnerLeads, any failure
     * here returns null.
     */
    public static LeadModel acceptOrRejectLeads(String pAcceptReject,String pUserID,String pLeads){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = LEAD_RESTAPI_URL+"/"+"AcceptRejectLeads";
            String[] mparamname = {"pAcceptReject","pUserID",
                    "pLeads"};
            String[] mparamvalue = { pAcceptReject,pUserID,pLeads};
            String strURL = LEAD_RESTAPI_URL+"/"+"PartnerLeads";

            for(int i = 0 ; i < mparamname.length; i++){
                if(i == 0){
                    strURL = strURL + mparamname[i] + "=" + mparamvalue[i];
                }else{
                    strURL = strURL +"&"+ mparamname[i] + "=" + mparamvalue[i];
                }
            }
            // The request goes to URL, the AcceptRejectLeads address.
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }

        }catch(Exception e){
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts the mobile, partner code and IMEI to PartnerInternalLogin under LEAD_RESTAPI_URL. Like
     * loginUser, it swallows errors and returns the blank LeadModel, so a null check alone does
     * not detect failure.
     */
    public static LeadModel loginLeadManagement(String vMobile,String vPartnerCode,String vIMEI){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = LEAD_RESTAPI_URL+"/"+"PartnerInternalLogin";
            String[] mparamname = { "vMobile","vPartnerCode",
                    "vIMEI"};
            String[] mparamvalue = { vMobile,vPartnerCode,vIMEI};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return modelob;
    }

    /**
     * Sends a GET to a URLSOAP path named by the argument and parses the result of
     * UtilClassForValidations.getJsonfromREST. Details.Status goes to admin_level, and both the
     * Master and ProbMaster arrays are read, so a missing one makes the method return null. The
     * arrays are stored only when Master has entries: an empty Master leaves them unset while
     * admin_level is still filled.
     */
    public static CombineDataSetNew login(String Mobile)
    {
        JSONObject jObj1=null;
        try
        {
            String Url = "";

            // the argument is the service method name
            Url = URLSOAP+"/"+Mobile+"?";
            String dataJson= FCHttpUtil.httpGet(Url);
            // Only the string returned by getJsonfromREST is parsed. If that string is not a JSON
            // object, the constructor throws and the outer catch returns null.
            String dataJson1=UtilClassForValidations.getJsonfromREST(dataJson);

            jObj1 = new JSONObject(dataJson1);
            CombineDataSetNew cdsn=new CombineDataSetNew();
            try
            {
                JSONObject settingJsonObjInfo = jObj1.getJSONObject("Details");
                cdsn.setAdmin_level(settingJsonObjInfo.getString("Status"));
                JSONArray namedata= settingJsonObjInfo.getJSONArray("Master");
                // ProbMaster is read even when Master turns out empty, so it must be present for a
                // non-null result.
                JSONArray namedata1 = settingJsonObjInfo.getJSONArray("ProbMaster");

                if(namedata.length()>0)
                {
                    cdsn.setJsonArray(namedata);
                    cdsn.setJsonArray1(namedata1);

                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cdsn=null;

            }
            return cdsn;

        }catch (Exception e)
        {
            e.printStackTrace();

        }
        return null;
    }


    /**
     * Appends PartnerCode and Mobile to the PartnerAppUserLogin query, for example
     * PartnerAppUserLogin?PartnerCode=P7&Mobile=M1. It then sends the request through
     * FCHttpUtil.httpPost1, which returns the parsed reply object. Values are appended without URL
     * encoding.
     */
    public static CombineDataSetNew Login(String PartnerCode,String mobile) {
        JSONObject jObj=null;
        try
        {
            String Url = "";

                Url = URLSOAP+"/PartnerAppUserLogin?";
                String[] mparamname = { "PartnerCode",
                        "Mobile"};
                String[] mparamvalue = {PartnerCode, mobile};
                // The first pair follows the ? directly and each later pair gets a leading &, so n
                // pairs produce n-1 separators.
                for (int i = 0; i < mparamname.length; i++) {

                    if (i == 0) {
                        Url += mparamname[i] + "=" + mparamvalue[i];

                    } else {
                        Url += "&" + mparamname[i] + "=" + mparamvalue[i];

                    }

                }
                jObj=FCHttpUtil.httpPost1(Url);
                CombineDataSetNew cdsn=new CombineDataSetNew();

                try
                {
                    JSONObject jsonObject1 = jObj.getJSONObject("Details");
                    cdsn.setStatus(jsonObject1.getString("Status"));
                    // This comparison is case-sensitive, unlike the LeadModel calls. Only the
                    // exact string Success skips reading Message; any other status needs a Message
                    // key.
                    if(!cdsn.getStatus().equals("Success")){
                        cdsn.setMessage(jsonObject1.getString("Message"));
                    }
                    JSONArray namedata=jsonObject1.getJSONArray("info");
                    JSONArray namedata1 = jsonObject1.getJSONArray("support");

                    if(namedata!=null)
                    {
                        if (namedata.length()>0) {
                            cdsn.setJsonArray(namedata);
                            cdsn.setJsonArray1(namedata1);
                        }

                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    cdsn=null;
                }

                return cdsn;
        }catch (Exception e)
        {
            e.printStackTrace();

        }

        return null;
    }

    /**
     * Sends PartnerCode, Name, Mobile and DeviceID to PartnerAppUserRegistration in the same
     * query-string form as Login, and reads the same Details keys. The info and support arrays are
     * stored only when info has entries.
     */
    public static CombineDataSetNew registerPartner(String PartnerCode,String name,String mobile,String DeviceID) {
        JSONObject jObj=null;
        try
        {
            String Url = "";

            Url = URLSOAP+"/PartnerAppUserRegistration?";
            String[] mparamname = { "PartnerCode",
                    "Name",
                    "Mobile",
                    "DeviceID"};
            String[] mparamvalue = {PartnerCode,name,mobile,DeviceID};
            for (int i = 0; i < mparamname.length; i++) {

                if (i == 0) {
                    Url += mparamname[i] + "=" + mparamvalue[i];

                } else {
                    Url += "&" + mparamname[i] + "=" + mparamvalue[i];

                }

            }
            jObj=FCHttpUtil.httpPost1(Url);
            CombineDataSetNew cdsn=new CombineDataSetNew();

            try
            {
                JSONObject jsonObject1 = jObj.getJSONObject("Details");
                cdsn.setStatus(jsonObject1.getString("Status"));
                if(!cdsn.getStatus().equals("Success")){
                    cdsn.setMessage(jsonObject1.getString("Message"));
                }
                JSONArray namedata=jsonObject1.getJSONArray("info");
                JSONArray namedata1 = jsonObject1.getJSONArray("support");

                // Unlike Login, info is not tested for null first. getJSONArray already throws
                // when the key is missing, and that throw is handled below.
                if(namedata.length()>0)
                {
                    cdsn.setJsonArray(namedata);
                    cdsn.setJsonArray1(namedata1);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cdsn=null;
            }

            return cdsn;

        }catch (Exception e)
        {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * The only query-string method here that URL-encodes its values, using UTF-8. A description
     * such as low stock & GST becomes low+stock+%26+GST and so cannot break the query.
     * URLEncoder.encode throws on a null value, and the outer catch turns that into a null result.
     * The reply is read only for a top-level Status.
     */
    public static CombineDataSetNew MargPartnerQueriesEntry(String CustomerName,String ProblemTradeID,String StateID,String CityName,String ProblemTypeID,String ProblemDescription,String Type,String Ref_ID,String Mobile ) {
        JSONObject jObj=null;
        try
        {
            String Url = "";
            Url = URLSOAP+"/MargPartnerQueriesEntry?";
            String[] mparamname = { "CustomerName", "ProblemTradeID",
                    "StateID","CityName","ProblemTypeID",
                    "ProblemDescription","Type","Ref_ID",
                    "Mobile"};
            String[] mparamvalue = { CustomerName,ProblemTradeID,StateID,CityName,ProblemTypeID,ProblemDescription,Type,Ref_ID,Mobile};
            for (int i = 0; i < mparamname.length; i++)
            {

                if (i == 0)
                {
                    Url += mparamname[i] + "=" + URLEncoder.encode(mparamvalue[i], "UTF-8");

                }
                else
                {
                    Url += "&" + mparamname[i] + "=" + URLEncoder.encode(mparamvalue[i], "UTF-8");

                }

            }
            // httpPost1 returns the reply already parsed, so there is no getJsonfromREST step
            // here.
            jObj=FCHttpUtil.httpPost1(Url);
            CombineDataSetNew cdsn=new CombineDataSetNew();

            try
            {
                cdsn.setStatus(jObj.getString("Status"));
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cdsn=null;
            }

            return cdsn;

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts the caller's names and values, converted to arrays, to ePartner/CustomerDetails and
     * maps the whole reply onto MargFeatures with Gson. Values come first in the signature, but
     * names are passed first to httpPost1Test. A reply that is not a JSON object returns null. If
     * the Gson mapping fails, the empty MargFeatures created at the start is returned instead.
     */
    public static MargFeatures MargPartnerEnquiry(ArrayList<String> mparamvalue, ArrayList<String> mparamname) {
        JSONObject jObj = null;
        MargFeatures margFeatures =null;
        try {

            margFeatures = new MargFeatures();
            String Url = CUST_DETAIL1+"CustomerDetails";

            // A null body makes the JSONObject constructor below throw, and the method then
            // returns null.
            String dataJson= FCHttpUtil.httpPost1Test(Url,convertArrayString(mparamname),convertArrayString(mparamvalue));

            try {
                jObj = new JSONObject(dataJson);

            }catch (Exception  e){
                e.printStackTrace();
                return null;
            }
            try{
                // The JSONObject is turned back into a string so that Gson can map it. Fields
                // missing from the reply keep their default values.
                margFeatures= new GsonBuilder().create().fromJson(String.valueOf(jObj),MargFeatures.class);
                Log.e("ca","");
            }catch (Exception e) {
                e.printStackTrace();
            }

        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return margFeatures;
    }

    /**
     * Copies the list element by element into an array of the same size. An empty list gives an
     * empty array; a null list throws, which MargPartnerEnquiry's outer catch turns into null.
     */
    private static String[] convertArrayString(ArrayList<String> data){
        String[] stringArray = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            stringArray[i] = data.get(i);
        }
        return stringArray;
    }

    /**
     * Sends a GET to MargSupportDetailsByTicket with TicketId, then reads Result.Status into
     * admin_level and takes the top-level Transaction array. The array is stored only when it has
     * entries, so a ticket with no entries returns a holder whose array is unset. A missing Result
     * or Transaction key returns null.
     */
    public static CombineDataSetNew loadchat(String Ticketid) {
        JSONObject jObj = null;
        try
        {
            String Url = "";
            Url = URLSOAP+"/MargSupportDetailsByTicket?";
            String[] mparamname = { "TicketId"};
            String[] mparamvalue = { Ticketid};
            for (int i = 0; i < mparamname.length; i++)
            {

                if (i == 0)
                {
                    Url += mparamname[i] + "=" + mparamvalue[i];

                }
                else
                {
                    Url += "&" + mparamname[i] + "=" + mparamvalue[i];

                }

            }
            String dataJson= FCHttpUtil.httpGet(Url);
            String dataJson1=UtilClassForValidations.getJsonfromREST(dataJson);

            jObj = new JSONObject(dataJson1);
            CombineDataSetNew cdsn=new CombineDataSetNew();

            try
            {
                JSONObject jsonObject = jObj.getJSONObject("Result");
                cdsn.setAdmin_level(jsonObject.getString("Status"));
                JSONArray namedata = jObj.getJSONArray("Transaction");
                if(namedata.length()>0)
                {
                    cdsn.setJsonArray(namedata);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cdsn=null;

            }
            return cdsn;

        }catch (Exception e)
        {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Sends a parameterless GET to MargPartnerProblem_and_state and stores the whole Details
     * object. It then reads Status from the Result object nested inside Details into admin_level.
     * Details is stored first, but a missing Result still discards the holder and returns null.
     */
    public static CombineDataSetNew margPartnerProblemAndState() {
        JSONObject jObj = null;
        try
        {
            String Url = "";

            Url = URLSOAP+"/MargPartnerProblem_and_state";
            String dataJson= FCHttpUtil.httpGet(Url);
            String dataJson1=UtilClassForValidations.getJsonfromREST(dataJson);

            jObj = new JSONObject(dataJson1);
            CombineDataSetNew cdsn=new CombineDataSetNew();

            try
            {
                JSONObject jObj1 = jObj.getJSONObject("Details");
                cdsn.setJsonObject(jObj1);
                // jObj1 is reassigned to the nested Result only after Details has been stored, so
                // the stored object is still the outer Details.
                jObj1 = jObj1.getJSONObject("Result");
                cdsn.setAdmin_level(jObj1.getString("Status"));
                return cdsn;


            }
            catch (Exception e)
            {
                e.printStackTrace();
                cdsn=null;

            }
            return cdsn;

        }catch (Exception e)
        {
            e.printStackTrace();

        }

        return null;
    }

    /**
     * Sends a GET to RatingQuestion and keeps the top-level Rating array and Status. If either key
     * is missing, the method returns null.
     */
    public static CombineDataSetNew margPartnerRatingQuestion() {
        JSONObject jObj = null;
        try
        {
            String Url = "";

            Url = URLSOAP+"/RatingQuestion";
            String dataJson= FCHttpUtil.httpGet(Url);
            String dataJson1=UtilClassForValidations.getJsonfromREST(dataJson);

            jObj = new JSONObject(dataJson1);
            CombineDataSetNew cdsn=new CombineDataSetNew();

            try
            {
                JSONArray jarray=jObj.getJSONArray("Rating");
                cdsn.setJsonArray(jarray);
                cdsn.setStatus(jObj.getString("Status"));

            }
            catch (Exception e)
            {
                e.printStackTrace();
                cdsn=null;

            }
            return cdsn;

        }catch (Exception e)
        {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Sends a GET to CallbackRequest with the problem type, licence number and description
     * appended unencoded. From the Result object it reads TokenID into id and Status into
     * admin_level.
     */
    public static CombineDataSetNew uplaodcallback(String ProblemType, String LicenceNo, String Description) {
        JSONObject jObj = null;
        try
        {
            String Url = "";
            Url = URLSOAP+"/CallbackRequest?";
            String[] mparamname = { "ProblemType", "LicenceNo", "Description"};
            String[] mparamvalue = { ProblemType,LicenceNo,Description};
            for (int i = 0; i < mparamname.length; i++)
            {

                if (i == 0)
                {
                    Url += mparamname[i] + "=" + mparamvalue[i];

                }
                else
                {
                    Url += "&" + mparamname[i] + "=" + mparamvalue[i];

                }

            }
            String dataJson= FCHttpUtil.httpGet(Url);
            String dataJson1=UtilClassForValidations.getJsonfromREST(dataJson);

            jObj = new JSONObject(dataJson1);
            CombineDataSetNew cdsn=new CombineDataSetNew();

            try
            {
                JSONObject jObj1=jObj.getJSONObject("Result");
                cdsn.setId(jObj1.getString("TokenID"));

                cdsn.setAdmin_level(jObj1.getString("Status"));
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cdsn=null;
            }
            return cdsn;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the MargPartnerSupportEntryNew query from eight values and sends it through
     * httpPost1, which yields the parsed object directly, without the getJsonfromREST step that
     * the GET calls use. TokenID and Status come from Result, and a missing one returns null.
     */
    public static CombineDataSetNew MargPartnerSupportEntryNew(String LicenceNo, String BranchCode, String PROBLEM_ID, String PROBLEM_DESC, String Name,
                                                               String Address, String PartnerCode, String SubPartnerCode ) {
        JSONObject jObj=null;
        try
        {
            String Url = "";
            Url = URLSOAP+"/MargPartnerSupportEntryNew?";
            String[] mparamname = { "LicenceNo", "BranchCode",
                    "PROBLEM_ID", "PROBLEM_DESC", "Name",
                    "Address", "PartnerCode", "SubPartnerCode"};
            String[] mparamvalue = { LicenceNo, BranchCode, PROBLEM_ID, PROBLEM_DESC, Name, Address, PartnerCode, SubPartnerCode};
            for (int i = 0; i < mparamname.length; i++)
            {

                if (i == 0)
                {
                    Url += mparamname[i] + "=" + mparamvalue[i];

                }else{
                    Url += "&" + mparamname[i] + "=" + mparamvalue[i];

                }
            }
            jObj = FCHttpUtil.httpPost1(Url);
            CombineDataSetNew cdsn=new CombineDataSetNew();

            try
            {
                JSONObject jsonObject= jObj.getJSONObject("Result");
                cdsn.setId(jsonObject.getString("TokenID"));
                cdsn.setAdmin_level(jsonObject.getString("Status"));
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cdsn=null;

            }
            return cdsn;
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a GET to SoftwareRenewal with the licence number, AMC date and amount. It reads the
     * same Result keys as uplaodcallback: TokenID into id and Status into admin_level.
     */
    public static CombineDataSetNew uplaodRenewal(String LicenceNo, String Amcdate, String Amcamount) {
        JSONObject jObj=null;
        try
        {
            String Url = "";

            Url = URLSOAP+"/SoftwareRenewal?";
            String[] mparamname = { "LicenceNo", "Amcdate", "Amcamount"};
            String[] mparamvalue = { LicenceNo, Amcdate, Amcamount};
            for (int i = 0; i < mparamname.length; i++)
            {

                if (i == 0)
                {
                    Url += mparamname[i] + "=" + mparamvalue[i];

                }
                else
                {
                    Url += "&" + mparamname[i] + "=" + mparamvalue[i];

                }

            }
            String dataJson = FCHttpUtil.httpGet(Url);
            String dataJson1 = UtilClassForValidations.getJsonfromREST(dataJson);

            jObj = new JSONObject(dataJson1);
            CombineDataSetNew cdsn = new CombineDataSetNew();

            try {
                JSONObject jObj1 = jObj.getJSONObject("Result");
                cdsn.setId(jObj1.getString("TokenID"));
                cdsn.setAdmin_level(jObj1.getString("Status"));
            } catch (Exception e) {
                e.printStackTrace();
                cdsn = null;
            }
            return cdsn;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a GET to PartnerDetails for one LicenceNo. Result.Status goes to admin_level, and the
     * top-level PartnerDetails array is stored only when it has entries.
     */
    public static CombineDataSetNew PartnerDetails(String LicenceNo) {
        JSONObject jObj = null;
        try
        {
            String Url = "";

            Url = URLSOAP+"/PartnerDetails?";
            String[] mparamname = { "LicenceNo" };
            String[] mparamvalue = { LicenceNo };
            for (int i = 0; i < mparamname.length; i++)
            {

                if (i == 0)
                {
                    Url += mparamname[i] + "=" + mparamvalue[i];

                }
                else
                {
                    Url += "&" + mparamname[i] + "=" + mparamvalue[i];

                }

            }
            String dataJson= FCHttpUtil.httpGet(Url);
            String dataJson1=UtilClassForValidations.getJsonfromREST(dataJson);

            jObj = new JSONObject(dataJson1);
            CombineDataSetNew cdsn=new CombineDataSetNew();

            try
            {
                JSONObject jsonObject = jObj.getJSONObject("Result");
                cdsn.setAdmin_level(jsonObject.getString("Status"));
                JSONArray namedata = jObj.getJSONArray("PartnerDetails");
                if(namedata.length()>0)
                {
                    cdsn.setJsonArray(namedata);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cdsn=null;

            }
            return cdsn;

        }catch (Exception e)
        {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Sends vDatetime to NewUpdate through httpPost1, reads Result.Status into admin_level and
     * takes the top-level NewUpdate array. A missing NewUpdate key throws and returns null.
     */
    public static CombineDataSetNew NewFeatures(String vDatetime) {
        JSONObject jObj = null;
        try
        {
            String Url = "";
            Url = URLSOAP+"/NewUpdate?";
            String[] mparamname = { "vDatetime"};
            String[] mparamvalue = { vDatetime };
            for (int i = 0; i < mparamname.length; i++)
            {

                if (i == 0)
                {
                    Url += mparamname[i] + "=" + mparamvalue[i];

                }
                else
                {
                    Url += "&" + mparamname[i] + "=" + mparamvalue[i];

                }

            }
            jObj = FCHttpUtil.httpPost1(Url);
            CombineDataSetNew cdsn=new CombineDataSetNew();

            try
            {
                JSONObject jObj1=jObj.getJSONObject("Result");
                cdsn.setAdmin_level(jObj1.getString("Status"));
                JSONArray namedata=jObj.getJSONArray("NewUpdate");
                if(namedata!=null || namedata.length()>0)
                {
                    cdsn.setJsonArray(namedata);
                } else {
                    cdsn.setAdmin_level(jObj1.getString("Status"));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cdsn=null;
            }
            return cdsn;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a GET to AssignedTicketToPartnerList with five paging and filter values. It fills
     * status from the top-level Status, admin_level from Result.DataStatus and the date-time from
     * Result.SyncDate. It then stores Tickets and Tickets Details, each only when non-empty. Every
     * key read must exist, or the method returns null.
     */
    public static CombineDataSetNew AssignlaodTicket(String PartnerId, String DateTime, String Index,String SearchType,String type) {
        JSONObject jObj = null;
        try
        {
            String Url = "";
            Url = URLSOAP+"/AssignedTicketToPartnerList?";
            String[] mparamname = { "PartnerId", "DateTime", "Index","SearchType","Type"};
            // the partner id is sent from the argument
            String[] mparamvalue = { PartnerId, DateTime, Index,SearchType,type};
            for (int i = 0; i < mparamname.length; i++)
            {

                if (i == 0)
                {
                    Url += mparamname[i] + "=" + mparamvalue[i];

                }
                else
                {
                    Url += "&" + mparamname[i] + "=" + mparamvalue[i];

                }

            }
            String dataJson= FCHttpUtil.httpGet(Url);
            String dataJson1=UtilClassForValidations.getJsonfromREST(dataJson);

            jObj = new JSONObject(dataJson1);
            CombineDataSetNew cdsn=new CombineDataSetNew();

            try
            {
                cdsn.setStatus(jObj.getString("Status"));
                JSONObject jsonObject = jObj.getJSONObject("Result");
                cdsn.setAdmin_level(jsonObject.getString("DataStatus"));
                cdsn.setDateTime(jsonObject.getString("SyncDate"));
                JSONArray namedata = jObj.getJSONArray("Tickets");
                if(namedata.length()>0)
                {
                    cdsn.setJsonArray(namedata);
                }
                // The key contains a space and must be spelled exactly so.
                JSONArray namedata1 = jObj.getJSONArray("Tickets Details");
                if(namedata1.length()>0)
                {
                    cdsn.setJsonArray1(namedata1);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cdsn=null;
            }
            return cdsn;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a GET to MargPartnerSupportDetails for a licence, branch, date and page index. From
     * Result it takes Status and SyncDate, then stores the top-level Master and Transaction
     * arrays, each only when non-empty. A missing key returns null.
     */
    public static CombineDataSetNew laodTicket(String LicenceNo, String BranchCode,String Date,String Index) {
        JSONObject jObj = null;
        try
        {
            String Url = "";
            Url = URLSOAP+"/MargPartnerSupportDetails?";
            String[] mparamname = { "LicenceNo", "BranchCode", "Date","Index"};
            String[] mparamvalue = { LicenceNo, BranchCode, Date,Index};
            for (int i = 0; i < mparamname.length; i++)
            {

                if (i == 0)
                {
                    Url += mparamname[i] + "=" + mparamvalue[i];

                }
                else
                {
                    Url += "&" + mparamname[i] + "=" + mparamvalue[i];

                }

            }
            // Spaces in the assembled URL become %20 before sending, so a value such as New Delhi
            // becomes New%20Delhi. Characters such as & or + pass through unchanged.
            String dataJson= FCHttpUtil.httpGet(Url.replace(" ","%20").replace("  ","%20"));
            String dataJson1=UtilClassForValidations.getJsonfromREST(dataJson);

            jObj = new JSONObject(dataJson1);
            CombineDataSetNew cdsn=new CombineDataSetNew();

            try
            {
                JSONObject jObj1=jObj.getJSONObject("Result");
                cdsn.setAdmin_level(jObj1.getString("Status"));
                cdsn.setDateTime(jObj1.getString("SyncDate"));
                JSONArray jsonArray=jObj.getJSONArray("Master");
                if(jsonArray.length()>0)
                {
                    cdsn.setJsonArray(jsonArray);
                }
                JSONArray jsonArray1=jObj.getJSONArray("Transaction");
                if(jsonArray1.length()>0)
                {
                    cdsn.setJsonArray1(jsonArray1);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cdsn=null;
            }
            return cdsn;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a GET to MargPartnerSupportDetailEntry with the master reference, description and
     * action id, with spaces rewritten to %20 as in laodTicket. From Result it stores Status in
     * admin_level, CreatedOn through setCustomerid and TokenID through setTokenId.
     */
    public static CombineDataSetNew laodaction(String RefMasterID, String Description,String ActionID) {
        JSONObject jObj = null;
        try
        {
            String Url = "";
            Url = URLSOAP+"/MargPartnerSupportDetailEntry?";
            String[] mparamname = { "RefMasterID", "Description", "ActionID"};
            String[] mparamvalue = { RefMasterID, Description, ActionID};
            for (int i = 0; i < mparamname.length; i++)
            {

                if (i == 0)
                {
                    Url += mparamname[i] + "=" + mparamvalue[i];

                }
                else
                {
                    Url += "&" + mparamname[i] + "=" + mparamvalue[i];

                }

            }
            String dataJson= FCHttpUtil.httpGet(Url.replace(" ","%20").replace("  ","%20"));
            String dataJson1=UtilClassForValidations.getJsonfromREST(dataJson);

            jObj = new JSONObject(dataJson1);
            CombineDataSetNew cdsn=new CombineDataSetNew();

            try
            {
                JSONObject jObj1=jObj.getJSONObject("Result");
                cdsn.setAdmin_level(jObj1.getString("Status"));
                // CreatedOn is stored through setCustomerid, so a caller reads the creation time
                // from the customer-id field.
                cdsn.setCustomerid(jObj1.getString("CreatedOn"));
                cdsn.setTokenId(jObj1.getString("TokenID"));
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cdsn=null;
            }
            return cdsn;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The only call against VIDEO_URL. It sends GetVideo with a type value and reads the top-level
     * Status. When Status matches the literal below, ignoring case, the whole reply is kept via
     * setJosnObj together with that status. A missing Status returns null.
     */
    public static CombineDataSetNew getURLs(String type) {
        JSONObject jObj = null;
        try {
            String Url = "";
            Url = VIDEO_URL + "/GetVideo?";
            String[] mparamname = {"type"};
            String[] mparamvalue = {type};
            for (int i = 0; i < mparamname.length; i++) {

                if (i == 0) {
                    Url += mparamname[i] + "=" + mparamvalue[i];

                } else {
                    Url += "&" + mparamname[i] + "=" + mparamvalue[i];

                }

            }
            jObj= FCHttpUtil.httpPost1(Url);
            CombineDataSetNew cdsn=new CombineDataSetNew();

            try
            {
                String status=jObj.getString("Status");
                System.out.println(status);

                if(status.equalsIgnoreCase("SUCESS"))
                {
                    cdsn.setStatus(status);
                    cdsn.setJosnObj(jObj);
                }else{
                    // Any status that does not match becomes Failure, replacing the server's own
                    // wording, so callers can branch on Failure alone.
                    cdsn.setStatus("Failure");
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
                cdsn=null;
            }
            return cdsn;




        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends eight satisfaction fields to PartnerSatisfaction as a query string and returns the
     * Details object with its Status and Message. Message is read unconditionally, so it must
     * exist even on success; the Failure branch reads the same value again. feedback sends a
     * similar set to the REST endpoint, with vEmail in place of Mobile.
     */
    public static CombineDataSetNew sendFeedback(String PartnerID, String SatisfactionID, String Mobile,String Rating,String Remarks,String Duration,String Type,String CallStatus) {
        JSONObject jObj = null;
        try
        {
            String Url = "";
            Url = URLSOAP+"/PartnerSatisfaction?";
            String[] mparamname = { "PartnerID", "SatisfactionID", "Mobile","Rating","Remarks","Duration","Type","CallStatus"};
            String[] mparamvalue = { PartnerID, SatisfactionID, Mobile,Rating,Remarks,Duration, Type, CallStatus};
            for (int i = 0; i < mparamname.length; i++)
            {

                if (i == 0)
                {
                    Url += mparamname[i] + "=" + mparamvalue[i];

                }
                else
                {
                    Url += "&" + mparamname[i] + "=" + mparamvalue[i];

                }

            }
            jObj= FCHttpUtil.httpPost1(Url);
            CombineDataSetNew cdsn=new CombineDataSetNew();

            try
            {
                JSONObject jObj1=jObj.getJSONObject("Details");
                cdsn.setStatus(jObj1.getString("Status"));
                String status=jObj1.getString("Status");
                cdsn.setMessage(jObj1.getString("Message"));
                if(status.equalsIgnoreCase("Failure"))
                {
                    cdsn.setMessage(jObj1.getString("Message"));

                }
                cdsn.setJosnObj(jObj1);
                return cdsn;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cdsn=null;
            }
            return cdsn;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends lic, type, DeviceID and version to UserLogin and keeps the Details object and its
     * Status. Message is read only when Status is Failure, ignoring case, so other statuses need
     * no Message.
     */
    public static CombineDataSetNew Login1(String lic,String type, String DeviceID, String version)
    {
        JSONObject jObj;
        try
        {
            String Url;
            Url = URLSOAP+"/UserLogin?";
            String[] mparamname = { "lic", "type", "DeviceID","version"};
            String[] mparamvalue = { lic, type, DeviceID, version};
            for (int i = 0; i < mparamname.length; i++) {

                if (i == 0) {
                    Url += mparamname[i] + "=" + mparamvalue[i];
                } else {
                    Url += "&" + mparamname[i] + "=" + mparamvalue[i];
                }
            }
            jObj = FCHttpUtil.httpPost1(Url);
            CombineDataSetNew cdsn=new CombineDataSetNew();
            try
            {
                JSONObject jObj1 = jObj.getJSONObject("Details");
                cdsn.setStatus(jObj1.getString("Status"));
                String status = jObj1.getString("Status");
                if(status.equalsIgnoreCase("Failure"))
                {   cdsn.setMessage(jObj1.getString("Message"));
                }
                cdsn.setJosnObj(jObj1);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cdsn=null;
            }
            return cdsn;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts five login fields to ePartner/NewPartnerLogin, with pFlag forwarded unchanged. Unlike
     * loginUser, errors here return null rather than a blank model.
     */
    public static LeadModel newLogin(String pUserID,String pPassword,String pIMEI,String pDeviceId,String pFlag){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"NewPartnerLogin";
            String[] mparamname = {"pUserID","pPassword","pIMEI","pDeviceId","pFlag"};
            String[] mparamvalue = {pUserID,pPassword,pIMEI,pDeviceId,pFlag};

            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);

                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }
    /**
     * Posts eight fields to ePartner/PartnerSatisfaction, the REST counterpart of sendFeedback's
     * query call. Message is read first and kept on both outcomes.
     */
    public static LeadModel feedback(String vPartnerID,String vSatisfactionID,String vEmail,String vRating,String vRemarks,String vDuration,String vType,String vCallStatus){
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"PartnerSatisfaction";
            String[] mparamname = {"vPartnerID","vSatisfactionID","vEmail","vRating","vRemarks","vDuration","vType","vCallStatus"};
            String[] mparamvalue = {vPartnerID,vSatisfactionID,vEmail,vRating,vRemarks,vDuration,vType,vCallStatus};

            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                String message = SettingJsonObjInfo.getString("Message");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                    modelob.setMessage(message);
                } else {
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Sends the MargPartnerListing query and reads one of two reply shapes, chosen by
     * Selection_TypeID. For 0 it takes Status from a top-level Result object. For any other value
     * it takes the Partner array, Status and LastIndex from Details. A null Selection_TypeID
     * throws inside the parse block, so the method returns null.
     */
    public static CombineDataSetNew MargPartnerListing(String Selection_TypeID, String Ref_ID,String Index) {
        JSONObject jObj=null;
        try
        {
            String Url;
            Url = URLSOAP+"/MargPartnerListing?";
            String[] mparamname = { "Selection_TypeID", "Ref_ID", "Index"};
            String[] mparamvalue = { Selection_TypeID, Ref_ID,Index};
            for (int i = 0; i < mparamname.length; i++) {

                if (i == 0) {
                    Url += mparamname[i] + "=" + mparamvalue[i];
                } else {
                    Url += "&" + mparamname[i] + "=" + mparamvalue[i];
                }
            }
            jObj= FCHttpUtil.httpPost1(Url);
            CombineDataSetNew cdsn=new CombineDataSetNew();
            try {
                // The comparison is exact, so 00 or a padded " 0" takes the Details path.
                if (Selection_TypeID.equals("0")) {
                    JSONObject jsonObject = jObj.getJSONObject("Result");
                    cdsn.setStatus(jsonObject.getString("Status"));
                }else{
                    JSONObject jObj1=jObj.getJSONObject("Details");
                    JSONArray jArray = jObj1.getJSONArray("Partner");
                    if(jArray!=null) {
                        cdsn.setJsonArray(jArray);
                        cdsn.setStatus(jObj1.getString("Status"));
                        cdsn.setLastIndex(jObj1.getString("LastIndex"));
                    }
                    else {
                        cdsn.setStatus(jObj1.getString("Status"));
                        cdsn.setStatus(jObj1.getString("LastIndex"));
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cdsn=null;
            }
            return cdsn;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Sends the MargPartnerListingDetails query with Ref_ID, stores the ProblemListing array from
     * Details, then reads Status from the Result object nested in Details.
     */
    public static CombineDataSetNew MargPartnerListingDetails(String Ref_ID) {
        JSONObject jObj = null;
        try
        {
            String Url = "";
            Url = URLSOAP+"/MargPartnerListingDetails?";
            String[] mparamname = { "Ref_ID"};
            String[] mparamvalue = { Ref_ID};
            for (int i = 0; i < mparamname.length; i++)
            {

                if (i == 0)
                {
                    Url += mparamname[i] + "=" + mparamvalue[i];

                }
                else
                {
                    Url += "&" + mparamname[i] + "=" + mparamvalue[i];

                }

            }
            jObj= FCHttpUtil.httpPost1(Url);
            CombineDataSetNew cdsn=new CombineDataSetNew();

            try
            {
                JSONObject jObj1=jObj.getJSONObject("Details");
                cdsn.setJsonArray(jObj1.getJSONArray("ProblemListing"));
                // jObj1 is reassigned only after the array has been taken from Details.
                jObj1=jObj1.getJSONObject("Result");
                cdsn.setStatus(jObj1.getString("Status"));
                return cdsn;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cdsn=null;
            }
            return cdsn;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Sends the PartnerTicketList query with the selection type, employee, id and page index. It
     * keeps Details.info as the array plus Status and LastIndex. All three keys must be present,
     * or the method returns null.
     */
    public static CombineDataSetNew MargPartnerPendingProblems(String SelectionType, String EmployeeID, String ID,
                                                               String Index ) {
        JSONObject jObj = null;
        try
        {
            String Url = "";
            Url = URLSOAP+"/PartnerTicketList?";
            String[] mparamname = { "SelectionType", "EmployeeID", "ID","Index"};
            String[] mparamvalue = { SelectionType, EmployeeID, ID,Index};
            for (int i = 0; i < mparamname.length; i++)
            {

                if (i == 0)
                {
                    Url += mparamname[i] + "=" + mparamvalue[i];

                }
                else
                {
                    Url += "&" + mparamname[i] + "=" + mparamvalue[i];

                }

            }
            jObj= FCHttpUtil.httpPost1(Url);
            CombineDataSetNew cdsn=new CombineDataSetNew();

            try
            {
                JSONObject jObj1=jObj.getJSONObject("Details");
                cdsn.setJsonArray(jObj1.getJSONArray("info"));
                cdsn.setStatus(jObj1.getString("Status"));
                cdsn.setLastIndex(jObj1.getString("LastIndex"));
                return cdsn;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cdsn=null;
            }
            return cdsn;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Sends the PartnerHistory query for one problem and user and keeps Details.info and Status. A
     * missing key returns null.
     */
    public static CombineDataSetNew MargPartnerHistory( String ProblemID, String UserID ) {
        JSONObject jObj=null;
        try
        {
            String Url = "";
            Url = URLSOAP+"/PartnerHistory?";
            String[] mparamname = { "ProblemID", "UserID"};
            String[] mparamvalue = { ProblemID, UserID};
            for (int i = 0; i < mparamname.length; i++)
            {

                if (i == 0)
                {
                    Url += mparamname[i] + "=" + mparamvalue[i];

                }
                else
                {
                    Url += "&" + mparamname[i] + "=" + mparamvalue[i];

                }

            }
            jObj= FCHttpUtil.httpPost1(Url);
            CombineDataSetNew cdsn=new CombineDataSetNew();

            try
            {
                JSONObject jObj1=jObj.getJSONObject("Details");
                cdsn.setJsonArray(jObj1.getJSONArray("info"));
                cdsn.setStatus(jObj1.getString("Status"));
                return cdsn;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cdsn=null;
            }
            return cdsn;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the mobile number to PartnerSendSMS and keeps the Details object. Status is taken from
     * the top level of the reply rather than from Details, so a reply that carries Status only
     * inside Details returns null.
     */
    public static CombineDataSetNew sendOtp(String MobileNo) {
        JSONObject jObj = null;
        try
        {
            String Url = "";
            Url = URLSOAP+"/PartnerSendSMS?";
            String[] mparamname = { "MobileNo"};
            String[] mparamvalue = { MobileNo};
            for (int i = 0; i < mparamname.length; i++)
            {

                if (i == 0)
                {
                    Url += mparamname[i] + "=" + mparamvalue[i];

                }
                else
                {
                    Url += "&" + mparamname[i] + "=" + mparamvalue[i];

                }

            }
            jObj= FCHttpUtil.httpPost1(Url);
            CombineDataSetNew cdsn=new CombineDataSetNew();

            try
            {
                JSONObject jObj1=jObj.getJSONObject("Details");
                cdsn.setJsonObject(jObj1);
                cdsn.setStatus(jObj.getString("Status"));
                return cdsn;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cdsn=null;
            }
            return cdsn;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the problem, partner, message and status to PartnerAction and keeps the Details
     * object. The holder's status is set to the Status argument the caller sent, not to anything
     * in the reply. A returned holder therefore echoes the requested status, and the reply's own
     * outcome must be read from the stored Details.
     */
    public static CombineDataSetNew partnerAction(String ProblemID, String PartnerID, String Message,
                                                  String Status ) {
        JSONObject jObj=null;
        try
        {
            String Url = "";
            Url = URLSOAP+"/PartnerAction?";
            String[] mparamname = { "ProblemID", "PartnerID", "Message","Status"};
            String[] mparamvalue = { ProblemID, PartnerID, Message,Status};
            for (int i = 0; i < mparamname.length; i++)
            {

                if (i == 0)
                {
                    Url += mparamname[i] + "=" + mparamvalue[i];

                }
                else
                {
                    Url += "&" + mparamname[i] + "=" + mparamvalue[i];

                }

            }
            jObj= FCHttpUtil.httpPost1(Url);
            CombineDataSetNew cdsn=new CombineDataSetNew();

            try
            {
                JSONObject jObj1=jObj.getJSONObject("Details");
                cdsn.setJsonObject(jObj1);
                cdsn.setStatus(Status);
                return cdsn;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cdsn=null;
            }
            return cdsn;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts vType to ePartner/GetIncentivePartner. It keeps Details on Success and Message
     * otherwise.
     */
    public static LeadModel AwrData(String vType) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"GetIncentivePartner";
            String[] mparamname = { "vType"};
            String[] mparamvalue = {vType};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Builds Base_url + eTMS/ + GetDepartments, the same address as CUST_DETAIL3 + / +
     * GetDepartments, and posts no fields. Message is read first and kept on both outcomes.
     */
    public static LeadModel getPriorityList() {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = Base_url+"eTMS/"+"GetDepartments";
            String[] mparamname = {};
            String[] mparamvalue = {};

            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);

            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String message = SettingJsonObjInfo.getString("Message");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                } else {

                    modelob.setMessage(message);
                    modelob.setStatus(status);

                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts pDepartmentID to eTMS/GetDepartmentWiseMasters. Message is required in every reply, or
     * the method returns null.
     */
    public static LeadModel getspicificperson(String pDepartmentID) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL3+"/"+"GetDepartmentWiseMasters";
            String[] mparamname = {"pDepartmentID"};
            String[] mparamvalue = {pDepartmentID};

            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);

            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String message = SettingJsonObjInfo.getString("Message");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                } else {

                    modelob.setMessage(message);
                    modelob.setStatus(status);

                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts eighteen fields to eTMS/CreateTicket. The six slots pFile1 to pFile6 are sent as plain
     * strings, so every slot goes out with whatever the caller passes, including empty ones.
     * editticket sends the same fields plus pTktid. Message is read first and kept on both
     * outcomes.
     */
    public static LeadModel submitticker(String pType, String pDepartmentID, String pSpecificPerson, String pAssignedtoID,
                                         String pPriorityID, String pDueDate, String pIsMeeting, String pMeetingDate,
                                         String pSubject, String pShareTo, String pReply, String pFile1, String pFile2, String pFile3,
                                         String pFile4, String pFile5, String pFile6, String pUID) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL3+"/"+"CreateTicket";

            String[] mparamname = {"pType", "pDepartmentID", "pSpecificPerson",
                    "pAssignedtoID", "pPriorityID",
                    "pDueDate", "pIsMeeting","pMeetingDate",
                    "pSubject", "pShareTo", "pReply", "pFile1", "pFile2", "pFile3",
                    "pFile4", "pFile5", "pFile6", "pUID"};
            String[] mparamvalue = {pType, pDepartmentID, pSpecificPerson,
                    pAssignedtoID, pPriorityID, pDueDate, pIsMeeting,pMeetingDate,
                    pSubject, pShareTo, pReply, pFile1, pFile2, pFile3, pFile4, pFile5, pFile6, pUID};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);

            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String message = SettingJsonObjInfo.getString("Message");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                } else {
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Uses the same field list as submitticker, with pTktid appended as the nineteenth pair, and
     * posts to eTMS/EditTicket. Keeping pTktid last leaves the first eighteen pairs in
     * submitticker's order.
     */
    public static LeadModel editticket(String pType, String pDepartmentID, String pSpecificPerson, String pAssignedtoID,
                                       String pPriorityID, String pDueDate, String pIsMeeting,String pMeetingDate,
                                       String pSubject, String pShareTo, String pReply, String pFile1, String pFile2, String pFile3,
                                       String pFile4, String pFile5, String pFile6, String pUID, String pTktid) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL3+"/"+"EditTicket";

            String[] mparamname = {"pType", "pDepartmentID", "pSpecificPerson",
                    "pAssignedtoID", "pPriorityID",
                    "pDueDate", "pIsMeeting","pMeetingDate",
                    "pSubject", "pShareTo", "pReply", "pFile1", "pFile2", "pFile3",
                    "pFile4", "pFile5", "pFile6", "pUID","pTktid"};
            String[] mparamvalue = {pType, pDepartmentID, pSpecificPerson,
                    pAssignedtoID, pPriorityID, pDueDate, pIsMeeting,pMeetingDate,
                    pSubject, pShareTo, pReply, pFile1, pFile2, pFile3, pFile4, pFile5, pFile6, pUID,pTktid};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);

            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String message = SettingJsonObjInfo.getString("Message");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                } else {

                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts a search keyword to eTMS/GetShareTo. Message is read before the branch, so it is
     * required.
     */
    public static LeadModel getshareList(String pSearchKeyword) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL3+"/"+"GetShareTo";
            String[] mparamname = {"pSearchKeyword"};
            String[] mparamvalue = {pSearchKeyword};

            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String message = SettingJsonObjInfo.getString("Message");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                } else {
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts four feedback fields to ePartner/GiveFeedback. On Success it keeps only Status and
     * Message; the Details object is not stored.
     */
    public static LeadModel feedbacksubmit(String vUserID, String vUserType, String vProblemFeedBack, String vProblemType) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"GiveFeedback";

            String[] mparamname = {"vUserID", "vUserType", "vProblemFeedBack", "vProblemType"};
            String[] mparamvalue = {vUserID, vUserType, vProblemFeedBack, vProblemType};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                String message=SettingJsonObjInfo.getString("Message");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setStatus(status);
                    modelob.setMessage(message);
                } else {

                    modelob.setMessage(message);
                    modelob.setStatus(status);

                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }
    /**
     * Posts the user id, user type and a status filter to ePartner/ViewFeedback, keeping Details,
     * Message and Status on Success.
     */
    public static LeadModel feedbackList(String vUserID, String vUserType, String vStatus) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"ViewFeedback";

            String[] mparamname = {"vUserID", "vUserType", "vStatus"};
            String[] mparamvalue = {vUserID, vUserType, vStatus};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                String message=SettingJsonObjInfo.getString("Message");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setStatus(status);
                    modelob.setMessage(message);
                    modelob.setJsonObject(SettingJsonObjInfo);
                }else {
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts six fields to ePartner/TargetList. The argument type goes out under the capitalised
     * name Type, while the others keep their v-prefixed names.
     */
    public static LeadModel targetDetails(String vUserID,
                                          String vUserType,
                                          String vUType,
                                          String type,
                                          String vmonth,
                                          String vYear) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"TargetList";
            String[] mparamname = {"vUserID", "vUserType", "vUType",
            "Type", "vmonth", "vYear"};
            String[] mparamvalue = {vUserID, vUserType, vUType, type, vmonth, vYear};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                String message=SettingJsonObjInfo.getString("Message");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setStatus(status);
                    modelob.setMessage(message);
                    modelob.setJsonObject(SettingJsonObjInfo);
                }else {
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts to ePartner/GetActivationData. The v-prefixed arguments are sent under the unprefixed
     * names Employee_ID and Selection_Type.
     */
    public static LeadModel activationdetails(String vEmployee_ID, String vSelection_Type) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"GetActivationData";
            String[] mparamname = {"Employee_ID", "Selection_Type"};
            String[] mparamvalue = {vEmployee_ID, vSelection_Type};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                String message=SettingJsonObjInfo.getString("Message");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setStatus(status);
                    modelob.setMessage(message);
                    modelob.setJsonObject(SettingJsonObjInfo);
                }else {
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts vUserID and vType to ePartner/LogDetails. Like feedbacksubmit, it keeps only Status
     * and Message, and Message is required.
     */
    public static LeadModel checkprocess(String vUserID, String vType) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"LogDetails";
            String[] mparamname = {"vUserID", "vType"};
            String[] mparamvalue = {vUserID, vType};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                String message=SettingJsonObjInfo.getString("Message");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setStatus(status);
                    modelob.setMessage(message);
                }else {
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts the employee id and user type id to ePartner/EmpWiseTargetVSAchivementEmpDetail.
     * Details is kept on Success.
     */
    public static LeadModel empdata(String vEmployee_ID, String vUserTypeID) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"EmpWiseTargetVSAchivementEmpDetail";
            String[] mparamname = {"vEmployee_ID", "vUserTypeID"};
            String[] mparamvalue = {vEmployee_ID, vUserTypeID };
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Sends its single argument as vPartnerID to GetPartnerWiseDepartment, whereas AwrDataTimeSlot
     * sends its argument as vID.
     */
    public static LeadModel AwrDataEntity(String Emp) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"GetPartnerWiseDepartment";
            String[] mparamname = {"vPartnerID"};
            String[] mparamvalue = {Emp};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Builds Base_url + ePartner/ + GetProjectList, the same address CUST_DETAIL1 would give. It
     * posts the user id and type.
     */
    public static LeadModel getProhjectList(String vUserID, String vUserType) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = Base_url+"ePartner/"+"GetProjectList";
            String[] mparamname = {"vUserID", "vUserType"};
            String[] mparamvalue = {vUserID, vUserType};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts pUserID and a status id to eTMS/GetTickets. getticketdetails, by contrast, fetches a
     * single ticket from GetTicket.
     */
    public static LeadModel getTicketDetails(String pUserID, String pStatusID) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL3+"/"+"GetTickets";
            String[] mparamname = {"pUserID", "pStatusID"};
            String[] mparamvalue = {pUserID, pStatusID};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts pUserID to eTMS/GetLeftMenu. Message is read first and kept in both branches.
     */
    public static LeadModel gettmscount(String pUserID) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL3 +"/"+"GetLeftMenu";
            String[] mparamname = {"pUserID"};
            String[] mparamvalue = {pUserID};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                String message = SettingJsonObjInfo.getString("Message");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setMessage(message);
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {

                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts one pTicketID to eTMS/GetTicket (singular), unlike GetTickets in getTicketDetails.
     * Message is required in every reply.
     */
    public static LeadModel getticketdetails(String pTicketID) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL3+"/"+"GetTicket";
            String[] mparamname = {"pTicketID"};
            String[] mparamvalue = {pTicketID};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                String message = SettingJsonObjInfo.getString("Message");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setMessage(message);
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {

                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts UserID and UserTypeID, unprefixed, to ePartner/GetPartyList and keeps Details on
     * Success.
     */
    public static LeadModel getpartylist(String UserID, String UserTypeID) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"GetPartyList";
            String[] mparamname = {"UserID", "UserTypeID"};
            String[] mparamvalue = {UserID, UserTypeID};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts five filter fields to ePartner/FeedBackList. Message is read only on the failure path.
     */
    public static LeadModel getFeedbacklist(String vUserID, String vUserType, String vFilterType, String vType, String vFilterStatus) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1 +"FeedBackList";
            String[] mparamname = {"vUserID", "vUserType", "vFilterType", "vType", "vFilterStatus"};
            String[] mparamvalue = {vUserID, vUserType, vFilterType, vType, vFilterStatus};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts nine fields to ePartner/AddITFeedback, and several argument names differ from the wire
     * names: Project becomes vProject, UploadName becomes vUpload, UserType becomes vUserTypeID
     * and TaskPriority becomes vTaskPriority. Message is required.
     */
    public static LeadModel submititfeedback(String Project,String Remark,String UploadName,String UserID,String UserType,String TaskPriority,String ProblemType,String Subject,String Priority) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1 +"AddITFeedback";

            String[] mparamname = {"vProject","vRemark","vUpload","vUserID","vUserTypeID","vTaskPriority","vProblemType","vSubject","vPriority"};
            String[] mparamvalue = {Project,Remark,UploadName,UserID,UserType,TaskPriority,ProblemType,Subject,Priority};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                String message = SettingJsonObjInfo.getString("Message");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                } else {
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * A no-field post to ePartner/GetAllOtherFeedbackMasters, with Details kept on Success.
     */
    public static LeadModel getotherdetails() {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1 +"GetAllOtherFeedbackMasters";
            String[] mparamname = {};
            String[] mparamvalue = {};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    String message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts twenty-six fields to ePartner/AddDWR, with each argument sent under its own name.
     * Latitude and Longitude are strings in the last two positions, so their format is whatever
     * the caller produces. Message is read before the branch.
     */
    public static LeadModel saveAwrReport(String _userid,
                                          String SetDate,
                                          String Task,
                                          String entityStatus,
                                          String MMP,
                                          String EntityId,
                                          String CompanyName,
                                          String ContactPerson,
                                          String ContactNo,
                                          String Email,
                                          String SupportReq,
                                          String SupportType,
                                          String outPut,
                                          String Remarks,
                                          String OppLocation,
                                          String STime,
                                          String ETime,
                                          String Notification,
                                          String NotificationDate,
                                          String TravelingFrom,
                                          String TravelingTo,
                                          String PartnerMettingData,
                                          String Usertype,
                                          String User_UType,
                                          String Latitude,
                                          String Longitude) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1 +"AddDWR";

            String[] mparamname = {"_userid",
                    "SetDate",
                    "Task",
                    "entityStatus",
                    "MMP",
                    "EntityId",
                    "CompanyName",
                    "ContactPerson",
                    "ContactNo",
                    "Email",
                    "SupportReq",
                    "SupportType",
                    "outPut",
                    "Remarks",
                    "OppLocation",
                    "STime",
                    "ETime",
                    "Notification",
                    "NotificationDate",
                    "TravelingFrom",
                    "TravelingTo",
                    "PartnerMettingData",
                    "Usertype",
                    "User_UType",
                    "Latitude",
                    "Longitude"};
            String[] mparamvalue = {_userid,SetDate,Task,entityStatus,MMP,EntityId,CompanyName,ContactPerson
                    ,ContactNo,Email,SupportReq,SupportType, outPut, Remarks, OppLocation, STime, ETime, Notification, NotificationDate
                    , TravelingFrom, TravelingTo, PartnerMettingData, Usertype, User_UType, Latitude,Longitude};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                String message = SettingJsonObjInfo.getString("Message");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                } else {
                    message = SettingJsonObjInfo.getString("Message");
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts nine fields to ePartner/AddDWRPartner, with lat and lng as strings in the last two
     * positions. Message is read before the branch, so a reply without it returns null.
     */
    public static LeadModel savepartnerdwr(String Employee_ID,
                                           String ContactPerson,
                                           String PlaceofWork,
                                           String Purpose,
                                           String MobileNo,
                                           String Remarks,
                                           String WorkDateTime,
                                           String lat,
                                           String lng) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1 +"AddDWRPartner";

            String[] mparamname = {"Employee_ID",
                    "ContactPerson",
                    "PlaceofWork",
                    "Purpose",
                    "MobileNo",
                    "Remarks",
                    "WorkDateTime",
                    "lat",
                    "lng"};
            String[] mparamvalue = {Employee_ID,ContactPerson,PlaceofWork,Purpose,MobileNo,Remarks,WorkDateTime,lat,lng};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                String message = SettingJsonObjInfo.getString("Message");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                } else {

                    modelob.setMessage(SettingJsonObjInfo.getString("Message"));
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }
    /**
     * Posts Employee_ID to ePartner/GetDWRPartner. Message is required in every reply.
     */
    public static LeadModel getpartnerdwr(String Employee_ID) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1 +"GetDWRPartner";

            String[] mparamname = {"Employee_ID"};
            String[] mparamvalue = {Employee_ID};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                String message = SettingJsonObjInfo.getString("Message");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                } else {

                    modelob.setMessage(SettingJsonObjInfo.getString("Message"));
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Sends a GET to Lms/CustomerDetailsType, passes the body through getJsonfromREST and maps the
     * result onto Enquiry with Gson. A reply that is not a JSON object returns null. A Gson
     * failure returns the empty Enquiry created first, and other exceptions also return null.
     */
    public static Enquiry getEnquiry(){
        JSONObject jsonObj=null;
        Enquiry enquiry =new Enquiry();
        try{
            String Url = CUST_DETAIL_FEATURES + "CustomerDetailsType";
            String dataJson= FCHttpUtil.httpGet(Url);
            String dataJson1=UtilClassForValidations.getJsonfromREST(dataJson);
            try {
                jsonObj = new JSONObject(dataJson1);

            }catch (Exception  e){
                e.printStackTrace();
                return null;
            }
            try{
                // The object is converted back to a string so that Gson can map it. Fields missing
                // from the reply keep their defaults.
                enquiry=new GsonBuilder().create().fromJson(String.valueOf(jsonObj),Enquiry.class);
                Log.e("ca","");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
            enquiry=null;
        }
        return enquiry ;
    }

    /**
     * Posts vUserName to ePartner/ForgetPassword. Message is read first for both branches.
     */
    public static LeadModel forgetpassword(String vUserName) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1 +"ForgetPassword";
            String[] mparamname = {"vUserName"};
            String[] mparamvalue = {vUserName};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                String message = SettingJsonObjInfo.getString("Message");
                if (status.equalsIgnoreCase("Success")) {
                    // OTP is read only on Success, where it is required. A Success reply without
                    // OTP throws and the method returns null.
                    String OTP = SettingJsonObjInfo.getString("OTP");
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                    modelob.setOTP(OTP);
                } else {
                    modelob.setMessage(SettingJsonObjInfo.getString("Message"));
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts the user type, user id, current password and new password to ePartner/ChangePassword.
     * Message is read first and kept on both paths.
     */
    public static LeadModel changepassword(String pUserTypeID, String pUserID, String pCurrentPwd, String pNewPwd) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"ChangePassword";
            String[] mparamname = {"pUserTypeID", "pUserID", "pCurrentPwd", "pNewPwd" };
            String[] mparamvalue = {pUserTypeID, pUserID, pCurrentPwd, pNewPwd};
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String status = SettingJsonObjInfo.getString("Status");
                String message = SettingJsonObjInfo.getString("Message");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                } else {

                    modelob.setMessage(SettingJsonObjInfo.getString("Message"));
                    modelob.setStatus(status);

                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

    /**
     * Posts Zone, State, UserTypeID and UserID to ePartner/GetAMCReport. Message is read before
     * Status and kept on both outcomes.
     */
    public static LeadModel getcount(String Zone, String State, String UserTypeID, String UserID) {
        String jsonStr=null;
        JSONObject jsonObj=null;
        LeadModel modelob = new LeadModel();
        try {
            String URL = CUST_DETAIL1+"GetAMCReport";
            String[] mparamname = {"Zone", "State", "UserTypeID", "UserID"};
            String[] mparamvalue = { Zone, State, UserTypeID, UserID };
            jsonStr=UtilsLM.okhttpPost(URL,mparamname,mparamvalue);
            try {
                jsonObj = new JSONObject(jsonStr);
                JSONObject SettingJsonObjInfo = jsonObj.getJSONObject("Details");
                String message = SettingJsonObjInfo.getString("Message");
                String status = SettingJsonObjInfo.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    modelob.setMessage(message);
                    modelob.setJsonObject(SettingJsonObjInfo);
                    modelob.setStatus(status);
                } else {
                    modelob.setMessage(message);
                    modelob.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                modelob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelob = null;
        }
        return modelob;
    }

}
