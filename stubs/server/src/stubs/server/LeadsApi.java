// Replacement server: the employee lead-management tabs, lead actions and updates, and today's activity
// (api/Lms lead calls, ePartner/DemoScheduleInsert) from leads_list.json, leads_amc.json (dates given in days from
// today), leads_masters.json, employees.json and partners.json. Actions change the leads' status, owner and dates;
// later lists show them.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static stubs.server.CallingApi.find;
import static stubs.server.CallingApi.status;

class LeadsApi {
    static void register(StubServer server) throws Exception {
        StubServer.Data data = server.data;
        JSONArray leads = data.array("leads_list");
        JSONArray amc = data.array("leads_amc");
        JSONObject masters = data.object("leads_masters");
        for (JSONArray list : new JSONArray[]{leads, amc}) {
            for (int i = 0; i < list.length(); i++) {
                for (String key : new String[]{"LeadDate", "DemoDate", "FollowUpDate", "Date"}) {
                    if (list.getJSONObject(i).opt(key) instanceof Number) {
                        list.getJSONObject(i).put(key, day(list.getJSONObject(i).getInt(key)));
                    }
                }
            }
        }
        server.route("Lms/LeadManagementPendingLeadsList", r -> list(leads, r.get("Created_by"), "Pending"));
        server.route("Lms/LeadManagementCallbackLeadsList", r -> list(leads, r.get("Created_by"), "Callback"));
        server.route("Lms/LeadManagementDemoScheduleLeadsList", r -> list(leads, r.get("Created_by"), "DemoSchedule"));
        server.route("Lms/LeadManagementFliterList", r -> {
            String state = masters.getJSONObject("Filters").optString(r.get("Fliter"));
            return state.isEmpty() ? status("Failure", "Unknown filter " + r.get("Fliter")).toString() : list(leads, r.get("Created_by"), state);
        });
        server.route("Lms/LeadManagementLeadsDetails", r -> {
            if (r.get("LeadType").equals("AMC")) {
                JSONObject a = find(amc, "Lid", r.get("Lid"));
                return a == null ? status("Failure", "No Record Found").toString() : status("Success", "").put("Details", new JSONArray()
                        .put(new JSONObject().put("ClientName", a.get("PartyName")).put("MobileNumber", a.get("Mobile")).put("EmailID", a.get("EmailID"))
                                .put("Software", a.get("ItemName") + " " + a.get("Version")).put("City", a.get("City")).put("District", a.get("District")))).toString();
            }
            // the lead-assignment area's leads (drawer "44") are looked up here too
            JSONObject l = find(leads, "Lid", r.get("Lid"));
            if (l == null) {
                l = find(data.object("leadassign_leads").getJSONArray("Leads"), "Lid", r.get("Lid"));
            }
            if (l == null) {
                return status("Failure", "No Record Found").toString();
            }
            JSONObject d = new JSONObject().put("MobileNumber", l.get("ClientMobileNo")).put("EmailID", l.get("ClientEmailId"));
            for (String k : new String[]{"ClientName", "BusinessType", "GSTType", "BusinessTrade", "WorkingStatus", "Software", "Remark", "City", "District", "Pincode"}) {
                d.put(k, l.get(k));
            }
            return status("Success", "").put("Details", new JSONArray().put(d)).toString();
        });
        server.route("Lms/LeadActionData", r -> leadData(leads, masters, r, "Representativelist", "Representatives"));
        server.route("Lms/LeadUpdateData", r -> leadData(leads, masters, r, "Dispostion", "Dispostion", "SecondDispostion", "SecondDispostion"));
        server.route("Lms/InsertLeadAction", r -> {
            if (r.get("vType").equals("Disposition")) {
                JSONArray options = r.get("RejectDispostionType").equals("1") ? masters.getJSONArray("RejectReasons")
                        : r.get("RejectDispostionType").equals("2") ? assignees(data, r.get("ParnterType"), r.get("vUserID")) : new JSONArray();
                return (options.length() == 0 ? status("Failure", "No Record Found") : status("Success", "")).put("Details", options).toString();
            }
            JSONObject l = find(leads, "Lid", r.get("vleadId"));
            if (l == null || !l.getString("Owner").equals(r.get("vUserID"))) {
                return status("Failure", "Lead not found").toString();
            }
            l.put("Remark", r.get("vremark"));
            switch (r.get("vType")) {
                case "DS":
                    if (r.get("vdemoDate").isEmpty() || r.get("vdemoTime").isEmpty()) {
                        return status("Failure", "Select the demo date and time").toString();
                    }
                    l.put("Status", "DemoSchedule").put("DemoDate", r.get("vdemoDate")).put("DemoTime", r.get("vdemoTime"))
                            .put("Representative", r.get("vrepName")).put("RepresentativeId", r.get("vrepId")).put("Address", r.get("vaddress"));
                    return status("Success", "Demo scheduled successfully").toString();
                case "CB":
                    l.put("Status", "Callback").put("CallbackDate", (r.get("vdemoDate") + " " + r.get("vdemoTime")).trim()).put("Disposition", r.get("vDispostion"));
                    return status("Success", "Call back saved").toString();
                case "T":
                    if (name(assignees(data, "", r.get("vUserID")), r.get("AssignTo")) == null) {
                        return status("Failure", "Select whom to transfer to").toString();
                    }
                    l.put("Status", "Pending").put("Owner", r.get("AssignTo")).put("TransferredBy", r.get("vUserID"));
                    return status("Success", "Lead transferred successfully").toString();
                case "R":
                    String reason = name(masters.getJSONArray("RejectReasons"), r.get("vDispostionID"));
                    if (reason == null) {
                        return status("Failure", "Select the reason").toString();
                    }
                    l.put("Status", "Rejected").put("RejectReason", reason);
                    return status("Success", "Lead rejected").toString();
                case "DD":
                    String next = String.valueOf(name(masters.getJSONArray("SecondDispostion"), r.get("vFollowDispostion")));
                    l.put("Disposition", r.get("vDispostion"));
                    if (next.equals("Finalized")) {
                        l.put("Status", "DemoFinalize").put("Licence", r.get("vLicence"));
                    } else if (next.equals("Followup")) {
                        l.put("Status", "Followup").put("FollowUpDate", r.get("vFollowUpDate")).put("FollowUpTime", r.get("vFollowUpTime"));
                    } else {
                        l.put("Status", "DemoDone");
                    }
                    return status("Success", "Lead updated successfully").toString();
                default:
                    return status("Failure", "Unknown action " + r.get("vType")).toString();
            }
        });
        server.route("ePartner/DemoScheduleInsert", r -> {
            if (r.get("vType").equals("Disposition")) {
                JSONArray rows = new JSONArray().put(new JSONArray().put("ID").put("Name"));
                JSONArray all = masters.getJSONArray("Dispostion");
                for (int i = 0; i < all.length(); i++) {
                    rows.put(new JSONArray().put(all.getJSONObject(i).get("ID")).put(all.getJSONObject(i).get("Name")));
                }
                return StubServer.details(status("Success", "").put("DispositionList", rows));
            }
            JSONObject l = find(leads, "Lid", r.get("vleadId"));
            String[] when = r.get("vDemoDate").split(" ");
            if (!r.get("vType").equals("RS") || l == null || !l.getString("Owner").equals(r.get("vUserID")) || when.length != 2) {
                return StubServer.details(status("Failure", "Demo not rescheduled"));
            }
            l.put("Status", "DemoSchedule").put("DemoDate", when[0]).put("DemoTime", when[1]).put("Remark", r.get("vremark"));
            return StubServer.details(status("Success", "Demo rescheduled"));
        });
        server.route("Lms/ActivityGroupEmployeeList", r -> {
            JSONArray team = r.get("Usertype").equals("1") ? assignees(data, "1", r.get("Created_by")) : new JSONArray();
            return (team.length() == 0 ? status("Failure", "No Record Found") : status("Success", "")).put("Details", team).toString();
        });
        server.route("Lms/ActivityTypeGroupList", r -> {
            String owner = r.get("EmployeeId").isEmpty() ? r.get("Created_by") : r.get("EmployeeId");
            JSONArray groups = new JSONArray();
            String[][] kinds = {{"Demo", "Demo Schedule"}, {"Followup", "Followups"}, {"AMC", "AMC Collection"}};
            for (String[] kind : kinds) {
                int count = due(kind[0].equals("AMC") ? amc : leads, kind[0], owner, r).length();
                groups.put(new JSONObject().put("ActivityType", kind[0]).put("Name", kind[1]).put("CountLead", String.valueOf(count)));
            }
            return status("Success", r.get("Usertype").equals("1") ? "Show" : "").put("Details", groups).toString();
        });
        server.route("Lms/ActivityGroupList", r -> dueList(leads, r.get("ActivityType"), r));
        server.route("Lms/ActivityGroupAMCList", r -> dueList(amc, "AMC", r));
    }

