/*
 * Drives the main dashboard: it loads the signed-in user's row from the local login table, shows
 * or hides tiles by user type, and routes tile, grid and drawer clicks to other screens, drawer
 * entries being matched on their AppMenuID string. When online it starts background tasks for
 * targets, counts and menu data; the first successful menu load chains a lookup-table sync, which
 * chains the video-list load that fills youtubeList and plays its first video. Fields read from
 * the database feed both the click rules and the web calls. A phone OTP check guards one drawer
 * entry, and onResume schedules periodic location work.
 */
package com.aldalia.margpartner.bssActvity.activity.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;
import com.aldalia.margpartner.ActivityMMP_WiseTargetVsAchivement;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.Arc_CallingModule.ArcCallingActivity;
import com.aldalia.margpartner.activity.AskMeActivity;
import com.aldalia.margpartner.activity.Bss_CallingModule.Bss_CallingActivity;
import com.aldalia.margpartner.activity.Bss_CallingModule.SubMerchantCallingActivity;
import com.aldalia.margpartner.activity.CarePortalActivity;
import com.aldalia.margpartner.activity.CustomChatActivity;
import com.aldalia.margpartner.activity.CustomerSupportModule.CustomerSupportActivity;
import com.aldalia.margpartner.activity.DialogEvents;
import com.aldalia.margpartner.activity.EmployeMapModule.EmployeMapActivity;
import com.aldalia.margpartner.activity.EmployeMapModule.UpdateLocationWorker;
import com.aldalia.margpartner.activity.EmployeeTreeModule.NearCustomerActivity;
import com.aldalia.margpartner.activity.Enquiry.AssociateDetailsActivity;
import com.aldalia.margpartner.activity.Enquiry.AssociatedListActivity;
import com.aldalia.margpartner.activity.Enquiry.EnquiryFormActivity;
import com.aldalia.margpartner.activity.EretailLeadModule.EretailLeadActivity;
import com.aldalia.margpartner.activity.Lead.LeadManagement;
import com.aldalia.margpartner.activity.LeadManagment.LeadManagmentActivity;
import com.aldalia.margpartner.activity.NewFeaturesActivity;
import com.aldalia.margpartner.activity.PendingTicketsActivity;
import com.aldalia.margpartner.activity.ProblemListActivity;
import com.aldalia.margpartner.activity.SplashActvity;
import com.aldalia.margpartner.activity.TodaysActivity.TodayActivity;
import com.aldalia.margpartner.activity.VideoListActivity;
import com.aldalia.margpartner.bssActvity.activity.Activation_Details;
import com.aldalia.margpartner.bssActvity.activity.Activity_AnalyseDwr_Report;
import com.aldalia.margpartner.bssActvity.activity.Activity_Calling;
import com.aldalia.margpartner.bssActvity.activity.Activity_ChangePassword;
import com.aldalia.margpartner.bssActvity.activity.Activity_Dwr;
import com.aldalia.margpartner.bssActvity.activity.Activity_Dwr_List;
import com.aldalia.margpartner.bssActvity.activity.Activity_EmpWiseTargetList;
import com.aldalia.margpartner.bssActvity.activity.Activity_GeneralFeedback;
import com.aldalia.margpartner.bssActvity.activity.Activity_MMP_Creation_Report;
import com.aldalia.margpartner.bssActvity.activity.Activity_Msp_WiseTargetVsAchivement;
import com.aldalia.margpartner.bssActvity.activity.Activity_TargetAchivement;
import com.aldalia.margpartner.bssActvity.activity.LeadMainReport.LeadMainReportActivity;
import com.aldalia.margpartner.bssActvity.activity.NewLoginActivity;
import com.aldalia.margpartner.bssActvity.activity.PartnerEmloyeeDwr;
import com.aldalia.margpartner.bssActvity.activity.PartnerEmployeeDwrList;
import com.aldalia.margpartner.bssActvity.activity.adapter.AdapterMenuDashBoard;
import com.aldalia.margpartner.bssActvity.activity.adapter.BaseItem;
import com.aldalia.margpartner.bssActvity.activity.adapter.CustomDataProvider;
import com.aldalia.margpartner.bssActvity.activity.amcanalytics.Activity_Amc_Amnalytics;
import com.aldalia.margpartner.bssActvity.activity.itfeedback.activity.Activity_ItFeedback;
import com.aldalia.margpartner.bssActvity.activity.new_activity.TargetDetailsActivity;
import com.aldalia.margpartner.bssActvity.activity.partylist.Activity_PartyList;
import com.aldalia.margpartner.bssActvity.activity.tms.activity.Activity_Tms;
import com.aldalia.margpartner.bssActvity.activity.tokentracking.tokenactivity.SearchTokenHistoryTracking_Activity;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.helper.RateDialogHelper;
import com.aldalia.margpartner.leadmanagement.activity.OTPDialogLead;
import com.aldalia.margpartner.leadmanagement.adapter.ClickListner;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.modelclass.CombineDataSetNew;
import com.aldalia.margpartner.modelclass.TicketModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Bold;
import com.aldalia.margpartner.newActvity.TextViewHelveticaNeueBold;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;
import com.zopim.android.sdk.api.ZopimChat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.openrnd.multilevellistview.ItemInfo;
import pl.openrnd.multilevellistview.MultiLevelListAdapter;
import pl.openrnd.multilevellistview.MultiLevelListView;
import pl.openrnd.multilevellistview.OnItemClickListener;

/**
 * Registers itself as the click listener for the help tiles, as the ClickListner target whose
 * string ids are dispatched in clicklistnerlayout, and as the DialogEvents target whose submitOTP,
 * resendOTP and cancelOTPDialog drive the phone-verification flow. Its own chart-listener methods
 * do nothing, because the pie chart is given a separate anonymous listener in onCreate. Static
 * fields such as mactivity, youtubeList and dialogOTP outlive any one instance.
 */
public class MenuDynamic extends AppCompatActivity implements View.OnClickListener, ClickListner, OnChartValueSelectedListener, DialogEvents {
    public static final String ANDROID_CHANNEL_ID = "com.canteen.cutomer.ANDROID";
    /**
     * Request code that onRequestPermissionsResult matches on, and that is sent again when
     * rejected permissions are asked for a second time.
     */
    private static final int ALL_PERMISSIONS_RESULT = 101;
    /**
     * Held statically so it survives between instances. onCodeSent creates and shows it only while
     * it is null, and cancelOTPDialogShow dismisses it and sets it back to null so a later code
     * send can open a fresh one.
     */
    private static OTPDialogLead dialogOTP;
    private static String TAG = "MenuDynamic";
    public static Activity act;
    public static String departmentType = "";
    /**
     * Set to the current instance at the start of onCreate, so it refers to the most recently
     * created dashboard.
     */
    public static Activity mactivity;
    /**
     * Set in onInitializationSuccess of the embedded player; it stays null if the player never
     * initialises.
     */
    public static YouTubePlayer mPlayer;
    /**
     * Cleared and refilled by CallToLoadURL. Element 0 is the video on screen, and the favourite
     * toggles, the info dialog and the title read it. Being public and static, the same list is
     * reachable from other classes.
     */
    public static ArrayList<TicketModel> youtubeList = new ArrayList<>();
    private String mPartnerMobileNumber = "";
    private FirebaseAuth mAuth;
    /**
     * Prefixed to Mobile when starting or resending verification, so a stored ten-digit number is
     * sent as +91 followed by those digits.
     */
    private String add_countrycode = "+91";
    /**
     * Filled by onCodeSent. submitOTP builds the credential from this value rather than from the
     * id handed to it.
     */
    private String mVerificationId = "";
    private String loginUserNumber = "";
    /**
     * Created in initializeFirebase, which onCreate runs before anything can start a verification.
     * Both startPhoneNumberVerification and resendVerificationCode pass it to the provider.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    SweetAlertDialog mSweetAlertDialog;
    /**
     * Null until onCodeSent delivers a token. resendOTP passes it on so the provider can resend
     * for the earlier request.
     */
    private PhoneAuthProvider.ForceResendingToken mResendToken;


    /**
     * Created in onCreate before any menu load. confMenu attaches it to the drawer list and gives
     * it its items.
     */
    ListAdapter listAdapter;


    private BarChart chart;
    DrawerLayout drawer;
    ImageView tv_more;
    /**
     * Help tiles routed to this activity's onClick. ll_favourite and ll_unfavourite are the toggle
     * pair for the video on screen.
     */
    LinearLayout ll_online_payment, ll_call, ll_pending_tickets,
            ll_queries, ll_new_feature, ll_ask_me, ll_marg_care_portal,
            ll_favourite, ll_unfavourite;
    TextView tv_title;
    DataBase db;
    LinearLayout ll_lead_management;
    LinearLayout ll_share;
    /**
     * Both grids are given the same AdapterMenuDashBoard instance in callToLoadDashboardMenu; only
     * grid_menu1 has its height recomputed.
     */
    GridView grid_menu, grid_menu1;
    TextViewHelveticaNeueBold tv_username;
    ProgressDialog mProgressDialogShow;
    /**
     * Created on the first Rate Us tap and reused for later taps.
     */
    RateDialogHelper rateDialogHelper;
    /**
     * Stays null until CallToLoadURL stores the first video's URL. The share button sends it as
     * the text.
     */
    String mYoutubeURL;
    Dialog dialog;
    LinearLayout linlaHeaderProgress;
    LinearLayout ll_new_lead, ll_gap, ll_info;
    RelativeLayout rl_scrl_top;
    LinearLayout ll_target, ll_tgtvsach, ll_activation, ll_sales_arc, ll_gap_new_lead;
    MyTextView_Roboto_Bold tv_avg, tv_date, tv_leads, tv_subparty, tv_licencse, tv_dwr, tv_leadtext,
            tv_targetnew, tv_activation, tv_sales, tv_arc;
    TextView tv_target, tv_new_lead, tv_gap;
    TextView tv_total;
    MultiLevelListView multiLevelListView;
    ArrayList<BarEntry> BarEntry = new ArrayList<>();
    ArrayList<String> labels = new ArrayList<String>();
    /**
     * Fixed sample values for the pie chart, parallel to xData. The pie's selection listener finds
     * a slice's index by comparing its value with these entries in order and stops at the first
     * match, so the duplicated 10.6 resolves to index 1.
     */
    private float[] yData = {25.3f, 10.6f, 10.6f};
    private String[] xData = {"Mitch", "Jessica", "Kanpur"};
    final ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Counts written by Dashboardcount's background step and put on screen by its onPostExecute.
     * Each keeps its empty start value until a reply arrives.
     */
    String NoofLeads = "", NoofSubPartners = "", Licence = "", DWR = "";
    String title = "", description = "";
    /**
     * Target figures written by TgtAch. gapCount and newLead start as "0" and the rest as empty.
     * Dashboardcount also copies strTgt into tv_targetnew. That works because AsyncTask.execute
     * runs tasks one after another, so TgtAch's background step has finished first.
     */
    String strTgt = "", strAct = "", strYear = "", strmonth = "", strsales = "", strarc = ""
            , strsaleamt = "", gapCount = "0", newLead = "0";
    BarChart barChart;
    /**
     * Set by callToLoadCurrentAnd30DaysPreviousDate in yyyy-MM-dd form. The thirty-days-back value
     * is the cutoff passed to removeSpecificHistory before a chat opens.
     */
    private String mCurrentDate = "", mThirtyDaysPrevDate = "";
    /**
     * 0 for the Partner Care department and 1 for accounts. The chat options dialog keeps it in
     * step with departmentType.
     */
    int mChatProblemType = 0;
    String mUserMobile = "";

