/*
 * Base fragment that posts lead action and lead update requests and routes their results to the
 * subclass. It casts itself to ICallBackListner in onCreate, so every subclass must implement that
 * interface, and the request methods work only after onCreate. Each request shows a blocking
 * progress dialog while the fragment is attached and sends its JSON body asynchronously. The
 * dialog is dismissed on any outcome. A non-null body is reported through onData or onUpdateData,
 * with a flag that is true when the status reads Success in any letter case.
 */
package com.aldalia.margpartner.activity.Enquiry;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.ICallBackListner;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.LeadActionDataResponse;
import com.aldalia.margpartner.activity.TodaysActivity.LeadUpdateDataResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseFragment extends Fragment {

    /**
     * Holds this fragment itself; a subclass that does not implement ICallBackListner fails with
     * ClassCastException in onCreate.
     */
    private ICallBackListner iCallBackListner;
    /**
     * Shared by both request methods. It is not created when the fragment is detached at request
     * time, so the callbacks check it for null before dismissing.
     */
    ProgressDialog mProgressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iCallBackListner = (ICallBackListner) this;
    }

    public void getLeadActionData(JSONObject jsonObject) {
        if (getActivity() != null) {
            // The dialog is indeterminate and not cancelable, so the user waits until a response
            // or failure arrives. The transparent background and custom layout replace the default
            // look.
            mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }


        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        ApiClient
                .getInstance(getActivity())
                .getLeadActionData(body).enqueue(new Callback<LeadActionDataResponse>() {
            @Override
            public void onResponse(Call<LeadActionDataResponse> call, Response<LeadActionDataResponse> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A null body (for example an HTTP error status) produces no callback, and neither
                // does onFailure, so the subclass hears only about decoded responses.
                if (response.body() != null) {
                    String object = new Gson().toJson(response.body());
                    System.out.println("object" + object);
                    // A status of "success" or "SUCCESS" also counts as success; getStatus must
                    // not return null here.
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        iCallBackListner.onData(true, response.body());
                    } else {
                        iCallBackListner.onData(false, response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<LeadActionDataResponse> call, Throwable t) {

                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });

    }
    /**
     * Same flow as getLeadActionData, but it calls the update endpoint and reports through
     * onUpdateData.
     */
    public void getLeadUpdateData(JSONObject jsonObject) {
        if (getActivity() != null) {
            mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }


        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        ApiClient
                .getInstance(getActivity())
                .getLeadUpdateData(body).enqueue(new Callback<LeadUpdateDataResponse>() {
            @Override
            public void onResponse(Call<LeadUpdateDataResponse> call, Response<LeadUpdateDataResponse> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                if (response.body() != null) {
                    String object = new Gson().toJson(response.body());
                    System.out.println("object" + object);
                    // Same rule as the action request: any letter case of Success passes true to
                    // onUpdateData, and any other status passes false.
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        iCallBackListner.onUpdateData(true, response.body());
                    } else {
                        iCallBackListner.onUpdateData(false, response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<LeadUpdateDataResponse> call, Throwable t) {

                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });

    }


}
