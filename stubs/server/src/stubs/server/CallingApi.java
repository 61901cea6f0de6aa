// Replacement server: the employee calling screens (ARC, BSS and sub-merchant calling, customer support, incoming-call
// details) and a stand-in for the call server's c2c.php, which records each call request instead of dialling.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers request handlers on a StubServer for the calling screens. All of them work on five
 * JSON objects taken from server.data once and captured by the handlers, so a change made by one
 * request shows in later ones. Each handler reads its parameters through r.get, looks records up
 * with find or filter, updates them in place and answers with a JSON string that begins with
 * Status and Message. Leads carry a HeldBy holder: opening an ARC lead's details or checking a BSS
 * lead sets it, and LeadSave or LeadReleased clears it.
 */
class CallingApi {
    static void register(StubServer server) {
        StubServer.Data data = server.data;
        JSONObject arc = data.object("calling_arc");
        JSONObject bss = data.object("calling_bss");
        JSONObject subs = data.object("calling_submerchants");
        JSONObject support = data.object("calling_support");
        JSONObject log = data.object("calling_log");

        // Either number left empty throws instead of replying. Otherwise the call is appended to
        // calling_log and the reply is a quoted JSON string numbered by the log's new length, so
        // the first call gives "Call 1 queued".
        server.route("elastix-api/c2c.php", r -> {
            if (r.get("internalnum").isEmpty() || r.get("outboundnum").isEmpty()) {
                throw new IllegalArgumentException("internalnum and outboundnum are required");
            }
            JSONArray calls = log.getJSONArray("calls");
            calls.put(new JSONObject().put("internalnum", r.get("internalnum")).put("outboundnum", r.get("outboundnum")));
            return JSONObject.quote("Call " + calls.length() + " queued");
        });
        // Only "0" and "1" are accepted. The flag is stored under "Userid/CallingType" (user 12
        // with type 2 gives "12/2"), so a later call for the same pair overwrites it.
        server.route("LeadProcessUpdate/ChangeUserActiveStatus", r -> {
            if (!r.get("Status").equals("0") && !r.get("Status").equals("1")) {
                return status("Failure", "Invalid status").toString();
            }
            log.getJSONObject("active").put(r.get("Userid") + "/" + r.get("CallingType"), r.get("Status"));
            return status("Success", r.get("Status").equals("1") ? "You are active now" : "You are inactive now")
                    .put("Details", r.get("Status")).toString();
        });
        // Frees a BSS or ARC lead that the user holds (opening it held it).
        server.route("LeadProcessUpdate/LeadReleased", r -> {
            // BSS leads are searched first, so if an ID exists in both lists only the BSS lead is
            // touched.
            JSONObject lead = find(bss.getJSONArray("leads"), "ID", r.get("LID"));
            lead = lead != null ? lead : find(arc.getJSONArray("leads"), "ID", r.get("LID"));
            if (lead == null) {
                return status("Failure", "Lead not found").toString();
            }
            // Only a hold by the caller is cleared; a lead held by someone else keeps its holder.
            if (lead.optString("HeldBy").equals(r.get("Userid"))) {
                lead.put("HeldBy", "");
            }
            return status("Success", "Lead released").put("Details", r.get("LID")).toString();
        });

        // ARC calling: AMC renewal leads of the partners' customers.
        server.route("LeadProcessUpdate/mECallingLeadProcessList", r -> {
            // The pending and done counts cover every lead that passes the zone, partner and days
            // filters, whatever disposition is asked for; LeadList holds only the leads whose
            // disposition matches.
            JSONArray list = new JSONArray();
            int pending = 0;
            int done = 0;
            JSONArray leads = arc.getJSONArray("leads");
            for (int i = 0; i < leads.length(); i++) {
                JSONObject lead = leads.getJSONObject(i);
                // Each line is its own filter, since && binds tighter than ||. An empty ZoneId, a
                // PartnerId of "0" and a Days of "0" each mean no limit. Otherwise the lead's
                // partner must be in the zone, the partner must match, and DueDays must be at most
                // Days: with Days "30", DueDays 30 stays and 31 is skipped.
                if (!r.get("ZoneId").isEmpty() && !zonePartners(data, arc, r.get("ZoneId")).contains(lead.getString("PartnerId"))
                        || !r.get("PartnerId").equals("0") && !lead.getString("PartnerId").equals(r.get("PartnerId"))
                        || !r.get("Days").equals("0") && lead.getInt("DueDays") > Integer.parseInt(r.get("Days"))) {
                    continue;
                }
                // DispositionId "0" marks a lead with no disposition saved yet.
                if (lead.getString("DispositionId").equals("0")) {
                    pending++;
                } else {
                    done++;
                }
                // Asking for disposition "0" therefore lists the pending leads.
                if (lead.getString("DispositionId").equals(r.get("DispostionsID"))) {
                    list.put(copy(lead, "ID", "LicenceNo", "MobileNo", "UserType"));
                }
            }
            return status("Success", "").put("PendingCount", "" + pending).put("DoneCount", "" + done)
                    .put("AgentMobileNo", agentMobile(data, r.get("Userid"))).put("LeadList", list)
                    .put("DispostionList", arc.getJSONArray("dispositions"))
                    .put("ZoneList", idNames(arc.getJSONArray("zones"))).put("DaysList", arc.getJSONArray("days")).toString();
        });
        // Lists the zone's partners as ID and Company-as-Name pairs; an unknown zone yields an
        // empty list, because zonePartners finds no states for it.
        server.route("LeadProcessUpdate/mECallingFliter", r -> {
            JSONArray list = new JSONArray();
            List<String> ids = zonePartners(data, arc, r.get("ZoneId"));
            JSONArray partners = data.array("partners");
            for (int i = 0; i < partners.length(); i++) {
                JSONObject partner = partners.getJSONObject(i);
                if (ids.contains(partner.getString("PartnerID"))) {
                    list.put(new JSONObject().put("ID", partner.getString("PartnerID")).put("Name", partner.getString("Company")));
                }
            }
            return status("Success", "").put("Details", list).toString();
        });
        // Opening the details makes the caller the lead's holder without checking a previous
        // holder.
        server.route("LeadProcessUpdate/mECallingLeadProcessDetails", r -> {
            JSONObject lead = find(arc.getJSONArray("leads"), "ID", r.get("LID"));
            if (lead == null) {
                return status("Failure", "Lead not found").toString();
            }
            lead.put("HeldBy", r.get("Userid"));
            // copy reads each key with JSONObject.get, so a lead missing any of these fields makes
            // the call throw.
            JSONObject reply = copy(lead, "CustomerName", "CustomerCompanyName", "CustomerAMCDueDate", "ServiceName", "ServiceMobileNo",
                    "ServiceCompanyName", "PaymentBasicAmount", "PaymentNoofUsers", "PaymentTotalAmount", "PaymentAllowedUsers",
                    "PaymentGST", "FinalAmount");
            return reply.put("Status", "Success").put("Message", "").put("CustomerLicenceNo", lead.getString("LicenceNo"))
                    .put("CustomerMobileNo", lead.getString("MobileNo")).put("CustomerDueDays", "" + lead.getInt("DueDays"))
                    .put("CustomerSoftwareType", lead.getString("UserType")).put("SMSContent", sms(lead))
                    .put("DispostionList", arc.getJSONArray("dispositions")).toString();
        });
        // Both the lead and the disposition must exist; when both are missing the message names
        // the lead. The hold set by the details call is left in place.
        server.route("LeadProcessUpdate/mECallingSave", r -> {
            JSONObject lead = find(arc.getJSONArray("leads"), "ID", r.get("LID"));
            if (lead == null || find(arc.getJSONArray("dispositions"), "ID", r.get("DispositionId")) == null) {
                return status("Failure", lead == null ? "Lead not found" : "Invalid disposition").toString();
            }
            lead.put("DispositionId", r.get("DispositionId")).put("ClientFeedback", r.get("ClientFeedback"))
                    .put("Remarks", r.get("Remarks")).put("CallBackDate", r.get("CallBackDate")).put("UpdatedBy", r.get("Userid"));
            return status("Success", "Disposition saved successfully").toString();
        });
        // The message is recorded in calling_log under sms, with the same text the details reply
        // shows as SMSContent.
        server.route("LeadProcessUpdate/mECallingSendSms", r -> {
            JSONObject lead = find(arc.getJSONArray("leads"), "ID", r.get("LID"));
            if (lead == null) {
                return status("Failure", "Lead not found").toString();
            }
            log.getJSONArray("sms").put(new JSONObject().put("MobileNo", lead.getString("MobileNo")).put("Text", sms(lead)));
            return status("Success", "SMS sent to " + lead.getString("MobileNo")).toString();
        });

        // BSS calling: enquiry leads by sub-source, with follow-ups.
        server.route("LeadProcessUpdate/LeadProcessList", r -> {
            // SubSourceId is a comma-separated list. It means all sub-sources when it is empty,
            // only commas or "0"; "3,5" keeps leads of sub-sources 3 and 5 only.
            List<String> sources = Arrays.asList(r.get("SubSourceId").split(","));
            boolean all = r.get("SubSourceId").replace(",", "").isEmpty() || r.get("SubSourceId").equals("0");
            List<String> followup = strings(bss.getJSONArray("followup"));
            JSONArray list = new JSONArray();
            JSONArray timeList = new JSONArray();
            int pending = 0;
            int followups = 0;
            JSONArray leads = bss.getJSONArray("leads");
            for (int i = 0; i < leads.length(); i++) {
                JSONObject lead = leads.getJSONObject(i);
                if (!all && !sources.contains(lead.getString("SubSourceId"))) {
                    continue;
                }
                String disposition = lead.getString("DispositionId");
                // A lead whose SubSourceId has no entry in subsources makes find return null, and
                // the call throws.
                JSONObject row = copy(lead, "ID", "Name", "MobileNo", "Date", "DispFollowupDate", "DispFollowupTime")
                        .put("SubSource", find(bss.getJSONArray("subsources"), "ID", lead.getString("SubSourceId")).getString("Name"));
                // A lead counts as pending or as a follow-up at most once. Follow-ups with a time
                // set also go to LeadTimeList, whichever disposition was asked for.
                if (disposition.equals("0")) {
                    pending++;
                } else if (followup.contains(disposition)) {
                    followups++;
                    if (!lead.getString("DispFollowupTime").isEmpty()) {
                        timeList.put(row);
                    }
                }
                if (disposition.equals(r.get("DispostionsID"))) {
                    list.put(row);
                }
            }
            // DoneCount is derived rather than counted: leads.length() minus pending minus
            // follow-ups, so 10 leads with 3 pending and 2 follow-ups give 5.
            return status("Success", "").put("AgentMobileNo", agentMobile(data, r.get("Userid")))
                    .put("PendingCount", "" + pending).put("FollowupCount", "" + followups)
                    .put("DoneCount", "" + (leads.length() - pending - followups)).put("FollowupTimeCount", "" + timeList.length())
                    .put("SubSourceType", bss.getJSONArray("subsources")).put("DispostionList", bss.getJSONArray("dispositions"))
                    .put("LeadList", list).put("LeadTimeList", timeList).toString();
        });
        // Holds the BSS lead for the caller. It is refused only when someone else holds it, so the
        // same user may reopen it.
        server.route("LeadProcessUpdate/CheckLeadActiveStatus", r -> {
            JSONObject lead = find(bss.getJSONArray("leads"), "ID", r.get("LID"));
            if (lead == null) {
                return status("Failure", "Lead not found").toString();
            }
            if (!lead.getString("HeldBy").isEmpty() && !lead.getString("HeldBy").equals(r.get("Userid"))) {
                return status("Failure", "Lead is open with another user").toString();
            }
            lead.put("HeldBy", r.get("Userid"));
            return status("Success", "Allowed").toString();
        });
        server.route("LeadProcessUpdate/LeadDispositions", r -> status("Success", "").put("ShowStatus", "1")
                .put("BusinessTypes", bss.getJSONArray("businesstypes")).put("TradeTypes", bss.getJSONArray("tradetypes"))
                .put("SoftwareRequirement", bss.getJSONArray("software")).put("Dispositions", bss.getJSONArray("dispositions")).toString());
        // Keeps the reasons belonging to the asked disposition, cut down to ID and Name.
        server.route("LeadProcessUpdate/LeadDispositionsReasons", r -> {
            JSONArray list = new JSONArray();
            JSONArray reasons = bss.getJSONArray("reasons");
            for (int i = 0; i < reasons.length(); i++) {
                if (reasons.getJSONObject(i).getString("DispositionId").equals(r.get("DispostionID"))) {
                    list.put(copy(reasons.getJSONObject(i), "ID", "Name"));
                }
            }
            return status("Success", "").put("Details", list).toString();
        });
        server.route("LeadProcessUpdate/LeadCountryDataByPincode", r -> {
            JSONObject place = find(bss.getJSONArray("pincodes"), "Pincode", r.get("Pincode"));
            // The place is copied before Status is added, so the stored pin-code entry is never
            // changed.
            return place == null ? status("Failure", "Invalid pin code").toString()
                    : new JSONObject(place.toString()).put("Status", "Success").put("Message", "").toString();
        });
        server.route("LeadProcessUpdate/LeadSave", r -> {
            JSONObject lead = find(bss.getJSONArray("leads"), "ID", r.get("LID"));
            // The disposition arrives as DispositionsId. Both the lead and the disposition must
            // exist before anything is written.
            if (lead == null || find(bss.getJSONArray("dispositions"), "ID", r.get("DispositionsId")) == null) {
                return status("Failure", lead == null ? "Lead not found" : "Invalid disposition").toString();
            }
            // Each listed field is overwritten from the request, so a field the client leaves out
            // is stored as whatever r.get returns for it.
            for (String key : new String[]{"Pincode", "CountryID", "StateID", "DistrictID", "CityName", "CityID", "FirmName", "BusinessTypeId",
                    "TradeId", "SoftwareRequirementId", "ReasonsID", "DispFollowupDate", "DispFollowupTime", "DropCall"}) {
                lead.put(key, r.get(key));
            }
            // Saving also releases the lead, so another user can then open it.
            lead.put("DispositionId", r.get("DispositionsId")).put("HeldBy", "");
            return status("Success", "Lead saved successfully").put("Details", r.get("LID")).toString();
        });

        // Sub-merchant calling.
        server.route("Eretaildemocalling/SubMerchantcallingDetail", r -> {
            // Lists the sub-merchants whose current disposition equals Dispositionsid.
            JSONArray list = new JSONArray();
            JSONArray all = subs.getJSONArray("submerchants");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getString("DispositionId").equals(r.get("Dispositionsid"))) {
                    list.put(copy(all.getJSONObject(i), "Id", "MerchantName", "MerchantMobileNo", "SubMerchantName", "SubMerchantMobileNo",
                            "Createon", "CallbackDate"));
                }
            }
            return status("Success", "").put("AgentMobileNo", agentMobile(data, r.get("Userid"))).put("Details", list)
                    .put("DispositionsList", subs.getJSONArray("dispositions")).toString();
        });
        server.route("Eretaildemocalling/MerchantDetails", r -> {
            JSONObject sub = find(subs.getJSONArray("submerchants"), "Id", r.get("Id"));
            if (sub == null) {
                return status("Failure", "Sub merchant not found").toString();
            }
            // LastDispositionId shows the saved disposition, and MerchantHistory is the list that
            // SaveMerchantDetails appends to.
            return copy(sub, "MerchantName", "MerchantMobileNo", "SubMerchantName", "SubMerchantMobileNo", "SubMerchantAddress", "Createon", "Remark")
                    .put("Status", "Success").put("Message", "").put("LastDispositionId", sub.getString("DispositionId"))
                    .put("DispositionsList", subs.getJSONArray("dispositions")).put("MerchantHistory", sub.getJSONArray("history")).toString();
        });
        server.route("Eretaildemocalling/SaveMerchantDetails", r -> {
            JSONObject sub = find(subs.getJSONArray("submerchants"), "Id", r.get("Id"));
            if (sub == null || find(subs.getJSONArray("dispositions"), "ID", r.get("Dispositionsid")) == null) {
                return status("Failure", sub == null ? "Sub merchant not found" : "Invalid disposition").toString();
            }
            // The fields are updated before the history entry is copied, so the new entry already
            // carries the new Remark. The callback date is trimmed first.
            sub.put("DispositionId", r.get("Dispositionsid")).put("CallbackDate", r.get("CallBackDate").trim()).put("Remark", r.get("DispositionsRemark"));
            sub.getJSONArray("history").put(copy(sub, "MerchantName", "MerchantMobileNo", "SubMerchantName", "SubMerchantMobileNo", "Remark")
                    .put("UpdatedBy", r.get("Updateby")));
            return status("Success", "Details saved successfully").toString();
        });

        // Customer support and the incoming-call lookup, both over the customers' licences.
        server.route("LeadProcessUpdate/GetLicenceDetails", r -> {
            // A non-blank LicenceNo wins; only when it is blank is the customer looked up by
            // mobile number. Both values are trimmed.
            JSONObject licence = r.get("LicenceNo").trim().isEmpty() ? find(support.getJSONArray("licences"), "CustomerMobileNo", r.get("MobileNumber").trim())
                    : find(support.getJSONArray("licences"), "LicenceNo", r.get("LicenceNo").trim());
            // The reply is built on a copy of the licence, with the licence number repeated as
            // CustomerLicenceNo.
            return licence == null ? status("Failure", "No customer found").toString()
                    : new JSONObject(licence.toString()).put("CustomerLicenceNo", licence.getString("LicenceNo")).put("Status", "Success").put("Message", "").toString();
        });
        // Serves chained lists: the problem types follow MainDispositionID and the sub-problems
        // follow ProblemTypeID, so empty or unknown ids give empty lists. The extension is "" for
        // an employee who has none.
        server.route("CustomerCallDisposition/GetCustomerDispositionDetails", r -> {
            JSONObject extension = find(support.getJSONArray("extensions"), "Employee_ID", r.get("UserID"));
            return status("Success", "").put("Details", new JSONObject()
                    .put("AgentMobileNo", agentMobile(data, r.get("UserID"))).put("ExtnID", extension == null ? "" : extension.getString("ExtnID"))
                    .put("MainDispositionList", idNames(support.getJSONArray("main"))).put("DispositionList", support.getJSONArray("dispositions"))
                    .put("ProblemTypeList", idNames(filter(support.getJSONArray("problems"), "MainID", r.get("MainDispositionID"))))
                    .put("SubProblemTypeList", idNames(filter(support.getJSONArray("subproblems"), "ProblemID", r.get("ProblemTypeID"))))).toString();
        });
        // The customer must exist by MasterID. All request parameters are then kept as one saved
        // call.
        server.route("CustomerCallDisposition/CustomerCallingDetailsInsert", r -> {
            if (find(support.getJSONArray("licences"), "MasterID", r.get("MasterID")) == null) {
                return status("Failure", "Please search the customer first").toString();
            }
            support.getJSONArray("calls").put(new JSONObject(r.params));
            return status("Success", "Call details saved successfully").toString();
        });
        // The caller entries for the number are returned on failure too. Note that the licence is
        // matched ignoring case and the entries exactly.
        server.route("LeadProcessUpdate/GetTruecallerLicenceData", r -> {
            JSONObject licence = find(support.getJSONArray("licences"), "CustomerMobileNo", r.get("MobileNumber"));
            JSONArray callers = filter(support.getJSONArray("truecaller"), "Mobile", r.get("MobileNumber"));
            if (licence == null) {
                return status("Failure", "No licence found for " + r.get("MobileNumber")).put("TrueCallerList", callers).toString();
            }
            return status("Success", "").put("LicenceNumber", licence.getString("LicenceNo")).put("CustomerName", licence.getString("CustomerName"))
                    .put("FirmName", licence.getString("FirmName")).put("AMCDueDate", licence.getString("AMCDueDate"))
                    .put("SoftwareType", licence.getString("CustomerSoftwareType")).put("CityName", licence.getString("CustomerCity"))
                    .put("TrueCallerList", callers).toString();
        });
        server.route("LeadProcessUpdate/InsertTruecallerLicenceData", r -> {
            // TrueCallerList is parsed as JSON array text; when it is absent, "[]" saves nothing.
            // Entries are appended without a duplicate check, so sending the same list twice
            // stores it twice.
            JSONArray given = new JSONArray(r.params.getOrDefault("TrueCallerList", "[]"));
            for (int i = 0; i < given.length(); i++) {
                support.getJSONArray("truecaller").put(given.getJSONObject(i));
            }
            return status("Success", given.length() + " caller details saved").toString();
        });
    }

    /**
     * Every reply starts from these two keys; handlers add the rest with further puts.
     */
    static JSONObject status(String status, String message) throws Exception {
        return new JSONObject().put("Status", status).put("Message", message);
    }

    /**
     * Returns the first match, comparing without regard to case. A missing key reads as "" through
     * optString, so an empty value matches the first object that lacks the key.
     */
    static JSONObject find(JSONArray array, String key, String value) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).optString(key).equalsIgnoreCase(value)) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * Unlike find, it keeps every match, compares exactly, and throws on an object that lacks the
     * key.
     */
    static JSONArray filter(JSONArray array, String key, String value) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).getString(key).equals(value)) {
                out.put(array.getJSONObject(i));
            }
        }
        return out;
    }

    /**
     * Missing keys throw rather than being skipped, because JSONObject.get is used.
     */
    static JSONObject copy(JSONObject from, String... keys) throws Exception {
        JSONObject out = new JSONObject();
        for (String key : keys) {
            out.put(key, from.get(key));
        }
        return out;
    }

    /**
     * Cuts each entry down to ID and Name for the picker lists.
     */
    static JSONArray idNames(JSONArray array) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            out.put(copy(array.getJSONObject(i), "ID", "Name"));
        }
        return out;
    }

    /**
     * The list is fixed-size; callers only test it with contains.
     */
    static List<String> strings(JSONArray array) throws Exception {
        String[] out = new String[array.length()];
        for (int i = 0; i < out.length; i++) {
            out[i] = array.getString(i);
        }
        return Arrays.asList(out);
    }

    /** The partners (PartnerID) whose state lies in the zone. */
    static List<String> zonePartners(StubServer.Data data, JSONObject arc, String zoneId) throws Exception {
        // An unknown zone gives no states and so no partners. The ARC lead filter then drops every
        // lead for that ZoneId.
        JSONObject zone = find(arc.getJSONArray("zones"), "ID", zoneId);
        List<String> states = zone == null ? new ArrayList<>() : strings(zone.getJSONArray("States"));
        List<String> ids = new ArrayList<>();
        JSONArray partners = data.array("partners");
        for (int i = 0; i < partners.length(); i++) {
            // A partner without StateID reads as "" and matches only a zone whose state list holds
            // "".
            if (states.contains(partners.getJSONObject(i).optString("StateID"))) {
                ids.add(partners.getJSONObject(i).getString("PartnerID"));
            }
        }
        return ids;
    }

    /**
     * Builds the renewal text from the lead's name, licence, due date and final amount; it throws
     * if any of them is missing.
     */
    static String sms(JSONObject lead) throws Exception {
        return "Dear " + lead.getString("CustomerName") + ", the AMC of licence " + lead.getString("LicenceNo") + " is due on "
                + lead.getString("CustomerAMCDueDate") + ". Amount payable: " + lead.getString("FinalAmount") + ".";
    }

    /** The calling agent's own number: the employee's mobile. */
    static String agentMobile(StubServer.Data data, String userId) throws Exception {
        JSONArray employees = data.array("employees");
        // Gives "" when there is no employees array, no matching employee or no Mobile field.
        JSONObject employee = employees == null ? null : find(employees, "Employee_ID", userId);
        return employee == null ? "" : employee.optString("Mobile");
    }
}
