/*
 * Lists departments as cards in a ListView adapter. When
 * CheckPermissionForMarshmallo.checkPermission passes, tapping a card either dials that
 * department's number or opens FeedbackFormActivity; otherwise the tap requests the permission.
 * The choice rests on a "feedback" preference kept through SplashActvity: it is set to "true" just
 * before dialing, so from then on taps open the form. The department name is also saved under
 * "call_type" in this class's own preferences. A nested AsyncTask downloads partner rating
 * questions and replaces the rows of tbl_PartnerRating with them.
 */
package com.aldalia.margpartner.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.FeedbackFormActivity;
import com.aldalia.margpartner.activity.SplashActvity;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.marshmallowPermission.CheckPermissionForMarshmallo;
import com.aldalia.margpartner.modelclass.CombineDataSetNew;
import com.aldalia.margpartner.modelclass.TicketModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DepartmentListingAdapter extends ArrayAdapter<TicketModel>
{
    DataBase dataBase;

    String department;
    String call_number = "";
    String call_number_option = "";
    /**
     * Static, so every instance and both static helpers share one SharedPreferences. It is
     * assigned only in the constructor, so the helpers need an adapter built first. Before that,
     * the null access is caught and printed, and getPreferences returns "".
     */
    static SharedPreferences sharedPreferences;
    private Activity context;
    private int layoutResourceId;
    private List<TicketModel> listItems;

    public DepartmentListingAdapter(Activity context, int layoutResourceId, List<TicketModel> listItems)
    {
        super(context, layoutResourceId, listItems);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.listItems = listItems;

        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);

    }
    public static class ViewHolder
    {
        TextView tv_department_name ;
        LinearLayout ll_call_button;
        CardView cardView ;
    }

    /**
     * One holder field is reused by every getView call. The click listener does not read it; it
     * reads listItems by the captured position.
     */
    ViewHolder holder= null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View view = convertView;

        // A null convertView means there is no row to recycle. The layout is inflated and its
        // views are cached in a new ViewHolder stored as the view's tag, and a recycled row gets
        // its holder back from that tag.
        if (convertView == null)
        {
            view = context.getLayoutInflater().inflate(layoutResourceId, parent, false);
            holder= new ViewHolder();
            holder.tv_department_name = (TextView)view.findViewById(R.id.tv_department_name);
            holder.ll_call_button = (LinearLayout)view.findViewById(R.id.ll_department_call);
            holder.cardView = (CardView)view.findViewById(R.id.card_view);
            holder.cardView = (CardView)view.findViewById(R.id.card_view);

            view.setTag(holder);

        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        try
        {
            department = listItems.get(position).getDepartment();
            holder.tv_department_name.setText(department);

            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    CheckPermissionForMarshmallo checkPermissionForMarshmallo = new CheckPermissionForMarshmallo();
                    if (checkPermissionForMarshmallo.checkPermission(context)) {

                        // A previous call is pending feedback: show the form instead of dialing again
                        String fromValue = SplashActvity.getPreferences("feedback","");
                        // With no saved value, the default "" fails this test, so the first tap
                        // after install dials.
                        if (fromValue.equalsIgnoreCase("true")) {
                            Intent feedbackIntent = new Intent(context, FeedbackFormActivity.class);
                            context.startActivity(feedbackIntent);
                        }
                        else{

                            // When the number field holds several comma-separated numbers, only
                            // the first is dialed; for example "111,222" dials "111".
                            if (listItems.get(position).getMobileNo().contains(",")){

                                String[] splitString = listItems.get(position).getMobileNo().split(",");
                                call_number = splitString[0];
                            }
                            else{
                                call_number = listItems.get(position).getMobileNo();

                                savePreferences("call_type",listItems.get(position).getDepartment());
                            }

                            // The flag is set before the dialer starts, so it holds even if the
                            // user leaves the dialer without calling. Nothing in this class clears
                            // it.
                            SplashActvity.savePreferences("feedback", "true");

                            // ACTION_DIAL opens the dialer with the number filled in and leaves
                            // placing the call to the user.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + call_number));
                            savePreferences("call_type",listItems.get(position).getDepartment());
                            context.startActivity(intent);
                        }
                    }
                    else {
                        checkPermissionForMarshmallo.requestPermission(context);
                    }


                    String.valueOf(position);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return view;
    }
    public static void savePreferences(String key, String value) {
        try {
            // apply queues the write and returns without waiting for it to reach storage.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static String getPreferences(String key, String defaultValue) {
        String data = "";

        try {
            data = sharedPreferences.getString(key, defaultValue);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;

    }

    //------------------------------------------------------------------------------------------------------------------------
    //..................................Async Task for partner rating questions ..................................
    //------------------------------------------------------------------------------------------------------------------------

    public class MargPartnerRatingQuestionsAsyncTask extends AsyncTask<String, Integer, CombineDataSetNew>
    {
        /**
         * Starts as "No" and becomes "Yes" once the service returns a non-null set. onPostExecute
         * shows the connectivity dialog only while it is still "No". A failure while writing rows
         * returns null after the flag is already "Yes", so it shows no dialog.
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CombineDataSetNew doInBackground(String... params)
        {
            CombineDataSetNew collectionSet = null;


            try
            {
                collectionSet = WebServicesNew.margPartnerRatingQuestion();


                if (collectionSet == null)
                {
                    mServerResponse = "No";
                }

                else if (collectionSet != null) {
                    mServerResponse = "Yes";
                    try {

                        dataBase = new DataBase(context);
                        dataBase.open();

                        // The old rows are deleted before the inserts, so the table ends up
                        // holding only this download's questions; an empty array leaves it empty.
                        dataBase.deleteAll("tbl_PartnerRating");

                        JSONArray jsonArray = collectionSet.getJsonArray();

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsnobject = jsonArray.getJSONObject(i);

                            ContentValues iValues = new ContentValues();
                            // Each JSON object needs Id, Type, Rating and RatingQus. A missing key
                            // makes getString throw, which stops the loop with the earlier rows
                            // inserted and the old ones already deleted.
                            iValues.put("ID", jsnobject.getString("Id"));
                            iValues.put("Type", jsnobject.getString("Type"));
                            iValues.put("Rating", jsnobject.getString("Rating"));
                            iValues.put("RatingQus", jsnobject.getString("RatingQus"));
                            dataBase.insert("tbl_PartnerRating", iValues);

                        }

                        return collectionSet;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return collectionSet;

        }

        @Override
        protected void onPostExecute(CombineDataSetNew dataSet)
        {
            super.onPostExecute(dataSet);

            if (mServerResponse.equalsIgnoreCase("No"))
            {
                Utils.customDialog(context, "Server is not reponding / Internet connectivity Issue");
            }

        }
    }

}
