package com.aldalia.margpartner.activity.EmployeMapModule;

import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.database.DataBase;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Periodic work scheduled by MenuDynamic ("Test Location"): posts the device's last known
 * location for the logged-in employee to InsertUserCurrentLocation, which feeds the
 * "CurrentLocation" points of the employee map.
 */
public class UpdateLocationWorker extends Worker {

    public UpdateLocationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            LocationManager manager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            // Without a fix there is nothing to post; the next run tries again.
            if (location == null) {
                return Result.success();
            }

            String user_id = "", usertype = "", U_type = "";
            DataBase db = new DataBase(getApplicationContext());
            db.open();
            Cursor c = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            if (c.moveToFirst()) {
                user_id = c.getString(0);
                usertype = c.getString(1);
                U_type = c.getString(2);
            }
            c.close();
            db.close();

            JSONObject obj = new JSONObject();
            obj.put("Userid", user_id);
            obj.put("Usertype", usertype);
            obj.put("User_UType", U_type);
            obj.put("Latitude", String.valueOf(location.getLatitude()));
            obj.put("Longitude", String.valueOf(location.getLongitude()));
            RequestBody jsonData = RequestBody.create(MediaType.parse("application/json"), obj.toString());

            // doWork already runs on a background thread, so the call is made synchronously.
            ApiClient.getInstance(getApplicationContext()).PostUserCurrentLocation(jsonData).execute();
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
    }
}
