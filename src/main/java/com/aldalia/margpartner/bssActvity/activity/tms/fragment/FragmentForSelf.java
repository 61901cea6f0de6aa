/*
 * Builds a form for creating a ticket and sends it to a web service. When the view is created, the
 * form reads the logged-in employee id from the local login table and loads the priority list into
 * a spinner. The user can pick a target date, search staff in a dialog whose adapter gets this
 * fragment as its DataSet, and attach a photo. The photo is compressed to JPEG, saved to external
 * storage and uploaded on its own. Submitting sends the form fields, the chosen priority id and
 * the current file name. The AsyncTask classes share the fragment's fields: getprioritylist fills
 * the lists that map spinner positions to priority ids, onActivityResult and uploadImage set
 * filename, and getSubmit reads it.
 */
package com.aldalia.margpartner.bssActvity.activity.tms.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.tms.DataSet;
import com.aldalia.margpartner.bssActvity.activity.tms.adapter.AdapterStaffList;
import com.aldalia.margpartner.bssActvity.activity.tms.model.CreateTmsTicketModel;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Regular;
import com.aldalia.margpartner.services.JSONParserForTms;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DatePickerDialog.OnDateSetListener so onDateSet fills the date field. It implements
 * DataSet so that setdata can add chosen staff names to the share field.
 */
public class FragmentForSelf extends Fragment implements DatePickerDialog.OnDateSetListener, DataSet {
    EditText edit_subject, edit_Desc;
    LinearLayout ll_submitfile, ll_attachfile, ll_submit;
    /**
     * Request codes for the camera and gallery pickers in selectImage.
     */
    private final int PICK_IMAGE_CAMERA = 1;
    private final int PICK_IMAGE_GALLERY = 2;

    ImageView iv_opencalender;
    EditText et_date, et_share;
    Dialog dialog;
    ProgressBar mprogress;
    RecyclerView recyclerView;
    /**
     * Staff names picked through setdata, in the order they were picked. getSubmit clears this
     * list after a successful submit.
     */
    ArrayList<String> arrayLista = new ArrayList<>();
    String value = "";
    /**
     * Holds the last search query. It is "" until a search runs, so the first time the dialog
     * opens it searches with an empty query.
     */
    String strvaiue = "";
    /**
     * Priority names shown in the spinner. After a successful load, index 0 holds the "Select
     * Priority" placeholder.
     */
    ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Priority models in the same order as arrayList but without the placeholder. This makes
     * spinner position p map to index p - 1.
     */
    ArrayList<CreateTmsTicketModel> createTmsTicketModels = new ArrayList<>();
    ArrayList<CreateTmsTicketModel> stafflist = new ArrayList<>();
    Spinner spinnerpriority;
    /**
     * Priority id sent as tclassification. It is "" while the placeholder is selected or before
     * any selection.
     */
    String strspinnervalue = "";
    /**
     * Shared by the priority load in onCreateView and by the submit click. Each task's
     * onPostExecute dismisses whichever dialog was stored here last.
     */
    ProgressDialog mProgressDialog;
    /**
     * Sent as tcreatedby when a ticket is submitted.
     */
    String UserId = "";
    String User_Type = "";
    DataBase db;
    ImageView iv_search;
    /**
     * Absolute path of the saved image. It stays null until onActivityResult writes a file, and
     * uploadImage refuses to run while it is empty.
     */
    String imagePath;
    Bitmap bitmap;
    private File destination = null;
    String str_data_aadhar;
    /**
     * File name sent as tfile. onActivityResult sets it to the local name, a successful upload
     * replaces it with the server name, and a successful submit resets it to "".
     */
    String filename = "";
    MyTextView_Roboto_Regular total_adhaar_card;

