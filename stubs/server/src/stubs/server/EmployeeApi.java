// Replacement server: the employee side's calls (login, the hub's menu, check-in, counters, videos, rating,
// location, password change and reset) from employees.json and employee_hub.json.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Iterator;

class EmployeeApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer server) {
        StubServer.Data data = server.data;
        JSONObject hub = data.object("employee_hub");
        server.route("ePartner/NewPartnerLogin", r -> {
            JSONObject e = find(data, "User_Name", r.get("pUserID"));
            if (e == null || !e.getString("Password").equals(r.get("pPassword"))) {
                return fail(e == null ? "User ID " + r.get("pUserID") + " is not registered" : "Invalid password");
            }
            String[] cols = {"Employee_ID", "Department_ID", "User_Type", "Employee_Name", "state_Id", "U_type", "Mobile", "Marg_id", "User_Name"};
            JSONArray row = new JSONArray();
            for (String c : cols) {
                row.put(e.getString(c));
            }
            return StubServer.details(ok("Login successful").put("User", new JSONArray().put(new JSONArray(cols)).put(row)));
        });
        server.route("ePartner/Menu", r -> {
            JSONObject e = find(data, "Employee_ID", r.get("vPartnerID"));
            if (e == null || !e.getString("User_Type").equals(r.get("vUsertype"))) {
                return fail("No menu for this user");
            }
            JSONObject details = new JSONObject().put("Status", "Success").put("Message", "");
            JSONObject menu = hub.getJSONObject("Menu");
            for (Iterator<String> lists = menu.keys(); lists.hasNext(); ) {
                String list = lists.next();
                JSONArray rows = new JSONArray().put(new JSONArray().put("Id").put("Menu").put("ParentId").put("AppMenuID"));
                JSONArray all = menu.getJSONArray(list);
                for (int i = 0; i < all.length(); i++) {
                    JSONArray row = new JSONArray(all.getJSONArray(i).toString());
                    JSONArray types = (JSONArray) row.remove(row.length() - 1);
                    if (types.toString().contains("\"" + r.get("vUsertype") + "\"")) {
                        rows.put(row);
                    }
                }
                details.put(list, rows);
            }
            return StubServer.details(details);
        });
        server.route("ePartner/LogDetails", r -> {
            if (find(data, "Employee_ID", r.get("vUserID")) == null) {
                return fail("Unknown user");
            }
            hub.getJSONArray("Logs").put(new JSONObject().put("vUserID", r.get("vUserID")).put("vType", r.get("vType"))
                    .put("Time", System.currentTimeMillis()));
            return StubServer.details(ok("Check " + r.get("vType") + " recorded"));
        });
        // Each count is that of the records the other routes serve for the employee: his leads (LeadsApi), the parties and
        // activated licences of his team's partners (ReportsApi), his reports and partner-employee reports (DwrApi).
        server.route("ePartner/GetDashboardData", r -> {
            String id = r.get("vUserID");
            if (find(data, "Employee_ID", id) == null) {
                return fail("No Record Found");
            }
            JSONObject reports = data.object("dwr_reports");
            int dwr = DwrApi.dwrs(reports, "_userid", id).size() + DwrApi.partnerDwrs(reports, id).length();
            JSONObject details = ok("");
            JSONObject counts = new JSONObject().put("DWR", String.valueOf(dwr))
                    .put("Leads", String.valueOf(SupportApi.select(data.array("leads_list"), l -> l.optString("Owner").equals(id)).length()))
                    .put("SubPartners", String.valueOf(ReportsApi.ofTeam(data, id, data.array("reports_parties"))))
                    .put("Licence", String.valueOf(ReportsApi.ofTeam(data, id, data.object("reports_monthly").getJSONArray("Activations"))));
            for (Iterator<String> names = counts.keys(); names.hasNext(); ) {
                String name = names.next();
                details.put(name, new JSONArray().put(new JSONArray().put(name)).put(new JSONArray().put(counts.getString(name))));
            }
            return StubServer.details(details);
        });
        server.route("ePartner/ChangePassword", r -> {
            JSONObject e = find(data, "Employee_ID", r.get("pUserID"));
            if (e == null || !e.getString("Password").equals(r.get("pCurrentPwd"))) {
                return fail("Current password is incorrect");
            }
            e.put("Password", r.get("pNewPwd"));
            return StubServer.details(ok("Password changed successfully"));
        });
        server.route("ePartner/ForgetPassword", r -> {
            JSONObject e = find(data, "Email", r.get("vUserName"));
            if (e == null) {
                return fail("Email ID " + r.get("vUserName") + " is not registered");
            }
            JSONArray user = new JSONArray().put(new JSONArray("[\"Employee_ID\",\"Employee_Name\",\"User_Type\"]"))
                    .put(new JSONArray().put(e.getString("Employee_ID")).put(e.getString("Employee_Name")).put(e.getString("User_Type")));
            return StubServer.details(ok("OTP sent to your registered mobile")
                    .put("OTP", String.format("%04d", RANDOM.nextInt(10000))).put("User", user));
        });
        server.route("ePartner/UpdatePassword", r -> {
            JSONObject e = find(data, "Employee_ID", r.get("vUserID"));
            if (e == null || r.get("vPassword").isEmpty()) {
                return fail("Password not updated");
            }
            e.put("Password", r.get("vPassword"));
            return StubServer.details(ok("Password updated successfully"));
        });
        server.route("AppReview/AppRating", r -> {
            int rating = r.get("iRating").isEmpty() ? 0 : Integer.parseInt(r.get("iRating"));
            if (rating < 1 || rating > 5) {
                return new JSONObject().put("Status", "Failure").put("Message", "Please give a rating from 1 to 5").toString();
            }
            hub.getJSONArray("Ratings").put(new JSONObject(r.params));
            return new JSONObject().put("Status", "Success").put("Message", "Thank you for rating us").toString();
        });
        server.route("Lms/InsertUserCurrentLocation", r -> {
            hub.getJSONArray("Locations").put(new JSONObject(r.params).put("Time", System.currentTimeMillis()));
            return new JSONObject().put("Status", "Success").put("Message", "Location saved").toString();
        });
        server.route("LiveOrder.asmx/GetVideo", r -> {
            JSONArray videos = new JSONArray();
            JSONArray all = hub.getJSONArray("Videos");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getString("type").equals(r.get("type"))) {
                    videos.put(all.getJSONObject(i));
                }
            }
            return new JSONObject().put("Status", videos.length() > 0 ? "SUCESS" : "Failure").put("Details", videos).toString();
        });
    }

    /** The employee whose field equals the value (ignoring case), or null. */
    static JSONObject find(StubServer.Data data, String field, String value) throws Exception {
        return CallingApi.find(data.array("employees"), field, value);
    }

    private static JSONObject ok(String message) throws Exception {
        return new JSONObject().put("Status", "Success").put("Message", message);
    }

    private static String fail(String message) throws Exception {
        return StubServer.details(new JSONObject().put("Status", "Failure").put("Message", message));
    }
}
