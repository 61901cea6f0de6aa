// Replacement server: the partner screens' calls (the new features list, MargSupport.asmx NewUpdate).
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;

class PartnerScreensApi {
    static void register(StubServer server) {
        StubServer.Data data = server.data;
        server.route("MargSupport.asmx/NewUpdate", r -> {
            // The updates released up to vDatetime (MM/dd/yyyy hh:mm:ss); all of them when it is empty.
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
            String until = r.get("vDatetime");
            JSONArray updates = data.array("partnerscreens_updates");
            JSONArray released = new JSONArray();
            for (int i = 0; i < updates.length(); i++) {
                JSONObject update = updates.getJSONObject(i);
                if (until.isEmpty() || !format.parse(update.getString("DATE")).after(format.parse(until))) {
                    released.put(update);
                }
            }
            return new JSONObject().put("Result", new JSONObject().put("Status", "Success"))
                    .put("NewUpdate", released).toString();
        });
    }
}
