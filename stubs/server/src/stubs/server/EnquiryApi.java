// Replacement server: the employee's enquiry form (masters, OTP check, features by trade and type, enquiry and demo
// status saves), the associates (lookups, list, add) and the e-retail demo-calling leads (list, claim and release,
// states, dispositions, save, SMS) — from enquiry_masters.json, enquiry_associates.json, enquiry_eretail.json,
// dwr_masters.json (zones, states) and employees.json.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;

class EnquiryApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer server) throws Exception {
        StubServer.Data data = server.data;
        JSONObject masters = data.object("enquiry_masters");
        JSONObject associates = data.object("enquiry_associates");
        JSONObject eretail = data.object("enquiry_eretail");
        JSONObject dwr = data.object("dwr_masters");

        server.route("Lms/CustomerDetailsType", r -> reply("Success", "")
                .put("TermsCondition", masters.getString("TermsCondition")).put("Details", masters.getJSONArray("Details")).toString());
        server.route("Lms/CustomerSendOTP", r -> {
            if (!r.get("MobileNumber").matches("[0-9]{10}")) {
                return reply("Failure", "Invalid mobile number").toString();
            }
            String otp = String.valueOf(1000 + RANDOM.nextInt(9000));
            masters.getJSONArray("Otps").put(new JSONObject().put("MobileNumber", r.get("MobileNumber")).put("Otp", otp));
            return reply("Success", "OTP sent to " + r.get("MobileNumber")).toString();
        });
        server.route("Lms/CustomerOTPVerification", r -> {
            JSONObject sent = last(masters.getJSONArray("Otps"), "MobileNumber", r.get("MobileNumber"));
            boolean ok = sent != null && sent.getString("Otp").equals(r.get("Otp"));
            return reply(ok ? "Success" : "Failure", ok ? "Mobile number verified" : "Invalid OTP").toString();
        });
        server.route("Lms/CustomerDetailsV2", r -> {
            JSONObject json = part(r);
            String trade = name(masters.getJSONArray("Details").getJSONObject(1).getJSONArray("Data"), json.optString("BusinessTradeId"));
            String type = name(masters.getJSONArray("Details").getJSONObject(2).getJSONArray("Data"), json.optString("BusinessTypeId"));
            if (trade.isEmpty() || type.isEmpty()) {
                return reply("Failure", "Select business trade and business type").toString();
            }
            JSONArray features = new JSONArray(), all = masters.getJSONArray("Features");
            for (int i = 0; i < all.length(); i++) {
                JSONObject f = all.getJSONObject(i);
                if (f.getJSONArray("Trades").toString().contains("\"" + json.optString("BusinessTradeId") + "\"")
                        && f.getJSONArray("Types").toString().contains("\"" + json.optString("BusinessTypeId") + "\"")) {
                    features.put(new JSONObject().put("Id", f.get("Id")).put("Master_Name", f.get("Master_Name"))
                            .put("CustomerSubMasterName", f.get("CustomerSubMasterName")));
                }
            }
            JSONArray enquiries = masters.getJSONArray("Enquiries");
            json.put("Id", String.valueOf(9001 + enquiries.length()));
            enquiries.put(json);
            return reply("Success", "").put("Id", json.get("Id")).put("Heading", trade + " " + type + " features")
                    .put("You_tube_link", masters.get("You_tube_link")).put("DemoList", masters.get("DemoList"))
                    .putOpt("Details", features.length() > 0 ? features : null).toString();
        });
        server.route("Lms/CustomerDemostatusV2", r -> {
            JSONObject json = part(r);
            JSONArray enquiries = masters.getJSONArray("Enquiries");
            if (json.has("Id")) {
                JSONObject enquiry = last(enquiries, "Id", json.getString("Id"));
                if (enquiry == null || name(masters.getJSONArray("DemoList"), json.optString("Demostatus")).isEmpty()) {
                    return reply("Failure", "Select a demo status").toString();
                }
                for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    enquiry.put(key, json.get(key));
                }
                return reply("Success", "Demo status saved: " + name(masters.getJSONArray("DemoList"), json.getString("Demostatus"))).toString();
            }
            if (json.optString("ShopName").isEmpty() || !json.optString("MobileNumber").matches("[0-9]{10}")) {
                return reply("Failure", "Shop name and a 10-digit mobile number are needed").toString();
            }
            json.put("Id", String.valueOf(9001 + enquiries.length())).put("Image", r.body.contains("name=\"Image\""));
            enquiries.put(json);
            return reply("Success", "Enquiry saved for " + json.getString("ShopName")).toString();
        });

        server.route("Lms/UserAssociateType", r -> list(associates.getJSONArray("AssociateTypes")));
        server.route("Lms/UserBusinessVerticale", r -> list(associates.getJSONArray("Verticales")));
        server.route("Lms/UserTreeviewEmployeeList", r -> {
            JSONArray employees = data.array("employees"), out = new JSONArray();
            for (int i = 0; i < employees.length(); i++) {
                JSONObject e = employees.getJSONObject(i);
                out.put(new JSONObject().put("ID", e.get("Employee_ID")).put("Name", e.get("Employee_Name")));
            }
            return list(out);
        });
        server.route("Lms/UserZoneList", r -> list(pairs(dwr.getJSONArray("Zones"), null)));
        server.route("Lms/UserStateList", r -> list(pairs(dwr.getJSONArray("States"), r.get("ZoneId"))));
        server.route("Lms/UserCityList", r -> list(pairs(associates.getJSONArray("Cities"), r.get("StateId"))));
        server.route("Lms/UserGetAssociateDetails", r -> {
            JSONArray all = associates.getJSONArray("Associates"), out = new JSONArray();
            String search = r.get("Search").toLowerCase();
            for (int i = 0; i < all.length(); i++) {
                JSONObject a = all.getJSONObject(i);
                if (a.getString("Created_by").equals(r.get("Userid")) && (a.getString("AssociateName").toLowerCase().contains(search)
                        || a.getString("MobileNumber").contains(search) || a.getString("City").toLowerCase().contains(search))) {
                    out.put(a);
                }
            }
            return reply("Success", out.length() + " associates").put("Details", out).toString();
        });
        server.route("Lms/AddNewAssociate", r -> {
            JSONObject json = part(r);
            if (last(associates.getJSONArray("Associates"), "MobileNumber", json.optString("MobileNumber")) != null) {
                return reply("Failure", "Mobile number " + json.optString("MobileNumber") + " is already an associate").toString();
            }
            String type = name(associates.getJSONArray("AssociateTypes"), json.optString("AssociateTypeId"));
            JSONObject reporting = DwrApi.employee(data, json.optString("ReportingPersonId"));
            associates.getJSONArray("Associates").put(new JSONObject().put("Created_by", json.optString("Created_by"))
                    .put("AssociateName", json.optString("AssociateName")).put("MobileNumber", json.optString("MobileNumber"))
                    .put("AlternateNumber", json.optString("AlternateNumber")).put("AssociateType", type)
                    .put("AssociateEmail", json.optString("AssociateEmail")).put("Address", json.optString("Address"))
                    .put("Zone", name(pairs(dwr.getJSONArray("Zones"), null), json.optString("ZoneId")))
                    .put("State", name(pairs(dwr.getJSONArray("States"), null), json.optString("StateId")))
                    .put("City", name(pairs(associates.getJSONArray("Cities"), null), json.optString("CityId")))
                    .put("BusinessVerticale", name(associates.getJSONArray("Verticales"), json.optString("BusinessVerticaleId")))
                    .put("ReportingPerson", reporting == null ? "" : reporting.getString("Employee_Name")).put("Image_Url", ""));
            return reply("Success", json.optString("AssociateName") + " added as " + type).toString();
        });

        JSONArray leads = eretail.getJSONArray("Leads");
        server.route("Eretaildemocalling/EretailLeadList", r -> {
            JSONArray items = new JSONArray();
            int pending = 0, done = 0;
            for (int i = 0; i < leads.length(); i++) {
                JSONObject lead = leads.getJSONObject(i);
                if (lead.getString("App").equals(r.get("FliterType"))) {
                    String disposition = lead.optString("DispositionId");
                    if (disposition.isEmpty()) {
                        pending++;
                    } else {
                        done++;
                    }
                    if (disposition.equals(r.get("DispositionId").equals("0") ? "" : r.get("DispositionId"))) {
                        items.put(new JSONObject().put("Id", lead.get("Id")).put("Name", lead.get("Name")).put("MobileNo", lead.get("MobileNo"))
                                .put("Type", lead.get("Type")).put("RegestrationDate", lead.get("RegestrationDate")));
                    }
                }
            }
            return reply("Success", "").put("PendingCount", String.valueOf(pending)).put("DoneCount", String.valueOf(done))
                    .put("DispositionList", eretail.get("Dispositions")).put("AppDataList", eretail.get("Apps")).put("_item", items).toString();
        });
        server.route("Eretaildemocalling/EretailChangeLeadAction", r -> {
            JSONObject lead = last(leads, "Id", r.get("LId"));
            if (lead == null) {
                return reply("Failure", "No lead " + r.get("LId")).toString();
            }
            String holder = lead.getString("ClaimedBy");
            if (r.get("Type").equals("1")) {
                boolean free = holder.isEmpty() || holder.equals(r.get("Userid"));
                lead.put("ClaimedBy", free ? r.get("Userid") : holder);
                return reply("Success", free ? "Allowed" : "NotAllowed").toString();
            }
            lead.put("ClaimedBy", holder.equals(r.get("Userid")) ? "" : holder);
            return reply("Success", "Released").toString();
        });
        server.route("Eretaildemocalling/EretailLeadState", r -> reply("Success", "").put("Details", pairs(dwr.getJSONArray("States"), null)).toString());
        server.route("Eretaildemocalling/EretailLeadDisposition", r -> reply("Success", "")
                .put("AppDataList", eretail.get("Apps")).put("DispositionList", eretail.get("Dispositions")).toString());
        server.route("Eretaildemocalling/EretailLeadsave", r -> {
            JSONObject lead = last(leads, "Id", r.get("LId"));
            if (lead == null || name(eretail.getJSONArray("Dispositions"), r.get("DispositionId")).isEmpty()) {
                return reply("Failure", "Unknown lead or disposition").toString();
            }
            for (String key : new String[]{"DispositionId", "Remark", "DemoDate", "StateId", "ClientFeedback", "Callbackdate"}) {
                lead.put(key, r.get(key));
            }
            return reply("Success", "Lead saved").toString();
        });
        server.route("Eretaildemocalling/EretailSendSms", r -> {
            JSONObject lead = last(leads, "Id", r.get("LID"));
            if (lead == null) {
                return reply("Failure", "No lead " + r.get("LID")).toString();
            }
            lead.put("SmsSent", lead.optInt("SmsSent") + 1);
            return reply("Success", "SMS sent to " + lead.getString("MobileNo")).toString();
        });
    }

    private static JSONObject reply(String status, String message) throws Exception {
        return new JSONObject().put("Status", status).put("Message", message);
    }

    private static String list(JSONArray details) throws Exception {
        return reply("Success", "").put("Details", details).toString();
    }

    /** The last entry whose field equals the value, or null. */
    private static JSONObject last(JSONArray list, String field, String value) throws Exception {
        for (int i = list.length() - 1; i >= 0; i--) {
            if (list.getJSONObject(i).optString(field).equals(value)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /** The Name of the {ID, Name} entry with this ID, "" when none. */
    private static String name(JSONArray list, String id) throws Exception {
        JSONObject entry = last(list, "ID", id);
        return entry == null ? "" : entry.getString("Name");
    }

    /** {ID, Name} entries of [id, name, parent] rows, only those of the parent when one is given. */
    private static JSONArray pairs(JSONArray rows, String parent) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONArray row = rows.getJSONArray(i);
            if (parent == null || row.optString(2).equals(parent)) {
                out.put(new JSONObject().put("ID", row.get(0)).put("Name", row.get(1)));
            }
        }
        return out;
    }

    /** The JSON of the multipart request's "Jsondata" part. */
    private static JSONObject part(StubServer.Request r) throws Exception {
        int start = r.body.indexOf("\r\n\r\n", r.body.indexOf("name=\"Jsondata\"")) + 4;
        return new JSONObject(r.body.substring(start, r.body.indexOf("\r\n--", start)));
    }
}