    ArrayList<String> strArray = new ArrayList<>();
    ArrayList<BaseItem> baseItems = new ArrayList<>();
    /**
     * Filled from tbl_subMenuDashBoard by callToLoadDashboardMenu, which only appends.
     * NewMenuAsync clears it before calling confMenu so a reload does not double the grid entries.
     */
    ArrayList<LeadModel> arrayDashboard = new ArrayList<>();
    /**
     * userType and usertype both come from the User_Type column of tbl_newLogin: usertype is read
     * first in onCreate, userType later in callToLoadValueDatabase. Handlers differ in which one
     * they test. NewMenuAsync sends userType, while the target, count and feedback calls send
     * usertype.
     */
    String userType = "";
    String usertype = "";
    /**
     * Holds Employee_ID from the onCreate query. partnerId is read from the same column in
     * callToLoadValueDatabase, and it is the value the menu call sends.
     */
    String user_id = "";
    String typefeedback = "";
    String Employee_Name = "";
    String Mobile = "";
    String partnerId = "";
    String mVideoId = "";
    /**
     * U_type column of the login row. A value of "2" sends the DWR drawer entry and the DWR tile
     * to the partner-employee screens.
     */
    String U_type = "";
    /**
     * Row count of the last new-features reply. callltoSubmitAsyncTask subtracts it from the
     * stored FeatureCount.
     */
    int jsonvalue = 0;
    PieChart pieChart;
    ScrollView scrool_new;
    /**
     * Instance flag set just before the first menu load.
     */
    private boolean isLoad = false;

    /**
     * Leaf and group clicks share one dispatcher keyed on the item's AppMenuID, so a group entry
     * with a matching id opens a screen just as a leaf does.
     */
    private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClicked(MultiLevelListView parent, View view, Object item, ItemInfo itemInfo) {
            showItemDescription(item, itemInfo);
        }

        @Override
        public void onGroupItemClicked(MultiLevelListView parent, View view, Object item, ItemInfo itemInfo) {
            showItemDescription(item, itemInfo);
        }

