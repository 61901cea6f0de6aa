// Replacement server: the partner lead-management calls under api/ePartner (the lead login by user id and password,
// leads by status and date range, accept/reject, the incoming caller's customer details), from the leadmanagement_*.json
// seeds. A lead belongs to the partner's userID, the id PartnerInternalLogin (PartnerHomeApi) hands out.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class LeadManagementApi {
    /** Rows per PartnerLeads page; LastIndex is where the next page starts. */
    static final int PAGE = 100;

    static void register(StubServer server) {
        StubServer.Data data = server.data;
        server.route("ePartner/PartnerLogin", r -> {
            JSONObject user = find(data.array("leadmanagement_users"), "UserName", r.get("pUserName"), "Password", r.get("pPassword"));
            if (user == null) {
                return failure("Invalid user id or password");
            }
            JSONObject partner = PartnerApi.partner(data, user.getString("PartnerCode"));
            return StubServer.details(new JSONObject().put("Status", "Success").put("Pending", new JSONArray()
                    .put(new JSONArray().put("Role").put("Name").put("CompanyName"))
                    .put(new JSONArray().put(user.getString("Role")).put(partner.getString("userID")).put(partner.getString("Company")))));
        });
        server.route("ePartner/PartnerLeads", r -> leads(data, r));
        server.route("ePartner/AcceptRejectLeads", r -> {
            String lid = r.get("pLeads").split("\\|")[0];
            JSONObject lead = find(data.array("leadmanagement_leads"), "LID", lid, "pUserID", r.get("pUserID"));
            if (lead == null) {
                return failure("Lead " + lid + " not found");
            }
            if (!lead.getString("IsAcceptOrReject").equals("0")) {
                return failure("Lead " + lid + " is no longer pending");
            }
            lead.put("IsAcceptOrReject", r.get("pAcceptReject"));
            return StubServer.details(new JSONObject().put("Status", "Success").put("Message", "Lead " + lid + " updated"));
        });
        server.route("ePartner/PartnerCustomerDetails", r -> {
            JSONArray rows = new JSONArray().put(new JSONArray().put("CustID").put("LicenceNo").put("Branch").put("Phone")
                    .put("FirmName").put("Trade").put("State"));
            JSONArray customers = data.array("leadmanagement_customers");
            String mobile = r.get("vMobile").replaceAll("\\D", "");
            for (int i = 0; i < customers.length(); i++) {
                JSONObject c = customers.getJSONObject(i);
                if (!mobile.isEmpty() && mobile.endsWith(c.getString("Phone"))) {
                    rows.put(new JSONArray().put(c.get("CustID")).put(c.get("LicenceNo")).put(c.get("Branch")).put(c.get("Phone"))
                            .put(c.get("FirmName")).put(c.get("Trade")).put(c.get("State")));
                }
            }
            if (rows.length() == 1) {
                return failure("No customer found for " + r.get("vMobile"));
            }
            return StubServer.details(new JSONObject().put("Status", "Success").put("Data", rows));
        });
    }

    /**
     * The user's leads with the status pFlag asks for ("0" pending, "1" accepted, "2" rejected, "3" auto
     * rejected, "4" all), dated within pFromDate..pToDate (an empty bound is open), newest first, one page
     * from pIndex. A lead's date is its DaysAgo before today.
     */
    static String leads(StubServer.Data data, StubServer.Request r) throws Exception {
        String flag = r.get("pFlag");
        String status = flag.equals("3") ? "Auto Rejected" : flag;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-M-d");
        Date from = r.get("pFromDate").isEmpty() ? null : day.parse(r.get("pFromDate"));
        Date to = r.get("pToDate").isEmpty() ? null : day.parse(r.get("pToDate"));
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = data.array("leadmanagement_leads");
        for (int i = 0; i < all.length(); i++) {
            JSONObject lead = all.getJSONObject(i);
            Date date = day.parse(day.format(daysAgo(lead.getInt("DaysAgo"))));
            if (lead.getString("pUserID").equals(r.get("pUserID")) && (flag.equals("4") || lead.getString("IsAcceptOrReject").equals(status))
                    && (from == null || !date.before(from)) && (to == null || !date.after(to))) {
                found.add(lead);
            }
        }
        found.sort((a, b) -> a.optInt("DaysAgo") - b.optInt("DaysAgo"));
        int start = r.get("pIndex").isEmpty() ? 0 : Integer.parseInt(r.get("pIndex"));
        if (start >= found.size()) {
            return failure("No leads found");
        }
        String[] columns = {"LID", "BussinessType", "District", "City", "Date", "IsFreshOrTransfer", "FreshOrTransferType",
                "ClientName", "MobileNo", "EmailID", "FreshOrTransferDate", "LastAction", "LastActionID", "LastRemarks", "DemoDate",
                "IsAcceptOrReject", "RefreshCount"};
        JSONArray header = new JSONArray().put("SrNo");
        for (String column : columns) {
            header.put(column);
        }
        JSONArray rows = new JSONArray().put(header);
        int end = Math.min(found.size(), start + PAGE);
        for (int i = start; i < end; i++) {
            JSONObject lead = found.get(i);
            JSONArray row = new JSONArray().put(String.valueOf(i + 1));
            for (String column : columns) {
                row.put(column.equals("Date") ? new SimpleDateFormat("dd-MM-yyyy").format(daysAgo(lead.getInt("DaysAgo")))
                        + lead.getString("Time") : lead.getString(column));
            }
            rows.put(row);
        }
        return StubServer.details(new JSONObject().put("Status", "Success").put("LastIndex", String.valueOf(end)).put("Leads", rows));
    }

    static Date daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -days);
        return calendar.getTime();
    }

    /** The first object whose first field equals value1 (ignoring case) and whose second field equals value2. */
    static JSONObject find(JSONArray items, String field1, String value1, String field2, String value2) throws Exception {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (item.getString(field1).equalsIgnoreCase(value1) && item.getString(field2).equals(value2)) {
                return item;
            }
        }
        return null;
    }

    static String failure(String message) throws Exception {
        return StubServer.details(new JSONObject().put("Status", "Failure").put("Message", message));
    }
}