    /** One tab's reply: the user's leads in that state. */
    static String list(JSONArray leads, String owner, String state) throws Exception {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < leads.length(); i++) {
            JSONObject l = leads.getJSONObject(i);
            if (l.getString("Owner").equals(owner) && l.getString("Status").equals(state)) {
                rows.put(l);
            }
        }
        return status("Success", "").put("GroupCount", String.valueOf(rows.length())).put("Showemployeestatus", "0").put("Leads", rows).toString();
    }

    /** The lead's name, business and mobile with the option lists (reply key, masters key pairs) of an action or update screen. */
    static String leadData(JSONArray leads, JSONObject masters, StubServer.Request r, String... lists) throws Exception {
        JSONObject l = find(leads, "Lid", r.get("Lid"));
        if (l == null || !l.getString("Owner").equals(r.get("Created_by"))) {
            return status("Failure", "Lead not found").toString();
        }
        JSONObject reply = status("Success", "").put("Name", l.get("ClientName")).put("BusinessType", l.get("BusinessType")).put("MobileNo", l.get("ClientMobileNo"))
                .put("PartnerEmployeeListType", masters.get("PartnerEmployeeListType")).put("RejectDispostionType", masters.get("RejectDispostionType"));
        for (int i = 0; i < lists.length; i += 2) {
            reply.put(lists[i], masters.get(lists[i + 1]));
        }
        return reply.toString();
    }

    /** Whom a lead can go to, as {ID, Name}: the other employees (type "1"), the partners (type "2"), or both (no type). */
    static JSONArray assignees(StubServer.Data data, String type, String self) throws Exception {
        JSONArray out = new JSONArray();
        for (String t : type.isEmpty() ? new String[]{"1", "2"} : new String[]{type}) {
            JSONArray all = t.equals("1") ? data.array("employees") : t.equals("2") ? data.array("partners") : new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject o = all.getJSONObject(i);
                String id = o.getString(t.equals("1") ? "Employee_ID" : "PartnerID");
                if (!id.equals(self)) {
                    out.put(new JSONObject().put("ID", id).put("Name", o.getString(t.equals("1") ? "Employee_Name" : "Company")));
                }
            }
        }
        return out;
    }

    static String name(JSONArray options, String id) throws Exception {
        JSONObject o = find(options, "ID", id);
        return o == null ? null : o.getString("Name");
    }

    /** The date (yyyy-MM-dd) so many days from today; the seeds give their dates so. */
    static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** The owner's activities of a kind due in the asked range, or today when none is given. */
    static JSONArray due(JSONArray all, String kind, String owner, StubServer.Request r) throws Exception {
        String from = r.get("DateFrom").isEmpty() ? day(0) : r.get("DateFrom");
        String to = r.get("DateTo").isEmpty() ? day(0) : r.get("DateTo");
        String state = kind.equals("Demo") ? "DemoSchedule" : kind;
        String dateKey = kind.equals("AMC") ? "Date" : kind.equals("Demo") ? "DemoDate" : "FollowUpDate";
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject o = all.getJSONObject(i);
            String day = o.optString(dateKey);
            if (o.getString("Owner").equals(owner) && (kind.equals("AMC") || o.getString("Status").equals(state))
                    && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                out.put(o);
            }
        }
        return out;
    }

    /** The rows behind one group of today's activity. */
    static String dueList(JSONArray all, String kind, StubServer.Request r) throws Exception {
        JSONArray rows = due(all, kind, r.get("EmployeeId").isEmpty() ? r.get("Created_by") : r.get("EmployeeId"), r);
        for (int i = 0; i < rows.length() && !kind.equals("AMC"); i++) {
            JSONObject l = rows.getJSONObject(i);
            rows.put(i, new JSONObject(l.toString()).put("LeadDate", kind.equals("Demo") ? l.get("DemoDate") + " " + l.get("DemoTime")
                    : l.get("FollowUpDate") + " " + l.get("FollowUpTime")));
        }
        return (rows.length() == 0 ? status("Failure", "No Record Found") : status("Success", "")).put("Details", rows).toString();
    }
}
