/*
 * On creation the fragment reads "Type" and "LID" from its arguments, loads the signed-in user's
 * Employee_ID, User_Type and U_type from the local tbl_newLogin table, and sends them with the
 * lead key in a lead-details request. Separately, a background task fetches the disposition list
 * into two parallel lists that back the spinner, and choosing an item stores the matching id in
 * mDispositionId. Lead details delivered through onData fill the name, business type and mobile
 * fields. Tapping submit checks connectivity, a real selection and a non-empty remark, then posts
 * the user values, lead key, remark and disposition id as JSON, closing the host activity on a
 * Success status.
 */
package com.aldalia.margpartner.bssActvity.activity.getset;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.Enquiry.BaseFragment;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.ICallBackListner;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.LeadActionDataResponse;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.RepresentativelistResponse;
import com.aldalia.margpartner.activity.Lead.PendingModule.InsertLeadActionResponse;
import com.aldalia.margpartner.activity.TodaysActivity.LeadUpdateDataResponse;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;
import com.aldalia.margpartner.utils.MyTextView;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for recording a demo-done action on a lead. It shows the lead's details, loads the
 * disposition list into the spinner, and posts the remark with the chosen disposition.
 */
public class FragmentDemoDoneDemo extends BaseFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener ,ICallBackListner{

    Spinner sp_dispositions;
    View view;
    EditText et_customername,et_businesstype,et_remark,et_mobilenumber;
    String Customername,Businesstype,Mobilenumber,LID;
    MyTextView tv_submit_new;
    EditText et_address,et_date,et_time,et_representatername,et_representatermobile;
    String vcalue;
    ImageView iv_opencalender,iv_watch;
    String senddate;
    DataBase db;
    String user_id,usertype,U_type;
    /**
     * The login strings start as "" because JSONObject.put with a null value removes the key; the
     * empty defaults keep every key present in both requests when the login table yields nothing.
     */
    public FragmentDemoDoneDemo() {
        vcalue="";
        user_id="";
        usertype="";
        U_type="";
    }
    ProgressDialog mProgressDialog;
    /**
     * Parallel lists: loadDeptName holds the spinner labels with "Select" at index 0, while
     * arrayListDept holds the matching models without that placeholder, so label i pairs with
     * model i-1.
     */
    ArrayList<LeadModel> arrayListDept = new ArrayList<>();
    ArrayList<String> loadDeptName = new ArrayList<>();
    /**
     * Stays "" until a real item is chosen; the submit check on the spinner text keeps the
     * placeholder from being sent.
     */
    String mDispositionId = "";

    Bundle bundle = null;
    String Type="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view= inflater.inflate(R.layout.fragment_fragment_demo_done_demo_schedule, container, false);

        // Must run after view is inflated and before ShowData and the task, since both write into
        // the views looked up here.
        initializeAll();

        bundle = getArguments();
        // The fragment must be created with arguments holding "Type" and "LID"; bundle is used
        // without a null check.
        Type = bundle.getString("Type");
        LID = bundle.getString("LID");

        ShowData(Type,LID);

        // When offline, the spinner never gets an adapter, so getSelectedItem in onClick returns
        // null and submission is refused.
        if(Utils.haveInternet(getActivity())){
            new loadDispositions().execute();
        }else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Internet Not available!")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();        }

