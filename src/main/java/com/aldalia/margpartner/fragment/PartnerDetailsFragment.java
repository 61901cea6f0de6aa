/*
 * Looks up partner details on the server by the licence number typed into a text field and lists
 * the returned contacts. The static callToSubmitPartnerDetails checks the field, shows a progress
 * dialog and starts callltoSubmit. That task calls WebServicesNew.PartnerDetails in the background
 * and parses the rows into its own list. onPostExecute then dismisses the dialog and either shows
 * a message or replaces the shared list and sets a new adapter. The activity, views and dialog are
 * static fields set by onCreateView, so that method must run before a lookup starts.
 */
package com.aldalia.margpartner.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.adapter.PartnerDisplayAdapter;
import com.aldalia.margpartner.modelclass.CombineDataSetNew;
import com.aldalia.margpartner.modelclass.TicketModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PartnerDetailsFragment extends Fragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * These are static so the static method and task class can reach them; each onCreateView
     * replaces them with the newest activity and views.
     */
    static Activity act;
    private String mParam1;
    private String mParam2;
    public static SweetAlertDialog pDialog;

    public static TextInputLayout tilname;
    public static EditText ticketstatus_edit_text;
    public static ListView lv_partnerDetails;
    /**
     * Shared backing list for the adapter; only onPostExecute clears and refills it, on the UI
     * thread.
     */
    static ArrayList<TicketModel> partnermodel = new ArrayList<TicketModel>();

    private OnFragmentInteractionListener mListener;

    public PartnerDetailsFragment() {
        // Required empty public constructor
    }

    public static PartnerDetailsFragment newInstance(String param1, String param2) {
        PartnerDetailsFragment fragment = new PartnerDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ticket, container, false);
        act = getActivity();
        tilname = (TextInputLayout) view.findViewById(R.id.tilname);

        ticketstatus_edit_text = (EditText) view.findViewById(R.id.ticketstatus_edit_text);
        lv_partnerDetails = (ListView) view.findViewById(R.id.lv_partnerDetails);
        ticketstatus_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the "Fill Licence No." error that callToSubmitPartnerDetails
                // sets.
                tilname.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }

    public static void callToSubmitPartnerDetails() {
        // Only an empty field is refused; text made only of spaces passes and is sent as typed.
        if (ticketstatus_edit_text.getText().toString().length() == 0) {
            tilname.setError("Fill Licence No.");
        }else{
            pDialog = new SweetAlertDialog(act, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText("Loading");
            pDialog.setCancelable(false);
            pDialog.show();
            new callltoSubmit().execute();
        }
    }

    /**
     * mServerResponse tells onPostExecute whether a response arrived. It becomes "Yes" once the
     * service returns non-null, and stays "No" when the service returns null or throws before
     * that.
     */
    static class callltoSubmit extends AsyncTask<String, Integer, CombineDataSetNew> {
        CombineDataSetNew gsonObject = null;
        String mServerResponse="No";
        ArrayList<TicketModel> mRows = new ArrayList<TicketModel>();
        @Override
        protected CombineDataSetNew doInBackground(String... params) {

            try {

                gsonObject = WebServicesNew.PartnerDetails(ticketstatus_edit_text.getText().toString());

                if (gsonObject == null) {
                    mServerResponse="No";
                    return gsonObject;
                }

                if (gsonObject != null) {
                    mServerResponse="Yes";
                    // Rows are parsed only when admin_level reads "Sucess." in any letter case. A
                    // parse failure returns null, which onPostExecute reports as "No record
                    // found".
                    if (gsonObject.getAdmin_level().equalsIgnoreCase("Sucess.")) {
                        mRows.clear();
                        JSONObject jsonObject = gsonObject.getJosnObj();

                        try {
                            JSONArray jArray = gsonObject.getJsonArray();

                            // An empty array leaves mRows empty, so the list is cleared and no
                            // message is shown.
                            if (jArray.length() > 0) {
                                for (int i = 0; i < jArray.length(); i++) {
                                    jsonObject = jArray.getJSONObject(i);
                                    TicketModel mTicketModel = new TicketModel();
                                    mTicketModel.setName(jsonObject.getString("Name"));
                                    mTicketModel.setMobileNo(jsonObject.getString("Mobile"));
                                    mTicketModel.setEmail(jsonObject.getString("Email"));
                                    mTicketModel.setAddress(jsonObject.getString("Address"));
                                    mTicketModel.setContactNo(jsonObject.getString("ContactPerson"));
                                    mRows.add(mTicketModel);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            return gsonObject;
        }


        @Override
        protected void onPostExecute(CombineDataSetNew mGsonObject) {
            super.onPostExecute(mGsonObject);
            // pDialog was shown by callToSubmitPartnerDetails just before this task started.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            if (mServerResponse.equalsIgnoreCase("No")) {
                Utils.customDialog(act, "Server is not reponding / Internet connectivity Issue");
            }
            else
            {
                // This check is case-sensitive, so the rows are shown only when admin_level is
                // exactly "Sucess.". Any other value, or a null result after a response arrived,
                // shows "No record found".
                if (mGsonObject != null && mGsonObject.getAdmin_level().equals("Sucess.")) {
                    partnermodel.clear();
                    // The rows collected in the background replace the shared list here, and the
                    // new adapter makes the ListView show them.
                    partnermodel.addAll(mRows);
                    PartnerDisplayAdapter mAdapter = new PartnerDisplayAdapter(act, R.layout.partnerdetailslist, partnermodel, act);
                    lv_partnerDetails.setAdapter(mAdapter);
                }else{
                    Utils.customDialog(act, "No record found");
                }
            }

        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback for passing interaction events from this fragment to its host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
