/*
 * Drives a daily work report form: it binds the form views, fills the purpose, status and MMP
 * spinners from string array resources, and shows or hides form sections as the user picks spinner
 * values, switches tabs or ticks the support checkbox. All handlers share the view fields that
 * initView assigns, so initView has to run after setContentView and before any listener can fire.
 * The save button runs validation, which marks each empty required field and reports the result in
 * a toast. The date field starts at today and is replaced through DatePickerFragment, which writes
 * back into the hosting activity's date_edit.
 */
package com.aldalia.margpartner.activityTarget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.aldalia.margpartner.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DailyWorkActivity extends AppCompatActivity implements View.OnClickListener {


    Toolbar mToolbar;
    /**
     * Expand state for the first detail section toggled by first_img; starting at false means the
     * first tap collapses the section (traced in onClick).
     */
    private boolean flag=false;
    private LinearLayout lin_hide_firstdetail;
    private EditText opp_loc, support_type_edit, visit_edit, remark_edit, company_edit, number_edit, email_edit;
    private ImageView first_img;
    private  Spinner spinner_purpose,spinner_status,spinner_support,spinner_mmp;
    /**
     * Item lists read from resources in initView; support is only filled once chk_spin_support is
     * ticked.
     */
    String[] purpose = null;
    String[] existing = null;
    String[] mmp = null;
    String[] support = null;
    private Spinner spinner_entity;
    private LinearLayout lin_mmp, lin_entity,lin_mmp_entity, lin_exist_detail,lin_dwr,lin_hide_tmeat_leave;
    private TextView new_dwr, dwr_list,date_edit;
    private RelativeLayout  rel_list;
    CheckBox chk_spin_support;
    Button Save_daily;
    /**
     * Captured when the activity object is built and only used to seed date_edit with that day's
     * date.
     */
    Calendar myCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_work);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_daily_work);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setTitle("Add Daily Work");
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backnew);
        initView();
    }

    private void initView()
    {
        new_dwr=(TextView)findViewById(R.id.new_dwr);
        dwr_list=(TextView)findViewById(R.id.dwr_list);
        lin_dwr=(LinearLayout)findViewById(R.id.lin_dwr);
        rel_list=(RelativeLayout)findViewById(R.id.rel_list);
        first_img=(ImageView) findViewById(R.id.first_img);
        lin_hide_firstdetail=(LinearLayout)findViewById(R.id.lin_hide_firstdetail);
        date_edit=(TextView)findViewById(R.id.date_edit);
        opp_loc=(EditText) findViewById(R.id.opp_loc);
        support_type_edit=(EditText) findViewById(R.id.support_type_edit);
        visit_edit=(EditText) findViewById(R.id.visit_edit);
        remark_edit=(EditText) findViewById(R.id.remark_edit);
        company_edit=(EditText) findViewById(R.id.company_edit);
        number_edit=(EditText) findViewById(R.id.number_edit);
        email_edit=(EditText) findViewById(R.id.email_edit);
        spinner_purpose = (Spinner) findViewById(R.id.spinner_purpose);
        spinner_status = (Spinner) findViewById(R.id.spinner_status);
        spinner_support = (Spinner) findViewById(R.id.spinner_support);
        spinner_mmp = (Spinner) findViewById(R.id.spinner_mmp);
        spinner_entity = (Spinner) findViewById(R.id.spinner_entity);
        chk_spin_support=(CheckBox)findViewById(R.id.chk_spin_support);
        Save_daily=(Button)findViewById(R.id.add_save_btn);
        lin_mmp = (LinearLayout) findViewById(R.id.lin_mmp);
        lin_entity = (LinearLayout) findViewById(R.id.lin_entity);
        lin_mmp_entity = (LinearLayout) findViewById(R.id.lin_mmp_entity);
        lin_exist_detail = (LinearLayout) findViewById(R.id.lin_exist_detail);
        lin_hide_tmeat_leave = (LinearLayout) findViewById(R.id.lin_hide_tmeat_leave);

        // Only these three views are routed to the activity's own onClick switch; the tabs,
        // spinners and checkbox get their own anonymous listeners below.
        Save_daily.setOnClickListener(this);
        first_img.setOnClickListener(this);
        date_edit.setOnClickListener(this);

        purpose = getResources().getStringArray(R.array.purpose);
        ArrayAdapter<String> adapterpurpose =new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, purpose);
        adapterpurpose.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_purpose.setAdapter(adapterpurpose);


        existing = getResources().getStringArray(R.array.existing);
        ArrayAdapter<String> adapterstatus = new ArrayAdapter<>(this,android.R.layout.simple_spinner_dropdown_item, existing);
        adapterstatus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_status.setAdapter(adapterstatus);

        mmp = getResources().getStringArray(R.array.mmp);
        ArrayAdapter<String> adaptermmp = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, mmp);
        adaptermmp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_mmp.setAdapter(adaptermmp);
        // The pattern zero-pads day and month, so day 5 of month 3 shows as 05-03 followed by the
        // four-digit year.
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        date_edit.setText(sdf.format(myCalendar.getTime()));
        spinner_purpose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // Matches against the displayed strings, so these literals must equal the
                // R.array.purpose entries exactly, including the spelling "Team Meating". Every
                // branch resets the status spinner to position 0, which can in turn fire the
                // status listener and swap the existing/new sections.
                if(spinner_purpose.getSelectedItem().equals("MMP Visit"))
                {
                    // MMP Visit hides only the entity row, while Team Meating and Leave hide the
                    // lin_hide_tmeat_leave block and leave lin_entity as it was.
                    lin_entity.setVisibility(View.GONE);
                    lin_hide_tmeat_leave.setVisibility(View.VISIBLE);
                    spinner_status.setSelection(0);

                }
                else if(spinner_purpose.getSelectedItem().equals("Team Meating"))
                {
                    lin_hide_tmeat_leave.setVisibility(View.GONE);
                    spinner_status.setSelection(0);
                }
                else if(spinner_purpose.getSelectedItem().equals("Leave"))
                {
                    lin_hide_tmeat_leave.setVisibility(View.GONE);
                    spinner_status.setSelection(0);
                }

                else {
                    // Any other purpose brings back both the entity row and the block hidden for
                    // team meetings and leave.
                    lin_entity.setVisibility(View.VISIBLE);
                    lin_hide_tmeat_leave.setVisibility(View.VISIBLE);
                    lin_entity.setVisibility(View.VISIBLE);
                    spinner_status.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // "Existing" shows the MMP entity section and hides the new-contact details; any
                // other value does the reverse, so after any status pick exactly one of the two
                // sections is visible.
                if(spinner_status.getSelectedItem().equals("Existing"))
                {
                    lin_mmp_entity.setVisibility(View.VISIBLE);
                    lin_exist_detail.setVisibility(View.GONE);
                }
                else {
                    lin_exist_detail.setVisibility(View.VISIBLE);
                    lin_mmp_entity.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The two tab labels act as a toggle: the tapped one gets the highlight background and
        // white hint text, the other is reset to white with grey hint, and the form or the list is
        // shown to match.
        new_dwr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_list.setVisibility(View.GONE);
                lin_dwr.setVisibility(View.VISIBLE);
                dwr_list.setBackgroundColor(Color.parseColor("#ffffff"));
                dwr_list.setHintTextColor(Color.parseColor("#666666"));
                new_dwr.setBackgroundColor(Color.parseColor("#ff0099cc"));
                new_dwr.setHintTextColor(Color.parseColor("#ffffff"));

            }
        });

        dwr_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_list.setVisibility(View.VISIBLE);
                lin_dwr.setVisibility(View.GONE);
                new_dwr.setBackgroundColor(Color.parseColor("#ffffff"));
                new_dwr.setHintTextColor(Color.parseColor("#666666"));
                dwr_list.setBackgroundColor(Color.parseColor("#ff0099cc"));
                dwr_list.setHintTextColor(Color.parseColor("#ffffff"));

            }
        });

        chk_spin_support.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // The adapter is rebuilt from resources on every tick. Unticking only disables the
                // spinner and makes support_type_edit unfocusable; the loaded items and any typed
                // text stay in place.
                if (isCheck) {
                    spinner_support.setEnabled(true);
                    support_type_edit.setFocusable(true);
                    support_type_edit.setFocusableInTouchMode(true);
                    support = getResources().getStringArray(R.array.support_spin);
                    ArrayAdapter<String> adaptersupport = new
                            ArrayAdapter<String>(DailyWorkActivity.this, android.R.layout.simple_spinner_dropdown_item, support);
                    adaptersupport.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_support.setAdapter(adaptersupport);
                } else {
                    spinner_support.setEnabled(false);
                    support_type_edit.setFocusable(false);
                    support_type_edit.setFocusableInTouchMode(false);

                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_daily_work, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both menu items only show a short toast; any other id goes to the superclass, which also
        // handles the home/up button.
        switch (item.getItemId()) {
            case R.id.team_report:

                Toast.makeText(DailyWorkActivity.this,"menu 1",Toast.LENGTH_SHORT).show();
                return true;
            case R.id.team_export:
                Toast.makeText(DailyWorkActivity.this,"menu 2",Toast.LENGTH_SHORT).show();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.first_img:
          // flag is set inside each branch and then inverted at the end, so the net effect is a
          // plain toggle: with flag false the section is hidden and flag becomes true; the next
          // tap shows it and flag returns to false.
          if(flag){
            flag = true;
            v.setBackgroundResource(R.drawable.ic_arrowexpand);
              lin_hide_firstdetail.setVisibility(View.VISIBLE);

        }else{
            flag = false;
            v.setBackgroundResource(R.drawable.ic_arrowclose);
              lin_hide_firstdetail.setVisibility(View.GONE);
        }
        flag = !flag;
        break;

        case R.id.date_edit:
                // Uses the framework DialogFragment, so it is shown through getFragmentManager
                // rather than the support fragment manager.
                DialogFragment newFragment = new DatePickerFragment();
                newFragment.show(getFragmentManager(), "Date Picker");
        break;


            // Last case, so no break is needed.
            case R.id.add_save_btn:
                validation();

        }
    }


   private void validation()
    {
        // All checks run instead of stopping at the first failure, so every empty field gets its
        // own error. Each failing field calls requestFocus, so the last empty one in this order
        // keeps focus; for example, with opp_loc and email_edit both empty, email_edit ends up
        // focused.
        boolean isEverythingOk = true;
        // Only emptiness is tested; text made of spaces counts as filled.
        if(opp_loc.getText().toString().isEmpty()){
            opp_loc.setError("Please fill Opp.Location!");
            opp_loc.requestFocus();

            isEverythingOk = false;
        }
        if(visit_edit.getText().toString().isEmpty()){
            visit_edit.setError("Please fill Visit Details!");
            visit_edit.requestFocus();

            isEverythingOk = false;
        }

        if(remark_edit.getText().toString().isEmpty()){

            remark_edit.setError("Please fill Remark!");
            remark_edit.requestFocus();


            isEverythingOk = false;
        }


        if(company_edit.getText().toString().isEmpty()){

            company_edit.setError("Please fill Company Name!");
            company_edit.requestFocus();


            isEverythingOk = false;

        }
        if(email_edit.getText().toString().isEmpty()){

            email_edit.setError("Please fill valid Email!");
            email_edit.requestFocus();

            isEverythingOk = false;
        }

        // Success here only shows a toast; nothing else is done with the entered values.
        if(isEverythingOk){
           Toast.makeText(this, "Sucessfully", Toast.LENGTH_SHORT).show();
        } else{
          Toast.makeText(this, "Please Enter Required Details!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * This is a nested class so it can write to the hosting activity's date_edit.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog always opens on the current date, not on whatever date_edit currently
            // shows.
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        /**
         * DatePickerDialog reports a zero-based month, hence the +1: month 2 on day 7 becomes
         * "7-3-" plus the year, with no zero padding. The cast requires the hosting activity to be
         * a DailyWorkActivity, and date_edit is reachable because this nested class shares the
         * outer class's private access.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            ((DailyWorkActivity) getActivity()).date_edit.setText(day+ "-" + (month + 1) + "-" + year);
            Log.d("date","date");
        }
    }


}
