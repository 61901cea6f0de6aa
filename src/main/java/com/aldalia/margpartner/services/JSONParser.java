package com.aldalia.margpartner.services;

import org.json.JSONObject;

/**
 * Uploads an MMP creation document (Aadhar, PAN, GST) to the MMP file service and returns its
 * JSON reply ({"Status":"Success","FileName":...}), or null when the upload or the reply fails.
 */
public class JSONParser {

    public static JSONObject uploadImage(String imagePath) {
        return JSONParserForTms.upload(WebServicesNew.URL_UPLOAD_IMAGE_Parser, imagePath);
    }
}
