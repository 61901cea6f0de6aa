/*
 * Static helpers for timestamp strings, blocking JSON POSTs over OkHttp, a one-button alert, a
 * connectivity check, a short hash-based device id and null-to-empty conversion. Two paths look up
 * a phone number on the server. getCustomerList sends it through the Retrofit client
 * asynchronously and opens a customer-details service or activity when matches come back.
 * CustomeIncomingCallDetails fetches rows on an AsyncTask worker thread, stores them in its static
 * list, then on the UI thread opens IncomingCallActivity or shows an error. The okhttpPost methods
 * block until the reply arrives, so callers must run them off the main thread.
 */
package com.aldalia.margpartner.leadmanagement.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.CustomerDetailsModule.CallRecivedService;
import com.aldalia.margpartner.activity.CustomerDetailsModule.CustomerDetailsCallActivity;
import com.aldalia.margpartner.activity.CustomerDetailsModule.GetTruecallerLicenceDataResponse;
import com.aldalia.margpartner.leadmanagement.activity.IncomingCallActivity;
import com.aldalia.margpartner.leadmanagement.activity.SplashScreenActivity;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.services.WebServicesNew;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has no instance state; every member is static or a nested task class.
 */
public class UtilsLM {

    /**
     * Any exception while formatting is swallowed and leaves dateTime null, so callers can receive
     * null instead of a timestamp.
     */
    public static String getCurrentDateTime() {
        Calendar cal = null;
        SimpleDateFormat sdf = null;
        String dateTime = null;
        try {
            long time = System.currentTimeMillis();
            cal = Calendar. getInstance();
            cal. setTimeInMillis(time);
            // Uses a 24-hour clock, so 1 AM and 1 PM give different text. The
            // month comes before the day, unlike getCurrentDateTimeWithAM_PmFormat. It uses the
            // default locale and time zone.
            sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            dateTime = sdf.format(cal.getTime());
        } catch (Exception e) {

        }
        return dateTime;
    }

    /**
     * Builds a JSON object from two parallel arrays and posts it synchronously. It returns the raw
     * response text, or null on any exception, including a 45-second timeout, a network error or
     * mismatched arrays.
     */
    public static String okhttpPost(String pUrl, String[] pParamsName, String[] pParamsValue) {
        String s = null;
        try {
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(45, TimeUnit.SECONDS)
                    .writeTimeout(45, TimeUnit.SECONDS).readTimeout(45, TimeUnit.SECONDS).build();
            MediaType JSON = MediaType.parse("application/json");
            JSONObject objParse = new JSONObject();
            try {
                // Pairs names and values by index. If pParamsValue is shorter, the out-of-range
                // read is caught by the outer catch and the method returns null. Extra values are
                // ignored, and a repeated name keeps its last value.
                for (int i = 0; i < pParamsName.length; i++) {
                    objParse.put(pParamsName[i], pParamsValue[i]);
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }

            // The whole request body, including every parameter value, goes to standard output and
            // logcat.
            System.out.println("print_value" + objParse);

            Log.e("print_value ", objParse + " ");

            RequestBody body = RequestBody.create(JSON, objParse.toString());

            Request request = new Request.Builder()
                    .url(pUrl)
                    .post(body)
                    .addHeader("Content-Type", "application/json")
                    .build();
            // execute() blocks the calling thread until the reply or a timeout. On Android's main
            // thread, network access throws, which the catch turns into a null result.
            okhttp3.Response response = client.newCall(request).execute();
            // The body is read whatever the HTTP status, so an error page is returned as if it
            // were a normal response.
            String mResponseBody = response.body().string();
            s = mResponseBody;

            Log.e("mResponseData ", mResponseBody + " ");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;

    }

    /**
     * Sends the same JSON body as okhttpPost, but with a Content-Type header of
     * application/x-www-form, and it logs nothing. A null result means any exception, as in
     * okhttpPost.
     */
    public static String okhttpPost1(String pUrl, String[] pParamsName, String[] pParamsValue) {
        String s = null;
        try {
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(45, TimeUnit.SECONDS)
                    .writeTimeout(45, TimeUnit.SECONDS).readTimeout(45, TimeUnit.SECONDS).build();
            MediaType JSON = MediaType.parse("application/json");
            JSONObject objParse = new JSONObject();
            try {
                for (int i = 0; i < pParamsName.length; i++) {
                    objParse.put(pParamsName[i], pParamsValue[i]);
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }

            RequestBody body = RequestBody.create(JSON, objParse.toString());

            Request request = new Request.Builder()
                    .url(pUrl)
                    .post(body)
                    .addHeader("Content-Type", "application/x-www-form")
                    .build();
            okhttp3.Response response = client.newCall(request).execute();
            String mResponseBody = response.body().string();
            s = mResponseBody;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;

    }

    /**
     * Shows a message with a single "Ok" button that only dismisses the dialog; it has no other
     * action and returns at once.
     */
    public static void customDialog(Context context, String body) {

        AlertDialog.OnClickListener listener = new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }
        };

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(body)
                .setNeutralButton("Ok", listener)
                .create();

        dialog.show();
    }

    public static boolean haveInternet(Context context) {

        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A network that exists but is not connected counts as offline.
            return activeNetwork != null && activeNetwork.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only reached when the lookup throws, for example if the service is unavailable, and then
        // the method reports that the device is online.
        return true;
    }


    /**
     * Unlike getCurrentDateTime, the day comes first and a 12-hour clock is used with a marker.
     * For example, 13:05:09 prints its time part as 01:05:09 followed by the locale's PM text.
     */
    public static String getCurrentDateTimeWithAM_PmFormat() {
        String dateTime = null;
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy, hh:mm:ss a");
        dateTime = sdf.format(cal.getTime());
        return dateTime;
    }

    // Short device id: last five digits of the CRC32 of the Android ID.
    public static String getIMEI(Context context) {
        String deviceId = "";
        String androidId = "";

        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            byte bytes[] = androidId.getBytes();
            Checksum checksum = new CRC32();
            checksum.update(bytes, 0, bytes.length);
            deviceId = String.valueOf(checksum.getValue());

            deviceId = deviceId.substring(Math.max(deviceId.length() - 5, 0));

        } catch (Exception ex) {
        }

        return deviceId;
    }

    /**
     * doInBackground does no work and returns null. onPostExecute then runs on the UI thread and
     * shows a fixed "Hello" dialog with the context given to the constructor.
     */
    public static class CallDeatils extends AsyncTask<Void, Void, String> {
        Context pcontext;

        public CallDeatils(Context context) {
            pcontext = context;
        }


        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            UtilsLM.customDialog(pcontext, "Hello");
        }

        @Override
        protected String doInBackground(Void... params) {
            return null;

        }
    }

