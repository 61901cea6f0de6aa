/*
 * Loads one lead by its LID and Type arguments, shows its customer details, a spinner of
 * dispositions and a two-column grid of radio-style follow-up dispositions, and posts the chosen
 * outcome back to the server. onCreateView binds the views and calls ShowData, which reads the
 * logged-in user from the local tbl_newLogin table and requests the lead data. onUpdateData then
 * passes the response to ShowUiData. Tapping a radio row reaches onRadioClick through
 * IRadioDispostionClick, which records the choice and switches between the licence and follow-up
 * date sections. The submit listener checks fields according to the chosen radio name before
 * dataSubmit sends them.
 */
package com.aldalia.margpartner.activity.TodaysActivity.TodayActivityLeadUpdateModule;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.Enquiry.BaseFragment;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.ICallBackListner;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.LeadActionDataResponse;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.RepresentativeDataSpineer;
import com.aldalia.margpartner.activity.Lead.PendingModule.CallBack.RepresentativelistResponse;
import com.aldalia.margpartner.activity.Lead.PendingModule.PartnerListResponse;
import com.aldalia.margpartner.activity.TodaysActivity.LeadUpdateDataResponse;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.utility.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own date and time picker listener, lead-data callback and radio click
 * target; DispostionRadioAdapter casts it to IRadioDispostionClick, so the adapter depends on this
 * class keeping that interface.
 */
public class DemoScheduleTodayAcFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, ICallBackListner, IRadioDispostionClick {
    private View view;
    DataBase db;
    /**
     * Filled from the last row of tbl_newLogin in ShowData and sent again in dataSubmit; they stay
     * empty strings if the query fails or returns no rows.
     */
    String user_id = "", usertype = "", U_type = "";
    /**
     * senddate is set only by onDateSet, so it stays null until a date is picked; LID and Type
     * come from the fragment arguments.
     */
    String senddate, LID, Type;
    Bundle bundle = null;
    Spinner spineer_Dispostion;
    /**
     * spineer_value and radio_value hold the server IDs of the current choices and stay empty
     * until a selection is made. radio_name starts as "Not intersted", which matches neither
     * Finalized nor Followup, so before any radio tap the submit check only requires a remark.
     */
    private String spineer_value = "", radio_value = "", radio_name = "Not intersted";

