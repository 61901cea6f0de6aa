/*
 * Builds the rating dialog in code. On Submit it starts RateUsAsyncTask with the whole-star rating
 * and the trimmed remark. The task reads the employee's name and mobile from the local database on
 * a background thread, sends them with the constructor's email, and shows a success or warning
 * dialog from the reply on the main thread. Cancel only closes the dialog.
 */
package com.aldalia.margpartner.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.services.WebServicesNew;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * "Rate Us" dialog of the employee menu: a star rating and a remark, sent with the logged-in
 * employee's name and mobile (tbl_newLogin) and the given email through WebServicesNew.rateUs.
 */
public class RateDialogHelper {

    /**
     * Used as the context for the dialog views, the database and the result dialogs.
     */
    private Activity activity;
    /**
     * Sent unchanged with every rating; it is not read from the database.
     */
    private String email;

    public RateDialogHelper(Activity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    public void openDialogRateUs() {
        final RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        // Step 1 keeps ratings whole, so the int cast on Submit loses nothing. An untouched bar
        // submits 0.
        ratingBar.setStepSize(1);
        final EditText et_remark = new EditText(activity);
        et_remark.setHint("Remark");
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // WRAP_CONTENT keeps the bar at its five-star width instead of stretching it across the
        // layout.
        layout.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(et_remark);

        new AlertDialog.Builder(activity)
                .setTitle("Rate Us")
                .setView(layout)
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The rating is passed as text, for example "4", in strings[0], and the
                        // remark is passed in strings[1].
                        new RateUsAsyncTask().execute(String.valueOf((int) ratingBar.getRating()),
                                et_remark.getText().toString().trim());
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    class RateUsAsyncTask extends AsyncTask<String, Void, LeadModel> {

        @Override
        protected LeadModel doInBackground(String... strings) {
            // These defaults are sent when the table has no row or the read throws.
            String userName = "", mobile = "";
            try {
                DataBase db = new DataBase(activity);
                db.open();
                Cursor c = db.getAll("SELECT Employee_Name,Mobile FROM tbl_newLogin");
                // Only the first row of tbl_newLogin is used.
                if (c.moveToFirst()) {
                    userName = c.getString(0);
                    mobile = c.getString(1);
                }
                c.close();
                db.close();
            } catch (Exception e) {
                // A database failure is only logged, and the rating is still sent with an empty
                // name and mobile.
                e.printStackTrace();
            }
            return WebServicesNew.rateUs(userName, strings[0], strings[1], mobile, email);
        }

        @Override
        protected void onPostExecute(LeadModel leadModel) {
            super.onPostExecute(leadModel);
            // A null reply is shown as no internet rather than as a server message.
            if (leadModel == null) {
                new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Internet is not available")
                        .show();
            } else if (leadModel.getStatus().equalsIgnoreCase("Success")) {
                // Success and failure both show the server's message; only the dialog type
                // differs.
                new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(leadModel.getMessage())
                        .show();
            } else {
                new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(leadModel.getMessage())
                        .show();
            }
        }
    }
}