    public FragmentForSelf() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentforself, container, false);

        // The database is opened here and read once per view creation.
        db = new DataBase(getActivity());

        try {
            db.open();
            Cursor c = db.getAll("SELECT Employee_ID,User_Type FROM tbl_newLogin");
            // The loop keeps the values of the last row, so with several login rows the last one
            // wins. With no rows, or if the query throws, UserId and User_Type stay "".
            if (c.moveToFirst()) {
                do {
                    this.UserId = c.getString(0);
                    this.User_Type = c.getString(1);
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        edit_Desc = view.findViewById(R.id.edit_Desc);
        edit_subject = view.findViewById(R.id.edit_subject);
        total_adhaar_card = view.findViewById(R.id.total_adhaar_card);

        ll_submit = view.findViewById(R.id.ll_submit);
        ll_submitfile = view.findViewById(R.id.ll_submitfile);

        // Uploads the attached image. This button is made visible by onActivityResult and hidden
        // again after a successful upload.
        ll_submitfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.haveInternet(getActivity()))
                    uploadImage();
                else
                    Toast.makeText(getActivity(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        });
        ll_attachfile = view.findViewById(R.id.ll_attachfile);
        // Opens the camera or gallery chooser.
        ll_attachfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showIntentFile();
            }
        });
        ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.haveInternet(getActivity())) {
                    // The getSubmit task dismisses this dialog when it finishes.
                    mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
                    mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setContentView(R.layout.progreess);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    new getSubmit().execute();
                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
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
        });
        spinnerpriority = view.findViewById(R.id.spinnerpriority);
        spinnerpriority.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Select Priority" placeholder
                if (position > 0) {
                    // The placeholder shifts the positions by one. Position 1 reads
                    // createTmsTicketModels[0], position 2 reads [1], and so on.
                    strspinnervalue = createTmsTicketModels.get(position - 1).getTktpmstid();
                } else {
                    strspinnervalue = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        iv_opencalender = view.findViewById(R.id.iv_opencalender);
        iv_search = view.findViewById(R.id.iv_search);
        et_share = view.findViewById(R.id.et_share);
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog replaces the field on each click. It becomes visible only when a
                // search task succeeds in getsharelist.onPostExecute.
                dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.search_dialog);
                mprogress = dialog.findViewById(R.id.mprogress);
                recyclerView = dialog.findViewById(R.id.rv_searchemail);
                final EditText et_search = dialog.findViewById(R.id.et_search);
                et_search.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // afterTextChanged sees the text after the edit. The search runs once the
                        // query has three or more characters.
                        if (s.toString().length()>2){
                            mprogress.setVisibility(View.VISIBLE);
                            // Each qualifying edit starts its own task. Whichever response
                            // finishes last sets stafflist and the adapter.
                            new getsharelist().execute(s.toString());
                        }
                    }
                });
                if (Utils.haveInternet(getActivity())) {
                    mprogress.setVisibility(View.VISIBLE);
                    // Runs the first search with strvaiue, which is "" on the first open or the
                    // last query typed earlier.
                    new getsharelist().execute(strvaiue);
                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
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
        });
        et_date = view.findViewById(R.id.et_date);
        iv_opencalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar now = Calendar.getInstance();
                // The picker opens on today's date.
                DatePickerDialog dpd = DatePickerDialog.newInstance(FragmentForSelf.this, now.get(Calendar.YEAR), now.get
                        (Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                dpd.setThemeDark(true);
                dpd.vibrate(true);
                dpd.dismissOnPause(true);
                dpd.setAccentColor(Color.parseColor("#0070a3"));
                dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
            }
        });
        if (Utils.haveInternet(getActivity())) {
            mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
            new getprioritylist().execute();
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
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
        return view;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Formats as yyyy-MM-dd; monthOfYear is zero-based
        String date = String.valueOf(year);
        // Month index 2 gives "-03" and index 9 gives "-10". Days are padded the same way, so day
        // 5 gives "-05" and day 10 gives "-10".
        if (monthOfYear < 9) {
            date += "-" + "0" + (monthOfYear + 1);
        } else {
            date += "-" + (monthOfYear + 1);
        }
        if (dayOfMonth <= 9) {
            date += "-" + "0" + (dayOfMonth);
        } else
            date += "-" + (dayOfMonth);
        et_date.setText(date);
    }

    @Override
    public void setdata(String staffName) {
        // Duplicates are kept, so picking the same name twice shows it twice. With ["A", "B"],
        // toString gives "[A, B]", and removing the brackets leaves "A, B". The dismiss call
        // assumes a search dialog was created by the search click.
        arrayLista.add(staffName);
        et_share.setText(arrayLista.toString().replace("[", "").replace("]", ""));
        dialog.dismiss();
    }

    /**
     * Fetches staff matching the query passed to execute and shows the results in the search
     * dialog's horizontal list.
     */
    class getsharelist extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";
        ArrayList<CreateTmsTicketModel> found = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            // This writes the shared query field from the background thread, so a later dialog
            // opening repeats this query.
            strvaiue = params[0];
            LeadModel mLeadModel = null;
            // Results are collected in found and handed to stafflist on the main thread.
            try {
                mLeadModel = WebServicesNew.getshareList(strvaiue);
                // A null response leaves mServerResponse as "No", which shows the internet error
                // dialog.
                if (mLeadModel == null) {
                    mServerResponse = "No";
                    return mLeadModel;
                }
                // Any status other than "Failure" marks the call as answered. The list is shown
                // only for "Success", and other statuses show the server message instead.
                if (mLeadModel != null && !mLeadModel.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                    JSONArray jsonMainNode = mLeadModel.getJsonObject().getJSONArray("Staff");

                    // Row 0 is skipped
                    for (int i = 1; i < jsonMainNode.length(); i++) {
                        // Each row is an array: column 0 goes to the staff id and column 1 goes to
                        // column1.
                        JSONArray jsonChildNode = jsonMainNode.getJSONArray(i);
                        CreateTmsTicketModel lModel = new CreateTmsTicketModel();
                        lModel.setTktstaffid(jsonChildNode.optString(0));
                        lModel.setColumn1(jsonChildNode.optString(1));
                        found.add(lModel);
                    }
                }
                return mLeadModel;
            } catch (Exception e) {
                // An exception returns null. If mServerResponse was already "Yes", the getStatus
                // call in onPostExecute throws and its catch block logs it.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(LeadModel mLeadModel) {
            super.onPostExecute(mLeadModel);
            mprogress.setVisibility(View.GONE);
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(getActivity(), getResources().getString(R.string.internet));
                } else {
                    if (mLeadModel.getStatus().equalsIgnoreCase("Success")) {
                        // The list is replaced, not merged, so only the latest search results are
                        // shown.
                        stafflist = found;
                        AdapterStaffList adapterStaffList = new AdapterStaffList(FragmentForSelf.this, stafflist);
                        recyclerView.setHasFixedSize(true);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        recyclerView.setLayoutManager(layoutManager);
                        // This second layout manager replaces the one set just above, so the list
                        // scrolls horizontally.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(adapterStaffList);
                        dialog.show();
                    } else {
                        Toast.makeText(getActivity(), mLeadModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                Log.e("Appp", "asaa");
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the priority list and fills the spinner. It runs once from onCreateView.
     */
    class getprioritylist extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            LeadModel mLeadModel = null;
            // Both lists are emptied before the request, so a reload does not append to old
            // entries.
            arrayList.clear();
            createTmsTicketModels.clear();
            try {
                mLeadModel = WebServicesNew.getPriorityList();
                if (mLeadModel == null) {
                    mServerResponse = "No";
                    return mLeadModel;
                }
                // For status "Failure" the method returns null and mServerResponse stays "No". The
                // user then sees the internet error dialog, not the server message.
                if (mLeadModel != null && !mLeadModel.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                    JSONArray jsonMainNode = mLeadModel.getJsonObject().getJSONArray("Priority");

                    // Row 0 is skipped
                    for (int i = 1; i < jsonMainNode.length(); i++) {
                        JSONArray jsonChildNode = jsonMainNode.getJSONArray(i);
                        CreateTmsTicketModel lModel = new CreateTmsTicketModel();
                        lModel.setTktpmstid(jsonChildNode.optString(0));
                        lModel.setTktpname(jsonChildNode.optString(1));
                        // Names and models are added side by side, so after the placeholder goes
                        // in, spinner position i + 1 matches model i.
                        arrayList.add(jsonChildNode.optString(1));
                        createTmsTicketModels.add(lModel);
                    }
                    return mLeadModel;
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(LeadModel mLeadModel) {
            super.onPostExecute(mLeadModel);
            // This dismisses the progress dialog that onCreateView showed before starting this
            // task.
            mProgressDialog.dismiss();
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(getActivity(), getResources().getString(R.string.internet));
                } else {
                    if (mLeadModel.getStatus().equalsIgnoreCase("Success")) {
                        // The placeholder is added only on success, after the background loop.
                        // This keeps the position - 1 mapping in onItemSelected correct.
                        arrayList.add(0, "Select Priority");
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_spinner_dropdown_item, arrayList);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerpriority.setAdapter(dataAdapter);
                    } else {
                        Toast.makeText(getActivity(), mLeadModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                Log.e("Appp", "asaa");
                e.printStackTrace();
            }
        }
    }

    /**
     * Only delegates to selectImage.
     */
    private void showIntentFile() {
        selectImage();
    }

    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose From Gallery", "Cancel"};


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Options are matched by their label text.
                if (options[item].equals("Take Photo")) {
                    dialog.dismiss();
                    // The capture intent gets no output URI, so the camera returns only a small
                    // bitmap in the "data" extra.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    startActivityForResult(intent, PICK_IMAGE_CAMERA);

                } else if (options[item].equals("Choose From Gallery")) {
                    dialog.dismiss();
                    // The gallery returns the chosen image as a content URI in data.getData().
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, PICK_IMAGE_GALLERY);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A bitmap under the "data" extra or an image at the returned URI is handled. requestCode
        // and resultCode are not checked, and anything else returns here.
        if (data == null) {
            return;
        }
        // The camera result carries the bitmap in the "data" extra. The gallery result has no such
        // extra and falls through to the URI branch.
        bitmap = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
        if (bitmap == null && data.getData() != null) {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Compresses at JPEG quality 40 into memory before anything is written to disk.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
        Log.e("Activity", "Pick from Camera::>>> ");

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The compressed image is always stored as test.jpg for upload
        destination = new File(Environment
                .getExternalStorageDirectory()
                + File.separator
                + "test.jpg");
        FileOutputStream fo;
        try {
            // Each pick writes over the same file, because FileOutputStream truncates it. The last
            // image picked is the one uploaded.
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The upload button appears only after the file was written without an exception.
        if (destination.exists()) {
            ll_submitfile.setVisibility(View.VISIBLE);
        }
        imagePath = destination.getAbsolutePath();
        // For the fixed file this always yields "test.jpg", and that name is sent as tfile unless
        // an upload replaces it with the name the server returns.
        filename = imagePath.substring(imagePath.lastIndexOf("/") + 1);
        total_adhaar_card.setText(filename);
        // str_data_aadhar receives the same name as filename and is not read anywhere else in this
        // class.
        str_data_aadhar = filename;

    }

    /**
     * Needs imagePath, which is set only after onActivityResult saves a file. Without it, a toast
     * asks the user to attach a file.
     */
    void uploadImage() {
        if (!TextUtils.isEmpty(imagePath)) {
            AsyncTask<Void, Integer, Boolean> uploadAsyncTask = new AsyncTask<Void, Integer, Boolean>() {
                String fileName = "";
                ProgressDialog progressDialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage(getString(R.string.string_title_upload_progressbar_));
                    progressDialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... voids) {
                    try {
                        // The helper takes the local path. On a null or non-JSON result, or a
                        // missing key, the task returns false.
                        JSONObject resultJsonObject = JSONParserForTms.uploadImage(imagePath);
                        if (resultJsonObject != null) {
                            // FileName is read before the status check, so it may be set even when
                            // the upload fails. It is copied to filename only when the result is
                            // true.
                            fileName = resultJsonObject.getString("FileName");
                            if (resultJsonObject.getString("Status").equals("Success"))
                                return true;
                        }
                    } catch (JSONException e) {
                        Log.i("TAG", "Error : " + e.getLocalizedMessage());
                    }
                    return false;
                }

                @Override
                protected void onPostExecute(Boolean isImageUploaded) {
                    super.onPostExecute(isImageUploaded);
                    if (progressDialog != null)
                        progressDialog.dismiss();

                    if (isImageUploaded) {
                        // From now on, submit sends the server's file name as tfile instead of the
                        // local name.
                        filename = fileName;
                        Toast.makeText(getActivity(), R.string.string_upload_success,
                                Toast.LENGTH_LONG).show();
                        // The upload button is hidden after success and shown again only when a
                        // new image is picked.
                        ll_submitfile.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(getActivity(), R.string.string_upload_fail,
                                Toast.LENGTH_LONG).show();
                    }

                }
            };

            uploadAsyncTask.execute();
        } else {
            Toast.makeText(getActivity(), R.string.string_message_to_attach_file, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Sends the ticket built from the current form values. The click handler that starts it shows
     * the progress dialog first.
     */
    class getSubmit extends AsyncTask<String, Void, LeadModel> {
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            LeadModel mLeadModel = null;
            try {
                // Fixed source, reference, company, department, type and assigner values are sent
                // with the form input. et_share is sent as the comma-separated name list built by
                // setdata, and tfile is the current filename, which may be "" if nothing was
                // attached.
                String tsource = "1", trefno = "0", tcompany = "0", tdepartment = "0", tclassification = strspinnervalue, targetdate = et_date.getText().toString(), ttype = "0", tassignedby = "0", tsubject = edit_subject.getText().toString(), tstaff = et_share.getText().toString(), tcontent = edit_Desc.getText().toString(), tfile = filename, tfilename = "", tcompanydropdown = "", tdescription = "", tidentification = "", ttransferby = "", tcreatedby = UserId;
                mLeadModel = WebServicesNew.submitticker(tsource, trefno, tcompany, tdepartment, tclassification, targetdate, ttype, tassignedby, tsubject, tstaff, tcontent, tfile, tfilename, tcompanydropdown, tdescription, tidentification, ttransferby, tcreatedby);
                if (mLeadModel == null) {
                    mServerResponse = "No";
                    return mLeadModel;
                }
                // A status of "Failure" falls through to the null return with mServerResponse
                // "No", so the user sees the internet error dialog and not the server message.
                if (mLeadModel != null && !mLeadModel.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                    return mLeadModel;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(LeadModel mLeadModel) {
            super.onPostExecute(mLeadModel);
            // This dismisses the progress dialog that the submit click showed.
            mProgressDialog.dismiss();
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(getActivity(), getResources().getString(R.string.internet));
                } else {
                    if (mLeadModel.getStatus().equalsIgnoreCase("Success")) {
                        Toast.makeText(getActivity(), mLeadModel.getMessage(), Toast.LENGTH_SHORT).show();
                        // The text fields, arrayLista and filename are cleared. The chosen
                        // priority and the stored image stay as they were.
                        arrayLista.clear();
                        filename = "";
                        edit_Desc.setText("");
                        edit_subject.setText("");
                        et_date.setText("");
                        et_share.setText("");
                    } else {
                        // Shows the server message for any status other than "Success" or
                        // "Failure".
                        Toast.makeText(getActivity(), mLeadModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                Log.e("Appp", "asaa");
                e.printStackTrace();
            }
        }
    }

}