    private LinearLayout ll_licence_number, ll_date;
    private RepresentativeDataSpineer representativeDataSpineer;
    private RecyclerView recyclerView_Dispostion;
    RecyclerView.LayoutManager mLayoutManager;
    private TextView tv_submit;
    private DispostionRadioAdapter dispostionRadioAdapter;
    EditText et_customername, et_businesstype, et_mobilenumber, et_remark, et_licence_number, et_date, et_time;
    ArrayList<RepresentativelistResponse> radio_list;
    ImageView iv_watch, iv_opencalender;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lead_update_today_ac, container, false);
        et_customername = (EditText) view.findViewById(R.id.et_customername);
        et_businesstype = (EditText) view.findViewById(R.id.et_businesstype);
        et_mobilenumber = (EditText) view.findViewById(R.id.et_mobilenumber);
        et_remark = (EditText) view.findViewById(R.id.et_remark);
        et_licence_number = (EditText) view.findViewById(R.id.et_licence_number);
        spineer_Dispostion = (Spinner) view.findViewById(R.id.spineer_Dispostion);
        recyclerView_Dispostion = (RecyclerView) view.findViewById(R.id.recyclerView_Dispostion);
        ll_date = (LinearLayout) view.findViewById(R.id.ll_date);
        ll_licence_number = (LinearLayout) view.findViewById(R.id.ll_licence_number);
        iv_watch = (ImageView) view.findViewById(R.id.iv_watch);
        et_date = (EditText) view.findViewById(R.id.et_date);
        et_time = (EditText) view.findViewById(R.id.et_time);
        iv_opencalender = (ImageView) view.findViewById(R.id.iv_opencalender);
        tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        // The arguments must supply "Type" and "LID"; with no arguments bundle is null and the
        // next line throws a NullPointerException.
        bundle = getArguments();
        Type = bundle.getString("Type");
        LID = bundle.getString("LID");

        // Two columns, with nested scrolling disabled so the grid does not scroll separately
        // inside the page.
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView_Dispostion.setLayoutManager(mLayoutManager);
        recyclerView_Dispostion.setNestedScrollingEnabled(false);
        // Starts empty so radio_list is never null before ShowUiData replaces it with the server's
        // list.
        radio_list = new ArrayList<>();
        ShowData(Type, LID);
        onClick();
        return view;
    }

    /**
     * Reads the user identity, then, only when online, sends it with the lead type and ID through
     * getLeadUpdateData; offline it shows a warning dialog and requests nothing.
     */
    private void ShowData(String lead_type, String LID) {
        db = new DataBase(getActivity());
        try {
            db.open();
            Cursor c = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            // The loop overwrites the three fields on each row, so with several rows the last one
            // wins.
            if (c.moveToFirst()) {
                do {
                    user_id = c.getString(0);
                    usertype = c.getString(1);
                    U_type = c.getString(2);
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (Utils.haveInternet(getActivity())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Created_by", user_id);
                jsonObject.put("Usertype", usertype);
                jsonObject.put("User_UType", U_type);
                jsonObject.put("LeadType", lead_type);
                jsonObject.put("Lid", LID);
                getLeadUpdateData(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Internet Not available!")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        }
    }

    /**
     * Wires the three tap handlers; the pickers report back to this fragment through onTimeSet and
     * onDateSet.
     */
    private void onClick() {
        //click action time
        iv_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                // Opens in 24-hour mode at the current hour and minute; the result arrives in
                // onTimeSet.
                TimePickerDialog tpd = TimePickerDialog.newInstance(
                        DemoScheduleTodayAcFragment.this,
                        now.get(Calendar.HOUR_OF_DAY),
                        now.get(Calendar.MINUTE),
                        now.get(Calendar.MILLISECOND),
                        true
                );
                tpd.setThemeDark(true);
                tpd.vibrate(true);
                tpd.dismissOnPause(true);
                tpd.setAccentColor(Color.parseColor("#0070a3"));
                tpd.setTitle("Select Time");
                tpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
            }
        });
        //click action date
        iv_opencalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        DemoScheduleTodayAcFragment.this,
                        c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH)
                );
                dpd.setThemeDark(true);
                dpd.vibrate(true);
                dpd.dismissOnPause(true);
                dpd.setAccentColor(Color.parseColor("#0070a3"));
                dpd.setTitle("Select Date");
                // Setting the day to its own value leaves c at the current moment, so setMinDate
                // blocks any day before today.
                int date = c.get(Calendar.DAY_OF_MONTH);
                c.set(Calendar.DAY_OF_MONTH, date);
                dpd.setMinDate(c);
                dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");

            }
        });
        //click action submit button
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first failing field gets an error, and dataSubmit runs only when every
                // check for the chosen outcome passes. Finalized needs a licence of at least 7
                // characters plus a remark, Followup needs date, time and remark, and any other
                // outcome needs just a remark. For example, Finalized with licence "12345" stops
                // at the length check.
                if (Utils.haveInternet(getActivity())) {
                    if (radio_name.equalsIgnoreCase("Finalized")) {
                        if (et_licence_number.getText().toString().length() == 0) {
                            et_licence_number.setError("Fill Details");
                        } else if (et_licence_number.getText().toString().length() < 7) {
                            et_licence_number.setError("Please fill valid licence number");
                        } else if (et_remark.getText().toString().length() == 0) {
                            et_remark.setError("Fill Details");
                        } else {
                            dataSubmit();
                        }
                    } else if (radio_name.equalsIgnoreCase("Followup")) {
                        if (et_date.getText().toString().length() == 0) {
                            et_date.setError("Fill Details");
                        } else if (et_time.getText().toString().length() == 0) {
                            et_time.setError("Fill Details");
                        } else if (et_remark.getText().toString().length() == 0) {
                            et_remark.setError("Fill Details");
                        } else {
                            dataSubmit();
                        }
                    } else {
                        if (et_remark.getText().toString().length() == 0) {
                            et_remark.setError("Fill Details");
                        } else {
                            dataSubmit();
                        }
                    }
                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setContentText("Internet Not available!")
                            .setConfirmText("Ok")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                }
            }
        });
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker gives a zero-based month, so index 2 becomes 3 and is padded to "03"; the day
        // is not padded, so day 7 gives "7-03-" followed by the year.
        monthOfYear = monthOfYear + 1;
        String date = null;
        String m = monthOfYear < 10 ? "0" + monthOfYear : "" + monthOfYear;
        date = dayOfMonth + "-" + m + "-" + year;
        // The shown text and the sent value differ: et_date keeps the picked form, while senddate
        // holds the Utils.newFormat result that dataSubmit posts as vFollowUpDate.
        senddate = Utils.newFormat(date);
        et_date.setText(date);
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        String time = null;
        String h = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
        String m = minute < 10 ? "0" + minute : "" + minute;

        // Hours 0 to 5 are rejected with a toast and et_time keeps its old text. Accepted times
        // are written zero-padded as HH:mm, so hour 9 and minute 5 become "09:05".
        if (hourOfDay < 6) {
            time = hourOfDay + ":" + minute + ":" + second;
            Toast.makeText(getActivity(), "You can't select time between 11 P.M. to 6 A.M.", Toast.LENGTH_LONG).show();
        } else {
            et_time.setText(h + ":" + m);

        }
    }


    /**
     * Fills the form and replaces radio_list with the server's list, so onRadioClick and the
     * adapter share the same item objects; the spinner stores the selected item's ID in
     * spineer_value.
     */
    public void ShowUiData(String Name, String BusinessType, String MobileNo, ArrayList<RepresentativelistResponse> dispostion, ArrayList<RepresentativelistResponse> radiolist) {
        et_customername.setText(Name);
        et_businesstype.setText(BusinessType);
        et_mobilenumber.setText(MobileNo);
        radio_list = radiolist;
        dispostionRadioAdapter = new DispostionRadioAdapter(this, radio_list);
        recyclerView_Dispostion.setAdapter(dispostionRadioAdapter);
        representativeDataSpineer = new RepresentativeDataSpineer(dispostion, getActivity());
        spineer_Dispostion.setAdapter(representativeDataSpineer);
        spineer_Dispostion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The selection is read by position from the same list given to the spinner
                // adapter.
                spineer_value = dispostion.get(i).getID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void onUpdateData(Boolean b, LeadUpdateDataResponse leadUpdateDataResponse) {
        ShowUiData(leadUpdateDataResponse.getName(), leadUpdateDataResponse.getBusinessType(), leadUpdateDataResponse.getMobileNo(), leadUpdateDataResponse.getDispostion(), leadUpdateDataResponse.getSecondDispostion());
    }

    @Override
    public void onData(Boolean b, LeadActionDataResponse leadActionDataResponse) {

    }


    @Override
    public void onRadioClick(int position) {
        for (int i = 0; i < radio_list.size(); i++) {
            radio_list.get(i).setSelected(false);
        }
        radio_list.get(position).setSelected(true);
        radio_value = radio_list.get(position).getID();
        radio_name = radio_list.get(position).getName();
        // Finalized shows only the licence section and Followup only the date section; any other
        // name hides both, though text already typed in them is still submitted.
        if (radio_list.get(position).getName().equalsIgnoreCase("Finalized")) {
            ll_licence_number.setVisibility(View.VISIBLE);
            ll_date.setVisibility(View.GONE);
        } else if (radio_list.get(position).getName().equalsIgnoreCase("Followup")) {
            ll_date.setVisibility(View.VISIBLE);
            ll_licence_number.setVisibility(View.GONE);
        } else {
            ll_date.setVisibility(View.GONE);
            ll_licence_number.setVisibility(View.GONE);
        }

        // Without this refresh, previously checked rows would keep showing as checked.
        dispostionRadioAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the update payload from the stored choices and current field text, with vType always
     * "DD". A null senddate drops vFollowUpDate from the JSON, since JSONObject.put with a null
     * value removes the key.
     */
    private void dataSubmit() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vleadId", LID);
            jsonObject.put("vDispostion", spineer_value);
            jsonObject.put("vFollowDispostion", radio_value);
            jsonObject.put("vType", "DD");
            jsonObject.put("vremark", et_remark.getText().toString());
            jsonObject.put("vFollowUpDate", senddate);
            jsonObject.put("vFollowUpTime", et_time.getText().toString());
            jsonObject.put("vLicence", et_licence_number.getText().toString());
            jsonObject.put("LeadType", Type);
            jsonObject.put("vUserID", user_id);
            jsonObject.put("User_UType", U_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getInstance(getActivity()).PostDemodata(body).enqueue(new Callback<PartnerListResponse>() {
            @Override
            public void onResponse(Call<PartnerListResponse> call, Response<PartnerListResponse> response) {
                // A null body, as on an HTTP error status, produces no feedback. A status of
                // "Success" in any letter case shows the server message and closes the host
                // activity; otherwise only the message is shown and the form stays open for
                // another submit.
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            // A failed request shows nothing and leaves the form as it is.
            @Override
            public void onFailure(Call<PartnerListResponse> call, Throwable t) {

            }
        });
    }
}
