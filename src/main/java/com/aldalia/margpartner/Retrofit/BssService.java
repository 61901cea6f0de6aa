/*
 * Declares the Retrofit endpoints that ApiClient's factories turn into live services. Each path is
 * relative, so it resolves against the base URL of whichever factory built the proxy. Nearly every
 * method posts a RequestBody that the caller builds, and returns a Call whose reply Gson parses
 * into the declared model. A few methods instead use multipart parts, query parameters or a typed
 * request object. Several paths appear under more than one method, and many response models are
 * shared, so one model class may serve unrelated endpoints.
 */
package com.aldalia.margpartner.Retrofit;

import com.aldalia.margpartner.RetroModel.MargFeatures;
import com.aldalia.margpartner.activity.Arc_CallingModule.ECallingLeadProcessDetailsResponse;
import com.aldalia.margpartner.activity.Arc_CallingModule.ECallingLeadResponse;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.LeadCountryPincodeResponse;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.LeadDispositionsReasonsResponse;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.LeadDispositionsResponse;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.LeadProcessResponse;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.LeadSaveResponse;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.LeadSubMerchantEditResponse;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.LeadSubMerchantResponse;
import com.aldalia.margpartner.activity.Bss_CallingModule.Model.UserActiveStatusResponse;
import com.aldalia.margpartner.activity.CustomerDetailsModule.CustomerDetailRequest;
import com.aldalia.margpartner.activity.CustomerDetailsModule.GetTruecallerLicenceDataResponse;
import com.aldalia.margpartner.activity.CustomerDetailsModule.InsertTruecallerLicenceDataResponse;
import com.aldalia.margpartner.activity.CustomerSupportModule.CustomerDispositionResponse;
import com.aldalia.margpartner.activity.CustomerSupportModule.CustomerSupportResponse;
import com.aldalia.margpartner.activity.EmployeMapModule.UserLocationResponse;
import com.aldalia.margpartner.activity.EmployeeTreeModule.CustomerTypeData;
import com.aldalia.margpartner.activity.EmployeeTreeModule.GetNearCustomerResponse;
import com.aldalia.margpartner.activity.Enquiry.InsertAssociateDataResponse;
import com.aldalia.margpartner.activity.EretailLeadModule.EretailLeadActionResponse;
import com.aldalia.margpartner.activity.EretailLeadModule.EretailLeadDispositionResponse;
import com.aldalia.margpartner.activity.EretailLeadModule.EretailLeadResponse;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.LeadActionDataResponse;
import com.aldalia.margpartner.activity.Lead.PendingModule.InsertLeadActionResponse;
import com.aldalia.margpartner.activity.Lead.PendingModule.LeadPendingResponse;
import com.aldalia.margpartner.activity.Lead.PendingModule.PartnerListResponse;
import com.aldalia.margpartner.activity.LeadManagment.AddDWRResponse;
import com.aldalia.margpartner.activity.LeadManagment.AssignLeadsModule.Assign_Finalized_LeadsResponse;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.AssociateResponse;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.DetailsResponse;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.LeadManagementLeadsDetailsResponse;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.LeadManagmentResponse;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.PartnerEmployeeTransferLeadResponse;
import com.aldalia.margpartner.activity.TodaysActivity.ActivityTypeGroupResponse;
import com.aldalia.margpartner.activity.TodaysActivity.AmcCollectionResponse;
import com.aldalia.margpartner.activity.TodaysActivity.DemoScheduleResponse;
import com.aldalia.margpartner.activity.TodaysActivity.LeadUpdateDataResponse;
import com.aldalia.margpartner.modelclass.YearListResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Methods return unexecuted Calls that must be run by execute() or enqueue(). A Call runs only
 * once, so a retry needs clone().
 */
public interface BssService {

    //Manage Lead Master
    @POST("EretailLeadState")
    Call<EretailLeadActionResponse> EretailLeadState(@Body RequestBody body);