        return view;
    }

    public void initializeAll(){
        et_customername=(EditText)view.findViewById(R.id.et_customername);
        et_businesstype=(EditText)view.findViewById(R.id.et_businesstype);
        et_mobilenumber=(EditText)view.findViewById(R.id.et_mobilenumber);
        et_remark=(EditText)view.findViewById(R.id.et_remark);
        et_customername.setText(Customername);
        et_businesstype.setText(Businesstype);
        et_mobilenumber.setText(Mobilenumber);
        sp_dispositions=(Spinner) view.findViewById(R.id.sp_dispositions);
        // This fragment is both the spinner's selection listener and the submit button's click
        // listener.
        sp_dispositions.setOnItemSelectedListener(this);
        tv_submit_new = (MyTextView) view.findViewById(R.id.tv_submit_new);
        tv_submit_new.setOnClickListener(this);
    }



    /**
     * Fills the shared login fields that SubmitData later reuses, then requests the lead's details
     * if online.
     */
    private void ShowData(String type ,String lid) {
        db = new DataBase(getActivity());
        try{
            db.open();
            Cursor cursor = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            // If the table holds several rows, each pass overwrites the fields, so the last row
            // wins; an empty table leaves the "" defaults.
            if (cursor.moveToFirst()){
                do{
                    user_id = cursor.getString(0);
                    usertype = cursor.getString(1);
                    U_type = cursor.getString(2);
                }while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        if(Utils.haveInternet(getActivity())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Created_by",user_id);
                jsonObject.put("Usertype",usertype);
                jsonObject.put("User_UType",U_type);
                jsonObject.put("LeadType",type);
                jsonObject.put("Lid",lid);
                // Reached only if every put succeeded, so a partial payload is never sent.
                getLeadActionData(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Internet Not available!")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();        }
    }


    @Override
    public void onClick(View view) {
        // Checks run in order: connectivity, then disposition choice, then remark; only when all
        // pass is anything sent.
        if(Utils.haveInternet(getActivity())) {
            Object selected = sp_dispositions.getSelectedItem();
            // Null covers a spinner with no adapter, as after an offline start or a failed load;
            // "Select" is the position-0 placeholder.
            if (selected == null || selected.toString().equals("Select")) {
                Toast.makeText(getActivity(),"Please select the Dispositions.",Toast.LENGTH_LONG).show();
            } else if(et_remark.getText().toString().length()==0 ){
                et_remark.setError("Fill Details");
            } else {
                SubmitData();
            }
        }else{
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Internet Not available!")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();        }
    }
    /**
     * Builds the request from the lead key, the fixed action type "CB", the login values read in
     * ShowData, the argument Type, the remark and the selected disposition id.
     */
    private void SubmitData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vleadId",LID);
            jsonObject.put("vType","CB");
            jsonObject.put("vUserID",user_id);
            jsonObject.put("vUserType",usertype);
            jsonObject.put("User_UType",U_type);
            jsonObject.put("LeadType", Type);
            jsonObject.put("vremark", et_remark.getText().toString());
            jsonObject.put("vDispostion", mDispositionId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is shown non-cancelable before the request starts, blocking further taps
        // until a callback dismisses it.
        mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        // Replaces the dialog's default content with the custom progress layout after it is shown.
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The call runs asynchronously; Retrofit on Android delivers onResponse and onFailure on
        // the main thread, where the dialog and toasts are touched.
        ApiClient.getInstance(getActivity()).getInsertLeadAction(body).enqueue(new Callback<InsertLeadActionResponse>() {
            @Override
            public void onResponse(Call<InsertLeadActionResponse> call, Response<InsertLeadActionResponse> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A null body, as with an unsuccessful HTTP status, just closes the dialog with no
                // message shown.
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        // A case-insensitive "Success" closes the whole host activity, not just
                        // this fragment.
                        getActivity().finish();
                    }else{
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<InsertLeadActionResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A network failure closes the dialog and tells the user the remark was not saved.
                System.out.println("xxx failed");
                // The fragment may be detached by the time the callback runs, in which case
                // getActivity returns null and the toast is skipped.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to submit. Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the "Select" placeholder
        if(i>0){
            // Shifts past the placeholder: position 3 reads arrayListDept.get(2); choosing
            // position 0 keeps the previously stored id.
            mDispositionId =  arrayListDept.get(i-1).getId();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onData(Boolean status, LeadActionDataResponse response) {
// Only a true status overwrites the fields; a false status leaves whatever is already shown.
if(status){
    ShowUiData(response.getName(),response.getBusinessType(),response.getMobileNo(),response.getRepresentativelist());
}
    }

    public void ShowUiData(String name,String type,String mobileno,ArrayList<RepresentativelistResponse> representativelist){
        et_customername.setText(name);
        et_businesstype.setText(type);
        et_mobilenumber.setText(mobileno);
    }

    @Override
    public void onUpdateData(Boolean status, LeadUpdateDataResponse response) {

    }

    /**
     * doInBackground fetches and parses the list off the main thread; onPostExecute binds the
     * adapter on the main thread.
     */
    class loadDispositions extends AsyncTask<String, Void, LeadModel> {
        /**
         * "No" marks a null reply from the service, which onPostExecute reports with the internet
         * dialog instead of binding anything.
         */
        String mServerResponse = "Yes";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            // Clearing first keeps a repeated run from adding entries twice.
            loadDeptName.clear();
            arrayListDept.clear();
            try {
                    LeadModel model = WebServicesNew.leaddemodonedispositions("Disposition","3");
                    if(model == null){
                        mServerResponse = "No";
                        return model;

                    }else if (model != null && !model.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";

                        JSONObject jsonObject = model.getJsonObject();
                        // The value is discarded, but getString throws if "Message" is absent,
                        // which sends control to the catch and returns null.
                        jsonObject.getString("Message");
                        loadDeptName.add(0,"Select");
                        JSONArray jsonArray = jsonObject.getJSONArray("DispositionList");
                        // Row 0 of DispositionList is skipped; each row is an array of id then
                        // name, so rows r0, r1, r2 give the labels "Select", r1-name, r2-name and
                        // the models r1, r2.
                        for (int i = 1; i < jsonArray.length(); i++) {
                            JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                            LeadModel model1 = new LeadModel();
                            loadDeptName.add(jsonArray1.optString(1));
                            model1.setId(jsonArray1.optString(0));
                            model1.setD_Name(jsonArray1.optString(1));
                            arrayListDept.add(model1);
                        }

                        return model;
                    }else{
                        // Here mServerResponse is still "Yes", so onPostExecute calls getStatus on
                        // null; its catch absorbs the exception and the spinner keeps no adapter.
                        return null;
                    }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(LeadModel result) {
            super.onPostExecute(result);
            try{
                // Only a case-insensitive "Success" binds the adapter; any other status outside
                // "Failure" is parsed but never shown.
                if(mServerResponse.equalsIgnoreCase("No")){
                    Utils.customDialog(getActivity(), getResources().getString(R.string.internet));
                    return;
                }else if (result.getStatus().equalsIgnoreCase("Success")) {
                    // The adapter wraps loadDeptName itself, so spinner positions line up with
                    // arrayListDept shifted by one.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_dropdown_item, loadDeptName);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    sp_dispositions.setAdapter(adapter);

                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
}
