/*
 * Fetches the signed-in user's menu from WebServicesNew.menuData and stores it in tbl_parrentMenu,
 * tbl_childMenu and tbl_subChildMenu; no view is built from the stored rows here. onCreate reads
 * the user's Employee_ID and User_Type from tbl_newLogin into fields and then starts NewMenuAsync.
 * The task shows a progress dialog, checks the three JSON lists, rewrites the tables on a worker
 * thread, and ends by toasting the status or message. mServerResponse, set on the worker thread,
 * is what onPostExecute uses to choose between the error dialog and the toast.
 */
package com.aldalia.margpartner.newActvity;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuActivity extends AppCompatActivity {
    DataBase mDataBase;
    SweetAlertDialog mSweetAlertDialog;
    /**
     * Request arguments for menuData, filled in onCreate from tbl_newLogin.
     */
    String userType="";
    String partnerId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        mDataBase =new DataBase(MenuActivity.this);
        // The menu is the signed-in user's: the last tbl_newLogin row, as the hub reads it.
        try {
            mDataBase.open();
            // Column order here is Employee_ID then User_Type, so index 0 fills partnerId and
            // index 1 fills userType.
            Cursor cursor = mDataBase.getAll("Select Employee_ID,User_Type from tbl_newLogin");
            if (cursor.moveToFirst()) {
                do {
                    partnerId = cursor.getString(0);
                    userType = cursor.getString(1);
                } while (cursor.moveToNext());
            }
            cursor.close();
            mDataBase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Started outside the try, so the fetch is sent even when the login read failed and both
        // fields still hold their initial values.
        new NewMenuAsync().execute();

    }
    class NewMenuAsync extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse ="No";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the fetch; Back can close it but outside touches
            // cannot, and onPostExecute dismisses it.
            mSweetAlertDialog = new SweetAlertDialog(MenuActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mSweetAlertDialog.setTitleText("Registering...");
            mSweetAlertDialog.setCanceledOnTouchOutside(false);
            mSweetAlertDialog.setCancelable(true);
            mSweetAlertDialog.show();
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            try {
                // A null reply returns null with mServerResponse still "No"; a Failure status
                // returns null the same way, because the flag is set to "Yes" only after that
                // check.
                LeadModel mapprovalModel = WebServicesNew.menuData(userType,partnerId);
                if (mapprovalModel == null) {
                    mServerResponse ="No";
                    return mapprovalModel;
                } else {
                    if (mapprovalModel == null || mapprovalModel.getStatus().equalsIgnoreCase("Failure")) {
                        return null;
                    }else {
                        mServerResponse ="Yes";
                        try {
                            // All three tables are written inside one try. A parse failure
                            // returns null before any table is cleared; an insert failure stops
                            // the remaining steps and returns null, and tables already cleared
                            // stay empty or partly filled. No status column is written.
                            mDataBase.open();
                            JSONObject jsonObject = mapprovalModel.getJsonObject();
                            JSONArray jsonArray1 = jsonObject.getJSONArray("ParentMenuList");
                            JSONArray jsonArray2 = jsonObject.getJSONArray("ChildMenuList");
                            JSONArray jsonArray3 = jsonObject.getJSONArray("SubChildMenuList");
                            // Check pass: every element from index 1 of each list must itself be
                            // an array, so a list such as [x, [..], "y"] throws at index 2 here
                            // while all three tables still hold their old rows. Element 0 is
                            // neither checked nor inserted.
                            for (JSONArray menuList : new JSONArray[]{jsonArray1, jsonArray2, jsonArray3}) {
                                for (int i = 1; i < menuList.length(); i++) {
                                    menuList.getJSONArray(i);
                                }
                            }
                            mDataBase.deleteAll("tbl_parrentMenu");
                            String pass=jsonArray1.toString();
                            // Each stored row takes positions 0, 1 and 2 of its element as id,
                            // name and parent id; a list of four elements yields three rows.
                            for(int i=1;i<jsonArray1.length();i++){
                                LeadModel leadModel =new LeadModel();
                                JSONArray jsonArray = jsonArray1.getJSONArray(i);

                                ContentValues cv=new ContentValues();
                                cv.put("menuId",jsonArray.optString(0));
                                cv.put("menu",jsonArray.optString(1));
                                cv.put("parrentId",jsonArray.optString(2));
                                mDataBase.insert("tbl_parrentMenu",cv);
                            }

                            // Child Menu table insert
                            mDataBase.deleteAll("tbl_childMenu");
                            for(int i=1;i<jsonArray2.length();i++){
                                LeadModel leadModel =new LeadModel();
                                JSONArray jsonArray = jsonArray2.getJSONArray(i);

                                ContentValues cv=new ContentValues();
                                cv.put("cMenuId",jsonArray.optString(0));
                                cv.put("cMenu",jsonArray.optString(1));
                                cv.put("cParrentId",jsonArray.optString(2));
                                mDataBase.insert("tbl_childMenu",cv);
                            }
                            mDataBase.deleteAll("tbl_subChildMenu");
                            for(int i=1;i<jsonArray3.length();i++){
                                LeadModel leadModel =new LeadModel();
                                JSONArray jsonArray = jsonArray3.getJSONArray(i);

                                ContentValues cv=new ContentValues();
                                cv.put("sMenuId",jsonArray.optString(0));
                                cv.put("subSubMenu",jsonArray.optString(1));
                                cv.put("sParrentId",jsonArray.optString(2));
                                mDataBase.insert("tbl_subChildMenu",cv);
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            // Setting "No" sends a failed write to the error dialog, since
                            // onPostExecute checks only this flag.
                            mServerResponse ="No";
                            return null;
                        } finally {
                            mDataBase.close();
                        }
                    }
                }
                // Reached only after all three tables were rewritten.
                return mapprovalModel;
            } catch (Exception s) {
                s.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(LeadModel mLeadModel) {
            super.onPostExecute(mLeadModel);
            mSweetAlertDialog.dismiss();
            try {
                // Only the flag decides here: "No" shows the connection dialog; otherwise the
                // returned model is read, and a Success status toasts the status text itself while
                // any other status toasts the server's message.
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(MenuActivity.this,getResources().getString(R.string.internet));
                } else {

                    if(mLeadModel.getStatus().equalsIgnoreCase("Success")){
                        Toast.makeText(MenuActivity.this, mLeadModel.getStatus(), Toast.LENGTH_SHORT).show();

                    }
                    else {
                        Toast.makeText(MenuActivity.this, mLeadModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
