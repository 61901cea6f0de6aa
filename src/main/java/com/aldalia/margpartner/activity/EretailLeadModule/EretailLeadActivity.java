/*
 * Shows a server-supplied list of leads, filtered by an app-data choice and a disposition choice,
 * and lets the user record a disposition for one lead. Each request carries the login fields read
 * from the local tbl_newLogin table. showData builds the filter request and getList replaces the
 * list and its adapter; the two bottom-sheet pickers change appDataId or DispositionId and reload.
 * Tapping a lead's edit icon stores its row index in pos and calls EretailLeadAction with type
 * "1". An "Allowed" reply either starts EretailLeadSecondActivity or opens eretailDialog, whose
 * submit sends type "2" and calls LeadSave, and a successful save reloads the list.
 */
package com.aldalia.margpartner.activity.EretailLeadModule;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.EmployeMapModule.EmployeeListSpineer;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.utility.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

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
 * onClick reads the R.string.key_pos and R.string.key_name tags from the clicked view, so any view
 * routed here with the ids iv_eretail_edit or tv_disposition must carry those tags. The date
 * picker reports back through onDateSet.
 */
public class EretailLeadActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private RecyclerView recyclerView_eretail_lead,recyclerView_disposition,recyclerView_appData;
    private EretailLeadAdapter eretailLeadAdapter;
    private ImageView backarrow;
    RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<EretailListResponse> eretailLeadList;
    String user_id = "";
    String usertype = "";
    String U_type = "";
    DataBase db;
    private Spinner sp_state;
    private LinearLayout ll_eretail_disposition,ll_eretail_appData;
    /**
     * Shared by both pickers. Only the most recently opened sheet is held here, and onClick
     * dismisses whichever one that is.
     */
    private BottomSheetDialog dialog_disposition;
    private DispositionEretailAdapter dispositionAdapter,appDataAdapter;
    /**
     * Filled only by the "first" load and then reused by the pickers. The status flag on each
     * entry marks the selected one.
     */
    private ArrayList<DispositionListResponse> DispositionList,AppDataList;
    ProgressDialog mProgressDialog;
    /**
     * State options from getState, in the same order as the spinner rows, so a spinner position
     * indexes this list directly.
     */
    private ArrayList<EretailDetailResponse> eretailsList;
    EditText et_date;
    /**
     * Id of the state at the spinner's current position. Cleared to "" each time eretailDialog
     * opens.
     */
    private String State_id;
    EmployeeListSpineer spineer;
    private TextView tv_eretail_pending,tv_eretail_done;
    Calendar calendar;
    /**
     * Together with the next two fields this holds the last picked demo date, with the month
     * zero-based. All zero means nothing has been picked yet, and OpenCalender then opens on
     * today.
     */
    private int custom_year = 0;
    private int custom_month = 0;
    private int custom_date = 0;
    /**
     * Sent as DispositionId in every list request. The disposition picker sets it to the chosen
     * entry's id, and its clear action puts it back to "0".
     */
    private String DispositionId="0";
    /**
     * The disposition chosen in eretailDialog: "2" for the demo radio button and "1" for reject.
     * Empty means nothing is chosen yet. It is reset on every dialog open.
     */
    private String DispositionIdSave="";
    /**
     * The last picked date as yyyy-MM-dd, the same text onDateSet puts into et_date.
     */
    private String date_new="";
    /**
     * Sent as FliterType by the list, action and save requests. It starts at "4" until the
     * app-data picker replaces it with the id of the chosen entry.
     */
    private String appDataId="4";
    /**
     * Index of the row whose edit icon was tapped last. The "Allowed" reply, a successful LeadSave
     * and onActivityResult all read that row from eretailLeadList.
     */
    int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eretail_lead);
        ll_eretail_appData=findViewById(R.id.ll_eretail_appData);
        ll_eretail_disposition=findViewById(R.id.ll_eretail_disposition);
        tv_eretail_pending=findViewById(R.id.tv_eretail_pending);
        tv_eretail_done=findViewById(R.id.tv_eretail_done);
        // Both lists start empty, so a picker opened before the first reply arrives shows no
        // entries.
        DispositionList=new ArrayList<>();
        AppDataList=new ArrayList<>();
        backarrow=findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        calendar = Calendar.getInstance();
        eretailsList=new ArrayList<>();
        recyclerView_eretail_lead=findViewById(R.id.recyclerView_eretail_lead);
        // The list size does not depend on the adapter's content, so RecyclerView can skip
        // re-measuring it when items change.
        recyclerView_eretail_lead.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView_eretail_lead.setLayoutManager(mLayoutManager);
        eretailLeadList=new ArrayList<>();

        // Passing "first" makes getList also take the picker lists from the reply. Later reloads
        // pass "click", which keeps the user's selections.
        showData("first");

        ll_eretail_appData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appData_dialog();
            }
        });
        ll_eretail_disposition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispostion_dialog();
            }
        });


    }
    /**
     * Reads the login fields and then either sends the filter request or warns that there is no
     * connection. Without a connection no request is made, and the current list stays as it is.
     */
    private void showData(String type){
        // The database helper is created on the first call and reused after that.
        if (db==null){
            db=new DataBase(this);
        }
        try {
            db.open();
            Cursor cursor  = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin") ;
            if (cursor.moveToFirst()) {
                // If the table has several rows, the last one wins. If the query throws, the
                // previous values, "" at first, are sent.
                do {
                    user_id=cursor.getString(0);
                    usertype=cursor.getString(1);
                    U_type=cursor.getString(2);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Utils.haveInternet(this)){
            // The filter uses the current appDataId and DispositionId, so a picker must set those
            // before calling here.
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("Userid",user_id);
                jsonObject.put("Usertype",usertype);
                jsonObject.put("User_UType",U_type);
                jsonObject.put("FliterType",appDataId);
                jsonObject.put("DispositionId",DispositionId);
                getList(jsonObject,type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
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
    /**
     * Empties the list and refreshes the old adapter first, so stale rows disappear while the
     * request runs. A non-cancelable progress dialog blocks the screen until the reply or failure
     * arrives.
     */
    private void getList(JSONObject jsonObject,String type) {
        eretailLeadList.clear();
        if (eretailLeadAdapter!=null){
            eretailLeadAdapter.notifyDataSetChanged();
        }
        mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // The JSON object is sent as the raw request body with the application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<EretailLeadResponse> call = ApiClient.getEretail(this).getEretailList(body);
        call.enqueue(new Callback<EretailLeadResponse>() {
            @Override
            public void onResponse(Call<EretailLeadResponse> call, Response<EretailLeadResponse> response) {
                // The dialog is dismissed before the body is checked, so an empty body still
                // unblocks the screen.
                if (mProgressDialog!=null){
                    if (mProgressDialog.isShowing()){
                        mProgressDialog.dismiss();
                    }
                }
                // A reply without a body leaves the list empty and the counters unchanged.
                if (response.body()!=null){
                    tv_eretail_pending.setText(response.body().getPendingCount());
                    tv_eretail_done.setText(response.body().getDoneCount());
                    // The list reference is replaced, not refilled. A new adapter is therefore
                    // built for it below, and rows read later by index come from this reply.
                    eretailLeadList=response.body().get_item();
                    if (type.equalsIgnoreCase("first")){
                        DispositionList=response.body().getDispositionList();
                        AppDataList=response.body().getAppDataList();
                        // On the first load, the app-data entry named "Other App" (matched without
                        // regard to case) is marked as selected, so the picker shows it ticked.
                        for (int i = 0; i< AppDataList.size(); i++){
                            DispositionListResponse res = AppDataList.get(i);
                            if (res.getName().equalsIgnoreCase("Other App")){
                                res.setStatus(true);
                                AppDataList.set(i, res);
                            }
                        }
                    }
                    eretailLeadAdapter=new EretailLeadAdapter(EretailLeadActivity.this,eretailLeadList);
                    recyclerView_eretail_lead.setAdapter(eretailLeadAdapter);
                }
            }

            @Override
            public void onFailure(Call<EretailLeadResponse> call, Throwable t) {
                // On failure only the progress dialog is closed. The list stays empty because it
                // was cleared above.
                if (mProgressDialog!=null){
                    if (mProgressDialog.isShowing()){
                        mProgressDialog.dismiss();
                    }
                }
            }
        });

    }


    /**
     * The server replies "Allowed" or "NotAllowed" for this lead. The reply is handled the same
     * way whatever the type, so an "Allowed" reply to a type "2" call also opens the next step.
     * Failures are logged and shown as a toast.
     */
    private void EretailLeadAction(String type,String LID,String MobileNo,String appDataId){
        // A JSONException from put is only printed, and the request is still sent with whatever
        // fields were added.
        JSONObject  jsonObject=new JSONObject();
        try {
            jsonObject.put("Userid",user_id);
            jsonObject.put("Usertype",usertype);
            jsonObject.put("User_UType",U_type);
            jsonObject.put("LId",LID);
            jsonObject.put("Type",type);
            jsonObject.put("FliterType",appDataId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<EretailLeadActionResponse> listCall = ApiClient.getEretail(this).EretailLeadAction(body);
        listCall.enqueue(new Callback<EretailLeadActionResponse>() {
            @Override
            public void onResponse(Call<EretailLeadActionResponse> call, Response<EretailLeadActionResponse> response) {
                if (response.body()!=null){
                    if (response.body().getMessage().equalsIgnoreCase("Allowed")){
                        // This is the method's parameter, which shadows the field and holds the
                        // filter value at the time of the call. "1", "2" or "3" open the second
                        // screen for the row at pos. Any other value, such as the initial "4",
                        // opens the disposition dialog for LID.
                        if (appDataId.equalsIgnoreCase("1")||appDataId.equalsIgnoreCase("2")||appDataId.equalsIgnoreCase("3")){
                            Intent intent=new Intent(EretailLeadActivity.this,EretailLeadSecondActivity.class);
                            intent.putExtra("LID",eretailLeadList.get(pos).getId());
                            intent.putExtra("name",eretailLeadList.get(pos).getName());
                            intent.putExtra("number",eretailLeadList.get(pos).getMobileNo());
                            intent.putExtra("RegestrationDate",eretailLeadList.get(pos).getRegestrationDate());
                            intent.putExtra("FliterType",appDataId);
                            // Request code 1. onActivityResult then runs for any result code.
                            startActivityForResult(intent,1);
                        }else {
                            eretailDialog(LID,MobileNo);
                        }

                    }else if (response.body().getMessage().equalsIgnoreCase("NotAllowed")){
                        Toast.makeText(EretailLeadActivity.this,"This lead has already been clicked by someone right now.Please try again after some time.",Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<EretailLeadActionResponse> call, Throwable t) {
                System.out.println("failed");
                Toast.makeText(EretailLeadActivity.this,"Unable to reach the server. Please try again.",Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Builds the app-data bottom sheet over AppDataList itself. Status changes made in onClick
     * therefore show once the adapter is notified.
     */
    private void appData_dialog() {
        dialog_disposition = new BottomSheetDialog(this);
        dialog_disposition.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog_disposition.setContentView(R.layout.dialog_zone);
        recyclerView_appData = (RecyclerView)dialog_disposition.findViewById(R.id.recyclerView_disposition);
        ImageView dialogClose = dialog_disposition.findViewById(R.id.iv_disposition_cross);
        TextView txtClear = dialog_disposition.findViewById(R.id.tv_disposition_clear);
        TextView tv_arc_title=dialog_disposition.findViewById(R.id.tv_arc_title);
        tv_arc_title.setText("App Data");
        // The clear action is hidden in this sheet. The reset handler below runs only if the view
        // is visible.
        txtClear.setVisibility(View.GONE);
        txtClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing unticks every entry, sets the filter to "0" and reloads.
                for (int i = 0; i< AppDataList.size(); i++){
                    DispositionListResponse res = AppDataList.get(i);
                    res.setStatus(false);
                }
                // The refresh is posted to the list's queue so that it runs after the current
                // event finishes.
                recyclerView_appData.post(new Runnable() {
                    @Override
                    public void run() {
                        appDataAdapter.notifyDataSetChanged();
                    }
                });
                dialog_disposition.dismiss();
                appDataId="0";
                showData("click");
            }
        });
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_disposition.dismiss();
            }
        });

        recyclerView_appData.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView_appData.setLayoutManager(mLayoutManager);
        appDataAdapter = new DispositionEretailAdapter(this, AppDataList,"first","appdata");
        recyclerView_appData.setAdapter(appDataAdapter);
        dialog_disposition.show();


    }
    /**
     * Same bottom sheet as the app-data picker, but with the dialog_disposition layout and over
     * DispositionList. Here the clear action stays visible.
     */
    private void dispostion_dialog() {
        dialog_disposition = new BottomSheetDialog(this);
        dialog_disposition.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog_disposition.setContentView(R.layout.dialog_disposition);
        recyclerView_disposition = (RecyclerView)dialog_disposition.findViewById(R.id.recyclerView_disposition);
        ImageView dialogClose = dialog_disposition.findViewById(R.id.iv_disposition_cross);
        TextView txtClear = dialog_disposition.findViewById(R.id.tv_disposition_clear);
        TextView tv_arc_title=dialog_disposition.findViewById(R.id.tv_arc_title);
        tv_arc_title.setText("Disposition");
        txtClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i< DispositionList.size(); i++){
                    DispositionListResponse res = DispositionList.get(i);
                    res.setStatus(false);
                }
                recyclerView_disposition.post(new Runnable() {
                    @Override
                    public void run() {
                        dispositionAdapter.notifyDataSetChanged();
                    }
                });
                dialog_disposition.dismiss();
                // Clearing brings the disposition filter back to "0" before the reload.
                DispositionId="0";
                showData("click");
            }
        });
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_disposition.dismiss();
            }
        });

        recyclerView_disposition.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView_disposition.setLayoutManager(mLayoutManager);
        dispositionAdapter = new DispositionEretailAdapter(this, DispositionList,"first","disposition");
        recyclerView_disposition.setAdapter(dispositionAdapter);
        dialog_disposition.show();


    }
    /**
     * Builds the disposition form for one lead: dial button, demo or reject choice, remark, date
     * and state. On submit it sends type "2" and saves.
     */
    private void eretailDialog(String LID, String mobileNo){
        RadioButton demoButton,rejectButton;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        Dialog dialog = new Dialog(this);
        // The dialog is six sevenths of the screen width with integer division; for example 1080
        // px gives 6480 / 7 = 925 px.
        dialog.getWindow().setLayout((6 * width) / 7, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Not cancelable, so the only ways out are the cross button, which still sends type "2"
        // for this lead, and a valid submit.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.lead_disposition_dialog);
        demoButton = dialog.findViewById(R.id.rb_demo_schedule);
        rejectButton = dialog.findViewById(R.id.rb_reject);
        RelativeLayout rl_date=dialog.findViewById(R.id.rl_date);
        EditText ed_remark=dialog.findViewById(R.id.ed_remark);
        et_date=dialog.findViewById(R.id.et_date);
        ImageView crosButton=dialog.findViewById(R.id.iv_crose_dialog);
        ImageView iv_callNumber=dialog.findViewById(R.id.iv_callNumber);
        TextView tv_callNumber=dialog.findViewById(R.id.tv_callNumber);
        tv_callNumber.setText(mobileNo);
        iv_callNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                phoneIntent.setData(Uri.parse("tel:"+mobileNo));
                startActivity(phoneIntent);
            }
        });
        // These reset on each open, so a choice or state from an earlier lead is never submitted
        // for this one.
        DispositionIdSave="";
        State_id="";
        crosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EretailLeadAction("2",LID,mobileNo,appDataId);
                dialog.dismiss();
            }
        });
        ImageView iv_date=dialog.findViewById(R.id.iv_date);
        sp_state=dialog.findViewById(R.id.sp_state);
        // The state list arrives asynchronously. Until then the spinner has no adapter, State_id
        // stays "", and a demo submit is refused.
        getState(LID);
        iv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenCalender(custom_year,custom_month,custom_date);
            }
        });
        sp_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // When getState sets the adapter, the spinner normally reports position 0. The
                // first state's id is then chosen without any user action.
                State_id=eretailsList.get(i).getID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        demoButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the button that becomes checked acts. The one being unchecked is ignored
                // because b is false.
                if(b){
                    DispositionIdSave="2";
                    ed_remark.setVisibility(View.VISIBLE);
                    rl_date.setVisibility(View.VISIBLE);
                    sp_state.setVisibility(View.VISIBLE);

                }
            }
        });
        rejectButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    DispositionIdSave="1";
                    ed_remark.setVisibility(View.VISIBLE);
                    // INVISIBLE hides the date row and the spinner but keeps their space, so the
                    // dialog does not change size.
                    rl_date.setVisibility(View.INVISIBLE);
                    sp_state.setVisibility(View.INVISIBLE);

                }
            }
        });

        Button btn_submit=dialog.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Demo ("2") needs a remark, a date and a state. Reject ("1") needs only a remark.
                // With nothing chosen the user is asked to select a type.
                if (DispositionIdSave.length()>0){
                    if (DispositionIdSave.equalsIgnoreCase("2")){
                        if (ed_remark.getText().toString().length()>0&&et_date.getText().toString().length()>0&&State_id.length()>0){
                            dialog.dismiss();
                            // The action call and the save are both asynchronous, so their replies
                            // can arrive in either order.
                            EretailLeadAction("2",LID,mobileNo,appDataId);
                            LeadSave(LID,DispositionIdSave,ed_remark.getText().toString(),et_date.getText().toString(),State_id);
                        }else {
                            Toast.makeText(EretailLeadActivity.this,"Please fill details",Toast.LENGTH_LONG).show();
                        }
                    }
                    if (DispositionIdSave.equalsIgnoreCase("1")){
                        if (ed_remark.getText().toString().length()>0){
                            dialog.dismiss();
                            EretailLeadAction("2",LID,mobileNo,appDataId);
                            // The date row is hidden for a reject, so no date is sent. State_id
                            // is whatever the spinner last reported, even while the spinner is
                            // hidden.
                            LeadSave(LID,DispositionIdSave,ed_remark.getText().toString(),"",State_id);
                        }else {
                            Toast.makeText(EretailLeadActivity.this,"Please fill details",Toast.LENGTH_LONG).show();
                        }
                    }

                }else {
                    Toast.makeText(EretailLeadActivity.this,"Please select type",Toast.LENGTH_LONG).show();
                }

            }
        });
        // Shown after every listener is attached, so no tap can arrive on an unwired view.
        dialog.show();
    }

    /**
     * Routes row taps from the lead list and from both pickers, using the tags on the clicked
     * view.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_eretail_edit:
                // pos is stored before the request so that the "Allowed" reply can read the same
                // row.
                pos=(int)view.getTag(R.string.key_pos);
                EretailLeadAction("1",eretailLeadList.get(pos).getId(),eretailLeadList.get(pos).getMobileNo(),appDataId);
                break;
            case R.id.tv_disposition:
                int position = (int) view.getTag(R.string.key_pos);
                // key_name tells which picker the row came from: "appdata" or "disposition".
                String type=(String) view.getTag(R.string.key_name);
                if (type.equalsIgnoreCase("appdata")){
                    // For example, tapping position 2 sets appDataId to
                    // AppDataList.get(2).getID(). Every other entry is then unticked, so only one
                    // stays selected.
                    appDataId=AppDataList.get(position).getID();
                    for (int i = 0; i< AppDataList.size(); i++){
                        DispositionListResponse res = AppDataList.get(i);
                        res.setStatus(false);
                    }
                    AppDataList.get(position).setStatus(true);
                    dialog_disposition.dismiss();
                    // Reloads with "click", so the picker lists and their ticks are kept and not
                    // overwritten by the reply.
                    showData("click");
                    // The refresh is posted after the sheet is dismissed. The adapter still holds
                    // the same list objects, so their new status shows the next time the sheet
                    // opens.
                    recyclerView_appData.post(new Runnable() {
                        @Override
                        public void run() {
                            appDataAdapter.notifyDataSetChanged();
                        }
                    });
                }else if (type.equalsIgnoreCase("disposition")){
                    DispositionId=DispositionList.get(position).getID();
                    for (int i = 0; i< DispositionList.size(); i++){
                        DispositionListResponse res = DispositionList.get(i);
                        res.setStatus(false);
                    }
                    DispositionList.get(position).setStatus(true);
                    dialog_disposition.dismiss();
                    showData("click");
                    recyclerView_disposition.post(new Runnable() {
                        @Override
                        public void run() {
                            dispositionAdapter.notifyDataSetChanged();
                        }
                    });
                }

                break;
        }
    }
    /**
     * The parameters shadow the fields of the same name. A nonzero year, month or day opens the
     * picker on the stored date. Otherwise it opens on today, and the picked date comes back
     * through onDateSet.
     */
    public void OpenCalender(int custom_year, final int custom_month, int custom_date) {
        final com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog;
        final Calendar now = Calendar.getInstance();
        final Calendar c = Calendar.getInstance();
        if (custom_year > 0 || custom_month > 0 || custom_date > 0) {

            datePickerDialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                    EretailLeadActivity.this,
                    custom_year,
                    custom_month,
                    custom_date);

            c.set(custom_year,custom_month, custom_date);
        } else {
            datePickerDialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                    this,
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH), // Initial month selection
                    now.get(Calendar.DAY_OF_MONTH) // Inital day selection
            );
            c.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));

        }
        Calendar minDate = Calendar.getInstance();
        // The minimum date is the current time with its day of month replaced by the day stored in
        // calendar during onCreate. While both fall on the same day, that is today.
        minDate.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setMinDate(minDate);
        datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker reports zero-based months, so one is added before padding. For example, month
        // index 2 and day 5 become "-03-05" after the year.
        monthOfYear = monthOfYear + 1;
        String month="";
        String day="";
        if (monthOfYear < 10) {
            month = "0" + monthOfYear;
        } else {
            month = monthOfYear+"";
        }
        if (dayOfMonth < 10) {
            day = "0" + dayOfMonth;
        } else {
            day = dayOfMonth+"";
        }
        String SelectedDate = year + "-" + month + "-" + day;
        date_new=year + "-" + month + "-" + day;
        et_date.setText(SelectedDate);
       // The picked date is stored so that OpenCalender reopens on it. The month goes back to
       // zero-based, as the picker expects.
       custom_year = year;

        /* storing month,date,year in fields to get it back on next open of calender */
        custom_month = monthOfYear-1;
        custom_date = dayOfMonth;


    }
    /**
     * Loads the state options for one lead into sp_state. The list is cleared before the request,
     * so if the request fails the options stay empty and the spinner has no adapter.
     */
    private void getState( String lid){
        JSONObject  jsonObject=new JSONObject();
        try {
            jsonObject.put("Userid",user_id);
            jsonObject.put("Usertype",usertype);
            jsonObject.put("User_UType",U_type);
            jsonObject.put("LId",lid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        eretailsList.clear();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<EretailLeadActionResponse> listCall = ApiClient.getEretail(this).EretailLeadState(body);
        listCall.enqueue(new Callback<EretailLeadActionResponse>() {
            @Override
            public void onResponse(Call<EretailLeadActionResponse> call, Response<EretailLeadActionResponse> response) {
                if (response.body()!=null){
                    // Like the lead list, this reference is replaced, and the spinner gets a new
                    // adapter built on the new list.
                    eretailsList=response.body().getDetails();
                    spineer = new EmployeeListSpineer(eretailsList, EretailLeadActivity.this);
                    sp_state.setAdapter(spineer);
                }
            }

            @Override
            public void onFailure(Call<EretailLeadActionResponse> call, Throwable t) {
            }
        });

    }
    /**
     * Saves the disposition for lid. ClientFeedback and Callbackdate are always sent empty, and
     * FliterType is the current field value.
     */
    private void LeadSave(String lid,String DispositionIdSave,String remark,String date,String State_id){
        JSONObject  jsonObject=new JSONObject();
        try {
            jsonObject.put("Userid",user_id);
            jsonObject.put("Usertype",usertype);
            jsonObject.put("User_UType",U_type);
            jsonObject.put("LId",lid);
            jsonObject.put("DispositionId",DispositionIdSave);
            jsonObject.put("Remark",remark);
            jsonObject.put("DemoDate",date);
            jsonObject.put("StateId",State_id);
            jsonObject.put("ClientFeedback","");
            jsonObject.put("FliterType",appDataId);
            jsonObject.put("Callbackdate","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<EretailLeadActionResponse> listCall = ApiClient.getEretail(this).EretailLeadsave(body);
        listCall.enqueue(new Callback<EretailLeadActionResponse>() {
            @Override
            public void onResponse(Call<EretailLeadActionResponse> call, Response<EretailLeadActionResponse> response) {
                if (response.body()!=null){
                    // On "Success" the lead at pos gets a type "2" call and the list reloads. That
                    // row is taken from eretailLeadList, not from the lid argument.
                    if (response.body().getStatus().equalsIgnoreCase("Success")){
                        Toast.makeText(EretailLeadActivity.this,"Lead save successfully",Toast.LENGTH_LONG).show();
                        EretailLeadAction("2",eretailLeadList.get(pos).getId(),eretailLeadList.get(pos).getMobileNo(),appDataId);
                        showData("click");
                    }else {
                        Toast.makeText(EretailLeadActivity.this,"Lead not save",Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<EretailLeadActionResponse> call, Throwable t) {
                System.out.println("failed");
                Toast.makeText(EretailLeadActivity.this,"Lead not save. Please check your connection and try again.",Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Runs for any request and result code. It sends type "2" for the row at pos and reloads, so
     * the list reflects whatever happened on the second screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EretailLeadAction("2",eretailLeadList.get(pos).getId(),eretailLeadList.get(pos).getMobileNo(),appDataId);
        showData("click");
    }
}
