/*
 * Collects call feedback: a star rating, reasons tied to that rating, and optional remarks, then
 * posts them to the server. onCreate reads the partner id and user type from the local login table
 * and the call type from preferences, then wires the views. Each rating change rebuilds the reason
 * checkboxes from tbl_PartnerRating and empties satisfactionIds, which the box listeners then
 * fill. Submit picks a status code and starts CallToSendFeedback, which calls
 * WebServicesNew.feedback off the main thread. On a non-null reply it stores "false" under the
 * feedback preference and closes. Reset and back both open MenuDynamic.
 */
package com.aldalia.margpartner.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.views.MenuDynamic;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

public class FeedbackFormActivity extends AppCompatActivity implements RatingBar.OnRatingBarChangeListener
, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    RatingBar ratingBar;
    RelativeLayout rl_reset,rl_layout1;
    private TextView txt_call_not_picked;
    RadioGroup rg_call_not_received_options;
    CheckBox cb1,cb2,cb3,cb4;
    ArrayList<String> duration_array = new ArrayList<>();
    private static final int URL_LOADER = 1;
    private static final String TAG = "CallLog";
    Button btn_submit;
    RadioButton rb_cr,rb_cd;
    LinearLayout ll_checkbox ;
    CheckBox   checkBox ;
    /**
     * Read from preferences in onCreate and matched against the Type column when loading rating
     * reasons, so it must be set before the first rating change.
     */
    String call_type = "";
    String userMobile = "";
    EditText et_remarks;
    DataBase mDataBase;
    /**
     * User_Type from tbl_newLogin, sent as the seventh feedback argument.
     */
    String type = "";
    DataBase db;
    /**
     * Employee_ID from tbl_newLogin, sent as the first feedback argument; stays null if the table
     * has no rows.
     */
    String partnerId;
    ImageButton ib_reset;
    /**
     * Ids of the reason boxes ticked now, kept as strings and sent in ArrayList.toString form,
     * e.g. ids 3 and 7 give "[3, 7]".
     */
    ArrayList<String> satisfactionIds = new ArrayList<>() ;
    String feedback = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_form);
        db = new DataBase(this);
        // Each row overwrites partnerId and type, so the last row's values win. A failure here is
        // only printed and the screen still opens.
        try {
            db.open();
            String query = "SELECT Employee_ID,User_Type FROM tbl_newLogin";
            Cursor cu = db.getAll(query);
            if (cu.moveToFirst()) {
                do {
                    partnerId = cu.getString(0);
                    type = cu.getString(1);

                } while (cu.moveToNext());
            }
            cu.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The empty default gives a query that matches rows whose Type is an empty string.
        call_type = SplashActvity.getPreferences("call_type","");
        initializeAll();
    }

    /**
     * Finds the views and registers this activity as the listener for the rating bar, the submit
     * button, the reset area and both radio buttons, so onClick and onRatingChanged receive their
     * events.
     */
    public void initializeAll()
    {
        txt_call_not_picked = findViewById(R.id.txt_call_not_picked);
        ratingBar = (RatingBar)findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(this);
        rl_layout1 = findViewById(R.id.rl_layout1);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(FeedbackFormActivity.this);
        rg_call_not_received_options = findViewById(R.id.rg_call_not_received_options);
        rl_reset = findViewById(R.id.rl_reset);
        rl_reset.setOnClickListener(this);
        rg_call_not_received_options = findViewById(R.id.rg_call_not_received_options);
        ll_checkbox = findViewById(R.id.ll_checkbox);
        et_remarks = findViewById(R.id.et_remarks);
        rb_cr = findViewById(R.id.rb_cr);
        rb_cr.setOnClickListener(FeedbackFormActivity.this);
        rb_cd = findViewById(R.id.rb_cd);
        rb_cd.setOnClickListener(this);
    }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {


    }
    /**
     * The rating is read back from the bar. Whole values 1 to 5 each load that rating's reasons.
     * Any other value, such as 0 or 2.5, matches no branch, so the previous boxes, selections and
     * visibility stay. Ratings 1 and 2 show the not-picked text, the radio group and the remarks.
     * Ratings 3 and 4 hide the first two and show the remarks, and 5 hides all three.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
       float rateValue= ratingBar.getRating();
       // A fresh DataBase is made on every change and closed at the end of each branch.
       mDataBase = new DataBase(this);
        if(rateValue == 1)
        {
           txt_call_not_picked.setVisibility(View.VISIBLE);
           rg_call_not_received_options.setVisibility(View.VISIBLE);
           et_remarks.setVisibility(View.VISIBLE);
            // Selections are cleared together with the old boxes, so no id can refer to a box that
            // is gone.
            satisfactionIds.clear();
            ll_checkbox.removeAllViews();
            // Rating is compared as text, so the table's Rating column must hold '1' to '5' for
            // rows to match.
            String query = "SELECT ID,RatingQus FROM tbl_PartnerRating where Type='"+call_type+"' AND Rating='1'";
            mDataBase.open();
            Cursor cu = mDataBase.getAll(query);
            if (cu.moveToFirst()) {
                do {
                    checkBox = new CheckBox(this);
                    // The view id is the table ID, which the click listener turns back into the
                    // string stored in satisfactionIds. An ID that is not numeric throws
                    // NumberFormatException here.
                    checkBox.setId(Integer.parseInt(cu.getString(0)));
                    checkBox.setText(cu.getString(1));
                    checkBox.setOnClickListener(getOnClickDoSomething(checkBox));
                    ll_checkbox.addView(checkBox);
                } while (cu.moveToNext());
            }
            // The cursor is closed before the database.
            cu.close();
            mDataBase.close();
        }
        else if(rateValue == 2)
        {
           txt_call_not_picked.setVisibility(View.VISIBLE);
           rg_call_not_received_options.setVisibility(View.VISIBLE);
           et_remarks.setVisibility(View.VISIBLE);
            satisfactionIds.clear();
            ll_checkbox.removeAllViews();
            String query = "SELECT ID,RatingQus FROM tbl_PartnerRating where Type='"+call_type+"' AND Rating='2'";
            mDataBase.open();
            Cursor cu = mDataBase.getAll(query);
            if (cu.moveToFirst()) {
                do {
                    checkBox = new CheckBox(this);
                    checkBox.setId(Integer.parseInt(cu.getString(0)));
                    checkBox.setText(cu.getString(1));
                    checkBox.setOnClickListener(getOnClickDoSomething(checkBox));
                    ll_checkbox.addView(checkBox);
                } while (cu.moveToNext());
            }
            cu.close();
            mDataBase.close();
        }
        else if(rateValue == 3)
        {
           txt_call_not_picked.setVisibility(View.GONE);
            rg_call_not_received_options.setVisibility(View.GONE);
            et_remarks.setVisibility(View.VISIBLE);
            satisfactionIds.clear();
            ll_checkbox.removeAllViews();
            String query = "SELECT ID,RatingQus FROM tbl_PartnerRating where Type='"+call_type+"' AND Rating='3'";
            mDataBase.open();
            Cursor cu = mDataBase.getAll(query);
            if (cu.moveToFirst()) {
                do {
                    checkBox = new CheckBox(this);
                    checkBox.setId(Integer.parseInt(cu.getString(0)));
                    checkBox.setText(cu.getString(1));
                    checkBox.setOnClickListener(getOnClickDoSomething(checkBox));
                    ll_checkbox.addView(checkBox);
                } while (cu.moveToNext());
            }
            cu.close();
            mDataBase.close();
        }
        else if(rateValue == 4)
        {
           txt_call_not_picked.setVisibility(View.GONE);
            rg_call_not_received_options.setVisibility(View.GONE);
            et_remarks.setVisibility(View.VISIBLE);
            satisfactionIds.clear();
            ll_checkbox.removeAllViews();
            String query = "SELECT ID,RatingQus FROM tbl_PartnerRating where Type='"+call_type+"' AND Rating='4'";
            mDataBase.open();
            Cursor cu = mDataBase.getAll(query);
            if (cu.moveToFirst()) {
                do {
                    checkBox = new CheckBox(this);
                    checkBox.setId(Integer.parseInt(cu.getString(0)));
                    checkBox.setText(cu.getString(1));
                    checkBox.setOnClickListener(getOnClickDoSomething(checkBox));
                    ll_checkbox.addView(checkBox);
                } while (cu.moveToNext());
            }
            cu.close();
            mDataBase.close();
        }
        else if(rateValue == 5)
        {
           txt_call_not_picked.setVisibility(View.GONE);
            rg_call_not_received_options.setVisibility(View.GONE);
            et_remarks.setVisibility(View.GONE);
            satisfactionIds.clear();
            ll_checkbox.removeAllViews();
            String query = "SELECT ID,RatingQus FROM tbl_PartnerRating where Type='"+call_type+"' AND Rating='5'";
            mDataBase.open();
            Cursor cu = mDataBase.getAll(query);
            if (cu.moveToFirst()) {
                do {
                    checkBox = new CheckBox(this);
                    checkBox.setId(Integer.parseInt(cu.getString(0)));
                    checkBox.setText(cu.getString(1));
                    checkBox.setOnClickListener(getOnClickDoSomething(checkBox));
                    ll_checkbox.addView(checkBox);
                } while (cu.moveToNext());
            }
            cu.close();
            mDataBase.close();
        }
    }
    /**
     * A click adds the id when the box becomes checked and removes it when the box becomes
     * unchecked, so each ticked box appears in the list once.
     */
    View.OnClickListener getOnClickDoSomething(final Button button) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id comes from the captured box, which is the same view as v.
                String id = String.valueOf(button.getId());
                if (((CheckBox) v).isChecked()) {
                    if (!satisfactionIds.contains(id))
                        satisfactionIds.add(id);
                } else
                    satisfactionIds.remove(id);
                System.out.println("*************id******"+button.getId());
                System.out.println("and text***"+button.getText().toString());
            }
        };
    }
    @Override
    public void onClick(View view) {
        // Dispatches by view id across reset, submit and the two radio buttons. Any other view
        // does nothing.
        if(view.getId() == R.id.rl_reset)
        {
            startActivity(new Intent(FeedbackFormActivity.this, MenuDynamic.class));
            finish();
        }
       else if(view.getId() == R.id.btn_submit)
        {
            // The internet check comes first. Offline, nothing is sent and a warning dialog is
            // shown.
            if(Utils.haveInternet(FeedbackFormActivity.this)) {
                // Float to string gives forms like "0.0", "1.0" or "2.5". The checks below compare
                // against these exact strings.
                String ratingValue = String.valueOf(ratingBar.getRating());
                // Arguments go in the order partner id, reason ids, mobile, rating, remarks, an
                // empty sixth field, user type and status. rb_cr sends status "1" and rb_cd status
                // "2", both with an empty rating and no rating or reason checks.
                if(rb_cr.isChecked()) {
                    new CallToSendFeedback().execute(partnerId,satisfactionIds.toString(), userMobile,"",et_remarks.getText().toString(),"",type,"1");
                }
                else if(rb_cd.isChecked())
                {
                    new CallToSendFeedback().execute(partnerId,satisfactionIds.toString(), userMobile,"",et_remarks.getText().toString(),"",type,"2");
                }
                else {
                    // Status "0" path. Zero is refused. Ratings 1.0 and 2.0 need at least one
                    // ticked reason. Every other value, including half stars, is sent as it is.
                    if (ratingValue.equals("0.0"))
                        Toast.makeText(FeedbackFormActivity.this, "Please select the rating", Toast.LENGTH_LONG).show();
                    else if (ratingValue.equals("1.0")) {
                        if (satisfactionIds.size()>0) {
                            new CallToSendFeedback().execute(partnerId,satisfactionIds.toString(), userMobile,ratingValue,et_remarks.getText().toString(),"",type,"0");
                        }
                        else
                            Toast.makeText(FeedbackFormActivity.this, "Please select atleast one option", Toast.LENGTH_LONG).show();
                    }
                    else if (ratingValue.equals("2.0")) {
                        if (satisfactionIds.size()>0) {
                            new CallToSendFeedback().execute(partnerId,satisfactionIds.toString(), userMobile,ratingValue,et_remarks.getText().toString(),"",type,"0");
                        }
                        else
                            Toast.makeText(FeedbackFormActivity.this, "Please select atleast one option", Toast.LENGTH_LONG).show();
                    }
                    else
                        new CallToSendFeedback().execute(partnerId,satisfactionIds.toString(), userMobile,ratingValue,et_remarks.getText().toString(),"",type,"0");
                }
            }
            else {
                new SweetAlertDialog(FeedbackFormActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setContentText("Internet Not available!")
                        .setConfirmText("Ok")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        }
       else if(view.getId() == R.id.rb_cr)
        {
            // Either radio button hides the rating section and shows the reset area.
            rl_reset.setVisibility(View.VISIBLE);
            rl_layout1.setVisibility(View.GONE);
        }
        else if(view.getId() == R.id.rb_cd)
       {
           rl_layout1.setVisibility(View.GONE);
           rl_reset.setVisibility(View.VISIBLE);
       }
    }
    /**
     * Runs the feedback call in the background. The eight strings are passed through by position
     * in the order given to execute.
     */
    public class CallToSendFeedback extends AsyncTask<String, Void, LeadModel> {

        /**
         * Starts as "No", so an exception or a null reply both lead to the error dialog in
         * onPostExecute.
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected LeadModel doInBackground(String... strings) {

            try

            {

                // Only a non-null reply sets "Yes".
                LeadModel feedBackResponse = WebServicesNew.feedback(strings[0], strings[1], strings[2], strings[3], strings[4],strings[5],strings[6],strings[7]);
                if (feedBackResponse == null){
                    mServerResponse = "No";

                }else if (feedBackResponse != null) {
                    mServerResponse = "Yes";

                }
                return feedBackResponse;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(LeadModel s) {
            super.onPostExecute(s);
            // On "No" the user sees an error dialog and stays on the screen. Otherwise the
            // preference is updated, the reply's message is shown and the activity finishes.
            if (mServerResponse.equalsIgnoreCase("No")) {
                Utils.customDialog( FeedbackFormActivity.this, "Server is not reponding / Internet connectivity Issue");

            } else  {
                try {
                    SplashActvity.savePreferences("feedback","false");
                    // s is non-null here, because "Yes" is only set for a non-null reply.
                    Toast.makeText(FeedbackFormActivity.this,s.getMessage(),Toast.LENGTH_LONG).show();
                    finish();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Back always leads to MenuDynamic, the same as the reset area.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(FeedbackFormActivity.this,MenuDynamic.class));
        finish();
    }
}