    @POST("EretailChangeLeadAction")
    Call<EretailLeadActionResponse> EretailLeadAction(@Body RequestBody body);

    /**
     * RequestBody carries no type, so the JSON fields of the request are defined only by the code
     * that builds it.
     */
    @POST("LeadProcessList")
    Call<LeadProcessResponse> getLeadProcess(@Body RequestBody body);

    @POST("EretailLeadDisposition")
    Call<EretailLeadDispositionResponse> getEretailLeadDisposition(@Body RequestBody body);

    @POST("EretailLeadList")
    Call<EretailLeadResponse> getEretailList(@Body RequestBody body);

    @POST("LeadDispositions")
    Call<LeadDispositionsResponse> getLeadDispositions(@Body RequestBody body);

    /**
     * Reasons come from a separate endpoint from the dispositions above, each with its own model.
     */
    @POST("LeadDispositionsReasons")
    Call<LeadDispositionsReasonsResponse> LeadDispositionsReasons(@Body RequestBody body);

    @POST("SubMerchantcallingDetail")
    Call<LeadSubMerchantResponse> SubMerchantCallingDetail(@Body RequestBody body);

    /**
     * LeadReleased, LeadSave, SaveMerchantDetails and CheckLeadActiveStatus all parse into
     * LeadSaveResponse, so a field change there affects all four.
     */
    @POST("LeadReleased")
    Call<LeadSaveResponse> LeadReleased(@Body RequestBody body);

    @POST("LeadSave")
    Call<LeadSaveResponse> LeadSave(@Body RequestBody body);

    /**
     * The m-prefixed paths form their own group. The save, SMS and filter calls below reuse
     * EretailLeadActionResponse with the Eretail calls.
     */
    @POST("mECallingLeadProcessList")
    Call<ECallingLeadResponse> ECallingLeadProcess(@Body RequestBody body);

    @POST("mECallingLeadProcessDetails")
    Call<ECallingLeadProcessDetailsResponse> ECallingLeadProcessDetails(@Body RequestBody body);

    @POST("mECallingSave")
    Call<EretailLeadActionResponse> ECallingSave(@Body RequestBody body);

    @POST("mECallingSendSms")
    Call<EretailLeadActionResponse> ECallingSendSms(@Body RequestBody body);

    /**
     * The path's spelling must match the server route exactly, and the method name mirrors it.
     */
    @POST("mECallingFliter")
    Call<EretailLeadActionResponse> ECallingFliter(@Body RequestBody body);

    @POST("LeadCountryDataByPincode")
    Call<LeadCountryPincodeResponse> LeadCountryPincode(@Body RequestBody body);

    @POST("MerchantDetails")
    Call<LeadSubMerchantEditResponse> MerchantDetails(@Body RequestBody body);

    @POST("SaveMerchantDetails")
    Call<LeadSaveResponse> saveMerchantDetails(@Body RequestBody body);

    @POST("EretailLeadsave")
    Call<EretailLeadActionResponse> EretailLeadsave(@Body RequestBody body);

    @POST("EretailSendSms")
    Call<EretailLeadActionResponse> EretailSendSms(@Body RequestBody body);

    /**
     * Despite the get prefix, this posts to a ChangeUserActiveStatus route.
     */
    @POST("ChangeUserActiveStatus")
    Call<UserActiveStatusResponse> getUserActiveStatus(@Body RequestBody body);

    @POST("CheckLeadActiveStatus")
    Call<LeadSaveResponse> CheckLeadActiveStatus(@Body RequestBody body);

    //manage lead master over

    //Manage Arc Lead module
    @POST("LeadManagementPendingLeadsList")
    Call<LeadPendingResponse> getLeadManagementPendingLeads(@Body RequestBody body);

    /**
     * The pending, callback, demo-schedule and filter lists all parse into LeadPendingResponse, so
     * one list model covers all four.
     */
    @POST("LeadManagementCallbackLeadsList")
    Call<LeadPendingResponse> getLeadManagementCallBackLeads(@Body RequestBody body);

