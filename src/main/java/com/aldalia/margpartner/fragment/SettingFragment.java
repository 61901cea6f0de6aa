/*
 * Stores a push-notification switch as "1" or "0" in the pushStatus column of tbl_pushnotifSetting
 * and, when it is on, calls a login web service through LoginCustomerAsyncTask. onCreateView first
 * makes sure a settings row exists, inserting one with "1" if the table is empty, and records its
 * _id in mId. It then reads the status and, if it is "1", runs the service call, or warns when
 * there is no connection. The toggle listener later writes "1" or "0" to the row with that _id,
 * inserting a row if none matches, and turning it on also triggers the service call. The static
 * database handle is opened and closed around each use.
 */
package com.aldalia.margpartner.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.modelclass.CombineDataSetNew;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

public class SettingFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private boolean mFlag = true;
    private ToggleButton toggleButton;
    /**
     * pushStatus of the last row read in onCreateView; it is empty until then and is shown in the
     * toasts.
     */
    private String mStatus = "";
    /**
     * Holds the _id of the settings row read or inserted in onCreateView. It is empty until that
     * read or insert succeeds.
     */
    private String mId = "";
    public static DataBase db;

    private OnFragmentInteractionListener mListener;
    /**
     * Created in onPreExecute and dismissed in onPostExecute of the task.
     */
    private SweetAlertDialog mSweetAlertDialog;

    public SettingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SettingFragment.
     */
    public static SettingFragment newInstance(String param1, String param2) {
        SettingFragment fragment = new SettingFragment();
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
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        toggleButton = (ToggleButton) view.findViewById(R.id.toggleButton1);
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    try {
                        db = new DataBase(getActivity());
                        db.open();
                        ContentValues values = new ContentValues();

                        // Looks up only the row with mId; if mId is still empty, or no row has it,
                        // the else branch inserts a new row.
                        Cursor c = db.getAll("select _id, pushStatus from tbl_pushnotifSetting where _id = '" + mId + "' ");

                        if (c.moveToFirst()) {
                            do {
                                mId = c.getString(0);
                                values.put("pushStatus", "1");
                                // Writes "1" to the matching row, passing the id already wrapped
                                // in quotes.
                                db.update1("tbl_pushnotifSetting", values, "_id", "'" + mId + "'", "sd", true);
                            } while (c.moveToNext());
                        } else {
                            values.put("pushStatus", "1");
                            // mId is not updated after this insert, so a later toggle looks up the
                            // same id again.
                            db.insert("tbl_pushnotifSetting", values);
                        }
                        c.close();
                        db.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // The service is called only when Utils.haveInternet reports a connection;
                        // otherwise a warning dialog is shown and the stored value stays "1".
                        if (Utils.haveInternet(getActivity())) {
                            new LoginCustomerAsyncTask().execute();
                        } else {
                            SweetAlertDialog sDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                            sDialog.setContentText("Internet Not available!")
                                    .setConfirmText("Ok,got it!")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    })
                                    .show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // These toasts show the new checked state but the mStatus read in
                    // onCreateView, not the value just written.
                    Toast.makeText(getActivity(), "Status: " + isChecked, Toast.LENGTH_LONG).show();
                    Toast.makeText(getActivity(), "Call Notification service: " + mStatus, Toast.LENGTH_LONG).show();
                } else {

                    // Writes "0" in the same way as the on branch and makes no network call.
                    try {
                        db = new DataBase(getActivity());
                        db.open();
                        ContentValues values = new ContentValues();

                        Cursor c = db.getAll("select _id, pushStatus from tbl_pushnotifSetting where _id = '" + mId + "' ");

                        if (c.moveToFirst()) {
                            do {
                                mId = c.getString(0);
                                values.put("pushStatus", "0");
                                db.update1("tbl_pushnotifSetting", values, "_id", "'" + mId + "'", "sd", true);
                            } while (c.moveToNext());
                        } else {
                            values.put("pushStatus", "0");
                            db.insert("tbl_pushnotifSetting", values);
                        }
                        c.close();
                        db.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(getActivity(), "Status: " + isChecked, Toast.LENGTH_LONG).show();
                    Toast.makeText(getActivity(), "Do not call any service: " + mStatus, Toast.LENGTH_LONG).show();
                }
            }
        });

        // One open connection serves both reads below and is closed after them.
        db = new DataBase(getActivity());
        db.open();

        try {
            ContentValues values = new ContentValues();

            // On every view creation the first row keeps its stored status, or a row with "1" is
            // inserted when none exists.
            Cursor c1 = db.getAll("select _id, pushStatus from tbl_pushnotifSetting");

            // Example: if the first row has _id 3 and status "0", mId becomes "3" and that row is
            // rewritten with "0". With an empty table, mId becomes the value returned by
            // db.insert, turned into text.
            if (c1.getCount() > 0) {
                c1.moveToFirst();
                mId = c1.getString(0);
                c1.getString(1);
                values.put("pushStatus", c1.getString(1));
                db.update1("tbl_pushnotifSetting", values, "_id", "'" + mId + "'", "sd", true);
            } else {
                values.put("pushStatus", "1");
                mId = String.valueOf(db.insert("tbl_pushnotifSetting", values));
            }
            c1.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // mStatus ends with the last row's pushStatus; when there is a single row, that is the
            // row handled just above.
            Cursor c = db.getAll("select pushStatus from tbl_pushnotifSetting");
            if (c.moveToFirst()) {
                do {
                    mStatus = c.getString(0);
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        db.close();


        // Only a stored "1", compared without regard to case, starts the service call; any other
        // value makes the toggle non-focusable instead.
        if (mStatus.equalsIgnoreCase("1")) {
            try {
                if (Utils.haveInternet(getActivity())) {
                    new LoginCustomerAsyncTask().execute();
                } else {
                    SweetAlertDialog sDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                    sDialog.setContentText("Internet Not available!")
                            .setConfirmText("Ok,got it!")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Toast.makeText(getActivity(), "Status first: " + mStatus, Toast.LENGTH_LONG).show();
            Toast.makeText(getActivity(), "Call Notification service: " + mStatus, Toast.LENGTH_LONG).show();
        } else {
            toggleButton.setFocusable(false);
        }
        return view;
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
     * Callback for the activity hosting this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * An inner, non-static task, so it can use getActivity and mSweetAlertDialog from this
     * fragment instance.
     */
    class LoginCustomerAsyncTask extends AsyncTask<String, Integer, CombineDataSetNew> {
        /**
         * Stays "No" unless Login1 returns a non-null result; an exception also leaves it "No".
         */
        String mServerResponse = "No";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The progress dialog is shown on the UI thread before the background call and cannot
            // be cancelled by the user.
            mSweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mSweetAlertDialog.setTitleText("Verifying your details...");
            mSweetAlertDialog.setCancelable(false);
            mSweetAlertDialog.show();
        }

        @Override
        protected CombineDataSetNew doInBackground(String... params) {
            CombineDataSetNew cdsn = null;

            try {
                // Calls Login1 with fixed arguments; the result decides mServerResponse below.
                cdsn = WebServicesNew.Login1("204705", "c", "Zm5MQ29wZEZ3b286QVBBOTFiR0pqOXZMbGdxXy13UmRBa0FuU1lRQkZ4WEZiZ0gxdUMwY1NXalh0\n" +
                        "em5QaVBMWlVCbXA3UDVmZXRnVzhRVjB4TU9sUHg4eGlKSkYwNmpibkdwNXotUXpXbmJ1NjhRdU42\n" +
                        "ZUZ0QkVsVFRRTXl2YjNRNlBoZkFHMUxBX1VIZ2tpakJSenBQX3I=", "1");

                if (cdsn == null) {
                    mServerResponse = "No";
                } else {
                    if (cdsn != null) {
                        mServerResponse = "Yes";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return cdsn;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew cdsn) {
            super.onPostExecute(cdsn);

            // The dialog is dismissed first, then the method returns early if the fragment is no
            // longer attached, so no dialog or toast is built without an activity.
            if (mSweetAlertDialog.isShowing()) {
                mSweetAlertDialog.dismiss();
            }

            if (getActivity() == null) {
                return;
            }

            // "No" means a null result, which shows the error dialog. Otherwise a status equal to
            // "Success", ignoring case, is shown as a toast, and any other status shows the
            // server's message.
            if (mServerResponse.equalsIgnoreCase("No")) {
                Utils.customDialog(getActivity(), "Server is not reponding / Internet connectivity Issue");
            } else {
                if (cdsn.getStatus().equalsIgnoreCase("Success")) {
                    Toast.makeText(getActivity(), cdsn.getStatus(), Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getActivity(), cdsn.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