    /**
     * Posts {"MobileNumber": number} and returns at once; the result arrives in the callback.
     * Nothing happens for a null body, an empty list or a failed call.
     */
    public static void getCustomerList(Context context, String number) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MobileNumber", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String JSON = jsonObject.toString();

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON);

        ApiClient.getCalling(context).getTrueCallerResponse(body).enqueue(new Callback<GetTruecallerLicenceDataResponse>() {
            @Override
            public void onResponse(Call<GetTruecallerLicenceDataResponse> call, Response<GetTruecallerLicenceDataResponse> response) {
                if (response.body() != null) {
                    Log.e("response.body() >> ", " " + new Gson().toJson(response.body()) + " ");
                    if (response.body().getTrueCallerList() != null) {
                        // From Android 10 (API 29) on, a foreground service is started; on older
                        // versions the details activity is opened directly. Both receive the
                        // number under the "Mobile_Number" extra.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (response.body().getTrueCallerList().size() > 0) {
                                Intent serviceIntent = new Intent(context, CallRecivedService.class);
                                serviceIntent.putExtra("Mobile_Number", number);
                                context.startForegroundService(serviceIntent);
                            }
                        } else {
                            if (response.body().getTrueCallerList().size() > 0) {
                                Intent i = new Intent(context, CustomerDetailsCallActivity.class);
                                i.putExtra("Mobile_Number", number);
                                // Needed because the context may not be an Activity, and starting
                                // an activity from another kind of context requires a new task.
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(i);
                            }
                        }

                    } else {
                        Log.e("getTrueCallerList() >> ", "null");
                    }
                }

            }

            // Network or parsing failures are dropped silently, with no retry and no message.
            @Override
            public void onFailure(Call<GetTruecallerLicenceDataResponse> call, Throwable t) {
            }
        });


    }

    /**
     * Run with execute(number). doInBackground fills the static list off the UI thread, and
     * onPostExecute picks which screen or error to show from the returned model together with
     * mServerResponse.
     */
    public static class CustomeIncomingCallDetails extends AsyncTask<String, Void, LeadModel> {
        Context mContext;
        /**
         * Static, so it is shared by every instance and can be read after the task ends. Each run
         * clears it first, so it holds only the rows from the most recent lookup.
         */
        public static List<LeadModel> customerIncomingList = new ArrayList<>();
        /**
         * Becomes "Yes" only when a non-null model with a status other than "Failure" came back. A
         * "Failure" reply leaves it "No", so onPostExecute returns after showing the failure
         * dialog.
         */
        String mServerResponse = "No";
        String mobNo="9000000001";

        public CustomeIncomingCallDetails(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            customerIncomingList.clear();
            LeadModel leadModelResponse = null;

            try {
                // The lookup uses the number given to execute().
                leadModelResponse = WebServicesNew.inComingCustDetails(params[0]);

                if (leadModelResponse == null) {
                    mServerResponse = "No";
                } else if (leadModelResponse != null && leadModelResponse.getStatus().equalsIgnoreCase("Failure")) {
                } else if (leadModelResponse != null) {
                    mServerResponse = "Yes";
                    JSONObject responseDataObj = leadModelResponse.getJsonObject();
                    // Expects "Data" to be an array of arrays. A missing key or a non-array row
                    // throws, which is caught below; rows added before the throw stay in the list.
                    JSONArray responseDataArray = responseDataObj.getJSONArray("Data");

                    // Row 0 of "Data" is skipped; customer rows start at index 1.
                    for (int i = 1; i < responseDataArray.length(); i++) {
                        LeadModel leadModel = new LeadModel();
                        JSONArray jsonArrayRow = responseDataArray.getJSONArray(i);

                        // Columns 0 to 6 are, in order: customer id, licence, branch, phone, firm,
                        // trade and state. optString gives "" for a missing column instead of
                        // throwing.
                        leadModel.setCustId(jsonArrayRow.optString(0));
                        leadModel.setLicenceNo(jsonArrayRow.optString(1));
                        leadModel.setBranchDetail(jsonArrayRow.optString(2));
                        leadModel.setPhoneNo(jsonArrayRow.optString(3));
                        leadModel.setFirmName(jsonArrayRow.optString(4));
                        leadModel.setTradeDetail(jsonArrayRow.optString(5));
                        leadModel.setStateDetail(jsonArrayRow.optString(6));

                        customerIncomingList.add(leadModel);

                        Log.d("a", customerIncomingList + "");
                    }
                }

                return leadModelResponse;
            } catch (Exception e) {
                e.printStackTrace();
                // The model is returned even after a parse error, so onPostExecute still reacts to
                // its status.
                return leadModelResponse;
            }
        }

        @Override
        protected void onPostExecute(LeadModel leadModel) {
            super.onPostExecute(leadModel);
            try {

                // Only one of the three branches runs. A non-null "Success" or "Failure" status
                // wins. A null model with mServerResponse "No" shows the connectivity message from
                // R.string.internet as a toast and as a dialog.
                if (leadModel != null && leadModel.getStatus().equalsIgnoreCase("Success")) {
                    SplashScreenActivity.savePreferences("actionDone", "");
                    Toast.makeText(mContext,"sucesssss",Toast.LENGTH_LONG).show();
                    Intent i = new Intent(mContext, IncomingCallActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                    Log.d("a","a");
                } else if (leadModel != null && leadModel.getStatus().equalsIgnoreCase("Failure")) {

                    Toast.makeText(mContext,leadModel.getMessage(),Toast.LENGTH_LONG).show();

                    new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Failure")
                            .setContentText(leadModel.getMessage())
                            .show();

                } else if (mServerResponse.equalsIgnoreCase("No")) {


                    Toast.makeText(mContext,mContext.getString(R.string.internet),Toast.LENGTH_LONG).show();
                    new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Failed")
                            .setContentText(mContext.getString(R.string.internet))
                            .show();




                }

                // Stops for null results and "Failure" replies; in both cases the dialogs above
                // have already been shown.
                if (mServerResponse.equalsIgnoreCase("No")) {
                    return;
                }

                // leadModel is non-null here, because mServerResponse can only be "Yes" after a
                // non-null model was received. A status other than "Success" or "Failure" produces
                // no visible result.
                if (leadModel.getStatus().equalsIgnoreCase("Success")) {
                    SplashScreenActivity.savePreferences("actionDone", "");
                    Log.d("a","a");
                } else if (leadModel.getStatus().equalsIgnoreCase("Failure")) {


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns "" for null and otherwise the same string unchanged.
     */
    public static String replaceNull(String value){
        if (value==null){
            value = "";
        }

        return value;
    }

}
