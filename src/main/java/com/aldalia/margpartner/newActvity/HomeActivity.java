/*
 * Builds the home screen: a toolbar whose menu view toggles a navigation drawer, a drawer list of
 * five fixed entries drawn by the inner adapter, and a grid of parent menu names. During onCreate,
 * setToolbar fills the drawer header from tbl_newLogin, keeps the user's type and Employee_ID in
 * fields, and starts NewMenuAsync. That task fetches the menu through WebServicesNew.menuData on a
 * worker thread and replaces tbl_parrentMenu, tbl_childMenu and tbl_subChildMenu. On a Success
 * status it calls callToLoad, which reads tbl_parrentMenu back into combineDataSet and hands it to
 * the grid. The progress dialog shown before the fetch is held in a field so onPostExecute can
 * dismiss it.
 */
package com.aldalia.margpartner.newActvity;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.adapter.MenuListAdapter;
import com.aldalia.margpartner.adapter.Model_Class_Main_Page_Menu;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.modelclass.CombineDataSetNew;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private DrawerLayout drawer;
    private Toolbar toolbar;
    /**
     * Grid that callToLoad fills through MenuListAdapter, one cell per name read from
     * tbl_parrentMenu.
     */
    private GridView recylerview_pending;
    NavigationView navigationView;
    RecyclerView recyclerView;
    /**
     * Drawer entries, one per index of the image and title arrays, built in onCreate and drawn by
     * mAdapter.
     */
    private ArrayList<Model_Class_Main_Page_Menu> navigationModelClasses;
    private RecycleAdapterNavigation mAdapter;
    MyTextView_Roboto_Regular tv_deviceid, tv_logout;
    MyTextView_Roboto_Regular tv_mobileno;
    MyTextView_Roboto_Medium tv_username;
    MyTextView_Roboto_Regular tv_title;
    DataBase db;
    SweetAlertDialog mSweetAlertDialog;
    /**
     * Backing list for the grid adapter; callToLoad appends to it and does not clear it, so each
     * further call adds every name again after the ones already loaded.
     */
    ArrayList<CombineDataSetNew> combineDataSet =new ArrayList<>();
    Spinner select_type_partition,select_type_trolly;
    LinearLayout ll_side;
    ImageView iv_refresh;
    /**
     * Last tapped drawer position as text; only taps on entries 0 and 1 change it.
     */
    String positipn="0";
    /**
     * userType and partnerId are the arguments passed to WebServicesNew.menuData by NewMenuAsync:
     * the signed-in user's, from tbl_newLogin.
     */
    String userType="";
    String partnerId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_pharmist);
        db = new DataBase(HomeActivity.this);
        // setToolbar runs before drawer and navigationView are looked up, which works because its
        // menu click handler reads them only when tapped, after onCreate has returned. It also
        // starts the menu download, so the progress dialog is up while the rest of onCreate runs.
        setToolbar();
        drawer = findViewById(R.id.drawer_layout);
        navigationView=findViewById(R.id.navigation_view);
        recyclerView=findViewById(R.id.recyclerview);

        navigationModelClasses = new ArrayList<Model_Class_Main_Page_Menu>();
        // image and title are parallel arrays read at the same index; image.length bounds the
        // loop, so title must have at least as many entries. Both are field initializers, set at
        // construction and so ready before onCreate even though they are declared further down.
        for (int i = 0; i < image.length; i++) {
            Model_Class_Main_Page_Menu classStatic = new Model_Class_Main_Page_Menu(image[i], title[i]);
            navigationModelClasses.add(classStatic);
        }
        mAdapter = new RecycleAdapterNavigation(HomeActivity.this, navigationModelClasses);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // The toggle keeps the drawer and the toolbar in step; its two overrides only call super.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.openDrawer, R.string.closeDrawer) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawer.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        // With the indicator off the toggle draws no hamburger icon, so the toolbar's
        // navigation_menu view, wired in setToolbar, is what opens and closes the drawer.
        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
        invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets the first chance at a menu item; returning true stops the superclass
        // from handling it as well.
        if (actionBarDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        actionBarDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Passing the new configuration on lets the toggle refresh its drawable after a rotation
        // or similar change.
        actionBarDrawerToggle.onConfigurationChanged(newConfig);
    }

    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        iv_refresh=findViewById(R.id.iv_refresh);
        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        tv_title=findViewById(R.id.tv_title);
        tv_title.setText("Home");
        tv_mobileno=findViewById(R.id.tv_mobileno);
        tv_deviceid=findViewById(R.id.tv_deviceid);
        tv_username=findViewById(R.id.tv_username);
        tv_logout=findViewById(R.id.tv_logout);
        recylerview_pending=(GridView) findViewById(R.id.recylerview_pending);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        actionBar.setTitle("");

        // Toggles by current state: an open drawer is closed, a closed one is opened.
        toolbar.findViewById(R.id.navigation_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("Click","keryu");
                if (drawer.isDrawerOpen(navigationView)) {
                    drawer.closeDrawer(navigationView);
                } else
                    drawer.openDrawer(navigationView);
            }
        });
        // Fills the drawer header from tbl_newLogin. Employee_Name goes to tv_username,
        // Department_ID to tv_mobileno and User_Type to tv_deviceid; User_Type and Employee_ID are
        // also the menu's userType and partnerId. With several rows, each pass
        // overwrites the text, so the last row wins. With no rows the header keeps its layout
        // text.
        try {
            db = new DataBase(HomeActivity.this);
            db.open();
            String query = "SELECT Employee_Name,Department_ID,User_Type,Employee_ID FROM tbl_newLogin";
            Cursor cursor = db.getAll(query);
            if (cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(0);
                    String departmentId = cursor.getString(1);
                    String loginUserType = cursor.getString(2);
                    tv_username.setText(name);
                    tv_mobileno.setText(departmentId);
                    tv_deviceid.setText(loginUserType);
                    userType = loginUserType;
                    partnerId = cursor.getString(3);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            // Started only after userType and partnerId are set, because the background call reads
            // those fields; if the query above throws, the catch skips this line and no menu is
            // fetched.
            new NewMenuAsync().execute();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Closes the drawer for any item and returns true so the item is shown as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    private Integer[] image = {R.drawable.pending,R.drawable.pending,R.drawable.pending,R.drawable.ic_settings_black_24dp,R.drawable.pending};
    ArrayList<String> displayTrollyPartition1 =new ArrayList<>();
    private String[] title = {"Home","About Us", "Notification", "App Version", "Logout"};

    /**
     * Draws the drawer entries and highlights one of them; myPos is the highlighted index and
     * starts at 0, so Home is highlighted first.
     */
    public class RecycleAdapterNavigation extends RecyclerView.Adapter<RecycleAdapterNavigation.MyViewHolder> {

        private List<Model_Class_Main_Page_Menu> moviesList;
        Context context;
        int myPos = 0;

        public RecycleAdapterNavigation(Context mContext, List<Model_Class_Main_Page_Menu> moviesList) {
            this.moviesList = moviesList;
            context = mContext;
        }

        /**
         * Holds the four views of item_navigation_list so binding does not search the layout
         * again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView title, notification;
            ImageView image;
            LinearLayout linearLayout;

            public MyViewHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.title);
                notification = (TextView) view.findViewById(R.id.notification);
                image = (ImageView) view.findViewById(R.id.image);
                linearLayout = (LinearLayout) view.findViewById(R.id.linear);

            }
        }

        @Override
        public RecycleAdapterNavigation.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_navigation_list, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            Model_Class_Main_Page_Menu ListModel = moviesList.get(position);
            holder.title.setText(ListModel.getTitle());
            holder.image.setImageResource(ListModel.getImage());
            // Selected row gets white text and icon on the navigation_rect background; each other
            // row gets grey text and icon on a fully transparent background, which also resets a
            // reused row that was highlighted before.
            if (myPos == position) {
                holder.title.setTextColor(Color.parseColor("#ffffff"));
                holder.image.setColorFilter(Color.parseColor("#ffffff"));
                holder.linearLayout.setBackgroundResource(R.drawable.navigation_rect);
            } else {
                holder.title.setTextColor(Color.parseColor("#949494"));
                holder.image.setColorFilter(Color.parseColor("#949494"));
                holder.linearLayout.setBackgroundColor(Color.parseColor("#00000000"));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Storing the tapped index and calling notifyDataSetChanged rebinds every row,
                    // so the highlight moves: tapping Notification (2) whitens that row and greys
                    // Home. The checks below copy the index into positipn for positions 0 and 1
                    // only; for 2, 3 and 4 positipn keeps its earlier value.
                    myPos = position;
                    RecycleAdapterNavigation.this.notifyDataSetChanged();
                    drawer.closeDrawer(Gravity.LEFT);
                    if (myPos == 0) {
                        myPos = 0;
                        positipn = String.valueOf(myPos);
                    }
                    if (myPos == 1) {
                        positipn = String.valueOf(myPos);
                        myPos = 1;
                    }
                    if (myPos == 3) {
                        myPos = 3;
                    }


                }
            });
        }

        @Override
        public int getItemCount() {
            return moviesList.size();
        }
    }
    /**
     * Reads every menu name from tbl_parrentMenu, wraps each in a CombineDataSetNew and sets a new
     * MenuListAdapter on the grid. It is called from onPostExecute, so it runs on the UI thread
     * after the tables were rewritten. A database error is printed and the adapter is not
     * replaced, leaving the grid as it was.
     */
    private void callToLoad() {
        try {
            db.open();
            String query="Select menu from tbl_parrentMenu";
            Cursor cursor = db.getAll(query);
            if (cursor.moveToFirst()) {
                do {
                    CombineDataSetNew combineDataSet2=new CombineDataSetNew();

                    combineDataSet2.setName(cursor.getString(0));
                    combineDataSet.add(combineDataSet2);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            MenuListAdapter spin_adapter2 = new MenuListAdapter(HomeActivity.this, R.layout.menuinfultae, combineDataSet);
            recylerview_pending.setAdapter(spin_adapter2);
        }catch (Exception e){
         e.printStackTrace();
        }

    }
    /**
     * Fetches the menu for userType and partnerId off the UI thread, rewrites the three menu
     * tables and reports the result. mServerResponse becomes "Yes" only once a reply whose status
     * is not Failure arrives; onPostExecute reads it together with the returned model.
     */
    class NewMenuAsync extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse ="No";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Progress dialog that ignores touches outside it but can be closed with Back; kept in
            // the activity field so onPostExecute can dismiss it.
            mSweetAlertDialog = new SweetAlertDialog(HomeActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mSweetAlertDialog.setTitleText("Registering...");
            mSweetAlertDialog.setCanceledOnTouchOutside(false);
            mSweetAlertDialog.setCancelable(true);
            mSweetAlertDialog.show();
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            try {
                // Runs on the worker thread. A null reply keeps mServerResponse at "No"; a Failure
                // status returns null; any other status goes on to the table rewrite.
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
                            db= new DataBase(HomeActivity.this);
                            db.open();
                            // The parent table is emptied once the three arrays are read. If one
                            // of them is missing, getJSONArray throws, the outer catch returns
                            // null, and the table keeps its rows.
                            JSONObject jsonObject = mapprovalModel.getJsonObject();
                            JSONArray jsonArray1 = jsonObject.getJSONArray("ParentMenuList");
                            JSONArray jsonArray2 = jsonObject.getJSONArray("ChildMenuList");
                            JSONArray jsonArray3 = jsonObject.getJSONArray("SubChildMenuList");
                            db.deleteAll("tbl_parrentMenu");
                            String pass=jsonArray1.toString();
                            // A failure in the parent menu rows does not stop the child menus
                            try {
                                // Each list element is itself an array read by position: 0 is the
                                // id, 1 the name, 2 the parent id. The loop starts at 1, so
                                // element 0 is never stored, and a list of four elements inserts
                                // three rows. optString does not throw for a missing position.
                                for(int i=1;i<jsonArray1.length();i++){
                                    LeadModel leadModel =new LeadModel();
                                    JSONArray jsonArray = jsonArray1.getJSONArray(i);

                                    ContentValues cv=new ContentValues();
                                    cv.put("menuId",jsonArray.optString(0));
                                    cv.put("menu",jsonArray.optString(1));
                                    cv.put("parrentId",jsonArray.optString(2));
                                    // Every stored parent row is marked with status "1"; the child
                                    // and sub-child loops below do the same.
                                    cv.put("status","1");
                                    db.insert("tbl_parrentMenu",cv);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // Child Menu table insert
                            try {
                                // Unlike the parent table, this table is cleared inside the try,
                                // and a failure here returns null, so onPostExecute shows the
                                // error dialog even though mServerResponse is already "Yes".
                                db.deleteAll("tbl_childMenu");
                                for(int i=1;i<jsonArray2.length();i++){
                                    LeadModel leadModel =new LeadModel();
                                    JSONArray jsonArray = jsonArray2.getJSONArray(i);

                                    ContentValues cv=new ContentValues();
                                    cv.put("cMenuId",jsonArray.optString(0));
                                    cv.put("cMenu",jsonArray.optString(1));
                                    cv.put("cParrentId",jsonArray.optString(2));
                                    cv.put("status","1");
                                    db.insert("tbl_childMenu",cv);
                                }

                                db.deleteAll("tbl_subChildMenu");
                                for(int i=1;i<jsonArray3.length();i++){
                                    LeadModel leadModel =new LeadModel();
                                    JSONArray jsonArray = jsonArray3.getJSONArray(i);

                                    ContentValues cv=new ContentValues();
                                    cv.put("sMenuId",jsonArray.optString(0));
                                    cv.put("subSubMenu",jsonArray.optString(1));
                                    cv.put("sParrentId",jsonArray.optString(2));
                                    cv.put("status","1");
                                    db.insert("tbl_subChildMenu",cv);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                return null;
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            return null;
                        } finally {
                            // Runs on every exit from the write block, the early null returns
                            // included, so the connection opened above is always closed.
                            db.close();
                        }
                    }
                }
                // Reached only after the tables were written; the model goes to onPostExecute with
                // its status.
                return mapprovalModel;
            } catch (Exception s) {
                s.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(LeadModel mLeadModel) {
            super.onPostExecute(mLeadModel);
            // The dialog is dismissed before any result is handled, so it closes whatever the
            // outcome.
            mSweetAlertDialog.dismiss();
            try {
                // A missing reply or a failed write ends in the generic connection dialog; a
                // Success status loads the grid from the rewritten parent table, and any other
                // status shows the server's message.
                if (mServerResponse.equalsIgnoreCase("No") || mLeadModel == null) {
                    Utils.customDialog(HomeActivity.this,getResources().getString(R.string.internet));
                } else {

                    if(mLeadModel.getStatus().equalsIgnoreCase("Success")){
                        callToLoad();

                    }
                    else {
                        Toast.makeText(HomeActivity.this, mLeadModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