    @POST("LeadManagementDemoScheduleLeadsList")
    Call<LeadPendingResponse> getLeadManagementDemoScheduleLeads(@Body RequestBody body);

    @POST("LeadManagementFliterList")
    Call<LeadPendingResponse> getLeadManagementFilterLeads(@Body RequestBody body);

    @POST("LeadManagementLeadsDetails")
    Call<LeadManagementLeadsDetailsResponse> getLeadManagementLeadsDetails(@Body RequestBody body);

    /**
     * getPartnerList and getInsertLeadAction post to the same InsertLeadAction route. The three
     * methods differ only in the model Gson fills from the reply.
     */
    @POST("InsertLeadAction")
    Call<PartnerListResponse> PostDemodata(@Body RequestBody body);

    //over


    //Manage arc status update
    @POST("LeadActionData")
    Call<LeadActionDataResponse> getLeadActionData(@Body RequestBody body);

    @POST("InsertLeadAction")
    Call<PartnerListResponse> getPartnerList(@Body RequestBody body);

    /**
     * Reply fields that InsertLeadActionResponse lacks are dropped, and its own fields absent from
     * the reply stay null, so the chosen model decides what the caller can read.
     */
    @POST("InsertLeadAction")
    Call<InsertLeadActionResponse> getInsertLeadAction(@Body RequestBody body);
    // manage arc status update over,

    //CustomerSupport
    @POST("ActivityTypeGroupList")
    Call<ActivityTypeGroupResponse> getActivityTypeGroupList(@Body RequestBody body);

    @POST("ActivityGroupAMCList")
    Call<AmcCollectionResponse> getAmcCollectionResponse(@Body RequestBody body);

    @POST("LeadUpdateData")
    Call<LeadUpdateDataResponse> getLeadUpdateData(@Body RequestBody body);

    @POST("ActivityGroupList")
    Call<DemoScheduleResponse> getActivityGroupList(@Body RequestBody body);

    /**
     * Parses into PartnerListResponse, the model also used for InsertLeadAction.
     */
    @POST("ActivityGroupEmployeeList")
    Call<PartnerListResponse> getActivityGroupEmployeeList(@Body RequestBody body);


    @POST("GetLicenceDetails")
    Call<CustomerSupportResponse> getCusomerResponse(@Body RequestBody requestBody);

    /**
     * With no leading slash, the subfolder path is appended below the base URL; a leading slash
     * would drop the base path and resolve from the host root.
     */
    @POST("CustomerCallDisposition/GetCustomerDispositionDetails")
    Call<CustomerDispositionResponse> getCustomerDispositionResponse(@Body RequestBody requestBody);

    /**
     * Shares CustomerDispositionResponse with the fetch above.
     */
    @POST("CustomerCallDisposition/CustomerCallingDetailsInsert")
    Call<CustomerDispositionResponse> submitCustomerDisposition(@Body RequestBody requestBody);



    @GET("c2c.php?")
    Call<String> getCall(
            @Query("internalnum") String internanNum,
            @Query("outboundnum") String outboundNum
    );


    //over

    @POST("UserLocationList")
    Call<UserLocationResponse> getUserLocationList(@Body RequestBody body);


    //start eretail demo call
    @POST("GetTruecallerLicenceData")
    Call<GetTruecallerLicenceDataResponse> getTrueCallerResponse(@Body RequestBody body);

    @POST("InsertTruecallerLicenceData")
    Call<InsertTruecallerLicenceDataResponse> InsertTruecallerLicenceData(@Body CustomerDetailRequest request);


    //Calendar Api
    @GET("YearList")
    Call<YearListResponse> getyearList();


    //eGeoPoint Api
    @POST("InsertUserCurrentLocation")
    Call<AddDWRResponse> PostUserCurrentLocation(@Body RequestBody body);

    /**
     * Shares UserLocationResponse with UserLocationList.
     */
    @POST("UserLocationLastList")
    Call<UserLocationResponse> getUserLocation(@Body RequestBody body);

