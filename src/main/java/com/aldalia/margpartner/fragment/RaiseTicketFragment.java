/*
 * Collects a support ticket and posts it to the web service: a product and a problem picked from
 * spinners filled from the local database, plus description, name and address. onCreateView loads
 * the product names from tbl_softwaremaster, and choosing a product runs callToLoadProblem, which
 * fills the problem spinner from tbl_softwareproblem. The selections, views, activity, database
 * and dialog sit in static fields so the public static callToSubmitRequest and the static
 * callltoSubmit task can read them without an instance; onCreateView must therefore have run
 * before either is used. callToSubmitRequest reads the licence id, checks the inputs and starts
 * the task, whose onPostExecute shows the returned id and resets the form.
 */
package com.aldalia.margpartner.fragment;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.modelclass.CombineDataSetNew;
import com.aldalia.margpartner.modelclass.TicketModel;
import com.aldalia.margpartner.services.WebServicesNew;

import java.util.ArrayList;

public class RaiseTicketFragment extends Fragment {

    /**
     * One TicketModel per product name read in onCreateView, in cursor order.
     */
    ArrayList<TicketModel> softwareload = new ArrayList<>();
    /**
     * Problem models in the same order as the problem spinner entries after its placeholder, so
     * spinner position i maps to index i - 1 here.
     */
    ArrayList<TicketModel> softwareprblm = new ArrayList<>();
    public static Spinner spinner_problem, spinner_product;
    public static EditText et_desc, et_name, et_address;
    static TextInputLayout tildesc, txname, txaddress;
    public static Activity act;
    /**
     * Labels for the problem spinner; after callToLoadProblem index 0 is the "Select Problem"
     * placeholder and the rest line up with softwareprblm.
     */
    static ArrayList<String> softwareloadprblm = new ArrayList<>();
    /**
     * Labels for the product spinner, with "Select product" inserted at index 0 after loading.
     */
    ArrayList<String> softwareloadspinner = new ArrayList<>();
    /**
     * Holds the licenceID of the last tbl_LoginMaster row read by callToSubmitRequest; it keeps
     * its old value (initially empty) when that table has no rows.
     */
    static String LicenceID = "";
    public static DataBase db;
    /**
     * Starts as the placeholder text so submission is blocked until a real problem is picked; it
     * only changes on a real pick, so it keeps that text if the spinner later returns to position
     * 0, and the SoftwareProblemId check catches that case.
     */
    public static String softwareprblmvalue = "Select problem";
    /**
     * Text of the current product spinner entry, which is "Select product" while the placeholder
     * is selected.
     */
    public static String software_value = "";
    public static String Tickeid = "";
    /**
     * ID of the chosen problem, or the text "Select problem" while the problem placeholder is
     * selected.
     */
    public static String SoftwareProblemId = "";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Progress dialog shown by callToSubmitRequest and dismissed by callltoSubmit.onPostExecute.
     */
    public static SweetAlertDialog pDialog;
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public RaiseTicketFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RaiseTicketFragment.
     */
    public static RaiseTicketFragment newInstance(String param1, String param2) {
        RaiseTicketFragment fragment = new RaiseTicketFragment();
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
        View view = inflater.inflate(R.layout.fragment_raiseticket, container, false);
        // Storing the activity and database in static fields lets the static submit path reach
        // them.
        db = new DataBase(getActivity());
        act = getActivity();
        et_desc = (EditText) view.findViewById(R.id.et_desc);
        et_name = (EditText) view.findViewById(R.id.et_name);
        et_address = (EditText) view.findViewById(R.id.et_address);
        tildesc = (TextInputLayout) view.findViewById(R.id.tildesc);
        txname = (TextInputLayout) view.findViewById(R.id.txname);
        txaddress = (TextInputLayout) view.findViewById(R.id.txaddress);
        spinner_product = (Spinner) view.findViewById(R.id.spinner_product);
        spinner_problem = (Spinner) view.findViewById(R.id.spinner_problem);

        // Each of the three watchers clears the error on its own TextInputLayout as soon as the
        // text changes, so an error set by callToSubmitRequest disappears once the user types.
        et_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                tildesc.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                txname.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });
        et_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                txaddress.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });

        try {
            // The lists are cleared before loading so that recreating the view does not add the
            // same products or problems a second time.
            softwareloadprblm.clear();

            softwareload.clear();
            softwareloadspinner.clear();
            db = new DataBase(getActivity());
            db.open();
            // Each row adds to the model list and the label list at the same time, which keeps the
            // two in the same order.
            Cursor csr = db.getAll("SELECT softname FROM tbl_softwaremaster");
            if (csr.moveToFirst()) {
                do {
                    TicketModel tkt = new TicketModel();
                    tkt.setSoftwarename(csr.getString(0));
                    softwareload.add(tkt);
                    softwareloadspinner.add(csr.getString(0));
                } while (csr.moveToNext());
            }
            csr.close();
            db.close();


        } catch (Exception e) {
            // If the query fails, the spinner still gets the placeholder below and nothing else.
            e.printStackTrace();
        }
        // The placeholder goes in after the load, so real products start at position 1.
        softwareloadspinner.add(0, "Select product");
        ArrayAdapter softwareAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, softwareloadspinner);
        softwareAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_product.setAdapter(softwareAdapter);
        spinner_product.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                software_value = spinner_product.getSelectedItem().toString();
                // Picking a real product, for example the one at position 2, reloads the problem
                // list for it; the placeholder skips the query.
                if (!software_value.equalsIgnoreCase("Select product"))
                    callToLoadProblem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner_problem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the "Select Problem" placeholder
                if (i > 0) {
                    SoftwareProblemId = softwareprblm.get(i - 1).getId();
                    softwareprblmvalue = spinner_problem.getSelectedItem().toString();
                } else {
                    // The placeholder text is stored as the ID so that the third check in
                    // callToSubmitRequest rejects the ticket.
                    SoftwareProblemId = "Select problem";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        return view;
    }

    /**
     * Reads the licence id, then runs the checks in a fixed order and stops at the first one that
     * fails, reporting it with a toast or a field error. Only when every check passes does it show
     * the progress dialog and start the upload.
     */
    public static void callToSubmitRequest() {
        try {
            db = new DataBase(act);
            try {
                db.open();
                // The loop keeps overwriting LicenceID, so the last row's licenceID is the one
                // that is sent.
                Cursor cursor = db.getAll("SELECT licenceID FROM tbl_LoginMaster");
                if (cursor.moveToFirst()) {
                    do {

                        LicenceID = cursor.getString(0);
                    } while (cursor.moveToNext());
                }
                cursor.close();


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs even when the query throws, so the database is closed on both paths.
                db.close();
            }
            // Checks run in order: product, problem text, problem ID, then description, name and
            // address; only the first failure is reported.
            if (software_value.equalsIgnoreCase("Select product")) {
                Toast.makeText(act, "Select product first", Toast.LENGTH_SHORT).show();
            } else if (softwareprblmvalue.equalsIgnoreCase("Select problem")) {
                Toast.makeText(act, "Select problem", Toast.LENGTH_SHORT).show();

            } else if (SoftwareProblemId.equalsIgnoreCase("Select problem")) {
                Toast.makeText(act, "Select problem", Toast.LENGTH_SHORT).show();

            } else if (et_desc.getText().toString().length() == 0) {
                tildesc.setError("Fill Desc.");

            } else if (et_name.getText().toString().length() == 0) {
                txname.setError("Fill Name");

            } else if (et_address.getText().toString().length() == 0) {
                txaddress.setError("Fill Address");
            } else {
                // The dialog cannot be cancelled by the user, so it stays up until onPostExecute
                // dismisses it.
                pDialog = new SweetAlertDialog(act, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                pDialog.setTitleText("Loading");
                pDialog.setCancelable(false);
                pDialog.show();
                // A new task is created on each submit because an AsyncTask instance can only be
                // executed once.
                new callltoSubmit().execute();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Does nothing while mListener is null.
     */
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
        // Drops the listener so the fragment does not keep a reference to it after detaching.
        mListener = null;
    }

    /**
     * Callback for the activity hosting this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Rebuilds the problem lists for the product in software_value and gives the problem spinner a
     * new adapter.
     */
    private void callToLoadProblem() {

        try {
            db = new DataBase(act);
            db.open();
            // Both lists are cleared together so that spinner positions and model indexes stay in
            // line.
            softwareprblm.clear();
            softwareloadprblm.clear();
            // Single quotes in the product name are doubled so that a name containing an
            // apostrophe stays inside the quoted SQL literal.
            Cursor csr = db.getAll("SELECT ID,prob_name FROM tbl_softwareproblem where software ='" + software_value.replace("'", "''") + "'");
            if (csr.moveToFirst()) {
                do {
                    TicketModel tkt = new TicketModel();
                    tkt.setId(csr.getString(0));
                    tkt.setSoftwareprblm(csr.getString(1));
                    softwareprblm.add(tkt);
                    softwareloadprblm.add(csr.getString(1));
                } while (csr.moveToNext());
            }

            csr.close();
            // fall back to the problems shared by all products
            if (softwareprblm.isEmpty()) {
                Cursor all = db.getAll("SELECT ID,prob_name FROM tbl_softwareproblem where software ='" + "ALL" + "'");
                if (all.moveToFirst()) {
                    do {
                        TicketModel tkt = new TicketModel();
                        tkt.setId(all.getString(0));
                        tkt.setSoftwareprblm(all.getString(1));
                        softwareprblm.add(tkt);
                        softwareloadprblm.add(all.getString(1));
                    } while (all.moveToNext());
                }
                all.close();
            }
            db.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The placeholder is added after the queries, so if they fail the spinner shows only
        // "Select Problem".
        softwareloadprblm.add(0, "Select Problem");
        ArrayAdapter softwareAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, softwareloadprblm);
        softwareAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_problem.setAdapter(softwareAdapter);
    }

    /**
     * A static task, so it reaches the form only through the static fields set in onCreateView. It
     * sends the ticket in the background and reports the result on the UI thread.
     */
    static class callltoSubmit extends AsyncTask<String, Integer, CombineDataSetNew> {
        CombineDataSetNew cdsn = null;

        @Override
        protected CombineDataSetNew doInBackground(String... strings) {
            try {
                // Sends the licence, problem ID and the three text fields, with empty strings in
                // the second, seventh and eighth arguments.
                cdsn = WebServicesNew.MargPartnerSupportEntryNew(LicenceID, "", SoftwareProblemId, et_desc.getText().toString(), et_name.getText().toString(), et_address.getText().toString(), "", "");

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns null when the call throws or gives back null; onPostExecute treats null as
            // an error.
            return cdsn;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew cdsn) {
            super.onPostExecute(cdsn);

            // The progress dialog is closed before any result is shown.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // On success, a dialog shows the id returned by the service, and its confirm button
            // clears the form.
            if (cdsn != null) {
                new SweetAlertDialog(act, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("SucessFully Submit")
                        .setContentText("Your Tocken Id = " + cdsn.getId())
                        .setConfirmText("Ok!")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                et_name.setText("");
                                et_address.setText("");
                                et_desc.setText("");
                                // Setting both spinners back to position 0 brings back the
                                // placeholders, so the checks in callToSubmitRequest block a
                                // resubmit until new choices are made.
                                spinner_problem.setSelection(0);
                                spinner_product.setSelection(0);

                            }
                        })
                        .show();
            } else {
                // A null result, from an exception or from the service, gives only this generic
                // toast.
                Toast.makeText(act, "Some Error", Toast.LENGTH_SHORT).show();

            }

        }
    }
}
