package com.aldalia.margpartner.services;

import android.util.Log;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Uploads a ticket attachment to the eTMS file service and returns its JSON reply
 * ({"Status":"Success","FileName":...}), or null when the upload or the reply fails.
 */
public class JSONParserForTms {

    public static JSONObject uploadImage(String imagePath) {
        return upload(WebServicesNew.URL_UPLOAD_IMAGE, imagePath);
    }

    // Multipart POST of the file as part "file"; blocking, so callers run it off the main thread.
    static JSONObject upload(String url, String imagePath) {
        try {
            File file = new File(imagePath);
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(45, TimeUnit.SECONDS)
                    .writeTimeout(45, TimeUnit.SECONDS).readTimeout(45, TimeUnit.SECONDS).build();
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse("image/*"), file))
                    .build();
            Request request = new Request.Builder().url(url).post(body).build();
            okhttp3.Response response = client.newCall(request).execute();
            String mResponseBody = response.body().string();
            Log.e("mResponseData ", mResponseBody + " ");
            return new JSONObject(mResponseBody);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