        private void showItemDescription(Object item, ItemInfo itemInfo) {
            // AppMenuID comes from the menu tables NewMenuAsync stores, except for the Rate Us
            // item that confMenu adds locally. Matching ignores case, and an id that matches no
            // branch does nothing. Most branches pass the id on as the "type" extra.
            String type = ((BaseItem) item).getAppMenuID();
            Log.e("type>>> ", type);
            if (type.equalsIgnoreCase("Rate Us")) {
                // Closes without animation so the drawer is already shut when the next screen or
                // dialog appears.
                drawer.closeDrawer(Gravity.LEFT, false);
                if (rateDialogHelper == null) {
                    rateDialogHelper = new RateDialogHelper(MenuDynamic.this, "");
                }
                rateDialogHelper.openDialogRateUs();
            } else if (type.equalsIgnoreCase("316")) {

                // The partner-employee DWR form is chosen when U_type is "2"; any other value gets
                // the standard DWR form.
                if (U_type.equalsIgnoreCase("2")) {
                    drawer.closeDrawer(Gravity.LEFT, false);
                    Intent intent = new Intent(MenuDynamic.this, PartnerEmloyeeDwr.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else {

                    drawer.closeDrawer(Gravity.LEFT, false);
                    Intent intent = new Intent(MenuDynamic.this, Activity_Dwr.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }

            } else if (type.equalsIgnoreCase("203")) {
                drawer.closeDrawer(Gravity.LEFT, false);
                Intent intent = new Intent(MenuDynamic.this, ActivityMMP_WiseTargetVsAchivement.class);
                intent.putExtra("type", type);
                startActivity(intent);
            } else if (type.equalsIgnoreCase("315")) {
                drawer.closeDrawer(Gravity.LEFT, false);
                Intent intent = new Intent(MenuDynamic.this, Activity_AnalyseDwr_Report.class);
                intent.putExtra("type", type);
                startActivity(intent);
            } else if (type.equalsIgnoreCase("392")) {
                drawer.closeDrawer(Gravity.LEFT, false);
                Intent intent = new Intent(MenuDynamic.this, Activity_TargetAchivement.class);
                intent.putExtra("type", type);
                startActivity(intent);
            } else if (type.equalsIgnoreCase("202")) {
                Intent intent = new Intent(MenuDynamic.this, Activity_Msp_WiseTargetVsAchivement.class);
                intent.putExtra("type", type);
                startActivity(intent);
            } else if (type.equalsIgnoreCase("393")) {
                drawer.closeDrawer(Gravity.LEFT, false);
                Intent intent = new Intent(MenuDynamic.this, Activity_EmpWiseTargetList.class);
                intent.putExtra("type", type);
                startActivity(intent);
            } else if (type.equalsIgnoreCase("6")) {
                drawer.closeDrawer(Gravity.LEFT, false);
                Intent intent = new Intent(MenuDynamic.this, LeadManagement.class);
                intent.putExtra("type", type);
                startActivity(intent);
            } else if (type.equalsIgnoreCase("43")) {
                drawer.closeDrawer(Gravity.LEFT, false);
                Intent intent = new Intent(MenuDynamic.this, TodayActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            } else if (type.equalsIgnoreCase("44")) {
                drawer.closeDrawer(Gravity.LEFT, false);
                Intent intent = new Intent(MenuDynamic.this,
                        LeadManagmentActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            } else if (type.equalsIgnoreCase("45")) {
                drawer.closeDrawer(Gravity.LEFT, false);
                Intent intent = new Intent(MenuDynamic.this,
                        EmployeMapActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            } else if (type.equalsIgnoreCase("336")) {
                drawer.closeDrawer(Gravity.LEFT, false);
                Intent intent = new Intent(MenuDynamic.this, Activity_MMP_Creation_Report.class);
                intent.putExtra("type", type);
                startActivity(intent);
            } else if (type.equalsIgnoreCase("291")) {
                drawer.closeDrawer(Gravity.LEFT, false);
                Intent intent = new Intent(MenuDynamic.this, Activity_Amc_Amnalytics.class);
                intent.putExtra("type", type);
                startActivity(intent);
            } else if (type.equalsIgnoreCase("309")) {
                // Opens the same screen as 291; only the type extra tells that screen which entry
                // opened it.
                drawer.closeDrawer(Gravity.LEFT, false);
                Intent intent = new Intent(MenuDynamic.this, Activity_Amc_Amnalytics.class);
                intent.putExtra("type", type);
                startActivity(intent);
            } else if (type.equalsIgnoreCase("278")) {
                drawer.closeDrawer(Gravity.LEFT, false);
                Intent intent = new Intent(MenuDynamic.this, Activity_ItFeedback.class);
                intent.putExtra("type", type);
                startActivity(intent);
            } else if (type.equalsIgnoreCase("499")) {
                drawer.closeDrawer(Gravity.LEFT, false);
                // Starts the associated list without a type extra.
                Intent intent = new Intent(MenuDynamic.this, AssociatedListActivity.class);
                startActivity(intent);
            } else if (type.equalsIgnoreCase("328")) {
                // Asks the user to confirm first. Yes starts phone verification of the stored
                // Mobile. The code the provider sends comes back through mCallbacks.onCodeSent,
                // which opens the OTP dialog, and submitting that dialog leads to
                // signInWithPhoneAuthCredential.
                drawer.closeDrawer(Gravity.LEFT, false);
                new SweetAlertDialog(MenuDynamic.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("OTP CONFIRMATION?")
                        .setContentText("Enter OTP sent on your Registered mobile ?")
                        .setCancelText("No,cancel")
                        .setConfirmText("Yes,Proceed")
                        .showCancelButton(true)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                                startPhoneNumberVerification(add_countrycode + Mobile);
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.cancel();
                            }
                        })
                        .show();
            } else if (type.equalsIgnoreCase("376")) {
                drawer.closeDrawer(Gravity.LEFT, false);
                Intent intent = new Intent(MenuDynamic.this, Activity_GeneralFeedback.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }

        }
    };


    /**
     * Order matters here. initializeFirebase runs before anything can start verification, and the
     * login row is read before the tile listeners that test usertype. callToLoadValueDatabase
     * fills U_type, userType and partnerId before TgtAch and NewMenuAsync send them. Every task
     * started here goes through AsyncTask.execute, so their background steps run one after another
     * in start order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multilevel);
        listAdapter = new ListAdapter();
        initializeFirebase();
        mactivity = this;
        multiLevelListView = findViewById(R.id.multiLevelMenu);

        tv_target = findViewById(R.id.tv_target);
        ll_tgtvsach = findViewById(R.id.ll_tgtvsach);
        tv_targetnew = findViewById(R.id.tv_targetnew);
        tv_activation = findViewById(R.id.tv_activation);
        tv_sales = findViewById(R.id.tv_sales);
        tv_arc = findViewById(R.id.tv_arc);
        tv_avg = findViewById(R.id.tv_avg);
        tv_date = findViewById(R.id.tv_date);
        tv_leads = findViewById(R.id.tv_leads);
        tv_subparty = findViewById(R.id.tv_subparty);
        tv_licencse = findViewById(R.id.tv_licencse);
        tv_dwr = findViewById(R.id.tv_dwr);
        tv_leadtext = findViewById(R.id.tv_leadtext);
        tv_date.setText(Utils.getCurrentDate1());
        tv_total = findViewById(R.id.tv_total);
        barChart = findViewById(R.id.barChart);
        ll_first = findViewById(R.id.ll_first);
        rl_scrl_top = findViewById(R.id.rl_scrl_top);
        tv_new_lead = findViewById(R.id.tv_new_lead);
        tv_gap = findViewById(R.id.tv_gap);
        // A fixed two-bar sample: each data set holds one entry at x = 1 with a constant height,
        // coloured red and purple. No server data reaches this chart.
        ArrayList<BarEntry> bargroup1 = new ArrayList();
        ArrayList<BarEntry> bargroup2 = new ArrayList();
        bargroup1.add(new BarEntry(1, 989.21f));
        bargroup2.add(new BarEntry(1, 950f));

        BarDataSet bardataset1 = new BarDataSet(bargroup1, "");
        bardataset1.setColor(Color.parseColor("#F44336"));
        BarDataSet bardataset2 = new BarDataSet(bargroup2, "");
        bardataset2.setColors(new int[]{Color.parseColor("#9C27B0")});

        BarData data = new BarData(bardataset1, bardataset2);
        barChart.setData(data);
        XAxis xAxis = barChart.getXAxis();
        barChart.getAxisLeft().setAxisMinimum(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularityEnabled(true);
        barChart.getDescription().setEnabled(false);
        // The width is set before getGroupWidth is called because it enters the result: (0.99 +
        // 0.4) × 2 data sets + 0.3 = 3.08. The x axis therefore runs from 0 to 6.16, room for two
        // group widths.
        float barWidth = 0.99f;
        data.setBarWidth(barWidth); // set the width of each bar


        barChart.getXAxis().setAxisMinimum(0);
        barChart.getXAxis().setAxisMaximum(0 + barChart.getBarData().getGroupWidth(0.3f, 0.4f) * 2);
        // groupBars moves the bars to positions computed from x = 0, replacing the x = 1 given
        // above.
        barChart.groupBars(0, 0.3f, 0.4f);

        db = new DataBase(this);
        // If several login rows exist, the loop keeps the last row's values. On a database error
        // the fields keep their empty defaults, so each user-type comparison below fails and falls
        // to its default branch.
        try {
            db.open();
            String query = "SELECT Employee_ID,User_Type,Employee_Name,Mobile FROM tbl_newLogin";
            Cursor c = db.getAll(query);
            if (c.moveToFirst()) {
                do {
                    user_id = c.getString(0);
                    usertype = c.getString(1);
                    Employee_Name = c.getString(2);
                    Mobile = c.getString(3);
                    // User types "4" and "1" relabel the leads tile as Main Lead and hide its
                    // number. Dashboardcount later sets the hidden view's text, which stays
                    // invisible.
                    if (usertype.equalsIgnoreCase("4")) {
                        tv_leadtext.setText("Main Lead");
                        tv_leads.setVisibility(View.GONE);
                        tv_leads.setText("");
                    }
                    if (usertype.equalsIgnoreCase("1")) {
                        tv_leadtext.setText("Main Lead");
                        tv_leads.setVisibility(View.GONE);
                        tv_leads.setText("");

                    }

                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mChatProblemType = 0;
        departmentType = "Partner Care";
        act = new Activity();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        grid_menu = (GridView) findViewById(R.id.grid_menu);
        grid_menu1 = (GridView) findViewById(R.id.grid_menu1);
        tv_username = findViewById(R.id.tv_username);
        tv_more = findViewById(R.id.tv_more);
        tv_title = findViewById(R.id.tv_title);
        ll_online_payment = findViewById(R.id.ll_online_payment);
        ll_pending_tickets = findViewById(R.id.ll_pending_tickets);
        ll_queries = findViewById(R.id.ll_queries);
        ll_new_feature = findViewById(R.id.ll_new_feature);
        ll_lead_management = findViewById(R.id.ll_lead_management);
        ll_call = findViewById(R.id.ll_call);
        ll_ask_me = findViewById(R.id.ll_ask_me);
        ll_marg_care_portal = findViewById(R.id.ll_marg_care_portal);
        ll_mmpcreation = findViewById(R.id.ll_mmpcreation);
        ll_dwr = findViewById(R.id.ll_dwr);
        ll_lead = findViewById(R.id.ll_lead);
        ll_amc_dwr = findViewById(R.id.ll_amc_dwr);
        ll_partylist = findViewById(R.id.ll_partylist);
        ll_target = findViewById(R.id.ll_target);
        ll_activation = findViewById(R.id.ll_activation);
        ll_sales_arc = findViewById(R.id.ll_sales_arc);
        ll_gap_new_lead = findViewById(R.id.ll_gap_new_lead);
        ll_gap = findViewById(R.id.ll_gap);
        ll_new_lead = findViewById(R.id.ll_new_lead);
        // The target and activation tiles route the same way. Type "2" opens the activation
        // details, "3" opens the target details screen with a label in "type", and anything else
        // opens the target-achievement screen. The two tiles differ only in that label.
        ll_target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (usertype.equalsIgnoreCase("2")) {
                    Intent intent = new Intent(MenuDynamic.this, Activation_Details.class);
                    startActivity(intent);
                } else if (usertype.equalsIgnoreCase("3")) {
                    Log.e("click on ll_target ", "userType > " + userType);
                    Intent intent = new Intent(MenuDynamic.this, TargetDetailsActivity.class).putExtra("type", "Target");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MenuDynamic.this, Activity_TargetAchivement.class);
                    startActivity(intent);
                }

            }
        });

        ll_activation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (usertype.equalsIgnoreCase("2")) {
                    Intent intent = new Intent(MenuDynamic.this, Activation_Details.class);
                    startActivity(intent);
                } else if (usertype.equalsIgnoreCase("3")) {
                    Log.e("click on ll_activation ", "userType > " + userType);
                    Intent intent = new Intent(MenuDynamic.this, TargetDetailsActivity.class).putExtra("type", "Activation");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MenuDynamic.this, Activity_TargetAchivement.class);
                    startActivity(intent);
                }

            }
        });
        // The gap and new-lead tiles respond only when usertype is "3"; for other types a tap does
        // nothing.
        ll_gap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (usertype.equalsIgnoreCase("3")) {
                    Log.e("click on ll_gap ", "userType > " + userType);
                    Intent intent = new Intent(MenuDynamic.this, TargetDetailsActivity.class).putExtra("type", "Gap");
                    startActivity(intent);
                }

            }
        });
        ll_new_lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (usertype.equalsIgnoreCase("3")) {
                    Log.e("click on ll_new_lead ", "userType > " + userType);
                    Intent intent = new Intent(MenuDynamic.this, TargetDetailsActivity.class).putExtra("type", "New Lead");
                    startActivity(intent);
                }

            }
        });
        ll_partylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MenuDynamic.this, Activity_Amc_Amnalytics.class);
                startActivity(intent);


            }
        });

        // Tests userType, set by callToLoadValueDatabase. Types "4" and "1" get the lead main
        // report, and the others get the lead management screen.
        ll_lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userType.equalsIgnoreCase("4")) {
                    Intent intent = new Intent(MenuDynamic.this, LeadMainReportActivity.class);
                    startActivity(intent);
                } else if (userType.equalsIgnoreCase("1")) {
                    Intent intent = new Intent(MenuDynamic.this, LeadMainReportActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MenuDynamic.this, LeadManagement.class);
                    startActivity(intent);
                }

            }
        });


        // U_type "2" or usertype "2" opens the partner-employee DWR list. Otherwise DWR from
        // Dashboardcount decides: "0" opens the entry form, and any other value opens the DWR
        // list, including the empty string before the count has arrived.
        ll_dwr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (U_type.equalsIgnoreCase("2")) {
                    Intent intent = new Intent(MenuDynamic.this, PartnerEmployeeDwrList.class);
                    startActivity(intent);
                } else if (usertype.equalsIgnoreCase("2")) {
                    Intent intent = new Intent(MenuDynamic.this, PartnerEmployeeDwrList.class);
                    startActivity(intent);
                } else {
                    if (DWR.equalsIgnoreCase("0")) {
                        Intent intent = new Intent(MenuDynamic.this, Activity_Dwr.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MenuDynamic.this, Activity_Dwr_List.class);
                        startActivity(intent);
                    }

                }


            }
        });

        // Every type except "2" opens the creation report; type "2" only gets a toast.
        ll_mmpcreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!usertype.equalsIgnoreCase("2")) {
                    Intent intent = new Intent(MenuDynamic.this, Activity_MMP_Creation_Report.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(MenuDynamic.this, "This Feature is coming soon", Toast.LENGTH_SHORT).show();
                }


            }
        });


        // These tiles share the activity's onClick, which tells them apart by comparing the view
        // reference.
        ll_online_payment.setOnClickListener(this);
        ll_call.setOnClickListener(this);
        ll_pending_tickets.setOnClickListener(this);
        ll_queries.setOnClickListener(this);
        ll_new_feature.setOnClickListener(this);
        ll_ask_me.setOnClickListener(this);
        ll_marg_care_portal.setOnClickListener(this);
        ll_lead_management.setOnClickListener(this);
        setSupportActionBar(toolbar);
        // Html.fromHtml wraps the title in a font tag so it is drawn white.
        toolbar.setTitle(Html.fromHtml("<font color='#ffffff'>" + "DashBoard" + "</font>"));
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle links the toolbar's navigation icon to the drawer. syncState makes the icon
        // match the drawer's current open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        ll_favourite = findViewById(R.id.ll_favourite);
        ll_unfavourite = findViewById(R.id.ll_unfavourite);
        // The two buttons stand for the stored favourite state of youtubeList element 0.
        // ll_favourite is visible while the status is "1", as CallToLoadURL sets it. Tapping it
        // swaps the buttons and stores "0", and ll_unfavourite does the reverse with "1".
        ll_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_unfavourite.setVisibility(View.VISIBLE);
                ll_favourite.setVisibility(View.GONE);
                mVideoId = "";
                mVideoId = youtubeList.get(0).getVideoId();
                try {
                    db.open();
                    ContentValues values = new ContentValues();
                    // sqlEscapeString wraps the id in single quotes and doubles any quote inside
                    // it, so the id is compared as a SQL string literal.
                    String query = "select videoId, favouriteStatus from tbl_videoFavourite where videoId = " + DatabaseUtils.sqlEscapeString(mVideoId);
                    Cursor cCursor = db.getAll(query);
                    // Upsert on tbl_videoFavourite: an existing row for the id is updated,
                    // otherwise a new row is inserted. Either way the in-memory status in
                    // youtubeList is changed to match.
                    if (cCursor.getCount() > 0) {
                        cCursor.moveToFirst();
                        values.put("videoId", cCursor.getString(0));
                        values.put("favouriteStatus", "0");
                        String[] where = {"videoId", DatabaseUtils.sqlEscapeString(mVideoId)};
                        db.update1("tbl_videoFavourite", values, where[0], where[1], "sd", true);
                        youtubeList.get(0).setVideoStatus("0");
                    } else {
                        values.put("videoId", mVideoId);
                        values.put("favouriteStatus", "0");
                        db.insert("tbl_videoFavourite", values);
                        youtubeList.get(0).setVideoStatus("0");
                    }
                    cCursor.close();
                    // The connection is closed after each toggle, and later users of db open it
                    // again.
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ll_unfavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_unfavourite.setVisibility(View.GONE);
                ll_favourite.setVisibility(View.VISIBLE);
                mVideoId = "";
                mVideoId = youtubeList.get(0).getVideoId();
                try {
                    db.open();
                    ContentValues values = new ContentValues();
                    String query = "select videoId, favouriteStatus from tbl_videoFavourite where videoId = " + DatabaseUtils.sqlEscapeString(mVideoId);
                    Cursor cCursor = db.getAll(query);
                    if (cCursor.getCount() > 0) {
                        cCursor.moveToFirst();
                        values.put("videoId", cCursor.getString(0));
                        values.put("favouriteStatus", "1");
                        String[] where = {"videoId", DatabaseUtils.sqlEscapeString(mVideoId)};
                        db.update1("tbl_videoFavourite", values, where[0], where[1], "sd", true);
                        youtubeList.get(0).setVideoStatus("1");
                    } else {
                        values.put("videoId", mVideoId);
                        values.put("favouriteStatus", "1");
                        db.insert("tbl_videoFavourite", values);
                        youtubeList.get(0).setVideoStatus("1");
                    }
                    cCursor.close();
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        ll_share = findViewById(R.id.ll_share);
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the first video's URL through the system chooser, with its title as
                // subject. Before CallToLoadURL has finished, the text is null and the subject
                // empty.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                sendIntent.putExtra(Intent.EXTRA_TEXT, mYoutubeURL);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share this video"));
            }
        });
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MenuDynamic.this, VideoListActivity.class);
                startActivity(intent);

            }
        });

        ll_info = findViewById(R.id.ll_info);
        linlaHeaderProgress = findViewById(R.id.linlaHeaderProgress);
        // Shows the first video's title and description. Html.fromHtml strips markup, and
        // String.valueOf turns the styled result back into plain text.
        ll_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MenuDynamic.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(String.valueOf(Html.fromHtml(title)))
                        .setContentText(String.valueOf(Html.fromHtml(description)))
                        .setConfirmText("OK");
                sweetAlertDialog.show();
            }
        });

        // Reports check-in with "In"; logout sends "out" through the same task.
        if (Utils.haveInternet(this)) {
            callToUpdate callToUpdate = new callToUpdate();
            callToUpdate.execute("In");
        }
        // Pie setup: a 40 percent transparent hole, no outer translucent ring and no slice labels.
        // The values come from the fixed yData in addDataSet.
        pieChart = (PieChart) findViewById(R.id.idPieChart);

        pieChart.setRotationEnabled(true);
        pieChart.getDescription().setEnabled(false);

        pieChart.setHoleColor(Color.TRANSPARENT);
        pieChart.setHoleRadius(40f);
        pieChart.setTransparentCircleAlpha(0); // set to zero makes it disappear
        pieChart.setCenterTextSize(2f);

        pieChart.setDrawEntryLabels(false);
        addDataSet();


        // Finds the slice's position by exact float comparison against yData, after converting
        // getY to a string and parsing it back. Selecting the 25.3 slice gives index 0, so the
        // toast shows xData[0].
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                String info = e.toString();
                int index = info.indexOf("(sum): ");
                String result = String.valueOf(e.getY());


                for (int i = 0; i < yData.length; i++) {
                    if (yData[i] == Float.parseFloat(result)) {
                        index = i;
                        break;
                    }
                }
                String employee = xData[index];
                Toast.makeText(MenuDynamic.this, "Employee " + employee + "\nSales: $" + result + "K", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNothingSelected() {

            }
        });


        // Reads the login row again for the display name and the remaining type fields, then sets
        // section visibility. This must precede the network tasks below, which send U_type.
        scrool_new = findViewById(R.id.scrool_new);
        callToLoadValueDatabase();

        if (Utils.haveInternet(this)) {
            // Calendar.MONTH is zero-based, so one is added: March gives 2 and strmonth becomes
            // "3". TgtAch reads both values.
            Calendar now = Calendar.getInstance();
            int month = now.get(Calendar.MONTH);
            int year = now.get(Calendar.YEAR);
            strYear = String.valueOf(year);
            strmonth = String.valueOf(month + 1);
            TgtAch tgtAch = new TgtAch();
            tgtAch.execute();
            new Dashboardcount().execute();
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        // Runs the menu task with false while isLoad is unset, which lets its onPostExecute chain
        // the lookup-table sync. With true it would only rebuild the menus and close the progress
        // dialog.
        if (!isLoad) {
            isLoad = true;
            NewMenuAsync newMenuAsync = new NewMenuAsync(false);
            newMenuAsync.execute();
        } else {
            NewMenuAsync newMenuAsync = new NewMenuAsync(true);
            newMenuAsync.execute();
        }

        Log.e("usertype >>>>> ", " " + usertype + " ");
    }

    /**
     * Declared after onCreate but still fields of the class, so onCreate can assign them.
     */
    LinearLayout ll_dwr, ll_lead, ll_mmpcreation, ll_amc_dwr, ll_first;
    LinearLayout ll_partylist;


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * getUserLocation runs on every resume. The KEEP policy there means only the first call
     * actually schedules work.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserLocation();
    }

    /**
     * Reads the same login table as onCreate but different columns: partnerId, userType, U_type
     * and Employee_Name. It shows the user's name as User_Name, a blank line, then Employee_Name
     * in brackets, and then sets section visibility from userType.
     */
    private void callToLoadValueDatabase() {


        try {
            db.open();
            String select = "Select Employee_ID,User_Type,User_Name,U_type,Employee_Name from tbl_newLogin";
            Cursor cursor = db.getAll(select);
            if (cursor.moveToFirst()) {
                do {
                    partnerId = cursor.getString(0);
                    userType = cursor.getString(1);
                    U_type = cursor.getString(3);
                    Employee_Name = cursor.getString(4);
                    tv_username.setText(cursor.getString(2) + "\n\n[" + cursor.getString(4) + "]");

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Types "5" and "6" see only the ll_first section. Type "3" sees the scrolling dashboard
        // with the gap and new-lead row in place of sales and arc, and without ll_lead and
        // ll_amc_dwr. All other types see the scrolling dashboard with its default tiles.
        if (userType.equalsIgnoreCase("5") ||
                userType.equalsIgnoreCase("6")) {
            scrool_new.setVisibility(View.GONE);
            rl_scrl_top.setVisibility(View.GONE);
            ll_first.setVisibility(View.VISIBLE);

        } else {
            if (userType.equalsIgnoreCase("3")) {
                ll_sales_arc.setVisibility(View.GONE);
                ll_gap_new_lead.setVisibility(View.VISIBLE);
                scrool_new.setVisibility(View.VISIBLE);
                rl_scrl_top.setVisibility(View.VISIBLE);
                ll_first.setVisibility(View.GONE);
                ll_lead.setVisibility(View.GONE);
                ll_amc_dwr.setVisibility(View.GONE);
            } else {
                scrool_new.setVisibility(View.VISIBLE);
                rl_scrl_top.setVisibility(View.VISIBLE);
                ll_first.setVisibility(View.GONE);
            }

        }


    }

    /**
     * An open drawer is closed first. Otherwise finishAffinity finishes this activity and those
     * below it in the task, so back leaves the app instead of returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            finishAffinity();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Logout deletes the local SetupDatabase file, queues the "out" check-out call when
        // online, clears the saved status preference and opens the login screen, finishing this
        // activity. The check-out task is not tied to the activity's lifecycle, so it still runs
        // after finish, using the user_id already in memory.
        if (id == R.id.action_logout) {
            try {
                db.open();
                getApplicationContext().deleteDatabase("SetupDatabase");
                db.close();
                if (Utils.haveInternet(this)) {
                    callToUpdate callToUpdate = new callToUpdate();
                    callToUpdate.execute("out");
                }
                SplashActvity.savePreferences("status", "");
                Intent i = new Intent(this, NewLoginActivity.class);
                startActivity(i);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (id == R.id.action_chnagepassword) {
            Intent intent = new Intent(this, Activity_ChangePassword.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.action_feedback) {
            Intent intent = new Intent(this, VideoListActivity.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds the drawer's top level from the local tables through CustomDataProvider and appends a
     * local Rate Us item that the click dispatcher recognises, then fills the dashboard grids. It
     * must run after NewMenuAsync has rewritten the menu tables, which is why that task's
     * onPostExecute calls it.
     */
    private void confMenu() {
        multiLevelListView.setAdapter(listAdapter);
        multiLevelListView.setOnItemClickListener(mOnItemClickListener);
        // Replaces db. ListAdapter.getSubObjects reads whatever db holds when the list asks for
        // children.
        db = new DataBase(this);

        List<BaseItem> initialItems = CustomDataProvider.getInitialItems(db);
        BaseItem category = new BaseItem("rate");
        category.setMenu("Rate Us");
        category.setMenuid("1919191");
        category.setAppMenuID("Rate Us");
        initialItems.add(category);


        listAdapter.setDataItems(initialItems);


        callToLoadDashboardMenu();

    }

    /**
     * Appends each Menu and MenuID row of tbl_subMenuDashBoard to arrayDashboard, relying on the
     * caller to clear the list first.
     */
    private void callToLoadDashboardMenu() {
        db = new DataBase(this);
        db.open();

        try {
            String query = "Select Menu,MenuID from tbl_subMenuDashBoard";
            Cursor cursor = db.getAll(query);
            if (cursor.moveToFirst()) {
                do {
                    LeadModel model = new LeadModel();
                    model.setMenuName(cursor.getString(0));
                    model.setMenuID(cursor.getString(1));
                    arrayDashboard.add(model);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
        }
        Log.e("arrayDashboard", new Gson().toJson(arrayDashboard));
        try {
            AdapterMenuDashBoard adapterMenuDashBoard = new AdapterMenuDashBoard(this, R.layout.menudynamicdisplay, arrayDashboard);
            grid_menu.setAdapter(adapterMenuDashBoard);
            grid_menu1.setAdapter(adapterMenuDashBoard);

            // Sets grid_menu1's height by measuring each item with no size limit, summing the
            // heights, dividing by three and adding 200 pixels. Nine items of 120 pixels each give
            // 1080 / 3 + 200 = 560.
            int totalHeight = 0;
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < arrayDashboard.size(); i++) {
                View listItem = adapterMenuDashBoard.getView(i, null, grid_menu1);
                listItem.measure(desiredWidth, desiredWidth);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = grid_menu1.getLayoutParams();
            params.height = (totalHeight / 3) + 200;
            grid_menu1.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each branch compares the view reference, so at most one matches a given tap.
     */
    @Override
    public void onClick(View v) {
        if (v == ll_online_payment) {
            // A chat that has not ended is reopened with the current departmentType. Otherwise the
            // user first picks a department in showChatOptionsDialog.
            if (!ZopimChat.resume(this).hasEnded()) {
                Intent intent = new Intent(this, CustomChatActivity.class);
                intent.putExtra("departmentType", departmentType);
                startActivity(intent);
            } else {
                showChatOptionsDialog();
            }
        }

        if (v == ll_call) {

            String feedate = SplashActvity.getPreferences("feedback", "");
            Intent intent = new Intent(this, Activity_Calling.class);
            startActivity(intent);
        }
        if (v == ll_pending_tickets) {
            startActivity(new Intent(this, PendingTicketsActivity.class));
        }
        if (v == ll_queries) {
            startActivity(new Intent(this, ProblemListActivity.class));
        }
        if (v == ll_new_feature) {
            startActivity(new Intent(this, NewFeaturesActivity.class));
        }
        if (v == ll_ask_me) {
            startActivity(new Intent(this, AskMeActivity.class));
        }
        if (v == ll_marg_care_portal) {
            startActivity(new Intent(this, CarePortalActivity.class));
        }

        if (v == ll_lead_management) {
            startActivity(new Intent(this, LeadManagement.class));
        }
    }


    /**
     * Dispatches the string ids handed over through the ClickListner interface. Ids "1" to "20"
     * each open one screen or action, and any other id does nothing. Ids "1" to "4", "6" to "8"
     * and "15" lead to the same places as the matching tiles handled in onClick.
     */
    @Override
    public void clicklistnerlayout(String id) {
        Log.e("ClickListner id >> ", id + " ");

        if (id.equalsIgnoreCase("1")) {
            if (!ZopimChat.resume(this).hasEnded()) {
                Intent intent = new Intent(this, CustomChatActivity.class);
                intent.putExtra("departmentType", departmentType);
                startActivity(intent);
            } else {
                showChatOptionsDialog();
            }
        }
        if (id.equalsIgnoreCase("2")) {
            String feedate = SplashActvity.getPreferences("feedback", "");
            Intent intent = new Intent(this, Activity_Calling.class);
            startActivity(intent);
        }

        if (id.equalsIgnoreCase("4")) {
            startActivity(new Intent(this, ProblemListActivity.class));
        }
        if (id.equalsIgnoreCase("3")) {
            startActivity(new Intent(this, PendingTicketsActivity.class));
        }
        if (id.equalsIgnoreCase("6")) {
            startActivity(new Intent(this, NewFeaturesActivity.class));
        }
        if (id.equalsIgnoreCase("7")) {
            startActivity(new Intent(this, AskMeActivity.class));
        }

        if (id.equalsIgnoreCase("9")) {
            startActivity(new Intent(this, Activity_Tms.class));
        }
        if (id.equalsIgnoreCase("8")) {
            startActivity(new Intent(this, CarePortalActivity.class));
        }


        if (id.equalsIgnoreCase("10")) {
            startActivity(new Intent(this, Activity_GeneralFeedback.class));
        }
        if (id.equalsIgnoreCase("11")) {
            startActivity(new Intent(this, SearchTokenHistoryTracking_Activity.class));
        }
        if (id.equalsIgnoreCase("12")) {
            startActivity(new Intent(this, EnquiryFormActivity.class));
        }
        if (id.equalsIgnoreCase("14")) {
            startActivity(new Intent(this, AssociateDetailsActivity.class));
        }
        if (id.equalsIgnoreCase("13")) {
            startActivity(new Intent(this, NearCustomerActivity.class));
        }

        if (id.equalsIgnoreCase("15")) {
            startActivity(new Intent(this, LeadManagement.class));
        }

        if (id.equalsIgnoreCase("16")) {
            startActivity(new Intent(this, Bss_CallingActivity.class));
        }

        if (id.equalsIgnoreCase("17")) {
            startActivity(new Intent(this, EretailLeadActivity.class));
        }

        if (id.equalsIgnoreCase("18")) {
            startActivity(new Intent(this, ArcCallingActivity.class));
        }
        if (id.equalsIgnoreCase("19")) {
            startActivity(new Intent(this, CustomerSupportActivity.class));
        }

        if (id.equalsIgnoreCase("20")) {
            startActivity(new Intent(this, SubMerchantCallingActivity.class));
        }

        // Opens a chooser for apps that handle a mailto URI addressed to the fixed support
        // recipient.
        if (id.equalsIgnoreCase("5")) {
            String currenttdate = Utils.getCurrentDate1();
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date ccdate = null;
            try {
                ccdate = sdf1.parse(currenttdate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long millis = ccdate.getTime();
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "support@mail.example", null));
            startActivity(Intent.createChooser(intent, "Send email"));

        }

    }

    @Override
    public void submitVerification(String mobile) {

    }

    @Override
    public void cancelOTPDialog() {
        cancelOTPDialogShow();
    }

    /**
     * Ignores the id parameter. It uses mVerificationId, the value from the most recent
     * onCodeSent, together with the entered code.
     */
    @Override
    public void submitOTP(String otp, String verificationId) {
        verifyPhoneNumberWithCode(mVerificationId, otp);
    }

    /**
     * Shows a progress dialog, which the next verification callback dismisses, and resends the
     * code to the same number using mResendToken.
     */
    @Override
    public void resendOTP() {

        mSweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mSweetAlertDialog.setCanceledOnTouchOutside(false);
        mSweetAlertDialog.setTitleText("Please wait...");

        mSweetAlertDialog.setCancelable(true);
        mSweetAlertDialog.show();
        resendVerificationCode(add_countrycode + Mobile, mResendToken);

    }

    /**
     * Builds a one-based description of a list position. An expandable, open item at level 0,
     * index 2 of 5 gives "level[1], idx in level[3/5], expanded[true]". Items that cannot expand
     * omit the last part.
     */
    private String getItemInfoDsc(ItemInfo itemInfo) {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("level[%d], idx in level[%d/%d]",
                itemInfo.getLevel() + 1,
                itemInfo.getIdxInLevel() + 1,
                itemInfo.getLevelSize()));
        if (itemInfo.isExpandable()) {
            builder.append(String.format(", expanded[%b]", itemInfo.isExpanded()));
        }
        return builder.toString();
    }

    /**
     * Fetches the dashboard counts. mServerResponse stays No only when the service returns
     * nothing, which onPostExecute reports as a connection problem. Any non-null reply moves it to
     * Yes, including one with a Failure status.
     */
    class Dashboardcount extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            LeadModel leadModel = null;
            try {
                leadModel = WebServicesNew.Dashboardcount(user_id, usertype);
                if (leadModel == null) {
                    mServerResponse = "No";
                } else if (leadModel != null) {
                    if (leadModel.getStatus().equalsIgnoreCase("Failure")) {
                        mServerResponse = "Yes";
                    } else {
                        mServerResponse = "Yes";
                        Log.e("Dashboardcount >>  ", "UserType response >>> " + userType + " " + leadModel.getJsonObject() + " ");
                        try {
                            JSONObject jsonObject = leadModel.getJsonObject();
                            JSONArray jsonArrayLeads = jsonObject.getJSONArray("Leads");
                            JSONArray jsonArraySub = jsonObject.getJSONArray("SubPartners");
                            JSONArray jsonArrayLicence = jsonObject.getJSONArray("Licence");
                            JSONArray jsonArrayDWR = jsonObject.getJSONArray("DWR");


                            // Element 0 of each array is skipped. Every later element is itself an
                            // array, and its first value overwrites the field, so the last one
                            // wins. An array of length one leaves the field unchanged.
                            for (int i = 1; i < jsonArrayLeads.length(); i++) {
                                JSONArray jsonArrayPart = jsonArrayLeads.getJSONArray(i);
                                NoofLeads = jsonArrayPart.optString(0);
                            }
                            for (int i = 1; i < jsonArraySub.length(); i++) {
                                JSONArray jsonArrayPart = jsonArraySub.getJSONArray(i);
                                NoofSubPartners = jsonArrayPart.optString(0);
                            }
                            for (int i = 1; i < jsonArrayLicence.length(); i++) {
                                JSONArray jsonArrayPart = jsonArrayLicence.getJSONArray(i);
                                Licence = jsonArrayPart.optString(0);
                            }
                            for (int i = 1; i < jsonArrayDWR.length(); i++) {
                                JSONArray jsonArrayPart = jsonArrayDWR.getJSONArray(i);
                                DWR = jsonArrayPart.optString(0);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            leadModel = null;
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                leadModel = null;
            }
            return leadModel;
        }

        @Override
        protected void onPostExecute(LeadModel leadModel) {
            super.onPostExecute(leadModel);
            try {

                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(MenuDynamic.this, getResources().getString(R.string.internet));
                } else {
                    // Success writes the counts and the target figure from TgtAch. Any other
                    // status hides the card with id cc and shows the server's message.
                    if (leadModel.getStatus().equalsIgnoreCase("Success")) {
                        tv_subparty.setText(NoofSubPartners);
                        tv_dwr.setText(DWR);
                        tv_licencse.setText(Licence);
                        tv_leads.setText(NoofLeads);
                        tv_targetnew.setText(strTgt);
                    } else {
                        CardView cc = findViewById(R.id.cc);
                        cc.setVisibility(View.GONE);
                        Toast.makeText(MenuDynamic.this, leadModel.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Lets the user choose between the general and accounts chat departments. The radio listener
     * keeps departmentType in step while the dialog is open. OK reads the radio state again before
     * pruning old chat history and opening the chat. departmentType is reset to Partner Care each
     * time the dialog is built.
     */
    public void showChatOptionsDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.chat_options_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        String[] plants = getResources().getStringArray(R.array.chat_query_type);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_dropdown_item, plants);

        spinnerArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        RadioGroup rg_row1 = (RadioGroup) dialog.findViewById(R.id.rg_row1);
        final RadioButton rb_general = (RadioButton) dialog
                .findViewById(R.id.rb_general);
        final RadioButton rb_technical = (RadioButton) dialog
                .findViewById(R.id.rb_accounts);
        departmentType = "Partner Care";
        rg_row1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getId()) {
                    // this is your radio group to handle
                    // click events
                    case R.id.rg_row1:
                        if (rb_general.isChecked()) {
                            mChatProblemType = 0;
                            departmentType = "Partner Care";
                        } else {
                            mChatProblemType = 1;
                            departmentType = "accounts";
                        }
                        break;
                }
            }
        });
        ImageView iv_crose_dialog = (ImageView) dialog.findViewById(R.id.iv_crose_dialog);
        iv_crose_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The cutoff must be computed first, because removeSpecificHistory receives the
                // date thirty days back.
                callToLoadCurrentAnd30DaysPreviousDate();

                try {

                    // A fresh DataBase is opened and closed only to prune chat history against the
                    // cutoff. A failure is printed, and the chat still opens.
                    db = new DataBase(MenuDynamic.this);
                    db.open();
                    db.removeSpecificHistory(mThirtyDaysPrevDate);
                    db.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(MenuDynamic.this, CustomChatActivity.class);

                if (rb_general.isChecked()) {
                    mChatProblemType = 0;
                    departmentType = "Partner Care";
                    intent.putExtra("departmentType", "Partner Care");
                } else {
                    mChatProblemType = 1;
                    departmentType = "accounts";
                    intent.putExtra("departmentType", "accounts");
                }

                startActivity(intent);
                dialog.dismiss();
            }
        });

        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Formats today as yyyy-MM-dd and parses it back, which sets the calendar to midnight before
     * stepping back, so the cutoff has no time-of-day part.
     */
    private void callToLoadCurrentAnd30DaysPreviousDate() {
        try {
            SimpleDateFormat extractDateformat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            mCurrentDate = extractDateformat.format(c.getTime()); /* Current Date*/
            c.setTime(extractDateformat.parse(mCurrentDate));
            // The cutoff is 30 days back. For example, the 31st of a 31-day month gives the 1st of
            // that month.
            c.add(Calendar.DAY_OF_YEAR, -30);
            mThirtyDaysPrevDate = extractDateformat.format(c.getTime());
            Log.d("a", "a");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches target figures for the current month and year, sending user_id, usertype and U_type
     * with a fixed "1". It handles the reply with the same No/Yes rule as Dashboardcount.
     */
    class TgtAch extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LeadModel doInBackground(String... strings) {

            LeadModel leadModel = null;
            try {

                leadModel = WebServicesNew.TgtService(user_id, strmonth, strYear, "1", usertype, U_type);
                if (leadModel == null) {
                    mServerResponse = "No";
                } else if (leadModel != null) {
                    if (leadModel.getStatus().equalsIgnoreCase("Failure")) {
                        mServerResponse = "Yes";
                    } else {
                        mServerResponse = "Yes";
                        Log.e("TgtService >>  ", "UserType response >>> " + userType + " " + leadModel.getJsonObject() + " ");
                        try {
                            JSONObject jsonObject = leadModel.getJsonObject();
                            JSONArray jsonArrayTgt = jsonObject.getJSONArray("Total Count");
                            // Rows after element 0 are read column by column: 0 target, 1
                            // activation, 2 sale amount, 3 sales count, 4 into strarc, 7 gap and 8
                            // new leads; columns 5 and 6 are not read. Each row overwrites the
                            // fields, so the last row is the one shown.
                            for (int i = 1; i < jsonArrayTgt.length(); i++) {
                                JSONArray jsonArrayPart = jsonArrayTgt.getJSONArray(i);
                                strTgt = jsonArrayPart.optString(0);
                                strAct = jsonArrayPart.optString(1);
                                strsaleamt = jsonArrayPart.optString(2);
                                strsales = jsonArrayPart.optString(3);
                                strarc = jsonArrayPart.optString(4);

                                gapCount = jsonArrayPart.optString(7);
                                newLead = jsonArrayPart.optString(8);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            leadModel = null;
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                leadModel = null;
            }
            return leadModel;
        }

        @Override
        protected void onPostExecute(LeadModel leadModel) {
            super.onPostExecute(leadModel);
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(MenuDynamic.this, getResources().getString(R.string.internet));
                } else {
                    Log.e("TgtService result >>  ", " " + new Gson().toJson(leadModel) + " ");
                    if (leadModel.getStatus().equalsIgnoreCase("Success")) {
                        tv_target.setText(strTgt);
                        tv_total.setText(strAct);
                        tv_activation.setText(strAct);
                        tv_targetnew.setText(strTgt);
                        tv_new_lead.setText(newLead);
                        tv_gap.setText(gapCount);
                        // Average cost is the sale amount times 100000 divided by the sales count,
                        // rounded up. Amount "2.5" and count "4" give 250000 / 4 = 62500, shown as
                        // 62500.0 because a double is concatenated. A count of zero gives Infinity
                        // rather than an exception. A value that is not a number throws, is caught
                        // below, and leaves tv_sales and tv_arc unchanged.
                        double db = Double.valueOf(strsales);
                        double amc = Double.valueOf(strsaleamt) * 100000;
                        double sale = amc / db;
                        double avg = Math.ceil(sale); /* The "rounding up" method*/
                        tv_avg.setText("Avg. cost : " + avg);
                        tv_sales.setText(strsales + " / " + strsaleamt);
                        tv_arc.setText(strarc);


                    } else {
                        CardView cc = findViewById(R.id.cc);
                        cc.setVisibility(View.GONE);
                        Toast.makeText(MenuDynamic.this, leadModel.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Submits feedback with the type passed to execute and typefeedback. A Failure status is
     * nulled while mServerResponse stays No, so it is reported like a missing reply. On Success
     * the dialog field is dismissed.
     */
    class AddInceAsync extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            String typedata = strings[0];
            LeadModel leadModel = null;
            try {
                leadModel = WebServicesNew.feedbacksubmit(user_id, usertype, typedata, typefeedback);
                if (leadModel == null) {
                    mServerResponse = "No";
                } else if (leadModel != null) {
                    if (leadModel.getStatus().equalsIgnoreCase("Failure")) {
                        leadModel = null;

                    } else {
                        mServerResponse = "Yes";
                        Log.e("feedbacksubmit >>  ", "UserType response >>> " + userType + " " + leadModel.getJsonObject() + " ");

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                leadModel = null;
            }
            return leadModel;
        }

        @Override
        protected void onPostExecute(LeadModel leadModel) {
            super.onPostExecute(leadModel);
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(MenuDynamic.this, getResources().getString(R.string.internet));
                } else {
                    if (leadModel.getStatus().equalsIgnoreCase("Success")) {
                        dialog.dismiss();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rewrites the local menu tables from the server. Its onPostExecute closes the progress dialog
     * on failure or when aBoolean is true. After a successful first load the dialog stays up, and
     * MargPartnerProblemAndStateAsyncTask or the CallToLoadURL it starts closes it.
     */
    class NewMenuAsync extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";
        boolean aBoolean = false;

        NewMenuAsync(boolean aBoolean) {
            this.aBoolean = aBoolean;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();


            // Indeterminate and not cancelable, so the screen stays blocked until a task in the
            // chain cancels it.
            mProgressDialogShow = ProgressDialog.show(MenuDynamic.this, "", "Please wait..", true, false);
            mProgressDialogShow.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialogShow.setCancelable(false);
            mProgressDialogShow.setContentView(R.layout.progreess);
            mProgressDialogShow.setCanceledOnTouchOutside(false);

        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            LeadModel leadModel = null;
            try {
                db = new DataBase(MenuDynamic.this);
                // Sends userType and partnerId, both read by callToLoadValueDatabase before this
                // task starts.
                leadModel = WebServicesNew.menuData(userType, partnerId);
                if (leadModel == null) {
                    mServerResponse = "No";
                } else if (leadModel != null) {
                    // A Failure status is nulled with mServerResponse left at No, so onPostExecute
                    // treats it as no reply and the tables are untouched.
                    if (leadModel.getStatus().equalsIgnoreCase("Failure")) {
                        leadModel = null;
                    } else {
                        Log.e("MenuData >>  ", "UserType response >>> " + userType + " partnerId " + partnerId + leadModel.getJsonObject() + " ");
                        mServerResponse = "Yes";
                        try {

                            db.open();
                            // Each table is emptied right before its own array is copied in, once
                            // the four arrays are read, so a reply that lacks one leaves every table
                            // as it was. If a row throws partway, the tables already rewritten keep
                            // the new rows, the table being written is left partial, and the later
                            // tables keep their old rows.
                            JSONObject jsonObject = leadModel.getJsonObject();
                            JSONArray jsonArrayParrentmenuList = jsonObject.getJSONArray("ParentMenuList");
                            JSONArray jsonchildMenuList = jsonObject.getJSONArray("ChildMenuList");
                            JSONArray jsonArraysubchildMenuList = jsonObject.getJSONArray("SubChildMenuList");
                            JSONArray jsonArraySubMenuDashBoard = jsonObject.getJSONArray("DashBoard");
                            db.deleteAll("tbl_parrentMenu");
                            // Element 0 is skipped. Each later element is an array of menu id,
                            // name, parent id and AppMenuID, in that order. The child and
                            // sub-child tables use the same layout, while dashboard rows carry no
                            // AppMenuID.
                            for (int i = 1; i < jsonArrayParrentmenuList.length(); i++) {

                                LeadModel leadModel1 = new LeadModel();
                                JSONArray jsonArray = jsonArrayParrentmenuList.getJSONArray(i);
                                ContentValues values = new ContentValues();
                                values.put("menuId", jsonArray.optString(0));
                                values.put("menu", jsonArray.optString(1));
                                values.put("parrentId", jsonArray.optString(2));
                                values.put("AppMenuID", jsonArray.optString(3));
                                db.insert("tbl_parrentMenu", values);
                            }
                            db.deleteAll("tbl_childMenu");
                            for (int i = 1; i < jsonchildMenuList.length(); i++) {
                                LeadModel leadModel1 = new LeadModel();
                                JSONArray jsonArray = jsonchildMenuList.getJSONArray(i);
                                ContentValues values = new ContentValues();
                                values.put("cMenuId", jsonArray.optString(0));
                                values.put("cMenu", jsonArray.optString(1));
                                values.put("cParrentId", jsonArray.optString(2));
                                values.put("AppMenuID", jsonArray.optString(3));
                                db.insert("tbl_childMenu", values);
                            }


                            db.deleteAll("tbl_subChildMenu");
                            for (int i = 1; i < jsonArraysubchildMenuList.length(); i++) {

                                LeadModel leadModel1 = new LeadModel();
                                JSONArray jsonArray = jsonArraysubchildMenuList.getJSONArray(i);
                                ContentValues values = new ContentValues();
                                values.put("sMenuId", jsonArray.optString(0));
                                values.put("subSubMenu", jsonArray.optString(1));
                                values.put("sParrentId", jsonArray.optString(2));
                                values.put("AppMenuID", jsonArray.optString(3));
                                db.insert("tbl_subChildMenu", values);
                            }

                            db.deleteAll("tbl_subMenuDashBoard");
                            for (int i = 1; i < jsonArraySubMenuDashBoard.length(); i++) {

                                LeadModel leadModel1 = new LeadModel();
                                JSONArray jsonArray = jsonArraySubMenuDashBoard.getJSONArray(i);
                                ContentValues values = new ContentValues();
                                values.put("MenuID", jsonArray.optString(0));
                                values.put("Menu", jsonArray.optString(1));
                                values.put("ParentID", jsonArray.optString(2));
                                db.insert("tbl_subMenuDashBoard", values);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // mServerResponse is already Yes here, so onPostExecute still rebuilds
                            // the menus from the tables as they stand, and its catch cancels the
                            // progress dialog.
                            leadModel = null;
                        }

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                leadModel = null;
            }
            return leadModel;
        }

        @Override
        protected void onPostExecute(LeadModel leadModel) {
            super.onPostExecute(leadModel);
            try {

                // No reply: the progress dialog is closed and a connection problem is reported;
                // the menus are not rebuilt.
                if (mServerResponse.equalsIgnoreCase("No")) {
                    if (mProgressDialogShow != null) {
                        mProgressDialogShow.cancel();
                    }
                    Utils.customDialog(MenuDynamic.this, getResources().getString(R.string.internet));
                } else {
                    // Cleared so callToLoadDashboardMenu, which only appends, starts from an empty
                    // list.
                    arrayDashboard.clear();
                    confMenu();
                    if (!aBoolean) {
                        if (leadModel.getStatus().equalsIgnoreCase("Success")) {
                            MargPartnerProblemAndStateAsyncTask margPartnerProblemAndStateAsyncTask = new MargPartnerProblemAndStateAsyncTask();
                            margPartnerProblemAndStateAsyncTask.execute();
                        } else {
                            if (mProgressDialogShow != null) {
                                mProgressDialogShow.cancel();
                            }
                            Toast.makeText(MenuDynamic.this, leadModel.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (mProgressDialogShow != null) {
                            mProgressDialogShow.cancel();
                        }
                    }
                }
            } catch (Exception e) {
                if (mProgressDialogShow != null) {
                    mProgressDialogShow.cancel();
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the help-video list and the favourite states, then shows the first video.
     * onPostExecute closes the progress dialog from NewMenuAsync whatever the outcome.
     */
    class CallToLoadURL extends AsyncTask<String, Void, CombineDataSetNew> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected CombineDataSetNew doInBackground(String... params) {
            CombineDataSetNew combineDataSetNew = null;
            try {
                db.open();
                combineDataSetNew = WebServicesNew.getURLs("1");

                if (combineDataSetNew == null) {
                    mServerResponse = "No";
                } else if (combineDataSetNew != null) {

                    Log.e("getUrls >>  ", "UserType response >>> " + userType + " " + combineDataSetNew.getJsonObject() + " ");

                    mServerResponse = "Yes";
                    JSONArray jsonArray = combineDataSetNew.getJosnObj().getJSONArray("Details");
                    // Cleared before the loop, so a reply with an empty Details array leaves
                    // youtubeList empty.
                    youtubeList.clear();
                    if (jsonArray.length() > 0) {

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String[] temp = null;
                            temp = jsonObject.getString("youtube_URL").split("=");
                            // the video id follows the first '='
                            if (temp.length > 1) {
                                // An entry whose URL has no '=' is skipped.
                                // VideoListActivity.VIDEO_ID is overwritten for each kept entry
                                // and set back to the first video's id in onPostExecute.
                                // mYoutubeURL always takes element 0's URL.
                                VideoListActivity.VIDEO_ID = temp[1];
                                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                                mYoutubeURL = jsonObject1.getString("youtube_URL");

                                TicketModel ticketModel = new TicketModel();
                                ticketModel.setVideoTitle(jsonObject.getString("title"));
                                ticketModel.setVideoDescription(jsonObject.getString("description"));
                                ticketModel.setVideoId(VideoListActivity.VIDEO_ID);
                                ticketModel.setVideoUrl(jsonObject.getString("youtube_URL"));

                                try {
                                    ContentValues values = new ContentValues();
                                    String query = "select videoId, favouriteStatus from tbl_videoFavourite where videoId = " + DatabaseUtils.sqlEscapeString(VideoListActivity.VIDEO_ID);
                                    Cursor cCursor = db.getAll(query);
                                    // The favourite status comes from tbl_videoFavourite, and an
                                    // id with no row defaults to "0". A database error here only
                                    // skips the status; the entry is still added.
                                    if (cCursor.getCount() > 0) {
                                        cCursor.moveToFirst();
                                        ticketModel.setVideoStatus(cCursor.getString(1));
                                    } else {
                                        ticketModel.setVideoStatus("0");
                                    }
                                    cCursor.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                youtubeList.add(ticketModel);
                            }
                            Log.d("a", "a");
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                combineDataSetNew = null;
            }

            return combineDataSetNew;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew combineDataSetNew) {
            super.onPostExecute(combineDataSetNew);
            if (mProgressDialogShow != null) {
                mProgressDialogShow.cancel();
            }
            if (mServerResponse.equalsIgnoreCase("No")) {
                Utils.customDialog(MenuDynamic.this, "Server is not reponding / Internet connectivity Issue");
            } else {
                try {
                    // Status "1" shows ll_favourite, and anything else shows ll_unfavourite. With
                    // an empty list the lookup throws, and the catch leaves both buttons as they
                    // were.
                    if (youtubeList.get(0).getVideoStatus().equalsIgnoreCase("1")) {
                        ll_unfavourite.setVisibility(View.GONE);
                        ll_favourite.setVisibility(View.VISIBLE);
                    } else {
                        ll_unfavourite.setVisibility(View.VISIBLE);
                        ll_favourite.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The title view, share subject, info text and the id the player cues all come
                // from element 0.
                if (youtubeList.size() > 0) {
                    title = youtubeList.get(0).getVideoTitle();
                    tv_title.setText(title);
                    description = youtubeList.get(0).getVideoDescription();
                    VideoListActivity.VIDEO_ID = youtubeList.get(0).getVideoId();

                }
                try {
                    playYoutubeVideo();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

        /**
         * Adds a new player fragment into youtube_layout and initialises it with a key built from
         * four string resources. When not restoring, it cues VIDEO_ID and starts playback. A
         * failure shows the initialisation result as a toast.
         */
        private void playYoutubeVideo() {
            YouTubePlayerSupportFragment mYoutubePlayerFragment = YouTubePlayerSupportFragment.newInstance();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.youtube_layout, mYoutubePlayerFragment).commit();
            String key = getString(R.string.google_api_key1) + getString(R.string.google_api_key2) + getString(R.string.google_api_key3) + getString(R.string.google_api_key4);

            /** Initializing video player with developer key */
            mYoutubePlayerFragment.initialize(key, new YouTubePlayer.OnInitializedListener() {

                // Implement two methods by YouTubePlayer.OnInitializedListener
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                    if (player == null) {
                        return;
                    }
                    mPlayer = player;

                    /** Start buffering **/
                    if (!wasRestored) {
                        player.cueVideo(VideoListActivity.VIDEO_ID);
                        player.play();
                    }

                    int lenght;
                    lenght = youtubeList.size();
                    String mMoreVideos;
                    mMoreVideos = "More Videos";
                    SpannableString content = new SpannableString(mMoreVideos);
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                    YouTubeInitializationResult errorReason) {

                    // YouTube error
                    String errorMessage = errorReason.toString();
                    Toast.makeText(MenuDynamic.this, errorMessage, Toast.LENGTH_LONG).show();
                    Log.d("errorMessage:", errorMessage);
                }
            });
        }


    }

    /**
     * Refreshes three lookup tables: problem trade, problem type and state. Each table is emptied
     * and then refilled from an array of objects, starting at index 0. The delete comes before
     * getJSONArray, so a reply missing a later key leaves that table empty while the earlier ones
     * hold the new rows.
     */
    class MargPartnerProblemAndStateAsyncTask extends AsyncTask<String, Integer, CombineDataSetNew> {
        String mServerResponse = "No";

        @Override
        protected CombineDataSetNew doInBackground(String... params) {
            CombineDataSetNew combineDataSetNew = null;
            try {

                combineDataSetNew = WebServicesNew.margPartnerProblemAndState();
                // getJsonObject is called before the null check, so a null reply throws and the
                // outer catch runs. mServerResponse stays No, which onPostExecute reports as a
                // server problem.
                JSONObject jsonObject = combineDataSetNew.getJsonObject();

                if (combineDataSetNew == null) {
                    mServerResponse = "No";
                } else if (combineDataSetNew != null) {

                    Log.e("MargPartnerState >>  ", "UserType response >>> " + userType + " " + combineDataSetNew.getJsonObject() + " ");

                    mServerResponse = "Yes";
                    try {
//                        table 1
                        db.open();
                        db.deleteAll("tbl_problemTrade");
                        JSONArray jsonArrayProblemTrade = jsonObject.getJSONArray("Problem Trade");
                        for (int i = 0; i < jsonArrayProblemTrade.length(); i++) {
                            JSONObject jsonObject1 = jsonArrayProblemTrade.getJSONObject(i);
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("Problem_Type_ID", Utils.replaceNullOne(jsonObject1.getString("Problem_Type_ID")));
                            contentValues.put("Problem_Type", Utils.replaceNullOne(jsonObject1.getString("Problem_Type")));
                            db.insert("tbl_problemTrade", contentValues);
                        }

//                        table 2
                        db.deleteAll("tbl_ProblemType");
                        JSONArray jsonArrayProblemType = jsonObject.getJSONArray("Problem Type");
                        for (int i = 0; i < jsonArrayProblemType.length(); i++) {
                            JSONObject jsonObject1 = jsonArrayProblemType.getJSONObject(i);
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("Problem_Status_ID", Utils.replaceNullOne(jsonObject1.getString("Problem_Status_ID")));
                            contentValues.put("Problem_Status", Utils.replaceNullOne(jsonObject1.getString("Problem_Status")));
                            contentValues.put("Problem_Status_Value", Utils.replaceNullOne(jsonObject1.getString("Problem_Status_Value")));
                            db.insert("tbl_ProblemType", contentValues);
                        }
//                        table 3
                        db.deleteAll("tbl_state");
                        JSONArray jsonArrayState = jsonObject.getJSONArray("State");
                        for (int i = 0; i < jsonArrayState.length(); i++) {
                            JSONObject jsonObject1 = jsonArrayState.getJSONObject(i);
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("C_State", Utils.replaceNullOne(jsonObject1.getString("C_State")));
                            contentValues.put("S_Name", Utils.replaceNullOne(jsonObject1.getString("S_Name")));
                            db.insert("tbl_state", contentValues);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        combineDataSetNew = null;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                combineDataSetNew = null;
            }

            return combineDataSetNew;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew combineDataSetNew) {
            super.onPostExecute(combineDataSetNew);

            try {
                if (mServerResponse.equalsIgnoreCase("No")) {

                    if (mProgressDialogShow != null) {
                        mProgressDialogShow.cancel();
                    }
                    Utils.customDialog(MenuDynamic.this, "Server is not reponding / Internet connectivity Issue");
                } else {
                    // Online, the video task is chained and closes the progress dialog itself.
                    // Offline, the dialog is closed here and a warning is shown. The success toast
                    // appears in both cases, since it depends only on mServerResponse.
                    if (Utils.haveInternet(MenuDynamic.this)) {
                        CallToLoadURL callToLoadURL = new CallToLoadURL();
                        callToLoadURL.execute();
                    } else {
                        if (mProgressDialogShow != null) {
                            mProgressDialogShow.cancel();
                        }
                        new SweetAlertDialog(MenuDynamic.this, SweetAlertDialog.WARNING_TYPE)
                                .setContentText("Internet Not available!")
                                .setConfirmText("Ok,got it!")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                })
                                .show();
                    }
                    Toast.makeText(MenuDynamic.this, "Sync successfully", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }


    /**
     * Builds one pie entry per yData value, passing the index as the entry's data, and colours the
     * entries yellow, green and red in order. invalidate redraws the chart with the new data.
     */
    private void addDataSet() {
        Log.d(TAG, "addDataSet started");
        ArrayList<PieEntry> yEntrys = new ArrayList<>();
        ArrayList<String> xEntrys = new ArrayList<>();

        for (int i = 0; i < yData.length; i++) {
            yEntrys.add(new PieEntry(yData[i], i));
        }

        for (int i = 1; i < xData.length; i++) {
            xEntrys.add(xData[i]);
        }

        //create the data set
        PieDataSet pieChartDataSet = new PieDataSet(yEntrys, "");
        pieChartDataSet.setSliceSpace(2);
        pieChartDataSet.setValueTextSize(10);


        //add colors to dataset
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.YELLOW);
        colors.add(Color.GREEN);
        colors.add(Color.RED);


        pieChartDataSet.setColors(colors);

        //create pie data object
        PieData pieData = new PieData(pieChartDataSet);
        pieChart.setData(pieData);
        pieChart.invalidate();


    }

    /**
     * Prepares the progress dialog and the verification callbacks. A completed verification fills
     * any open OTP dialog with the auto-retrieved SMS code, and a failure shows a toast. A sent
     * code stores the verification id and resend token and opens the OTP dialog. Each callback
     * first dismisses the progress dialog if it is showing.
     */
    private void initializeFirebase() {

        mSweetAlertDialog = new SweetAlertDialog(MenuDynamic.this, SweetAlertDialog.PROGRESS_TYPE);
        mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mSweetAlertDialog.setTitleText("Sending OTP to Partner Mobile No.");
        mSweetAlertDialog.setCancelable(true);
        mAuth = FirebaseAuth.getInstance();
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                Toast.makeText(MenuDynamic.this, phoneAuthCredential.toString(), Toast.LENGTH_SHORT).show();
                if (mSweetAlertDialog != null && mSweetAlertDialog.isShowing()) {
                    mSweetAlertDialog.dismiss();
                }
                if (dialogOTP != null) {
                    EditText et_otp = (EditText) dialogOTP.findViewById(R.id.et_otp);
                    if (phoneAuthCredential.getSmsCode() != null) {
                        et_otp.setText(phoneAuthCredential.getSmsCode());
                    }
                }
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                if (mSweetAlertDialog != null && mSweetAlertDialog.isShowing()) {
                    mSweetAlertDialog.dismiss();
                }
                if (e instanceof Exception) {
                    Toast.makeText(MenuDynamic.this, "OTP Sending fail!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                mVerificationId = verificationId;
                mResendToken = token;
                if (mSweetAlertDialog != null && mSweetAlertDialog.isShowing()) {
                    mSweetAlertDialog.dismiss();
                }
                // Only ids longer than ten characters open the dialog, and only when none is open.
                // After a resend the open dialog stays, and submitOTP still uses the new id stored
                // above.
                if (mVerificationId.length() > 10) {
                    if (dialogOTP == null) {
                        dialogOTP = new OTPDialogLead(MenuDynamic.this, mVerificationId);
                        dialogOTP.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogOTP.setCancelable(true);
                        dialogOTP.setCanceledOnTouchOutside(false);
                        dialogOTP.getWindow().setBackgroundDrawable(new ColorDrawable(
                                android.graphics.Color.TRANSPARENT));

                        dialogOTP.show();
                    }
                }

            }
        };
    }

    /**
     * Asks the provider to send a code with a 60-second timeout. Passing the activity binds the
     * callbacks to its lifecycle.
     */
    private void startPhoneNumberVerification(String phoneNumber) {

        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,
                60,
                TimeUnit.SECONDS,
                this,
                mCallbacks);
    }

    /**
     * The progress dialog is dismissed only when an OTP dialog existed. Nulling dialogOTP lets the
     * next onCodeSent create a new one.
     */
    public void cancelOTPDialogShow() {

        if (dialogOTP != null) {
            dialogOTP.dismiss();
            dialogOTP = null;
            if (mSweetAlertDialog != null && mSweetAlertDialog.isShowing()) {
                mSweetAlertDialog.dismiss();
            }
        }

    }


    private void verifyPhoneNumberWithCode(String verificationId, String code) {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithPhoneAuthCredential(credential);
    }


    /**
     * On success the OTP dialog is closed and the party list opens; on failure the error is set on
     * the OTP field. The field is looked up through dialogOTP, which stays set until
     * cancelOTPDialogShow runs.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth = FirebaseAuth.getInstance();
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        EditText et_otp = (EditText) dialogOTP.findViewById(R.id.et_otp);
                        if (task.isSuccessful()) {
                            cancelOTPDialogShow();
                            Intent intent = new Intent(MenuDynamic.this, Activity_PartyList.class);
                            startActivity(intent);

                        } else {
                            et_otp.setError("OTP verification fail!.");
                        }
                    }
                });

    }

    /**
     * Same request as startPhoneNumberVerification plus the token from onCodeSent, which asks the
     * provider to send a new code for the earlier request.
     */
    private void resendVerificationCode(String phoneNumber,
                                        PhoneAuthProvider.ForceResendingToken token) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,        // Phone number to verify
                60,                 // Timeout duration
                TimeUnit.SECONDS,   // Unit of timeout
                this,               // Activity (for callback binding)
                mCallbacks,         // OnVerificationStateChangedCallbacks
                token);             // ForceResendingToken from callbacks
    }

    /**
     * On Android 8.0 and later the GPS check runs first, and it may show a settings dialog or
     * schedule the worker itself. The worker is then scheduled every 15 minutes, the shortest
     * interval WorkManager allows, under the unique name Test Location. KEEP leaves an existing
     * schedule in place, so the enqueues from CheckGps and from every later resume add nothing.
     */
    private void getUserLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CheckGps();


        }
        PeriodicWorkRequest.Builder updateWorkBuilder =
                new PeriodicWorkRequest.Builder(UpdateLocationWorker.class, 15, TimeUnit.MINUTES);
        updateWorkBuilder.setConstraints(Constraints.NONE);
        PeriodicWorkRequest updateWork = updateWorkBuilder.build();
        WorkManager.getInstance().enqueueUniquePeriodicWork("Test Location", ExistingPeriodicWorkPolicy.KEEP,
                updateWork);

    }


    /**
     * Returns the permissions from wanted that hasPermission reports as not held, in their
     * original order.
     */
    private ArrayList<String> findUnAskedPermissions(ArrayList<String> wanted) {
        ArrayList<String> result = new ArrayList<String>();

        for (String perm : wanted) {
            if (!hasPermission(perm)) {
                result.add(perm);
            }
        }

        return result;
    }

    /**
     * Below Android 6.0 permissions are granted at install, so any permission counts as held. From
     * 6.0 on, the answer comes from checkSelfPermission.
     */
    private boolean hasPermission(String permission) {
        if (canMakeSmores()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
            }
        }
        return true;
    }

    /**
     * True from API 23 on, the first level with runtime permissions.
     */
    private boolean canMakeSmores() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * For the request code above, permissions still not held are added to permissionsRejected. If
     * the system says a rationale should be shown for the first of them, an OK/Cancel dialog
     * explains why, and OK asks again for all rejected permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case ALL_PERMISSIONS_RESULT:
                for (String perms : permissionsToRequest) {
                    if (!hasPermission(perms)) {
                        permissionsRejected.add(perms);
                    }
                }

                if (permissionsRejected.size() > 0) {


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(permissionsRejected.get(0))) {
                            showMessageOKCancel("These permissions are mandatory for the application. Please allow access.",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermissions(permissionsRejected.toArray(new String[permissionsRejected.size()]), ALL_PERMISSIONS_RESULT);
                                            }
                                        }
                                    });
                        }
                    }
                }

                break;
        }

    }


    private ArrayList<String> permissionsToRequest;
    private ArrayList<String> permissionsRejected = new ArrayList<>();
    private ArrayList<String> permissions = new ArrayList<>();


    /**
     * Cancel has no listener, so it only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {

        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * With the GPS provider off, the user gets the settings prompt. With it on, the location
     * worker is scheduled under the same name and policy as in getUserLocation.
     */
    private void CheckGps() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean statusOfGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!statusOfGPS) {
            showSettingsAlert();

        } else {

            PeriodicWorkRequest.Builder updateWorkBuilder =
                    new PeriodicWorkRequest.Builder(UpdateLocationWorker.class, 15, TimeUnit.MINUTES);
            updateWorkBuilder.setConstraints(Constraints.NONE);
            PeriodicWorkRequest updateWork = updateWorkBuilder.build();
            WorkManager.getInstance().enqueueUniquePeriodicWork("Test Location", ExistingPeriodicWorkPolicy.KEEP,
                    updateWork);

        }
    }

    /**
     * Back and outside taps cannot dismiss it. Yes opens the system location settings. No shows a
     * toast and closes the app's activities with finishAffinity.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MenuDynamic.this);
        alertDialog.setTitle("GPS is not Enabled!");
        alertDialog.setMessage("Please turn on GPS?");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Toast.makeText(MenuDynamic.this, "You can't continue without enable gps", Toast.LENGTH_LONG).show();
                finishAffinity();
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * The pie chart reports selections to the anonymous listener set in onCreate instead of these
     * methods.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Reports check-in or check-out with user_id. A Failure status is nulled with mServerResponse
     * still No, so it is shown as a connection problem. A successful reply changes nothing on
     * screen.
     */
    class callToUpdate extends AsyncTask<String, Void, LeadModel> {

        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            String statusInOut = strings[0];
            LeadModel leadModel = null;
            try {
                leadModel = WebServicesNew.checkprocess(user_id, statusInOut);
                if (leadModel == null) {
                    mServerResponse = "No";
                } else if (leadModel != null) {
                    if (leadModel.getStatus().equalsIgnoreCase("Failure")) {
                        leadModel = null;
                    } else {

                        mServerResponse = "Yes";
                        Log.e("checkProcess >>  ", "UserType response >>> " + userType + " " + leadModel.getJsonObject() + " ");

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                leadModel = null;
            }
            return leadModel;
        }

        @Override
        protected void onPostExecute(LeadModel leadModel) {
            super.onPostExecute(leadModel);
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(MenuDynamic.this, getResources().getString(R.string.internet));
                } else {
                    if (leadModel.getStatus().equalsIgnoreCase("Success")) {

                    } else {

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads features added since the stored sync_date into tbl_NewFeaturesMaster, stamping
     * each row with the current time. With no stored date nothing is fetched and mServerResponse
     * stays No, so the server dialog is shown.
     */
    class callltoSubmitAsyncTask extends AsyncTask<String, Integer, CombineDataSetNew> {
        String mServerResponse = "No";
        CombineDataSetNew combineDataSetNew = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected CombineDataSetNew doInBackground(String... params) {

            String dateSync = SplashActvity.getPreferences("sync_date", "");
            if (!dateSync.equalsIgnoreCase("")) {
                try {

                    combineDataSetNew = WebServicesNew.NewFeatures(dateSync);
                    if (combineDataSetNew == null) {
                        mServerResponse = "No";
                    } else if (combineDataSetNew != null) {
                        Log.e("NewFeatures >>  ", "UserType response >>> " + userType + " " + combineDataSetNew.getJsonObject() + " ");

                        mServerResponse = "Yes";


                        try {
                            db = new DataBase(act);
                            db.open();
                            JSONArray jsonArray = combineDataSetNew.getJsonArray();
                            // Records how many rows this reply carries, for the count update in
                            // onPostExecute.
                            jsonvalue = jsonArray.length();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                ContentValues cntval = new ContentValues();
                                cntval.put("" + "ID", Utils.replaceNullOne(jsonObject.getString("ID")));
                                cntval.put("" + "date", Utils.replaceNullOne(jsonObject.getString("DATE")));
                                cntval.put("" + "type", Utils.replaceNullOne(jsonObject.getString("Type")));
                                cntval.put("" + "trade", Utils.replaceNullOne(jsonObject.getString("Trade")));
                                cntval.put("" + "description", Utils.replaceNullOne(jsonObject.getString("Description")));
                                cntval.put("" + "source", Utils.replaceNullOne(jsonObject.getString("Source")));
                                cntval.put("" + "setupdate", Utils.replaceNullOne(jsonObject.getString("Setupdate")));
                                cntval.put("" + "dateTime", Utils.getCurrentDate1());
                                db.insert("tbl_NewFeaturesMaster", cntval);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return combineDataSetNew;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew combineDataSetNew) {
            super.onPostExecute(combineDataSetNew);
            // After a reply, sync_date moves to now, and displaycount becomes FeatureCount minus
            // the rows received: a stored count of 10 with 3 new rows saves "7". A database error
            // returns null but leaves mServerResponse at Yes, so these updates still happen.
            if (mServerResponse.equalsIgnoreCase("No")) {
                Utils.customDialog(act, "Server is not reponding / Internet connectivity Issue");

            } else {
                SplashActvity.savePreferences("sync_date", Utils.getCurrentDate1());
                int count = Integer.parseInt(SplashActvity.getPreferences("FeatureCount", ""));
                count = count - jsonvalue;
                SplashActvity.savePreferences("displaycount", String.valueOf(count));

            }
        }
    }

    /**
     * Supplies the drawer tree. Children come from CustomDataProvider, reading the db field,
     * whenever the list asks for them, and CustomDataProvider also decides which items can expand.
     */
    private class ListAdapter extends MultiLevelListAdapter {

        @Override
        public List<?> getSubObjects(Object object) {
            return CustomDataProvider.getSubItems((BaseItem) object, db);
        }

        @Override
        public boolean isExpandable(Object object) {
            return CustomDataProvider.isExpandable((BaseItem) object);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getViewForObject(Object object, View convertView, ItemInfo itemInfo) {

            ViewHolder vh;
            // Row views are recycled. A new row is inflated and its child views are cached in a
            // ViewHolder tag, and a reused row takes the cached views back from its tag.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(MenuDynamic.this).inflate(R.layout.data_item, null);
                vh.nameView = convertView.findViewById(R.id.dataItemName);

                vh.arrowView = convertView.findViewById(R.id.dataItemArrow);
                vh.levelBeamView = convertView.findViewById(R.id.dataItemLevelBeam);

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            vh.nameView.setText(((BaseItem) object).getMenu());

            // Expandable items show the less icon when open and the more icon when closed; leaves
            // hide the arrow.
            if (itemInfo.isExpandable()) {
                vh.arrowView.setVisibility(View.VISIBLE);
                vh.arrowView.setImageResource(itemInfo.isExpanded()
                        ? R.drawable.ic_expand_less
                        : R.drawable.ic_expand_more);
            } else {
                vh.arrowView.setVisibility(View.GONE);

            }

            // Passes the item's depth to the level beam view, 0 for top-level entries.
            vh.levelBeamView.setLevel(itemInfo.getLevel());

            return convertView;
        }

        private class ViewHolder {
            TextView nameView;
            TextView infoView;
            ImageView arrowView;
            LevelBeamView levelBeamView;
        }
    }

}
