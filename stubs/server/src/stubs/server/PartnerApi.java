// Replacement server: the partner-side MargSupport.asmx calls (login and the master data the login loads).
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

class PartnerApi {
    static void register(StubServer server) {
        StubServer.Data data = server.data;
        server.route("MargSupport.asmx/PartnerAppUserLogin", r -> login(data, r));
        server.route("MargSupport.asmx/SoftwareProblemMaster", r -> {
            JSONObject software = data.object("software");
            return StubServer.details(new JSONObject().put("Status", "Success")
                    .put("Master", software.getJSONArray("Master"))
                    .put("ProbMaster", software.getJSONArray("ProbMaster")));
        });
        server.route("MargSupport.asmx/MargPartnerProblem_and_state", r -> {
            JSONObject masters = new JSONObject(data.object("problem_masters").toString());
            return StubServer.details(masters.put("Result", new JSONObject().put("Status", "Success")));
        });
    }

    /** Partner code + mobile ("mobile|token"): the partner's and that user's details, or a failure message. */
    static String login(StubServer.Data data, StubServer.Request r) throws Exception {
        String code = r.get("PartnerCode");
        String mobile = r.get("Mobile").split("\\|")[0];
        JSONObject partner = partner(data, code);
        JSONObject user = partner == null ? null : user(partner, mobile);
        JSONObject details = new JSONObject();
        if (user == null) {
            String message = partner == null ? "Partner code " + code + " is not registered" : "Mobile number " + mobile + " is not registered with this partner";
            return StubServer.details(details.put("Status", "Failure").put("Message", message)
                    .put("info", new JSONArray()).put("support", new JSONArray()));
        }
        JSONObject info = new JSONObject(partner.toString());
        info.remove("users");
        info.remove("support");
        for (Iterator<String> keys = user.keys(); keys.hasNext(); ) {
            String key = keys.next();
            info.put(key, user.get(key));
        }
        return StubServer.details(details.put("Status", "Success").put("info", new JSONArray().put(info))
                .put("support", partner.getJSONArray("support")));
    }

    static JSONObject partner(StubServer.Data data, String code) throws Exception {
        return CallingApi.find(data.array("partners"), "PartnerCode", code);
    }

    static JSONObject user(JSONObject partner, String mobile) throws Exception {
        JSONArray users = partner.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("userMobile").equals(mobile)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }
}
