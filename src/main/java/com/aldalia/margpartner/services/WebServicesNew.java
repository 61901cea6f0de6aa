/*
 * Static gateway between the app and its remote services. Most public methods turn their arguments
 * into matching arrays of parameter names and values, send them to one endpoint, and convert the
 * JSON reply into a LeadModel, CombineDataSetNew, MargFeatures or Enquiry for the caller. Requests
 * go out through UtilsLM.okhttpPost, FCHttpUtil.httpGet or FCHttpUtil.httpPost1; the query-string
 * services build their URLs by hand, and every httpGet reply passes through
 * UtilClassForValidations.getJsonfromREST before it is parsed. Most LeadModel methods read a
 * Details object, keep the whole object only when its Status equals Success ignoring case, and
 * otherwise keep just its Message. Failures are printed and usually reported by returning null,
 * though several methods return a partly filled object instead. The only shared state is the set
 * of URL constants, so no call depends on another having run first.
 */
package com.aldalia.margpartner.services;

import android.util.Log;

import com.google.gson.Gson;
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
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebServicesNew {
    /**
     * Base used by rateUs, which appends its endpoint path directly after it.
     */
    public static final String Base_url = ServerAddress.of("https://wservices.partnerdesk.example/api/"); //Base url
    /**
     * Base for most LeadModel calls. Methods append endpoint names with no leading slash, so this
     * literal's trailing slash is what separates the base from the endpoint name.
     */
    public static final String CUST_DETAIL1 = ServerAddress.of("https://wservices.partnerdesk.example/api/ePartner/");
    /**
     * Base for the query-string services reached through FCHttpUtil. Callers add '/', an operation
     * name and usually '?' before the parameters.
     */
    private static final String URLSOAP = ServerAddress.of("http://services.partnerdesk.example/MargSupport.asmx");
    /**
     * Base read only by getURLs, which appends its own operation path and query.
     */
    private static final String VIDEO_URL = ServerAddress.of("http://services.partnerdesk.example/LiveOrder.asmx");
    /**
     * Base for the calls to GetDepartments, CreateTicket, GetTickets and the other ticket
     * endpoints. Unlike CUST_DETAIL1, this literal has no trailing slash, so those methods put a
     * '/' before each endpoint name.
     */
    public static final String CUST_DETAIL3 = ServerAddress.of("https://wservices.partnerdesk.example/api/eTMS");
    public static final String CUST_Calling = ServerAddress.of("https://wservices.partnerdesk.example/api/LeadProcessUpdate/");
    /**
     * Not final, so any assignment to it redirects every later call from loginUser,
     * getPartnerLeads, acceptOrRejectLeads, loginLeadManagement and the three DemoScheduleInsert
     * calls that read it. Those methods add the leading '/' themselves.
     */
    public static String LEAD_RESTAPI_URL = ServerAddress.of("https://wservices.partnerdesk.example/api/ePartner");
    /**
     * Base for leadManagementGenerateList and getEnquiry, which append endpoint names directly.
     */
    public static final String CUST_DETAIL_FEATURES = ServerAddress.of("https://wservices.partnerdesk.example/api/Lms/");
    public static final String CUST_eretail = ServerAddress.of("https://wservices.partnerdesk.example/api/Eretaildemocalling/");
    public static final String NearbyCustomer_url = ServerAddress.of("https://partnerdesk.example/Margchart.aspx?id=");
    public static final String admin_call_url= ServerAddress.of("http://203.0.113.14:8443/elastix-api/");
    public static final String URL_UPLOAD_IMAGE = ServerAddress.of("https://wservices.partnerdesk.example/api/eTMS/TMSFileUpload");
    public static final String URL_UPLOAD_IMAGE_Parser = ServerAddress.of("https://wservices.partnerdesk.example/api/ePartner/MMPCreateService");

    /**
     * Fetches the menu for a user type and partner from the Menu endpoint. On a Success status in
     * any letter case, the whole Details object is stored for the caller to read; any other status
     * stores the server Message instead. Message is read only on the failure path, so a Success
     * reply without Message still succeeds. Returns null when the request, the JSON parse or a
     * required key fails.
     */
    public static LeadModel menuData(String userType,String partnerId){
       LeadModel leadmodal = new LeadModel();
       try {
           String url = CUST_DETAIL1 + "Menu";
           // Names and values are listed in matching order. Adding a parameter means adding it at
           // the same position in both arrays.
           String paramName[] = {"vUsertype", "vPartnerID"};
           String paramvalue[] = {userType, partnerId};

           // The reply must be JSON text whose top-level object holds a Details object. Anything
           // else makes the parsing below throw.
           String response = UtilsLM.okhttpPost(url, paramName, paramvalue);
           try {
               JSONObject obj = new JSONObject(response);
               JSONObject dataDetailObj = obj.getJSONObject("Details");
               String status = dataDetailObj.getString("Status");
               // equalsIgnoreCase lets SUCCESS or success count too. Failure, or any other value,
               // falls to the else branch.
               if (status.equalsIgnoreCase("Success")){
                   leadmodal.setJsonObject(dataDetailObj);
                   leadmodal.setStatus(status);
               }else {
                   leadmodal.setMessage(dataDetailObj.getString("Message"));
                   leadmodal.setStatus(status);
               }
           }catch (Exception e) {
               // The inner catch covers parse errors and missing Details, Status or Message keys;
               // the outer catch covers building or sending the request. Both discard the model,
               // so the caller sees the same null for every kind of failure.
               e.printStackTrace();
               leadmodal = null;
           }
       }catch (Exception e) {
           e.printStackTrace();
           leadmodal = null;
       }


       return leadmodal;
    }

    /**
     * Posts an app rating to the AppReview endpoint under Base_url. Unlike most methods here, it
     * reads Status and Message from the top-level reply object rather than from a Details child.
     * It sets both without checking the status, so callers must inspect the status themselves. A
     * reply lacking either key, or any request failure, yields null.
     */
    public static LeadModel rateUs(String userName,String rating,String remark,String mobile,String email){
        LeadModel leadmodal=new LeadModel();
        try {
            String url = Base_url+"AppReview/AppRating";
            String paramName[]={"AppType","Remark","iRating","UserName","Mobile", "Email","AppVersion"};
            // Two of the seven values are fixed literals rather than arguments. The rating travels
            // as text, so whatever string the caller passes is sent unchanged.
            String paramValue[]={"Marg BSS",remark,rating,userName,mobile,email,"2021.05.29"};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                leadmodal.setStatus(obj.getString("Status"));
                leadmodal.setMessage(obj.getString("Message"));

            } catch (Exception e) {
                e.printStackTrace();
                leadmodal = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodal=null;
        }
        return leadmodal;
    }

    /**
     * Requests target-versus-achievement figures per zone and state. Message is read before the
     * status check, so even a Success reply missing Message throws and returns null. On success
     * the Details object and Message are both kept; otherwise only Message and Status are kept.
     */
    public static LeadModel TgtService(String employee_id,String month,String year,String country,String usertype , String uType){
        LeadModel leadmodal=new LeadModel();
        try {
            String url = CUST_DETAIL1+"TargetVSAchivementZone_StateWise";
            // usertype goes out as vUserTypeID, and uType goes out under its own key. The two are
            // adjacent strings, and swapping them at a call site would not be caught here.
            String paramName[]={"vEmployee_ID","vmonth","vYear","vCountry","vUserTypeID","uType"};
            String paramValue[]={employee_id,month,year,country,usertype,uType};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                String message=object.getString("Message");
                if (status.equalsIgnoreCase("Success")){
                    leadmodal.setMessage(message);
                    leadmodal.setJsonObject(object);
                    leadmodal.setStatus(status);
                }else {
                    leadmodal.setMessage(message);
                    leadmodal.setStatus(status);
                }

            } catch (Exception e) {
                e.printStackTrace();
                leadmodal = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodal=null;
        }
        return leadmodal;
    }


    /**
     * Fetches lead details filtered by selection type, country, user, user type, date, zone and
     * state from GetLeadDetails; cont_id is sent as CountryID. Like TgtService, it requires
     * Message in every reply, stores Details only on Success, and returns null on any exception.
     */
    public static LeadModel Leaddetails(String seltype,String cont_id,String user_id,String  usertypeid,String date,String Zone,String state){
        LeadModel leadmodal=new LeadModel();
        try {
            String url = CUST_DETAIL1+"GetLeadDetails";
            String paramName[]={"SelType","CountryID","UserID","UserTypeID","InputDate","ZoneId","StateId"};
            String paramValue[]={seltype,cont_id,user_id,usertypeid,date,Zone,state};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                String message=object.getString("Message");
                if (status.equalsIgnoreCase("Success")){
                    leadmodal.setMessage(message);
                    leadmodal.setJsonObject(object);
                    leadmodal.setStatus(status);
                }else {
                    leadmodal.setMessage(message);
                    leadmodal.setStatus(status);
                }

            } catch (Exception e) {
                e.printStackTrace();
                leadmodal = null;
            }
        }   catch (Exception e) {
            e.printStackTrace();
            leadmodal=null;
        }
        return leadmodal;
    }


    /**
     * Loads the dashboard figures for a user from GetDashboardData. Reply handling matches
     * Leaddetails: Message is required up front, Details is kept only on Success, and any
     * exception gives null.
     */
    public static LeadModel Dashboardcount(String user_id,String usertype){
        LeadModel leadmodal=new LeadModel();
        try {
            String url = CUST_DETAIL1+"GetDashboardData";
            String paramName[]={"vUserID","vUserType"};
            String paramValue[]={user_id,usertype};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                String message=object.getString("Message");
                if (status.equalsIgnoreCase("Success")){
                    leadmodal.setMessage(message);
                    leadmodal.setJsonObject(object);
                    leadmodal.setStatus(status);
                }else {
                    leadmodal.setMessage(message);
                    leadmodal.setStatus(status);
                }

            } catch (Exception e) {
                e.printStackTrace();
                leadmodal = null;
            }
        }   catch (Exception e) {
            e.printStackTrace();
            leadmodal=null;
        }
        return leadmodal;
    }

    /**
     * Queries the partner-level target endpoint, narrowed by a search string sent as vSearch.
     * statewiseTgtService posts to the same endpoint with vStateName in that last slot, so the
     * sixth key is the only difference between the two requests. Message is read only on failure.
     */
    public static LeadModel searchWiseTgtService(String employee_id,String month,String year,String country,String usertype ,String vsearch){
        LeadModel leadmodal=new LeadModel();
        try {
            String url = CUST_DETAIL1+"TargetVSAchivementZone_StateWise_Partner";
            String paramName[]={"vEmployee_ID","vmonth","vYear","vCountry","vUserTypeID","vSearch"};
            String paramValue[]={employee_id,month,year,country,usertype,vsearch};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadmodal.setJsonObject(object);
                    leadmodal.setStatus(status);
                }else {
                    leadmodal.setMessage(object.getString("Message"));
                    leadmodal.setStatus(status);
                }

            } catch (Exception e) {
                e.printStackTrace();
                leadmodal = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodal=null;
        }
        return leadmodal;
    }

    /**
     * Same endpoint and reply handling as searchWiseTgtService, with the state name under
     * vStateName in place of vSearch. On Success the Message is not copied, so callers should read
     * any text from the stored Details object.
     */
    public static LeadModel statewiseTgtService(String employee_id,String month,String year,String country,String usertype ,String vStateName){
        LeadModel leadmodal=new LeadModel();
        try {
            String url = CUST_DETAIL1+"TargetVSAchivementZone_StateWise_Partner";
            String paramName[]={"vEmployee_ID","vmonth","vYear","vCountry","vUserTypeID","vStateName"};
            String paramValue[]={employee_id,month,year,country,usertype,vStateName};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadmodal.setJsonObject(object);
                    leadmodal.setStatus(status);
                }else {
                    leadmodal.setMessage(object.getString("Message"));
                    leadmodal.setStatus(status);
                }

            } catch (Exception e) {
                e.printStackTrace();
                leadmodal = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodal=null;
        }
        return leadmodal;
    }

    /**
     * Fetches employee-wise target figures from EMPWiseTargetVSAchivement. The argument order here
     * (employee, user type, month, year) differs from TgtService, and the arrays follow this
     * method's own order. Any exception gives null.
     */
    public static LeadModel mspwiseTgtService(String employee_id,String user_Type,String month,String year){
        LeadModel leadmodal=new LeadModel();
        try {
            String url = CUST_DETAIL1+"EMPWiseTargetVSAchivement";
            String paramName[]={"vEmployee_ID","vUserTypeID","vmonth","vYear"};
            String paramValue[]={employee_id,user_Type,month,year};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadmodal.setJsonObject(object);
                    leadmodal.setStatus(status);
                }else {
                    leadmodal.setMessage(object.getString("Message"));
                    leadmodal.setStatus(status);
                }

            } catch (Exception e) {
                e.printStackTrace();
                leadmodal = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodal=null;
        }
        return leadmodal;
    }
    /**
     * Lists leads of the given type for a user from LeadList. callback and DemoSchedule send the
     * identical request, so only the type value decides which list the server returns. Details is
     * kept on Success; otherwise Message is kept.
     */
    public static LeadModel leadclick(String type,String userID, String userTypeId){
        LeadModel leadmodel = new LeadModel();
        try {
            String url = CUST_DETAIL1+"LeadList";
            String paramName[]={"vType","vUserID","vUserTypeID"};
            String paramValue[]={type,userID,userTypeId};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadmodel.setJsonObject(object);
                    leadmodel.setStatus(status);
                }else {
                    leadmodel.setMessage(object.getString("Message"));
                    leadmodel.setStatus(status);
                }

            } catch (Exception e) {
                e.printStackTrace();
                leadmodel = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodel=null;
        }
        return leadmodel;
    }

    /**
     * Fetches the leads created by a user within a date range from the Lms base. The dates are
     * forwarded as given under DateFrom and DateTo, so their format must match what the server
     * parses; nothing here validates it.
     */
    public static LeadModel leadManagementGenerateList(String createdBy, String userType, String from_date, String to_data){
        LeadModel leadmodel = new LeadModel();
        try {
            String url = CUST_DETAIL_FEATURES+"LeadManagementGenerateLeadsList";
            String paramName[]={"Created_by","Usertype","DateFrom","DateTo"};
            String paramValue[]={createdBy,userType,from_date, to_data};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject object1 = new JSONObject(response);
                JSONObject object = object1.getJSONObject("Details");
                String status = object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadmodel.setJsonObject(object);
                    leadmodel.setStatus(status);
                }else {
                    leadmodel.setMessage(object.getString("Message"));
                    leadmodel.setStatus(status);
                }

            } catch (Exception e) {
                e.printStackTrace();
                leadmodel = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodel=null;
        }
        return leadmodel;
    }
    /**
     * Sends the same LeadList request as leadclick; the type argument chooses the list. Because it
     * is a separate copy, a change to leadclick does not alter this method.
     */
    public static LeadModel callback(String type,String userID, String userTypeId){
        LeadModel leadmodel = new LeadModel();
        try {
            String url = CUST_DETAIL1+"LeadList";
            String paramName[]={"vType","vUserID","vUserTypeID"};
            String paramValue[]={type,userID,userTypeId};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadmodel.setJsonObject(object);
                    leadmodel.setStatus(status);
                }else {
                    leadmodel.setMessage(object.getString("Message"));
                    leadmodel.setStatus(status);
                }

            } catch (Exception e) {
                e.printStackTrace();
                leadmodel = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodel=null;
        }
        return leadmodel;
    }

    /**
     * Third copy of the LeadList request, identical to leadclick and callback in parameters and
     * reply handling. Returns null on any failure.
     */
    public static LeadModel DemoSchedule(String type,String userID, String userTypeId){
        LeadModel leadmodel = new LeadModel();
        try {
            String url = CUST_DETAIL1+"LeadList";
            String paramName[]={"vType","vUserID","vUserTypeID"};
            String paramValue[]={type,userID,userTypeId};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadmodel.setJsonObject(object);
                    leadmodel.setStatus(status);
                }else {
                    leadmodel.setMessage(object.getString("Message"));
                    leadmodel.setStatus(status);
                }

            } catch (Exception e) {
                e.printStackTrace();
                leadmodel = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodel=null;
        }
        return leadmodel;
    }

    /**
     * Posts vType and vRef to DemoScheduleInsert through CUST_DETAIL1 and keeps the Details object
     * on Success for the caller to read. leaddemodonedispositions sends the same two keys through
     * LEAD_RESTAPI_URL instead.
     */
    public static LeadModel leadspinervalue(String type,String ref){
        LeadModel leadmodal=new LeadModel();
        try {
            String url = CUST_DETAIL1+"DemoScheduleInsert";
            String paramName[]={"vType","vRef"};
            String paramValue[]={type,ref};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadmodal.setJsonObject(object);
                    leadmodal.setStatus(status);
                }else {
                    leadmodal.setMessage(object.getString("Message"));
                    leadmodal.setStatus(status);
                }

            } catch (Exception e) {
                e.printStackTrace();
                leadmodal = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodal=null;
        }
        return leadmodal;
    }
    /**
     * Posts a lead transfer (type, lead, user, disposition, remark) to DemoScheduleInsert. Message
     * is copied before the status check, so it is present on success as well as on failure. A
     * reply without Message ends in null.
     */
    public static LeadModel submittransfer(String seltype,String leadid,String userid,String dispostion,String remark){
        LeadModel leadmodal=new LeadModel();
        try {
            String url = CUST_DETAIL1+"DemoScheduleInsert";
            String paramName[]={"vType","vleadId","vUserID","vDispostionID","vremark"};
            String paramValue[]={seltype,leadid,userid,dispostion,remark};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                leadmodal.setMessage(object.getString("Message"));
                if (status.equalsIgnoreCase("Success")){
                    leadmodal.setJsonObject(object);
                    leadmodal.setStatus(status);
                }else {
                    leadmodal.setMessage(object.getString("Message"));
                    leadmodal.setStatus(status);
                }

            } catch (Exception e) {
                e.printStackTrace();
                leadmodal = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodal=null;
        }
        return leadmodal;
    }

    /**
     * Same request shape and reply handling as submittransfer; the caller's type value tells the
     * server which action to record. The parameter is named type here and seltype there, but both
     * fill vType.
     */
    public static LeadModel SubmitReject(String type,String leadid,String userid,String dispostion,String remark){
        LeadModel leadmodal=new LeadModel();
        try {
            String url = CUST_DETAIL1+"DemoScheduleInsert";
            String paramName[]={"vType","vleadId","vUserID","vDispostionID","vremark"};
            String paramValue[]={type,leadid,userid,dispostion,remark};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                leadmodal.setMessage(object.getString("Message"));
                if (status.equalsIgnoreCase("Success")){
                    leadmodal.setJsonObject(object);
                    leadmodal.setStatus(status);
                }else {
                    leadmodal.setMessage(object.getString("Message"));
                    leadmodal.setStatus(status);
                }

            } catch (Exception e) {
                e.printStackTrace();
                leadmodal = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodal=null;
        }
        return leadmodal;
    }
    /**
     * Posts a lead action with address, demo date and time, notification number, representative
     * fields and remarks to InsertLeadAction, sending fourteen fields. Several arguments go out
     * under keys that differ from their own names: lead_id as leadType, savenow_smsmode as vbType,
     * notifyno as vmobNo, executer_id as vrepId, staticid as vrepMobNo and executername as
     * vrepName. Message is read in both branches, so a reply missing it yields null.
     */
    public static LeadModel leaddemoschdule(String seltype,String user_id,String type,String lead_id,String Address,String savenow_smsmode,String notifyno,
                                            String demodate,String demotime,String executer_id,String remarks,String staticid,String vleadid,String executername){
        LeadModel leadmodal=new LeadModel();
        try {
            String url = CUST_DETAIL1+"InsertLeadAction";
            String paramName[]={"vType","vUserID","vUserType","leadType","vaddress","vbType","vmobNo","vdemoDate","vdemoTime","vrepId","vremark","vrepMobNo","vleadId","vrepName"};
            String paramValue[]={seltype,user_id,type,lead_id,Address,savenow_smsmode,notifyno,demodate,demotime,executer_id,remarks,staticid,vleadid,executername};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    String message = object.getString("Message");
                    leadmodal.setJsonObject(object);
                    leadmodal.setMessage(message);
                    leadmodal.setStatus(status);
                }else {
                    leadmodal.setMessage(object.getString("Message"));
                    leadmodal.setStatus(status);
                }

            } catch (Exception e) {
                e.printStackTrace();
                leadmodal = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodal=null;
        }
        return leadmodal;
    }

    /**
     * Marks a demo as done by posting demo status, disposition and remark to DemoScheduleInsert
     * through LEAD_RESTAPI_URL. The '/' is added here because that base has no trailing slash.
     * Message is required in both branches.
     */
    public static LeadModel submitLeadDemoDone(String type,String leadid,String userid,String demostatus,String dispostion,String remark){
        LeadModel leadmodal=new LeadModel();
        try {
            String url = LEAD_RESTAPI_URL+"/DemoScheduleInsert";
            String paramName[]={"vType","vleadId","vUserID","vDemoStatus","vDispostion","vremark"};
            String paramValue[]={type,leadid,userid,demostatus,dispostion,remark};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    String message = object.getString("Message");
                    leadmodal.setJsonObject(object);
                    leadmodal.setMessage(message);
                    leadmodal.setStatus(status);
                }else {
                    leadmodal.setMessage(object.getString("Message"));
                    leadmodal.setStatus(status);
                }

            } catch (Exception e) {
                e.printStackTrace();
                leadmodal = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodal=null;
        }
        return leadmodal;
    }

    /**
     * Fetches a value set for a lead using the vType/vRef form of DemoScheduleInsert, as
     * leadspinervalue does, but through LEAD_RESTAPI_URL; the lead id is sent as vRef. On Success
     * both Details and Message are kept.
     */
    public static LeadModel leaddemodonedispositions(String seltype,String leadid){
        LeadModel leadmodal=new LeadModel();
        try {
            String url = LEAD_RESTAPI_URL+"/DemoScheduleInsert";
            String paramName[]={"vType","vRef"};
            String paramValue[]={seltype,leadid};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    String message = object.getString("Message");
                    leadmodal.setJsonObject(object);
                    leadmodal.setMessage(message);
                    leadmodal.setStatus(status);
                }else {
                    leadmodal.setMessage(object.getString("Message"));
                    leadmodal.setStatus(status);
                }

            } catch (Exception e) {
                e.printStackTrace();
                leadmodal = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodal=null;
        }
        return leadmodal;
    }

    /**
     * Reschedules a demo: the new date goes out as vDemoDate along with the remark. Handling
     * matches submitLeadDemoDone, returning null on any exception or missing Message.
     */
    public static LeadModel submitLeadDemoReschedule(String type,String leadid,String userid,String demodate,String remark){
        LeadModel leadmodal=new LeadModel();
        try {
            String url = LEAD_RESTAPI_URL+"/DemoScheduleInsert";
            String paramName[]={"vType","vleadId","vUserID","vDemoDate","vremark"};
            String paramValue[]={type,leadid,userid,demodate,remark};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    String message = object.getString("Message");
                    leadmodal.setJsonObject(object);
                    leadmodal.setMessage(message);
                    leadmodal.setStatus(status);
                }else {
                    leadmodal.setMessage(object.getString("Message"));
                    leadmodal.setStatus(status);
                }

            } catch (Exception e) {
                e.printStackTrace();
                leadmodal = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodal=null;
        }
        return leadmodal;
    }
    /**
     * Fetches MSP-wise target figures for an employee, user type, month and year. Message is read
     * up front, so it must exist even on success; on Success both Details and Message are kept.
     */
    public static LeadModel MspWise(String employee_id,String usertype,String month,String year){
        LeadModel leadmodel = new LeadModel();
        try {
            String url = CUST_DETAIL1+"MSPWiseTargetVSAchivement";
            String paramName[]={"vEmployee_ID","vUserTypeID","vmonth","vYear"};
            String paramValue[]={employee_id,usertype,month,year};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                String message = object.getString("Message");
                if (status.equalsIgnoreCase("Success")){
                    leadmodel.setJsonObject(object);
                    leadmodel.setMessage(message);
                    leadmodel.setStatus(status);
                }else {
                    leadmodel.setMessage(message);
                    leadmodel.setStatus(status);
                }

            } catch (Exception e) {
                e.printStackTrace();
                leadmodel = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodel=null;
        }
        return leadmodel;
    }

    /**
     * Lists MMP records for one employee; the single value is sent under vEmployee_ID. Message is
     * read only on failure.
     */
    public static LeadModel MmpList(String vEmployeeId ){
        LeadModel leadmodel = new LeadModel();
        try {
            String url = CUST_DETAIL1+"MMPList";
            String paramName[]={"vEmployee_ID"};
            String paramValue[]={vEmployeeId};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadmodel.setJsonObject(object);
                    leadmodel.setStatus(status);
                }else {
                    leadmodel.setMessage(object.getString("Message"));
                    leadmodel.setStatus(status);
                }

            } catch (Exception e) {
                e.printStackTrace();
                leadmodel = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodel=null;
        }
        return leadmodel;
    }

    /**
     * Fetches MMP target figures under an MSP employee for a month and year. Unlike MspWise, no
     * user type is sent.
     */
    public static LeadModel MspMMpWise(String employee_id,String month,String year){
        LeadModel leadmodel = new LeadModel();
        try {
            String url = CUST_DETAIL1+"MSPWiseMMPTargetVSAchivement";
            String paramName[]={"vEmployee_ID","vmonth","vYear"};
            String paramValue[]={employee_id,month,year};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadmodel.setJsonObject(object);
                    leadmodel.setStatus(status);
                }else {
                    leadmodel.setMessage(object.getString("Message"));
                    leadmodel.setStatus(status);
                }

            } catch (Exception e) {
                e.printStackTrace();
                leadmodel = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodel=null;
        }
        return leadmodel;
    }

    /**
     * Submits an MMP creation form of twenty-five fields to MMPCreation. The three file arguments
     * are sent as plain text under their _FileName keys. isComplete travels as StepStatus,
     * mRequestID as RequestID, and state_id fills State.
     */
    public static LeadModel saveMmpReport(String vFirmName,
                                          String vFirm, String vProprietor, String vStreetAddress,
                                          String state_id, String vCity,    String pincode,
                                          String vCountryID, String vEmail,String telNo,
                                          String mobile1,   String mobile2,String edtBusinesssegment,
                                          String vBrandsDealsWith, String vAssociateWithMarg, String vMSPName,
                                          String vFieldSale, String vTechSupport, String vHelpdesk,
                                          String vAdhaarCardFileName, String panCardFileName,
                                          String gstCertFileName, String vRequesterEMPID,
                                          String mRequestID,String isComplete) {
        LeadModel leadmodel = new LeadModel();
        try {
            String url = CUST_DETAIL1+"MMPCreation";
            // The order here must match the value array below field by field. With twenty-five
            // entries, a single slip shifts every later value onto the wrong key.
            String paramName[]={"FirmName","Firm","Proprietor","StreetAddress","State","City","Pincode","CountryID","Email","TelNo","Mobile1","Mobile2","BusinessSegment","BrandsDealsWith","AssociateWithMarg","MSPName","FieldSale","TechSupport","Helpdesk","AdhaarCard_FileName","PanCard_FileName","GSTCertificate_FileName","RequesterEMPID","RequestID","StepStatus"};
            String paramValue[]={vFirmName,vFirm,vProprietor,vStreetAddress,state_id,vCity,pincode,vCountryID,vEmail,telNo,mobile1,mobile2,
                    edtBusinesssegment,vBrandsDealsWith, vAssociateWithMarg,vMSPName,vFieldSale,vTechSupport,vHelpdesk,vAdhaarCardFileName, panCardFileName, gstCertFileName, vRequesterEMPID,
                    mRequestID,isComplete};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                // Read before branching, so a reply without Message is treated as a failure and
                // the method returns null.
                String message = object.getString("Message");
                if (status.equalsIgnoreCase("Success")){
                    leadmodel.setJsonObject(object);
                    leadmodel.setMessage(message);
                    leadmodel.setStatus(status);
                }else {
                    leadmodel.setMessage(object.getString("Message"));
                    leadmodel.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                leadmodel = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodel=null;
        }
        return leadmodel;
    }

    /**
     * Fetches the country list from CountryDetail. Empty name and value arrays are passed, so the
     * request supplies no parameters.
     */
    public static LeadModel GetcountoryCode(){
       LeadModel leadModel = new LeadModel();
       try {
           String url = CUST_DETAIL1+"CountryDetail";
           String []paramName=new String[]{};
           String []paramValue=new String[]{};
           String response = UtilsLM.okhttpPost(url,paramName,paramValue);
           try {
               JSONObject obj=new JSONObject(response);
               JSONObject object = obj.getJSONObject("Details");
               String status= object.getString("Status");
               if (status.equalsIgnoreCase("Success")){
                   leadModel.setJsonObject(object);
                   leadModel.setStatus(status);
               }else {
                   leadModel.setMessage(object.getString("Message"));
                   leadModel.setStatus(status);
               }
           }catch (Exception e){
               e.printStackTrace();
               leadModel=null;
           }
       }catch (Exception e){
           e.printStackTrace();
           leadModel=null;
       }
        return leadModel;
    }
    /**
     * Fetches graph data for one employee and partner over a from/to date range from
     * DWRReportGraph. dwrPartnerDetailSave sends the same four keys to AddDWRReport.
     */
    public static LeadModel graphReport(String EmpID,String PartnerID, String Fdate, String Tdate) {
        LeadModel leadmodel = new LeadModel();
        try {
            String url = CUST_DETAIL1+"DWRReportGraph";
            String paramName[]={"EmpID","PartnerID","Fdate","Tdate"};
            String paramValue[]={EmpID,PartnerID,Fdate,Tdate};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadmodel.setJsonObject(object);
                    leadmodel.setStatus(status);
                }else {
                    leadmodel.setMessage(object.getString("Message"));
                    leadmodel.setStatus(status);
                }

            } catch (Exception e) {
                e.printStackTrace();
                leadmodel = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodel=null;
        }
        return leadmodel;
    }
    /**
     * Fetches an employee's monthly work-report graph by employee id, month and year under the
     * keys vEid, vMonth and vYear, all sent as text.
     */
    public static LeadModel dwrgraphReport(String vEid,String vMonth, String vYear) {
        LeadModel leadmodel = new LeadModel();
        try {
            String url = CUST_DETAIL1+"GetEmployeeMonthyWorkReportGraph";
            String paramName[]={"vEid","vMonth","vYear"};
            String paramValue[]={vEid,vMonth,vYear};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadmodel.setJsonObject(object);
                    leadmodel.setStatus(status);
                }else {
                    leadmodel.setMessage(object.getString("Message"));
                    leadmodel.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                leadmodel = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodel=null;
        }
        return leadmodel;
    }

    /**
     * Sends a department id, a type and an employee id to GetDepartmentAndEmployee. Details is
     * kept on Success and Message otherwise; any exception gives null.
     */
    public static LeadModel GetDepartmentAndEmployee(String DepartmentID,String Type, String EmpID) {
        LeadModel leadmodel = new LeadModel();
        try {
            String url = CUST_DETAIL1+"GetDepartmentAndEmployee";
            String paramName[]={"vDepartmentID","vType","vEmpID"};
            String paramValue[]={DepartmentID,Type,EmpID};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadmodel.setJsonObject(object);
                    leadmodel.setStatus(status);
                }else {
                    leadmodel.setMessage(object.getString("Message"));
                    leadmodel.setStatus(status);
                }

            } catch (Exception e) {
                e.printStackTrace();
                leadmodel = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodel=null;
        }
        return leadmodel;
    }

    /**
     * Fetches the problem master list from GetProblems with no parameters. Details is kept on
     * Success and Message otherwise.
     */
    public static LeadModel getProblem(){
        LeadModel leadModel = new LeadModel();
        try {
            String url = CUST_DETAIL1+"GetProblems";
            String []paramName=new String[]{};
            String []paramValue=new String[]{};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status= object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setJsonObject(object);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(object.getString("Message"));
                    leadModel.setStatus(status);
                }
            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }

    /**
     * Fetches the history for one token number from GetProblemHistory; the token is the only
     * parameter.
     */
    public static LeadModel getProblemhistory(String vTokenNumber){
        LeadModel leadModel = new LeadModel();
        try {
            String url = CUST_DETAIL1+"GetProblemHistory";
            String []paramName=new String[]{"vTokenNumber"};
            String []paramValue=new String[]{vTokenNumber};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status= object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setJsonObject(object);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(object.getString("Message"));
                    leadModel.setStatus(status);
                }
            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }

    /**
     * Fetches zone, state or partner data from GetZoneStatePartner for an id and a type. Reply
     * handling follows the common Details/Status pattern, with null on any exception.
     */
    public static LeadModel DwrZoneDetails(String vID, String vType) {
        LeadModel leadmodel = new LeadModel();
        try {
            String url = CUST_DETAIL1+"GetZoneStatePartner";
            String paramName[]={"vID","vType"};
            String paramValue[]={vID,vType};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadmodel.setJsonObject(object);
                    leadmodel.setStatus(status);
                }else {
                    leadmodel.setMessage(object.getString("Message"));
                    leadmodel.setStatus(status);
                }

            } catch (Exception e) {
                e.printStackTrace();
                leadmodel = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodel=null;
        }
        return leadmodel;
    }

    /**
     * Posts employee, partner and date range to AddDWRReport. The keys match graphReport's, so the
     * two share their argument order. Details is kept on Success.
     */
    public static LeadModel dwrPartnerDetailSave(String EmpID, String PartnerID, String Fdate, String Tdate) {
        LeadModel model = new LeadModel();
        try {
            String url = CUST_DETAIL1+"AddDWRReport";
            String[] paramName={"EmpID","PartnerID","Fdate","Tdate"};
            String[] paramValue={EmpID,PartnerID,Fdate,Tdate};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status= object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    model.setJsonObject(object);
                    model.setStatus(status);
                }else {
                    model.setMessage(object.getString("Message"));
                    model.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                model=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            model=null;
        }
        return model;
    }

    /**
     * Sends a user id, password and type to UpdatePassword. Message is read in both branches after
     * Status. A Success reply missing Message first stores Details and Status, then getString
     * throws and the model is discarded, so the caller gets null.
     */
    public static LeadModel getUpdatePassword(String UserID, String Password, String Type) {
        LeadModel model = new LeadModel();
        try {
            String url = CUST_DETAIL1+"UpdatePassword";

            String[] paramName={"vUserID","vPassword","vType"};
            String[] paramValue={UserID,Password,Type};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status= object.getString("Status");

                if (status.equalsIgnoreCase("Success")){
                    model.setJsonObject(object);
                    model.setStatus(status);
                    model.setMessage(object.getString("Message"));
                }else {
                    model.setMessage(object.getString("Message"));
                    model.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                model=null;
            }


        }catch (Exception e){
            e.printStackTrace();
            model=null;
        }

        return model;
    }

    /**
     * Lists DWR entries for the id sent as vID. Message is read only on failure.
     */
    public static LeadModel DWRList(String vID) {
        LeadModel model = new LeadModel();
        try {
            String url = CUST_DETAIL1+"DWRList";
            String[] paramName={"vID"};
            String[] paramValue={vID};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status= object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    model.setJsonObject(object);
                    model.setStatus(status);
                }else {
                    model.setMessage(object.getString("Message"));
                    model.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                model=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            model=null;
        }
        return model;
    }

    /**
     * Fetches support numbers for a partner. The reply shape differs from the other LeadModel
     * calls: Details is an array, and Status and Message sit beside it at the top level. The
     * result goes into the model's JSON array slot instead of the object slot.
     */
    public static LeadModel callToLoadCalling(String pid) {
        LeadModel model = new LeadModel();
        try {
            String url = CUST_DETAIL1+"getSupportno";
            String[] paramName={"vPID"};
            String[] paramValue={pid};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                // Read before the status check. A failure reply whose Details is missing or is not
                // an array throws here and returns null instead of carrying the server Message.
                JSONArray array=obj.getJSONArray("Details");
                String status= obj.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    model.setJsonArray(array);
                    model.setStatus(status);
                }else {
                    model.setMessage(obj.getString("Message"));
                    model.setStatus(status);
                }
            }catch (Exception e){
                e.printStackTrace();
                model=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            model=null;
        }
        return model;
    }

    /**
     * Sends the id as vID to CheckTimeSlot and keeps Details on Success for the caller to inspect.
     */
    public static LeadModel AwrDataTimeSlot(String vID) {
        LeadModel model = new LeadModel();
        try {
            String url = CUST_DETAIL1+"CheckTimeSlot";
            String[] paramName={"vID"};
            String[] paramValue={vID};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status= object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    model.setJsonObject(object);
                    model.setStatus(status);
                }else {
                    model.setMessage(object.getString("Message"));
                    model.setStatus(status);
                }
            }catch (Exception e){
                e.printStackTrace();
                model=null;
            }

        }catch (Exception e){
            e.printStackTrace();
            model=null;
        }
        return model;
    }

    /**
     * Logs a partner in through PartnerLogin with user name, password, IMEI and device id. Unlike
     * most methods, neither catch block clears the model. On a failed request or an unparsable
     * reply, the caller gets a LeadModel with no status rather than null, and must test the
     * status.
     */
    public static LeadModel loginUser(String pUserName, String pPassword, String pIMEI, String pDeviceId) {
        String url=LEAD_RESTAPI_URL+"/PartnerLogin";
        LeadModel leadModel =new LeadModel();
        try {
            String[] paramName={"pUserName","pPassword","pIMEI","pDeviceId"};
            String[] paramValue={pUserName,pPassword,pIMEI,pDeviceId};
            String url1=LEAD_RESTAPI_URL+"/PartnerLeads";
            int simpval=0;
            for (String leadKey:paramName) {
                if(simpval==0){
                    url1=url1+leadKey+"="+paramValue[simpval];
                }else{
                    url1=url1+"&"+leadKey+"="+paramValue[simpval];
                }
                simpval++;
            }
            // The request goes to url with the form arrays. The Details object is kept only on
            // Success.
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    leadModel.setJsonObject(object);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(object.getString("Message"));
                    leadModel.setStatus(status);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return leadModel;
    }

    /**
     * Looks up a customer by mobile number through PartnerCustomerDetails. As in loginUser, errors
     * leave an empty LeadModel rather than null.
     */
    public static LeadModel inComingCustDetails(String vMobile) {

        LeadModel leadModel =new LeadModel();
        try {
            String[] paramName={"vMobile"};
            String[] paramValue={vMobile};
            String url=CUST_DETAIL1+"PartnerCustomerDetails";
            int simpval=0;
            for (String leadKey:paramName) {
                if(simpval==0){
                   url=url+leadKey+"="+paramValue[simpval];
                }else{
                   url=url+"&"+leadKey+"="+paramValue[simpval];
                }
                simpval++;
            }
            // Posted to the plain endpoint, with the mobile number as its only parameter.
            String response = UtilsLM.okhttpPost(CUST_DETAIL1+"PartnerCustomerDetails",paramName,paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    leadModel.setJsonObject(object);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(object.getString("Message"));
                    leadModel.setStatus(status);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return leadModel;
    }

    /**
     * Registers a new sign-up with partner code, name, email, mobile, version and a free-form
     * other field. Message is required in every reply. On Success both Details and Message are
     * kept; any exception gives null.
     */
    public static LeadModel newSignUpRegister(String vPartnerCode, String vName, String vEmailId, String vMobile, String vVersion, String vOther) {
        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL1+"SignUp";
            String[] paramName={"vPartnerCode","vName","vEmailId","vMobile","vVersion","vOther"};
            String[] paramValue={vPartnerCode,vName,vEmailId,vMobile,vVersion,vOther};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String status=obj1.getString("Status");
                String message=obj1.getString("Message");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setJsonObject(obj1);
                    leadModel.setMessage(message);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(message);
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }

    /**
     * Fetches a page of partner leads for a user, flag, starting index and date range. Failures
     * leave the model as it was rather than returning null.
     */
    public static LeadModel getPartnerLeads( String pUserID, String pFlag, String pIndex, String pFromDate, String pToDate) {
        String url=LEAD_RESTAPI_URL+"/PartnerLeads";
        LeadModel leadModel =new LeadModel();
        try {
            String[] paramName={"pUserID","pFlag","pIndex","pFromDate","pToDate"};
            String[] paramValue={pUserID,pFlag,pIndex,pFromDate,pToDate};
            String url1=LEAD_RESTAPI_URL+"/PartnerLeads";
            int simpval=0;
            for (String leadKey:paramName) {
                if(simpval==0){
                    url1=url1+leadKey+"="+paramValue[simpval];
                }else{
                    url1=url1+"&"+leadKey+"="+paramValue[simpval];
                }
                simpval++;
            }
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                // Starts empty and is read only when Status is not Failure (in any letter case),
                // so a Failure reply is handled without it.
                String mLastIndex = "";
                // Any status other than Failure requires LastIndex, including statuses that are
                // neither Success nor Failure. If it is absent, getString throws and the method
                // returns the model with no status set. On Success the value is stored alongside
                // Details.
                if(!status.equalsIgnoreCase("Failure")){
                    mLastIndex=object.getString("LastIndex");
                }

                if (status.equalsIgnoreCase("Success")) {
                    leadModel.setJsonObject(object);
                    leadModel.setStatus(status);
                    leadModel.setLastIndex(mLastIndex);
                }else {
                    leadModel.setMessage(object.getString("Message"));
                    leadModel.setStatus(status);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return leadModel;
    }


    /**
     * Accepts or rejects leads for a user. pLeads carries every chosen lead in one string, in
     * whatever format the caller builds. Unlike loginUser, this method returns null on failure.
     */
    public static LeadModel acceptOrRejectLeads(String pAcceptReject, String puserID, String pLeads) {
        LeadModel leadModel=new LeadModel();
        try {
            String url=LEAD_RESTAPI_URL+"/AcceptRejectLeads";
            String[] paramName={"pAcceptReject","pUserID","pLeads"};
            String[] paramValue={pAcceptReject,puserID,pLeads};
            String url1=LEAD_RESTAPI_URL+"/PartnerLeads";
            int simpval=0;
            for (String leadKey:paramName) {
                if(simpval==0){
                    url1=url1+leadKey+"="+paramValue[simpval];
                }else{
                    url1=url1+"&"+leadKey+"="+paramValue[simpval];
                }
                simpval++;
            }
            // Posted to AcceptRejectLeads. Details is kept on Success and Message otherwise.
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    leadModel.setJsonObject(object);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(object.getString("Message"));
                    leadModel.setStatus(status);
                }
            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }

        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }

    /**
     * Logs in to lead management with mobile, partner code and IMEI through PartnerInternalLogin.
     * Like loginUser, it never returns null; a failure yields a model with no status.
     */
    public static LeadModel loginLeadManagement(String Mobile, String PartnerCode,String IMEI) {
        LeadModel leadModel=new LeadModel();
        try {
            String url=LEAD_RESTAPI_URL+"/PartnerInternalLogin";
            String paramName[]={"vMobile","vPartnerCode","vIMEI"};
            String paramValue[]={Mobile,PartnerCode,IMEI};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    leadModel.setJsonObject(object);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(object.getString("Message"));
                    leadModel.setStatus(status);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return leadModel;
    }


    /**
     * Calls the named operation on URLSOAP with a GET and no parameters, building the URL as base,
     * '/', the name and a trailing '?'. Details supplies Status, stored as admin_level, plus the
     * Master and ProbMaster arrays. Both arrays must exist, or the whole result becomes null.
     */
    public static CombineDataSetNew  login(String function) {
        CombineDataSetNew cds=null;
        try
        {
            String url = URLSOAP + "/";
            url += function + "?";

            // The raw body goes through getJsonfromREST before parsing; the same step follows
            // every httpGet call in this class.
            String json = FCHttpUtil.httpGet(url);

            json = UtilClassForValidations.getJsonfromREST(json);
            JSONObject jobj = new JSONObject(json);
            // Created only after the reply parses, so a bad body reaches the outer catch and
            // returns null.
            cds = new CombineDataSetNew();
            try
            {
                jobj = jobj.getJSONObject("Details");
                String admin_level = jobj.getString("Status");
                cds.setAdmin_level(admin_level);
                JSONArray array = jobj.getJSONArray("Master");
                JSONArray array1=jobj.getJSONArray("ProbMaster");
                // Both arrays are stored only when Master is non-empty. With an empty Master, the
                // result carries admin_level and no arrays, even if ProbMaster has entries.
                if (array.length() > 0 ) {
                    cds.setJsonArray(array);
                    cds.setJsonArray1(array1);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cds = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            cds = null;
        }
        return cds;
    }

    /**
     * Logs a partner app user in by partner code and mobile, sending them as a query string to
     * PartnerAppUserLogin through httpPost1, which returns the parsed object. When info is
     * non-empty, the info and support arrays go into the two array slots.
     */
    public static CombineDataSetNew Login(String pPartnerCode, String pMobile) {
        CombineDataSetNew cds = null;
        try {

            String url = URLSOAP + "/PartnerAppUserLogin?";
            String[] paramName = {"PartnerCode", "Mobile"};
            String[] paramValue = {pPartnerCode, pMobile};
            int simpval = 0;
            // The first pair follows the '?' directly and later pairs get '&'. For PartnerCode P1
            // and Mobile 99, the tail is PartnerAppUserLogin?PartnerCode=P1&Mobile=99. Values are
            // appended without encoding, so they must already be URL-safe.
            for (String key : paramName) {
                if (simpval == 0) {
                    url = url + key + "=" + paramValue[simpval];
                } else {
                    url = url + "&" + key + "=" + paramValue[simpval];
                }
                simpval++;
            }
            // httpPost1 hands back a parsed JSONObject, so there is no string conversion step here
            // as there is after httpGet.
            JSONObject jobj = FCHttpUtil.httpPost1(url);
            cds = new CombineDataSetNew();
            try {
                jobj = jobj.getJSONObject("Details");
                cds.setStatus(jobj.getString("Status"));
                // This check is case-sensitive, unlike the equalsIgnoreCase checks elsewhere. A
                // lower-case success counts as a failure and requires Message.
                if (!cds.getStatus().equals("Success")) {
                    cds.setMessage(jobj.getString("Message"));
                }
                JSONArray jsonArray = jobj.getJSONArray("info");
                JSONArray array1=jobj.getJSONArray("support");
                if (jsonArray != null) {
                    if (jsonArray.length() > 0) {
                        cds.setJsonArray(jsonArray);
                        cds.setJsonArray1(array1);
                    }
                }
            } catch (JSONException jsonException) {
                // A JSONException keeps the partly filled object. A reply with Status but no info
                // array returns a result with the status and no arrays. Only other exceptions,
                // such as a null reply object, give null.
                jsonException.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                cds = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            cds = null;
        }
        return cds;
    }

    /**
     * Registers a partner app user with code, name, mobile and device id through
     * PartnerAppUserRegistration. Parsing matches Login: a case-sensitive Success test, Message on
     * anything else, and the info and support arrays stored when info is non-empty.
     */
    public static CombineDataSetNew registerPartner(String pPartnerCode, String pName,
                                                    String pMobile, String pDeviceID) {
        CombineDataSetNew cds = null;
        try {
            String url = URLSOAP + "/PartnerAppUserRegistration?";
            String[] paramName = {"PartnerCode",
                    "Name", "Mobile", "DeviceID"};
            String[] paramValue = {pPartnerCode, pName, pMobile, pDeviceID};
            int simpval = 0;
            for (String key : paramName) {
                if (simpval == 0) {
                    url = url + key + "=" + paramValue[simpval];
                } else {
                    url = url + "&" + key + "=" + paramValue[simpval];
                }
                simpval++;
            }
            JSONObject jobj = FCHttpUtil.httpPost1(url);
            cds = new CombineDataSetNew();
            try {
                jobj = jobj.getJSONObject("Details");
                cds.setStatus(jobj.getString("Status"));
                if (!cds.getStatus().equals("Success"))
                {
                    cds.setMessage(jobj.getString("Message"));
                }
                JSONArray jsonArray = jobj.getJSONArray("info");
                JSONArray array1=jobj.getJSONArray("support");
                // support is stored together with info whenever info has entries, whether or not
                // support itself is empty.
                if (jsonArray.length() > 0) {
                    cds.setJsonArray(jsonArray);
                    cds.setJsonArray1(array1);
                }
            } catch (JSONException jsonException) {

                // As in Login, a missing key leaves the partly filled result rather than null.
                jsonException.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                cds = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            cds = null;
        }
        return cds;
    }

    /**
     * Submits a partner query with customer, trade, state, city, problem type, description, type,
     * reference and mobile. It is the only query-string method here that URL-encodes every value,
     * so free text such as the description can carry spaces and symbols. The reply's Status is
     * read from the top level, not from Details.
     */
    public static CombineDataSetNew MargPartnerQueriesEntry(String CustomerName, String ProblemTradeID, String StateID,
                                                            String CityName, String ProblemTypeID, String ProblemDescription,
                                                            String Type, String Ref_ID,String Mobile) {
        CombineDataSetNew cds = null;
        try {
            String url = URLSOAP + "/MargPartnerQueriesEntry?";
            String[] paramName = {"CustomerName", "ProblemTradeID",
                    "StateID", "CityName", "ProblemTypeID","ProblemDescription","Type","Ref_ID","Mobile"};
            String[] paramValue = {CustomerName, ProblemTradeID,StateID,CityName, ProblemTypeID,ProblemDescription,
                    Type,Ref_ID,Mobile};
            int simpval = 0;
            for (String key : paramName) {
                if (simpval == 0) {
                    // String.valueOf turns a null argument into the text null before encoding.
                    // Encoding as UTF-8 turns 'A B&C' into 'A+B%26C'.
                    url = url + key + "=" + URLEncoder.encode(String.valueOf(paramValue[simpval]), "UTF-8");
                } else {
                    url = url + "&" + key + "=" + URLEncoder.encode(String.valueOf(paramValue[simpval]), "UTF-8");
                }
                simpval++;
            }

            // Only the top-level Status is kept; this reply needs no Details object.
            JSONObject jobj = FCHttpUtil.httpPost1(url);
            cds = new CombineDataSetNew();
            try {
                cds.setStatus(jobj.getString("Status"));
            } catch (Exception e) {
                e.printStackTrace();
                cds = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            cds = null;
        }
        return cds;
    }


    /**
     * Posts enquiry options to the customer details endpoint and maps the whole reply onto
     * MargFeatures with Gson. The option IDs become the parameter names and the option values the
     * parameter values, each list converted in its original order; nothing checks that the two
     * lists have the same length. A Gson mapping failure keeps the empty MargFeatures created at
     * the start, while a request or parse failure returns null.
     */
    public static MargFeatures MargPartnerEnquiry(ArrayList<String> pEnquiryOptionValue, ArrayList<String> pEnquiryOptionID) {
            MargFeatures margFeatures=new MargFeatures();
        try {
            String url = ServerAddress.of("https://wservices.partnerdesk.example/api/ePartner/CustomerDetails");
            String[] mEnquiryOptionID=convertArrayString(pEnquiryOptionID);
            String[] mEnquiryOptionValue=convertArrayString(pEnquiryOptionValue);
            String response = FCHttpUtil.httpPost1Test(url,mEnquiryOptionID,mEnquiryOptionValue);
            JSONObject jobj = new JSONObject(response);
            try {
                Gson gson=new GsonBuilder().create();
                // The parsed object is turned back into JSON text because Gson reads strings, not
                // org.json objects.
                margFeatures=gson.fromJson(String.valueOf(jobj),MargFeatures.class);
                Log.e("ca","");
            }catch (Exception e){
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            margFeatures = null;
        }
        return margFeatures;
    }

    /**
     * Copies the list into an array of the same size, element by element in index order. An empty
     * list gives an empty array. A null list throws, which MargPartnerEnquiry turns into a null
     * result.
     */
    private static String[] convertArrayString(ArrayList<String> pEnquiryOptionID) {
        String[] strings = new String[pEnquiryOptionID.size()];
        for (int i=0;i<pEnquiryOptionID.size();i++){
            strings[i]=pEnquiryOptionID.get(i);
        }
        return strings;
    }


    /**
     * Loads the conversation for one ticket with a GET on MargSupportDetailsByTicket.
     * Result.Status becomes admin_level, and the top-level Transaction array is stored only when
     * non-empty; otherwise the array slot is left unset. A missing Result or Transaction makes the
     * result null.
     */
    public static CombineDataSetNew loadchat(String ticketid) {
        CombineDataSetNew cds = null;
        try
        {
            String url = URLSOAP+"/MargSupportDetailsByTicket?";
            String[] paramname = {"TicketId"};
            String[] paramvalue = {ticketid};
            int simpval = 0;
            for (String key : paramname)
            {
                if (simpval == 0)
                {
                    url = url + key + "=" + paramvalue[simpval];
                }
                else
                {
                    url = url + "&" + key + "=" + paramvalue[simpval];
                }
                simpval++;
            }

            String json = FCHttpUtil.httpGet(url);

            json = UtilClassForValidations.getJsonfromREST(json);
            JSONObject jobj = new JSONObject(json);
            cds = new CombineDataSetNew();
            try
            {
                // Status sits inside a Result object, while the Transaction array sits at the top
                // level beside it.
                JSONObject object=jobj.getJSONObject("Result");
                String admin_level =object.getString("Status");
                cds.setAdmin_level(admin_level);
                JSONArray array = jobj.getJSONArray("Transaction");
                if (array.length() > 0) {
                    cds.setJsonArray(array);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cds = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            cds = null;
        }
        return cds;

    }

    /**
     * Fetches problems and states together with one GET. The whole Details object is stored first,
     * then Details.Result.Status becomes admin_level. If Result is missing, the stored object is
     * lost because the result is replaced with null.
     */
    public static CombineDataSetNew margPartnerProblemAndState() {
        CombineDataSetNew cds = null;
        try
        {
            String url =URLSOAP+"/MargPartnerProblem_and_state";
            String json = FCHttpUtil.httpGet(url);

            json = UtilClassForValidations.getJsonfromREST(json);
            JSONObject jobj = new JSONObject(json);
            cds = new CombineDataSetNew();
            try
            {
                JSONObject obj = jobj.getJSONObject("Details");
                cds.setJsonObject(obj);
                JSONObject obj1=obj.getJSONObject("Result");
                String admin_level = obj1.getString("Status");
                cds.setAdmin_level(admin_level);

            }
            catch (Exception e)
            {
                e.printStackTrace();
                cds = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            cds = null;
        }
        return cds;
    }

    /**
     * Fetches rating questions with a GET, storing the top-level Rating array and Status. If
     * either key is missing the result is null, even though the array may already have been set.
     */
    public static CombineDataSetNew margPartnerRatingQuestion() {
        CombineDataSetNew cds = null;
        try
        {
            String url = URLSOAP+"/RatingQuestion";
            String json = FCHttpUtil.httpGet(url);
            json = UtilClassForValidations.getJsonfromREST(json);
            JSONObject jobj = new JSONObject(json);
            cds = new CombineDataSetNew();
            try {
                JSONArray jsonArray = jobj.getJSONArray("Rating");
                cds.setJsonArray(jsonArray);
                String status=jobj.getString("Status");
                cds.setStatus(status);
            } catch (Exception e) {
                e.printStackTrace();
                cds = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            cds = null;
        }
        return cds;
    }



    /**
     * Files a callback request with problem type, licence number and description by GET.
     * Result.TokenID is stored as the id and Result.Status as admin_level. The result is returned
     * from inside the try, and any failure before or during parsing returns null.
     */
    public static CombineDataSetNew uplaodcallback(String problemid,  String licence,String remark) {
        try {
            String url=URLSOAP+"/CallbackRequest?";
            String[] paramname={"ProblemType","LicenceNo","Description"};
            String[] paramvalue={problemid,licence,remark};
            int simpval=0;
            for (String key:paramname) {
                if(simpval==0){
                    url=url+key+"="+paramvalue[simpval];
                }else{
                    url=url+"&"+key+"="+paramvalue[simpval];
                }
                simpval++;
            }

            String json = FCHttpUtil.httpGet(url);
            json = UtilClassForValidations.getJsonfromREST(json);
            JSONObject jobj = new JSONObject(json);
            CombineDataSetNew cds = new CombineDataSetNew();
            try {
                JSONObject object=jobj.getJSONObject("Result");
                // setId receives the server TokenID; a reply without it fails before Status is
                // read.
                cds.setId(object.getString("TokenID"));
                String admin_level = object.getString("Status");
                cds.setAdmin_level(admin_level);
            } catch (Exception e) {
                e.printStackTrace();
                cds = null;
            }
            return cds;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates a support entry with licence, branch, problem id and text, name, address, partner
     * code and sub-partner code, sent as a query string through httpPost1. Result.TokenID and
     * Result.Status are stored as the id and admin_level; if either is missing the result is null.
     */
    public static CombineDataSetNew MargPartnerSupportEntryNew(String licence,   String str_branch_code,  String problemid,
                                                               String remark, String name,  String address,   String Partner_Code,
                                                               String subPartnerCode)
    {
        CombineDataSetNew cds = null;
        try
        {
            String url =URLSOAP+"/MargPartnerSupportEntryNew?";
            String[] paramname = {"LicenceNo", "BranchCode",  "PROBLEM_ID",
                    "PROBLEM_DESC", "Name", "Address", "PartnerCode", "SubPartnerCode"};
            String[] paramvalue = {licence, str_branch_code, problemid,
                    remark, name, address, Partner_Code, subPartnerCode};

            int simpval = 0;
            for (String key : paramname)
            {
                if (simpval == 0)
                {
                    url = url + key + "=" + paramvalue[simpval];
                }
                else
                {
                    url = url + "&" + key + "=" + paramvalue[simpval];
                }
                simpval++;
            }

            JSONObject jobj = FCHttpUtil.httpPost1(url);
            cds = new CombineDataSetNew();
            try
            {
                JSONObject object=jobj.getJSONObject("Result");
                cds.setId(object.getString("TokenID"));
                String admin_level = object.getString("Status");
                cds.setAdmin_level(admin_level);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cds = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            cds = null;
        }
        return cds;
    }







    /**
     * Requests a software renewal for a licence with an AMC date and amount, by GET on
     * SoftwareRenewal. Parsing mirrors uplaodcallback: TokenID becomes the id and Status becomes
     * admin_level.
     */
    public static CombineDataSetNew  uplaodRenewal(String licence,  String amcdate,  String amcamount) {
        try {
            String url=URLSOAP+"/SoftwareRenewal?";
            String[] paramname={"LicenceNo","Amcdate","Amcamount"};
            String[] paramvalue={licence,amcdate,amcamount};
            int simpval=0;
            for (String key:paramname) {
                if(simpval==0){
                    url=url+key+"="+paramvalue[simpval];
                }else{
                    url=url+"&"+key+"="+paramvalue[simpval];
                }
                simpval++;
            }
            String json = FCHttpUtil.httpGet(url);
            json = UtilClassForValidations.getJsonfromREST(json);
            JSONObject jobj = new JSONObject(json);
            CombineDataSetNew cds = new CombineDataSetNew();
            try {
                JSONObject object=jobj.getJSONObject("Result");
                cds.setId(object.getString("TokenID"));
                String admin_level = object.getString("Status");
                cds.setAdmin_level(admin_level);

            } catch (Exception e) {
                e.printStackTrace();
                cds = null;
            }
            return cds;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Fetches partner details for a licence by GET. Result.Status becomes admin_level, and the
     * top-level PartnerDetails array is stored only when it has entries. A missing array gives
     * null.
     */
    public static CombineDataSetNew PartnerDetails(String licence) {
        try {
            String url=URLSOAP+"/PartnerDetails?";
            String[] paramname={"LicenceNo"};
            String[] paramvalue={licence};
            int simpval=0;
            for (String key:paramname) {
                if(simpval==0){
                    url=url+key+"="+paramvalue[simpval];
                }else{
                    url=url+"&"+key+"="+paramvalue[simpval];
                }
                simpval++;
            }
            String json = FCHttpUtil.httpGet(url);
            json = UtilClassForValidations.getJsonfromREST(json);
            JSONObject jobj = new JSONObject(json);
            CombineDataSetNew cds = new CombineDataSetNew();
            try {
                JSONObject object=jobj.getJSONObject("Result");
                String admin_level = object.getString("Status");
                cds.setAdmin_level(admin_level);
                JSONArray array = jobj.getJSONArray("PartnerDetails");
                if (array.length() > 0) {
                    cds.setJsonArray(array);
                }
            } catch (Exception e) {
                e.printStackTrace();
                cds = null;
            }
            return cds;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Fetches feature updates for the given date-time from NewUpdate through httpPost1.
     * Result.Status is stored as admin_level before the NewUpdate array is read. getJSONArray
     * throws when that array is absent, which turns the whole result into null.
     */
    public static CombineDataSetNew NewFeatures(String vDatetime)
    {
        CombineDataSetNew cds = null;
        try {
            String url=URLSOAP+"/NewUpdate?";
            String[] paramname={"vDatetime"};
            String[] novalue={vDatetime};
            int simpval=0;
            for ( String key:paramname) {
                if(simpval==0){
                    url=url+key+"="+novalue[simpval];
                }else{
                    url=url+"&"+key+"="+novalue[simpval];
                }
                simpval++;
            }
            JSONObject jobj = FCHttpUtil.httpPost1(url);
            cds = new CombineDataSetNew();
            try {
                JSONObject object=jobj.getJSONObject("Result");
                String admin_level = object.getString("Status");
                cds.setAdmin_level(admin_level);
               JSONArray array = jobj.getJSONArray("NewUpdate");
                if (array.length() <= 0 && array==null)
                {
                    cds.setAdmin_level(object.getString("Status"));
                }
                else
                {
                    cds.setJsonArray(array);

                }
            } catch (Exception e)
            {
                e.printStackTrace();
                cds = null;
            }
            return cds;
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Fetches tickets assigned to a partner by GET on AssignedTicketToPartnerList. Arguments map
     * by position, not by name: licence fills PartnerId, branch fills DateTime, date fills Index,
     * index fills SearchType, and type fills Type.
     */
    public static CombineDataSetNew  AssignlaodTicket(String licence,   String branch, String date,   String  index, String type)
    {
        CombineDataSetNew cds = null;
        try
        {
            String url = URLSOAP+"/AssignedTicketToPartnerList?";
            String[] paramname = {"PartnerId", "DateTime", "Index",
                    "SearchType", "Type"};
            String[] paramvalue = {licence, branch, date, index, type};
            int simpval = 0;
            for (String key : paramname)
            {
                if (simpval == 0)
                {
                    url = url + key + "=" + paramvalue[simpval];
                }
                else
                {
                    url = url + "&" + key + "=" + paramvalue[simpval];
                }
                simpval++;
            }


            String json = FCHttpUtil.httpGet(url);
            json = UtilClassForValidations.getJsonfromREST(json);
            JSONObject jobj = new JSONObject(json);
            cds = new CombineDataSetNew();
            try
            {
                // Three status-like values are kept: Result.DataStatus as admin_level, the
                // top-level Status as status, and Result.SyncDate as the date-time. All three must
                // exist.
                JSONObject object=jobj.getJSONObject("Result");
                String admin_level = object.getString("DataStatus");
                String status = jobj.getString("Status");
                cds.setStatus(status);
                cds.setAdmin_level(admin_level);
                cds.setDateTime(object.getString("SyncDate"));
                JSONArray array = jobj.getJSONArray("Tickets");
                if (array.length() > 0) {
                    cds.setJsonArray(array);
                }
                // The key contains a space and must match the reply exactly. Both ticket arrays
                // are stored only when non-empty, but both keys must be present or the result is
                // null.
                JSONArray array1 = jobj.getJSONArray("Tickets Details");
                if (array1.length() > 0) {
                    cds.setJsonArray1(array1);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cds = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            cds = null;
        }
        return cds;
    }


    /**
     * Fetches support tickets for a licence and branch from a date onward, paged by index, by GET
     * on MargPartnerSupportDetails. Result gives Status and SyncDate, and the Master and
     * Transaction arrays go into the two array slots when non-empty.
     */
    public static CombineDataSetNew laodTicket(String licence,   String branch, String date,   String  index)
    {
        CombineDataSetNew cds = null;
        try
        {
            String url = URLSOAP+"/MargPartnerSupportDetails?";
            String[] paramname = {"LicenceNo", "BranchCode", "Date", "Index"};
            String[] paramvalue = {licence, branch, date, index};
            int simpval = 0;
            for (String key : paramname)
            {
                if (simpval == 0)
                {
                    url = url + key + "=" + paramvalue[simpval];
                }
                else
                {
                    url = url + "&" + key + "=" + paramvalue[simpval];
                }
                simpval++;
            }

            // Every space becomes %20, so 'A B' is sent as A%20B. Other reserved characters such
            // as & are not escaped.
            url = url.replace(" ", "%20").replace("  ", "%20");

            String json = FCHttpUtil.httpGet(url);
            json = UtilClassForValidations.getJsonfromREST(json);
            JSONObject jobj = new JSONObject(json);
            cds = new CombineDataSetNew();
            try
            {
                JSONObject jobj1=jobj.getJSONObject("Result");
                String admin_level = jobj1.getString("Status");
                cds.setAdmin_level(admin_level);
                cds.setDateTime(jobj1.getString("SyncDate"));
                JSONArray array =jobj.getJSONArray("Master");
                if (array.length() > 0)
                {
                    cds.setJsonArray(array);
                }
                JSONArray array1 =jobj.getJSONArray("Transaction");
                if (array1.length() > 0)
                {
                    cds.setJsonArray1(array1);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cds = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            cds = null;
        }
        return cds;
    }


    /**
     * Adds an action to a support ticket by GET, sending reference master id, description and
     * action id. Result.Status is stored as admin_level, CreatedOn in the customerid slot and
     * TokenID as tokenId; all three keys are required.
     */
    public static CombineDataSetNew laodaction(String id, String remark,String action) {
        CombineDataSetNew cds = null;
        try {
            String url=URLSOAP+"/MargPartnerSupportDetailEntry?";
            String[] paramname={"RefMasterID","Description","ActionID"};
            String[] paramvalue={id,remark,action};
            int simpval=0;
            for (String key:paramname) {
                if(simpval==0){
                    url=url+key+"="+paramvalue[simpval];
                }else{
                    url=url+"&"+key+"="+paramvalue[simpval];
                }
                simpval++;
            }
            // Spaces in the description become %20 before sending; other characters pass through
            // unchanged.
            url = url.replace(" ", "%20").replace("  ", "%20");
            String json = FCHttpUtil.httpGet(url);
            json = UtilClassForValidations.getJsonfromREST(json);
            JSONObject jobj = new JSONObject(json);
            cds = new CombineDataSetNew();
            try {
                JSONObject jobj1=jobj.getJSONObject("Result");
                String admin_level = jobj1.getString("Status");
                cds.setAdmin_level(admin_level);
                cds.setCustomerid(jobj1.getString("CreatedOn"));
                cds.setTokenId(jobj1.getString("TokenID"));
            } catch (Exception e) {
                e.printStackTrace();
                cds = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            cds = null;
        }
        return cds;
    }


    /**
     * Fetches video links of one type from the video base through httpPost1. When Status matches
     * the literal in the check, ignoring case, the whole reply object is kept. Any other status is
     * replaced by Failure, and no object is stored.
     */
    public static CombineDataSetNew getURLs(String  videotype)
    {
        CombineDataSetNew cds = null;
        try
        {
            String url = VIDEO_URL+"/GetVideo?";
            String[] paramname = {"type"};
            String[] paramvalue = {videotype};
            int simpval = 0;
            for (String key : paramname)
            {
                if (simpval == 0)
                {
                    url = url + key + "=" + paramvalue[simpval];
                }
                else
                {
                    url = url + "&" + key + "=" + paramvalue[simpval];
                }
                simpval++;
            }


            JSONObject jobj = FCHttpUtil.httpPost1(url);
            cds = new CombineDataSetNew();
            try
            {  String admin_level=jobj.getString("Status");
                System.out.println(admin_level);
                // Only the status text is compared; on a match, the entire reply is what the
                // caller reads the links from.
                if(admin_level.equalsIgnoreCase("SUCESS")){
                    cds.setStatus(admin_level);
                    cds.setJosnObj(jobj);
                }else{
                    cds.setStatus("Failure");
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cds = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            cds = null;
        }
        return cds;
    }

    /**
     * Sends a partner satisfaction record: partner, satisfaction id, mobile, rating, remarks, call
     * duration, type and call status. From the Details reply it keeps Status, Message and the
     * whole Details object. Message is required in every case, so a reply without it gives null.
     */
    public static CombineDataSetNew sendFeedback(String PartnerID, String SatisfactionID, String Mobile, String Rating,   String remark, String duration, String type, String callingStatus) {
        CombineDataSetNew cds = null;
        try
        {
            String url =URLSOAP+"/PartnerSatisfaction?";
            String[] paramname = {"PartnerID", "SatisfactionID", "Mobile",
                    "Rating", "Remarks", "Duration", "Type", "CallStatus"};
            String[] paramvalue = {PartnerID, SatisfactionID,
                    Mobile, Rating, remark, duration, type, callingStatus};
            int simpval = 0;
            for (String key : paramname)
            {
                if (simpval == 0)
                {
                    url = url + key + "=" + paramvalue[simpval];
                }
                else
                {
                    url = url + "&" + key + "=" + paramvalue[simpval];
                }
                simpval++;
            }

            JSONObject j_obj = FCHttpUtil.httpPost1(url);
            cds  = new CombineDataSetNew();

            try
            {
                JSONObject j_objVal=j_obj.getJSONObject("Details");
                cds.setStatus(j_objVal.getString("Status"));

                String status=j_objVal.getString("Status");
                cds.setMessage(j_objVal.getString("Message"));
                if(status.equalsIgnoreCase("Failure")){
                    cds.setMessage(j_objVal.getString("Message"));
                }

                cds.setJosnObj(j_objVal);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cds = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            cds = null;
        }
        return cds;
    }

    /**
     * Logs in by licence, type, device id and version through UserLogin. Status and the whole
     * Details object are kept. Message is read only when Status is Failure (in any letter case),
     * so other non-success statuses carry no message.
     */
    public static CombineDataSetNew Login1(String lic,  String type, String pDeviceID,   String version)
    {
        CombineDataSetNew cds = null;
        try
        {
            String url =URLSOAP+"/UserLogin?";
            String[] pname = {"lic", "type", "DeviceID", "version"};
            String[] pvalue = {lic, type, pDeviceID, version};
            int simpval = 0;
            for (String key : pname)
            {
                if (simpval == 0)
                {
                    url = url + key + "=" + pvalue[simpval];
                }
                else
                {
                    url = url + "&" + key + "=" + pvalue[simpval];
                }
                simpval++;
            }
            JSONObject jsonObject = FCHttpUtil.httpPost1(url);
            cds = new CombineDataSetNew();
            try {
                JSONObject jobj=jsonObject.getJSONObject("Details");
                cds.setStatus(jobj.getString("Status"));
                String status=jobj.getString("Status");
                if(status.equalsIgnoreCase("Failure")){
                    cds.setMessage(jobj.getString("Message"));
                }

                cds.setJosnObj(jobj);
            } catch (Exception e) {

                e.printStackTrace();
                cds = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            cds = null;
        }
        return cds;
    }


    /**
     * Logs in through NewPartnerLogin; the user-type argument is sent under the key pFlag. Details
     * is kept on Success and Message otherwise, and any exception gives null.
     */
    public static LeadModel newLogin(String pUserID, String pPassword, String pIMEI, String pDeviceId, String puserType) {
        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL1+"NewPartnerLogin";
            String[] paramName={"pUserID","pPassword","pIMEI","pDeviceId","pFlag"};
            String[] paramValue={pUserID,pPassword,pIMEI,pDeviceId,puserType};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String status=obj1.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setJsonObject(obj1);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(obj1.getString("Message"));
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }



    /**
     * Posts partner satisfaction feedback to the PartnerSatisfaction REST endpoint; the mobile
     * argument is sent under the key vEmail. Message is required. On Success, Details, Status and
     * Message are all kept.
     */
    public static LeadModel feedback(String pPartnerID, String pSatisfactionID,
                                     String pMobile, String pRating,
                                     String pRemarks, String pDuration,
                                     String pType, String pCallStatus) {
        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL1+"PartnerSatisfaction";
            String[] paramName={"vPartnerID","vSatisfactionID","vEmail","vRating","vRemarks","vDuration","vType","vCallStatus"};
            String[] paramValue={pPartnerID,pSatisfactionID,pMobile,pRating,pRemarks,pDuration,pType,pCallStatus};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String status=obj1.getString("Status");
                String message=obj1.getString("Message");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setJsonObject(obj1);
                    leadModel.setStatus(status);
                    leadModel.setMessage(message);
                }else {
                    leadModel.setMessage(message);
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }

    /**
     * Fetches a page of partner listings for a selection type and reference id. Selection type 0
     * is answered with just Result.Status; any other type reads Details for the Partner array,
     * Status and LastIndex. A null selection type throws inside equals, and the result becomes
     * null.
     */
    public static CombineDataSetNew MargPartnerListing(String Selection_TypeID, String Ref_ID, String index) {
        CombineDataSetNew cds = null;
        try
        {
            String url = URLSOAP+"/MargPartnerListing?";
            String[] paramname = {"Selection_TypeID", "Ref_ID","Index"};
            String[] paramvalue = {Selection_TypeID, Ref_ID,index};
            int simpval = 0;
            for (String key : paramname)
            {
                if (simpval == 0)
                {
                    url = url + key + "=" + paramvalue[simpval];
                }
                else
                {
                    url = url + "&" + key + "=" + paramvalue[simpval];
                }
                simpval++;
            }

            JSONObject jsonObject = FCHttpUtil.httpPost1(url);
            cds = new CombineDataSetNew();
            try {
                // Exact string equality: values such as '00' or ' 0' take the Details branch.
                if (Selection_TypeID.equals("0")){
                    JSONObject obj=jsonObject.getJSONObject("Result");
                    String status =obj.getString("Status");
                    cds.setStatus(status);
                }else {
                    // Details must hold a Partner array, Status and LastIndex; if any one is
                    // missing, the result is null.
                    JSONObject jobj= jsonObject.getJSONObject("Details");
                    JSONArray array = jobj.getJSONArray("Partner");
                    if (array != null)
                    {
                        cds.setJsonArray(array);
                        String status =jobj.getString("Status");
                        String lastIndex =jobj.getString("LastIndex");
                        cds.setStatus(status);
                        cds.setLastIndex(lastIndex);
                    }
                    else
                    {
                        String status =jobj.getString("Status");
                        String lastIndex =jobj.getString("LastIndex");
                        cds.setStatus(status);
                        cds.setStatus(lastIndex);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                cds = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            cds = null;
        }
        return cds;
    }


    /**
     * Fetches the problem listing for one reference id through httpPost1. Details.ProblemListing
     * becomes the array and Details.Result.Status the status; if either is missing, the result is
     * null.
     */
    public static CombineDataSetNew MargPartnerListingDetails(String Ref_ID) {
        CombineDataSetNew cds = null;
        try
        {
            String url = URLSOAP+"/MargPartnerListingDetails?";
            String[] paramname = {"Ref_ID"};
            String[] paramvalue = {Ref_ID};
            int simpval = 0;
            for (String key : paramname)
            {
                if (simpval == 0)
                {
                    url = url + key + "=" + paramvalue[simpval];
                }
                else
                {
                    url = url + "&" + key + "=" + paramvalue[simpval];
                }
                simpval++;
            }

            JSONObject j_obj = FCHttpUtil.httpPost1(url);
            cds = new CombineDataSetNew();
            try
            {

                JSONObject jobj= j_obj.getJSONObject("Details");
                 JSONArray array = jobj.getJSONArray("ProblemListing");
                cds.setJsonArray(array);
                // Status here is nested one level deeper, inside Details.Result.
                String status =jobj.getJSONObject("Result").getString("Status");
                cds.setStatus(status);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cds = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            cds = null;
        }
        return cds;
    }


    /**
     * Fetches a page of pending tickets for a selection type, employee and partner; partnerID is
     * sent under the key ID. Details supplies the info array, Status and LastIndex, all of which
     * are required.
     */
    public static CombineDataSetNew MargPartnerPendingProblems(String vSelectionType,
                                                               String employeeID, String partnerID, String Index) {
        CombineDataSetNew cds = null;
        try
        {
            String url = URLSOAP+"/PartnerTicketList?";
            String[] paramname = {"SelectionType", "EmployeeID",
                    "ID", "Index"};
            String[] paramvalue = {vSelectionType, employeeID, partnerID, Index};
            int simpval = 0;
            for (String key : paramname)
            {
                if (simpval == 0)
                {
                    url = url + key + "=" + paramvalue[simpval];
                }
                else
                {
                    url = url + "&" + key + "=" + paramvalue[simpval];
                }
                simpval++;
            }

            JSONObject j_obj = FCHttpUtil.httpPost1(url);
            cds = new CombineDataSetNew();

            try
            {
                JSONObject jobj= j_obj.getJSONObject("Details");
                JSONArray array = jobj.getJSONArray("info");
                cds.setJsonArray(array);
                String status = jobj.getString("Status");
                cds.setStatus(status);
                cds.setLastIndex(jobj.getString("LastIndex"));

            }
            catch (Exception e)
            {
                e.printStackTrace();
                cds = null;
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            cds = null;
        }
        return cds;
    }


    /**
     * Fetches the history of one problem; the UserType argument is sent under the key UserID.
     * Details supplies the info array and Status.
     */
    public static CombineDataSetNew MargPartnerHistory(String ProblemID, String UserType) {
        CombineDataSetNew cds = null;
        try
        {
            String url = URLSOAP+"/PartnerHistory?";
            String[] paramname = {"ProblemID", "UserID"};
            String[] paramvalue = {ProblemID, UserType};

            int simpval = 0;
            for (String key : paramname)
            {
                if (simpval == 0)
                {
                    url = url + key + "=" + paramvalue[simpval];
                }
                else
                {
                    url = url + "&" + key + "=" + paramvalue[simpval];
                }
                simpval++;
            }

            JSONObject j_obj = FCHttpUtil.httpPost1(url);
            cds = new CombineDataSetNew();
            try
            {
                JSONObject jobj= j_obj.getJSONObject("Details");
                JSONArray array = jobj.getJSONArray("info");
                cds.setJsonArray(array);
                String status = jobj.getString("Status");
                cds.setStatus(status);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cds = null;
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            cds = null;
        }
        return cds;
    }


    /**
     * Sends a mobile number to PartnerSendSMS. The Details object is stored, but Status is read
     * from the top level of the reply rather than from Details; if either is missing, the result
     * is null.
     */
    public static CombineDataSetNew sendOtp(String  pMobileno)
    {
        CombineDataSetNew cds = null;
        try
        {
            String url = URLSOAP+"/PartnerSendSMS?";
            String[] paramname = {"MobileNo"};
            String[] paramvalue = {pMobileno};
            int simpval = 0;
            for (String key : paramname)
            {
                if (simpval == 0)
                {
                    url = url + key + "=" + paramvalue[simpval];
                }
                else
                {
                    url = url + "&" + key + "=" + paramvalue[simpval];
                }
                simpval++;
            }
            JSONObject j_obj = FCHttpUtil.httpPost1(url);
            cds = new CombineDataSetNew();

            try
            {
                JSONObject j_object=j_obj.getJSONObject("Details");
                 cds.setJsonObject(j_object);
                // Read from the outer object, not from j_object.
                String status = j_obj.getString("Status");
                cds.setStatus(status);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cds = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            cds = null;
        }
        return cds;
    }

    /**
     * Records a partner action on a problem: problem id, partner id, message text, and a type sent
     * under the key Status. The reply only has to contain a Details object, which is stored. The
     * stored status is the caller's own pType, not anything the server returned.
     */
    public static CombineDataSetNew partnerAction(String pProblemID, String pPartnerID, String vText, String pType) {
        CombineDataSetNew cds = null;
        try {
            String url = URLSOAP + "/PartnerAction?";
            String[] paramname = {"ProblemID", "PartnerID",
                    "Message", "Status"};
            String[] paramvalue = {pProblemID, pPartnerID, vText, pType};
            int simpval = 0;
            for (String key : paramname) {
                if (simpval == 0) {
                    url = url + key + "=" + paramvalue[simpval];
                } else {
                    url = url + "&" + key + "=" + paramvalue[simpval];
                }
                simpval++;
            }

            JSONObject j_obj = FCHttpUtil.httpPost1(url);
            // Filled in a separate object and assigned to cds only after both setters succeed, so
            // a failure leaves cds null.
            final CombineDataSetNew cds1 = new CombineDataSetNew();
            try {
                cds1.setJsonObject(j_obj.getJSONObject("Details"));
                cds1.setStatus(pType);
                cds = cds1;
            } catch (Exception e) {
                e.printStackTrace();
                cds = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            cds = null;
        }
        return cds;
    }

    /**
     * Fetches incentive data for a type from GetIncentivePartner. Details is kept on Success and
     * Message otherwise.
     */
    public static LeadModel AwrData(String vType) {
        LeadModel model = new LeadModel();
        try {
            String url = CUST_DETAIL1+"GetIncentivePartner";
            String[] paramName={"vType"};
            String[] paramValue={vType};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status= object.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    model.setJsonObject(object);
                    model.setStatus(status);
                }else {
                    model.setMessage(object.getString("Message"));
                    model.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                model=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            model=null;
        }
        return model;
    }

    /**
     * Fetches the department list from the GetDepartments endpoint under CUST_DETAIL3, with no
     * parameters. Message is required and kept in both branches, with Details added on Success.
     */
    public static LeadModel getPriorityList() {
        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL3+"/GetDepartments";
            String paramName[]={};
            String paramValue[]={};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String Message=obj1.getString("Message");
                String status=obj1.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setJsonObject(obj1);
                    leadModel.setMessage(Message);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(Message);
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }

    /**
     * Fetches the masters for one department from GetDepartmentWiseMasters; handling matches
     * getPriorityList.
     */
    public static LeadModel getspicificperson(String pDepartmentID) {

        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL3+"/GetDepartmentWiseMasters";
            String paramName[]={"pDepartmentID"};
            String paramValue[]={
                    pDepartmentID
            };
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String Message=obj1.getString("Message");
                String status=obj1.getString("Status");

                if (status.equalsIgnoreCase("Success")){
                    leadModel.setJsonObject(obj1);
                    leadModel.setMessage(Message);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(Message);
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }

    /**
     * Creates a ticket with eighteen fields, including meeting flag and date, subject, share list,
     * reply text, six file slots and the user id, all sent as text. Message is required, and
     * Details is kept on Success.
     */
    public static LeadModel submitticker(String pType, String pDepartmentID,
                                         String pSpecificPerson, String pAssignedtoID,
                                         String pPriorityID, String pDueDate,
                                         String pIsMeeting, String pMeetingDate,
                                         String pSubject, String pShareTo, String pReply,
                                         String pFile1, String pFile2, String pFile3,
                                         String pFile4, String pFile5, String pFile6, String pUID
    ) {

        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL3+"/CreateTicket";
            // editticket uses these eighteen keys in the same order, plus pTktid at the end, so
            // the two lists must stay aligned when a field is added.
            String paramName[]={"pType","pDepartmentID","pSpecificPerson","pAssignedtoID","pPriorityID","pDueDate","pIsMeeting","pMeetingDate","pSubject","pShareTo",
                    "pReply","pFile1","pFile2","pFile3","pFile4","pFile5","pFile6","pUID"};
            String paramValue[]={pType,pDepartmentID,pSpecificPerson,pAssignedtoID,pPriorityID, pDueDate,
                    pIsMeeting, pMeetingDate,pSubject,pShareTo,pReply,pFile1, pFile2,pFile3,pFile4, pFile5,pFile6,pUID
            };
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String Message=obj1.getString("Message");
                String status=obj1.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setJsonObject(obj1);
                    leadModel.setMessage(Message);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(Message);
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }


    /**
     * Edits an existing ticket: the same fields as submitticker, followed by the ticket id as
     * pTktid, posted to EditTicket. Reply handling is identical.
     */
    public static LeadModel editticket(String pType, String pDepartmentID,
                                       String pSpecificPerson, String pAssignedtoID,
                                       String pPriorityID, String pDueDate,
                                       String pIsMeeting, String pMeetingDate,
                                       String pSubject, String pShareTo, String pReply,
                                       String pFile1, String pFile2, String pFile3,
                                       String pFile4, String pFile5, String pFile6, String pUID, String pTktid
    ) {

        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL3+"/EditTicket";
            String paramName[]={"pType","pDepartmentID","pSpecificPerson","pAssignedtoID","pPriorityID","pDueDate","pIsMeeting","pMeetingDate","pSubject","pShareTo",
                    "pReply","pFile1","pFile2","pFile3","pFile4","pFile5","pFile6","pUID","pTktid"};
            String paramValue[]={pType,pDepartmentID,pSpecificPerson,pAssignedtoID,pPriorityID, pDueDate,
                    pIsMeeting, pMeetingDate,pSubject,pShareTo,pReply,pFile1, pFile2,pFile3,pFile4, pFile5,pFile6,pUID,pTktid
            };
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String Message=obj1.getString("Message");
                String status=obj1.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setJsonObject(obj1);
                    leadModel.setMessage(Message);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(Message);
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }

    /**
     * Searches the share-to list by keyword on GetShareTo. Message is required, and Details is
     * kept on Success.
     */
    public static LeadModel getshareList(String pSearchKeyword) {

        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL3+"/GetShareTo";
            String paramName[]={"pSearchKeyword"};
            String paramValue[]={pSearchKeyword};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String Message=obj1.getString("Message");
                String status=obj1.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setJsonObject(obj1);
                    leadModel.setMessage(Message);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(Message);
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }

    /**
     * Submits a feedback text and problem type for a user to GiveFeedback. Only Status and Message
     * are kept; even on Success the Details object is not stored.
     */
    public static LeadModel feedbacksubmit(String vUserID, String vUserType, String vProblemFeedBack, String vProblemType) {

        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL1+"GiveFeedback";
            String paramName[]={"vUserID","vUserType","vProblemFeedBack","vProblemType"};
            String paramValue[]={vUserID,vUserType,vProblemFeedBack,vProblemType};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String status=obj1.getString("Status");
                String Message=obj1.getString("Message");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setStatus(status);
                    leadModel.setMessage(Message);
                }else {
                    leadModel.setMessage(Message);
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }

    /**
     * Lists feedback for a user filtered by status from ViewFeedback. Message is required, and on
     * Success Details is kept along with Status and Message.
     */
    public static LeadModel feedbackList(String vUserID, String vUserType, String vStatus) {

        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL1+"ViewFeedback";
            String paramName[]={"vUserID","vUserType","vStatus"};
            String paramValue[]={vUserID,vUserType,vStatus};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String status=obj1.getString("Status");
                String Message=obj1.getString("Message");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setStatus(status);
                    leadModel.setMessage(Message);
                    leadModel.setJsonObject(obj1);
                }else {
                    leadModel.setMessage(Message);
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }

    /**
     * Fetches target details for a user and month from TargetList. The type argument goes under
     * the key Type and the month under vmonth, so the key spellings differ from the argument
     * names.
     */
    public static LeadModel targetDetails(String vUserID, String vUserType, String vUType, String vType, String vMonth, String vYear) {

        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL1+"TargetList";
            String paramName[]={"vUserID","vUserType","vUType","Type",
                    "vmonth","vYear"};
            String paramValue[]={vUserID,vUserType,vUType,vType,
                    vMonth, vYear};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String status=obj1.getString("Status");
                String Message=obj1.getString("Message");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setStatus(status);
                    leadModel.setMessage(Message);
                    leadModel.setJsonObject(obj1);
                }else {
                    leadModel.setMessage(Message);
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }

    /**
     * Fetches activation data for an employee and selection type; the keys Employee_ID and
     * Selection_Type carry no v prefix. Message is required, and Details is kept on Success.
     */
    public static LeadModel activationdetails(String vEmployee_ID, String vSelectiontype) {

        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL1+"GetActivationData";
            String paramName[]={"Employee_ID","Selection_Type"};
            String paramValue[]={vEmployee_ID,vSelectiontype};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String status=obj1.getString("Status");
                String Message=obj1.getString("Message");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setStatus(status);
                    leadModel.setMessage(Message);
                    leadModel.setJsonObject(obj1);
                }else {
                    leadModel.setMessage(Message);
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }

    /**
     * Sends a user id and type to LogDetails and keeps only Status and Message; no Details object
     * is stored, even on Success.
     */
    public static LeadModel checkprocess(String vUserID, String vType) {

        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL1+"LogDetails";
            String paramName[]={"vUserID","vType"};
            String paramValue[]={vUserID,vType};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String status=obj1.getString("Status");
                String Message=obj1.getString("Message");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setStatus(status);
                    leadModel.setMessage(Message);
                }else {
                    leadModel.setMessage(Message);
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }

    /**
     * Fetches employee detail for the target figures from EmpWiseTargetVSAchivementEmpDetail for
     * an employee and user type. Message is read only on failure.
     */
    public static LeadModel empdata(String vEmployee_ID, String vUserTypeID) {

        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL1+"EmpWiseTargetVSAchivementEmpDetail";
            String paramName[]={"vEmployee_ID","vUserTypeID"};
            String paramValue[]={vEmployee_ID,vUserTypeID};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String status=obj1.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setJsonObject(obj1);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(obj1.getString("Message"));
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }

    /**
     * Fetches the departments linked to a partner from GetPartnerWiseDepartment. Details is kept
     * on Success and Message otherwise.
     */
    public static LeadModel AwrDataEntity(String vPartnerID) {

        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL1+"GetPartnerWiseDepartment";
            String paramName[]={"vPartnerID"};
            String paramValue[]={vPartnerID};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String status=obj1.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setJsonObject(obj1);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(obj1.getString("Message"));
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }

    /**
     * Fetches the project list for a user and user type from GetProjectList. Message is read only
     * on failure.
     */
    public static LeadModel getProhjectList(String vUserID, String vUserType) {

        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL1+"GetProjectList";
            String paramName[]={"vUserID","vUserType"};
            String paramValue[]={vUserID,vUserType};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String status=obj1.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setJsonObject(obj1);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(obj1.getString("Message"));
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }

    /**
     * Fetches a user's tickets filtered by status id from GetTickets under CUST_DETAIL3;
     * getticketdetails fetches a single ticket instead.
     */
    public static LeadModel getTicketDetails(String pUserID, String pStatusID) {

        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL3+"/GetTickets";
            String paramName[]={"pUserID","pStatusID"};
            String paramValue[]={pUserID,pStatusID};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String status=obj1.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setJsonObject(obj1);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(obj1.getString("Message"));
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }

    /**
     * Fetches left-menu data for a user from GetLeftMenu. Message is required and is kept together
     * with Details on Success.
     */
    public static LeadModel gettmscount(String pUserID) {

        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL3+"/GetLeftMenu";
            String paramName[]={"pUserID"};
            String paramValue[]={pUserID};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String status=obj1.getString("Status");
                String Message=obj1.getString("Message");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setMessage(Message);
                    leadModel.setJsonObject(obj1);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(Message);
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }

    /**
     * Fetches one ticket by id from GetTicket. Message is required in every reply.
     */
    public static LeadModel getticketdetails(String pTicketID) {

        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL3+"/GetTicket";
            String paramName[]={"pTicketID"};
            String paramValue[]={pTicketID};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String status=obj1.getString("Status");
                String Message=obj1.getString("Message");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setMessage(Message);
                    leadModel.setJsonObject(obj1);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(Message);
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }

    /**
     * Fetches the party list for a user and user type; the keys UserID and UserTypeID carry no v
     * prefix.
     */
    public static LeadModel getpartylist(String UserID, String UserTypeID) {

        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL1+"GetPartyList";
            String paramName[]={"UserID","UserTypeID"};
            String paramValue[]={UserID,UserTypeID};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String status=obj1.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setJsonObject(obj1);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(obj1.getString("Message"));
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }


    /**
     * Fetches feedback entries filtered by type, filter type and filter status from FeedBackList.
     * Details is kept on Success and Message otherwise.
     */
    public static LeadModel getFeedbacklist(String vUserID, String vUserType, String vFilterType, String vType, String vFilterStatus) {

        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL1+"FeedBackList";
            String paramName[]={"vUserID","vUserType","vFilterType","vType","vFilterStatus"};
            String paramValue[]={vUserID,vUserType,vFilterType,vType,vFilterStatus};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String status=obj1.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setJsonObject(obj1);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(obj1.getString("Message"));
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }


    /**
     * Adds an IT feedback entry through AddITFeedback. Arguments map by position: tp goes under
     * vTaskPriority and currentdatetime under vPriority, so the date-time value travels in the key
     * named vPriority. Message is required, and Details is kept on Success.
     */
    public static LeadModel submititfeedback(String project, String remark, String upload, String userID,
                                             String usertypeid, String tp, String problemtye,
                                             String subject, String currentdatetime ) {

        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL1+"AddITFeedback";
            String paramName[]={"vProject","vRemark","vUpload","vUserID", "vUserTypeID","vTaskPriority","vProblemType",
                    "vSubject","vPriority"};
            String paramValue[]={project, remark, upload,
                    userID,
                    usertypeid, tp, problemtye,
                    subject, currentdatetime };
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String status=obj1.getString("Status");
                String message=obj1.getString("Message");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setJsonObject(obj1);
                    leadModel.setMessage(message);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(message);
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }

    /**
     * Fetches the other-feedback masters from GetAllOtherFeedbackMasters, with no parameters.
     */
    public static LeadModel getotherdetails() {

        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL1+"GetAllOtherFeedbackMasters";
            String paramName[]={};
            String paramValue[]={};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String status=obj1.getString("Status");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setJsonObject(obj1);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(obj1.getString("Message"));
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }


    /**
     * Saves a daily work report of twenty-six fields to AddDWR, including start and end time,
     * travel points, and latitude and longitude as text. Several arguments go out under different
     * key names: minMeetingPurpose as MMP, joinPartner as EntityId, entityName as CompanyName,
     * personName as ContactPerson, textAwr as Remarks and feedbackSchedulevisit as Notification.
     * Message is required in every reply.
     */
    public static LeadModel saveAwrReport(String userID, String setDate, String executeTask,
                                          String entityStatus, String minMeetingPurpose,
                                          String joinPartner, String entityName, String personName,
                                          String contactNo, String contactEmail,
                                          String needSupport, String supportType,
                                          String expOutPut, String textAwr, String oppLocation,
                                          String startTiem, String endTime,
                                          String feedbackSchedulevisit,
                                          String feedbackSchedulevisitdate,
                                          String travelingFrom, String travelingTo,
                                          String participatedInPartnerMeeting,
                                          String usertype, String user_type, String lat, String lng
    ) {
        LeadModel leadmodel = new LeadModel();
        try {
            String url = CUST_DETAIL1 + "AddDWR";
            // The value array below follows this key order one for one; usertype fills Usertype
            // and user_type fills User_UType.
            String paramName[]={"_userid","SetDate","Task","entityStatus","MMP","EntityId","CompanyName","ContactPerson","ContactNo","Email","SupportReq","SupportType","outPut","Remarks","OppLocation","STime","ETime","Notification","NotificationDate","TravelingFrom","TravelingTo","PartnerMettingData","Usertype","User_UType","Latitude","Longitude"};
            String paramValue[]={userID,setDate,executeTask,entityStatus, minMeetingPurpose, joinPartner, entityName, personName, contactNo, contactEmail,
                    needSupport, supportType, expOutPut, textAwr, oppLocation, startTiem, endTime,
                    feedbackSchedulevisit, feedbackSchedulevisitdate, travelingFrom, travelingTo,
                    participatedInPartnerMeeting, usertype, user_type, lat, lng};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                String message=object.getString("Message");
                if (status.equalsIgnoreCase("Success")) {
                    leadmodel.setJsonObject(object);
                    leadmodel.setMessage(message);
                    leadmodel.setStatus(status);
                }else{
                    leadmodel.setMessage(object.getString("Message"));
                    leadmodel.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                leadmodel = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodel=null;
        }
        return leadmodel;
    }

    /**
     * Saves a partner work report to AddDWRPartner with contact, place of work, visit purpose,
     * number, remarks, date-time and coordinates. place_of_visit is sent as Purpose and cntct_no
     * as MobileNo. Message is required in every reply.
     */
    public static LeadModel savepartnerdwr(String employee_id, String contact_person,
                                           String place_of_work, String place_of_visit,
                                           String cntct_no, String remarks, String dt_datetime, String lat, String lng) {
        LeadModel leadmodel = new LeadModel();
        try {
            String url = CUST_DETAIL1 + "AddDWRPartner";
            String paramName[]={"Employee_ID","ContactPerson","PlaceofWork","Purpose","MobileNo","Remarks","WorkDateTime","lat","lng"};
            String paramValue[]={employee_id, contact_person,place_of_work, place_of_visit, cntct_no, remarks, dt_datetime,
                    lat, lng
            };

            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                String message=object.getString("Message");
                if (status.equalsIgnoreCase("Success")) {
                    leadmodel.setJsonObject(object);
                    leadmodel.setMessage(message);
                    leadmodel.setStatus(status);
                }else{
                    leadmodel.setMessage(object.getString("Message"));
                    leadmodel.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                leadmodel = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodel=null;
        }
        return leadmodel;
    }

    /**
     * Fetches one employee's partner work reports from GetDWRPartner. Message is required, and
     * Details plus Message are kept on Success.
     */
    public static LeadModel getpartnerdwr(String vEmployeeID) {
        LeadModel leadmodel = new LeadModel();
        try {
            String url = CUST_DETAIL1 + "GetDWRPartner";
            String paramName[]={"Employee_ID"};
            String paramValue[]={vEmployeeID};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String status = object.getString("Status");
                String message=object.getString("Message");
                if (status.equalsIgnoreCase("Success")) {
                    leadmodel.setJsonObject(object);
                    leadmodel.setMessage(message);
                    leadmodel.setStatus(status);
                }else{
                    leadmodel.setMessage(object.getString("Message"));
                    leadmodel.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                leadmodel = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodel=null;
        }
        return leadmodel;
    }

    /**
     * Fetches enquiry type data by GET and maps the whole reply onto Enquiry with Gson. If Gson
     * fails, the empty Enquiry created at the start is returned; if the request or parse fails,
     * the result is null.
     */
    public static Enquiry getEnquiry() {
        Enquiry enquiry=new Enquiry();
        try {
            String url=CUST_DETAIL_FEATURES+"CustomerDetailsType";
            String response = FCHttpUtil.httpGet(url);
            // requireNonNull turns a null from getJsonfromREST into a NullPointerException, which
            // the outer catch converts into a null result.
            response = Objects.requireNonNull(UtilClassForValidations.getJsonfromREST(response));
            JSONObject dataObject = new JSONObject(response);
            try{
                Gson gson=new GsonBuilder().create();
                // The parsed object is turned back into JSON text because Gson reads strings, not
                // org.json objects.
                enquiry=gson.fromJson(String.valueOf(dataObject),Enquiry.class);
                Log.e("ca","");
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
            enquiry=null;
        }
        return enquiry;
    }

    /**
     * Starts password recovery for a user name. On Success the reply must also carry OTP, which is
     * stored along with Details and Message; a Success reply missing OTP throws and returns null.
     */
    public static LeadModel forgetpassword(String vUserName) {

        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL1+"ForgetPassword";
            String paramName[]={"vUserName"};
            String paramValue[]={vUserName};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String status=obj1.getString("Status");
                String Message=obj1.getString("Message");
                if (status.equalsIgnoreCase("Success")){
                    // OTP is read only on Success, so failure replies need not contain it.
                    String Otp=obj1.getString("OTP");
                    leadModel.setJsonObject(obj1);
                    leadModel.setMessage(Message);
                    leadModel.setStatus(status);
                    leadModel.setOTP(Otp);
                }else {
                    leadModel.setMessage(obj1.getString("Message"));
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }



    /**
     * Changes a password given the user type, user id, current password and new password. Message
     * is required, and on Success Details is kept with it.
     */
    public static LeadModel changepassword(String pUserTypeID, String pUserID, String pCurrentPwd, String pNewPwd) {

        LeadModel leadModel=new LeadModel();
        try {
            String url=CUST_DETAIL1+"ChangePassword";
            String paramName[]={"pUserTypeID","pUserID","pCurrentPwd","pNewPwd"};
            String paramValue[]={pUserTypeID,pUserID,pCurrentPwd,pNewPwd};
            String response = UtilsLM.okhttpPost(url,paramName,paramValue);
            try {
                JSONObject obj=new JSONObject(response);
                JSONObject obj1=obj.getJSONObject("Details");
                String status=obj1.getString("Status");
                String Message=obj1.getString("Message");
                if (status.equalsIgnoreCase("Success")){
                    leadModel.setJsonObject(obj1);
                    leadModel.setMessage(Message);
                    leadModel.setStatus(status);
                }else {
                    leadModel.setMessage(obj1.getString("Message"));
                    leadModel.setStatus(status);
                }

            }catch (Exception e){
                e.printStackTrace();
                leadModel=null;
            }
        }catch (Exception e){
            e.printStackTrace();
            leadModel=null;
        }
        return leadModel;
    }

    /**
     * Fetches the AMC report for a zone and state as seen by a user type and user; the keys Zone,
     * State, UserTypeID and UserID carry no v prefix. Message is read first, so it is required in
     * every reply.
     */
    public static LeadModel getcount(String vZone, String vState, String vUserTypeID, String vUserID) {
        LeadModel leadmodel = new LeadModel();
        try {
            String url = CUST_DETAIL1 + "GetAMCReport";
            String paramName[]={"Zone","State","UserTypeID","UserID"};
            String paramValue[]={vZone,vState,vUserTypeID,vUserID};
            String response = UtilsLM.okhttpPost(url, paramName, paramValue);
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject object = obj.getJSONObject("Details");
                String vmsg = object.getString("Message");
                String status = object.getString("Status");
                if (status.equalsIgnoreCase("Success")) {
                    leadmodel.setMessage(vmsg);
                    leadmodel.setJsonObject(object);
                    leadmodel.setStatus(status);
                }else{
                    leadmodel.setMessage(vmsg);
                    leadmodel.setStatus(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
                leadmodel = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            leadmodel=null;
        }
        return leadmodel;
    }
}
