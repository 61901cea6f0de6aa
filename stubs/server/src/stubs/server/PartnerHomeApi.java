// Replacement server: the calls of the partner home (MainActivity's fragments) and of the partner sign-up.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

class PartnerHomeApi {
    static void register(StubServer server) {
        StubServer.Data data = server.data;
        server.route("ePartner/PartnerInternalLogin", r -> {
            JSONObject partner = PartnerApi.partner(data, r.get("vPartnerCode"));
            JSONObject user = partner == null ? null : PartnerApi.user(partner, r.get("vMobile"));
            if (user == null) {
                return StubServer.details(new JSONObject().put("Status", "Failure")
                        .put("Message", "No user " + r.get("vMobile") + " under partner code " + r.get("vPartnerCode")));
            }
            JSONArray rows = new JSONArray().put(new JSONArray().put("UserID").put("UserName").put("Company"))
                    .put(new JSONArray().put(partner.getString("userID")).put(user.getString("UserName")).put(partner.getString("Company")));
            return StubServer.details(new JSONObject().put("Status", "Success").put("Message", "Login successful").put("Data", rows));
        });
        server.route("MargSupport.asmx/PartnerDetails", r -> {
            JSONObject licence = licence(data, r.get("LicenceNo"));
            JSONArray found = new JSONArray();
            if (licence != null) {
                JSONObject partner = PartnerApi.partner(data, licence.getString("PartnerCode"));
                found.put(new JSONObject().put("Name", partner.getString("Company")).put("Mobile", partner.getString("M_No"))
                        .put("Email", partner.getString("E_id")).put("Address", partner.getString("M_Address"))
                        .put("ContactPerson", partner.getJSONArray("users").getJSONObject(0).getString("UserName")));
            }
            return new JSONObject().put("Result", new JSONObject().put("Status", licence != null ? "Sucess." : "No Record Found."))
                    .put("PartnerDetails", found).toString();
        });
        // The whole list: every caller replaces its local table with the reply.
        server.route("MargSupport.asmx/NewUpdate", r -> new JSONObject().put("Result", new JSONObject().put("Status", "Sucess"))
                .put("NewUpdate", data.array("home_features")).toString());
        server.route("MargSupport.asmx/UserLogin", r -> {
            JSONObject licence = licence(data, r.get("lic"));
            if (licence == null) {
                return StubServer.details(new JSONObject().put("Status", "Failure").put("Message", "Licence " + r.get("lic") + " is not registered"));
            }
            // The licence's devices that get notifications, with the app version each one runs.
            licence.getJSONObject("devices").put(r.get("DeviceID"), r.get("version"));
            return StubServer.details(new JSONObject().put("Status", "Success").put("Message", "Notifications on for licence " + r.get("lic")));
        });
        // A raised ticket joins the partner tickets (SupportApi), under the partner whose licence it names.
        server.route("MargSupport.asmx/MargPartnerSupportEntryNew", r -> {
            JSONArray tickets = data.array("support_tickets");
            int token = 0;
            for (int i = 0; i < tickets.length(); i++) {
                token = Math.max(token, Integer.parseInt(tickets.getJSONObject(i).getString("ID").replace("T-", "")));
            }
            JSONObject partner = SupportApi.partnerBy(data, "Cp_Name", r.get("LicenceNo"));
            JSONObject problem = CallingApi.find(data.object("software").getJSONArray("ProbMaster"), "ID", r.get("PROBLEM_ID"));
            JSONObject ticket = new JSONObject().put("ID", "T-" + (token + 1)).put("EmployeeID", "").put("AssignedTo", "")
                    .put("PartnerID", partner == null ? "" : partner.getString("PartnerID"))
                    .put("ProblemType", problem == null ? "" : problem.getString("software"))
                    .put("Problem", problem == null ? "" : problem.getString("prob_name")).put("CreatedOn", SupportApi.now("dd-MM-yyyy hh:mm"))
                    .put("Mobile", "").put("MARGCode", "").put("StatusDesc", "Open").put("Transaction", new JSONArray());
            for (String field : new String[]{"LicenceNo", "BranchCode", "Name", "Address"}) {
                ticket.put(field, r.get(field));
            }
            SupportApi.add(ticket, JSONObject.NULL, r.get("Name"), r.get("PROBLEM_DESC"), "0");
            tickets.put(ticket);
            return new JSONObject().put("Result", new JSONObject().put("TokenID", ticket.getString("ID")).put("Status", "Sucess")).toString();
        });
        // A new user of a registered partner; the reply is that of the partner login.
        server.route("MargSupport.asmx/PartnerAppUserRegistration", r -> {
            JSONObject partner = PartnerApi.partner(data, r.get("PartnerCode"));
            if (partner == null || PartnerApi.user(partner, r.get("Mobile")) != null) {
                String message = partner == null ? "Partner code " + r.get("PartnerCode") + " is not registered"
                        : "Mobile number " + r.get("Mobile") + " is already registered";
                return StubServer.details(new JSONObject().put("Status", "Failure").put("Message", message)
                        .put("info", new JSONArray()).put("support", new JSONArray()));
            }
            JSONArray users = partner.getJSONArray("users");
            users.put(new JSONObject().put("UserName", r.get("Name")).put("userMobile", r.get("Mobile"))
                    .put("Otm_Name", users.getJSONObject(0).getString("Otm_Name"))
                    .put("Call_PhoneNo", users.getJSONObject(0).getString("Call_PhoneNo")));
            return PartnerApi.login(data, r);
        });
    }

    static JSONObject licence(StubServer.Data data, String number) throws Exception {
        return CallingApi.find(data.array("home_licences"), "LicenceNo", number);
    }
}