    /**
     * OTP send and verify both parse into MargFeatures, as do the detail submissions and
     * SendSmsEmail.
     */
    @POST("CustomerSendOTP")
    Call<MargFeatures> sendOtp(@Body RequestBody body);

    @POST("CustomerOTPVerification")
    Call<MargFeatures> otpVerification(@Body RequestBody body);

    @Multipart
    @POST("CustomerDetailsV2")
    Call<MargFeatures> submitDetails(@Part("Jsondata") RequestBody Json);

    @Multipart
    @POST("CustomerDemostatusV2")
    Call<MargFeatures> submitDemoDetails(@Part("Jsondata") RequestBody requestBody, @Part MultipartBody.Part part);


    //Customer Type
    @Multipart
    @POST("AddNewAssociate")
    Call<InsertAssociateDataResponse> associateDataResponse(@Part("Jsondata") RequestBody requestBody, @Part MultipartBody.Part body);

    //Location
    @GET("eGeoNearCustomer/GetCustomerType")
    Call<CustomerTypeData> getCustomerTypeResponse();

    /**
     * Uses the same model as the _PINCODE variant below, so one result handler fits both.
     */
    @POST("eGeoNearCustomer/GetNearCustomer")
    Call<GetNearCustomerResponse> postNearCustomer(@Body RequestBody body);

    @POST("eGeoNearCustomer/GetNearCustomer_PINCODE")
    Call<GetNearCustomerResponse> postNearCustomer_PINCODE(@Body RequestBody body);

    @POST("SendSmsEmail")
    Call<MargFeatures> sendSms(@Body RequestBody body);


    /**
     * These seven User lookups all parse into DetailsResponse; only the path and the body differ.
     */
    @POST("UserAssociateType")
    Call<DetailsResponse> getUserAssociateType(@Body RequestBody body);

    @POST("UserBusinessVerticale")
    Call<DetailsResponse> getUserBusinessVerticale(@Body RequestBody body);

    @POST("UserTreeviewEmployeeList")
    Call<DetailsResponse> getUserTreeviewEmployeeList(@Body RequestBody body);

    @POST("UserCityList")
    Call<DetailsResponse> getUserCityList(@Body RequestBody body);

    @POST("UserStateList")
    Call<DetailsResponse> getUserStateList(@Body RequestBody body);

    @POST("UserZoneList")
    Call<DetailsResponse> getUserZoneList(@Body RequestBody body);

    @POST("UserLocationEmployeeList")
    Call<DetailsResponse> getUserEmployeeList(@Body RequestBody body);


    /**
     * The generate list uses LeadManagmentResponse, while the assign and finalized lists share
     * Assign_Finalized_LeadsResponse.
     */
    @POST("LeadManagementGenerateLeadsList")
    Call<LeadManagmentResponse> getLeadManagmentResponse(@Body RequestBody body);

    /**
     * PartnerEmployeeListType and PartnerEmployeeList also reuse DetailsResponse.
     */
    @POST("PartnerEmployeeListType")
    Call<DetailsResponse> PartnerEmployeeDetails(@Body RequestBody body);

    @POST("PartnerEmployeeList")
    Call<DetailsResponse> PartnerEmployeeList(@Body RequestBody body);

    @POST("LeadManagementAssignLeadsList")
    Call<Assign_Finalized_LeadsResponse> getAssignLeadResponse(@Body RequestBody body);

    @POST("PartnerEmployeeTransferLead")
    Call<PartnerEmployeeTransferLeadResponse> partnerEmployeeLead(@Body RequestBody body);

    @POST("LeadManagementFinalizedLeadsList")
    Call<Assign_Finalized_LeadsResponse> getFinalizedLeadResponse(@Body RequestBody body);

    /**
     * Parses into AssociateResponse. AddNewAssociate instead goes through a multipart upload and
     * InsertAssociateDataResponse.
     */
    @POST("UserGetAssociateDetails")
    Call<AssociateResponse> getassociateList(@Body RequestBody body);

}
