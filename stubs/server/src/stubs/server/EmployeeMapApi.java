// Replacement server: the employee map (a day's location points, the team) and the near-customer
// search with its result page, from employee_map.json and the locations the hub's location work sent.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

class EmployeeMapApi {
    static void register(StubServer server) {
        StubServer.Data data = server.data;
        JSONObject map = data.object("employee_map");
        server.route("Lms/UserLocationList", r -> {
            String user = r.get("SelectUserId").isEmpty() ? r.get("Userid") : r.get("SelectUserId");
            List<String> types = Arrays.asList(r.get("SerachType").toLowerCase().split(","));
            JSONArray details = new JSONArray();
            for (JSONObject p : points(data, map, user)) {
                if (p.getString("Date").compareTo(r.get("DateFrom")) >= 0 && p.getString("Date").compareTo(r.get("DateTo")) <= 0
                        && types.contains(p.getString("Type").toLowerCase())) {
                    details.put(point(p, p.getString("Title")));
                }
            }
            return new JSONObject().put("Status", details.length() > 0 ? "Success" : "Failure")
                    .put("Message", details.length() > 0 ? "" : "No data found").put("Details", details).toString();
        });
        server.route("Lms/UserLocationEmployeeList", r -> {
            JSONArray details = new JSONArray();
            for (JSONObject e : team(data, map, r.get("Userid"))) {
                details.put(new JSONObject().put("ID", e.getString("Employee_ID")).put("Name", e.getString("Employee_Name")));
            }
            return new JSONObject().put("Status", details.length() > 0 ? "Success" : "Failure")
                    .put("Message", details.length() > 0 ? "" : "No employee under you").put("Details", details).toString();
        });
        server.route("eGeoNearCustomer/GetCustomerType", r -> {
            JSONArray table = new JSONArray();
            JSONArray types = map.getJSONArray("CustomerTypes");
            for (int i = 0; i < types.length(); i++) {
                table.put(new JSONObject().put("Name", types.getString(i)));
            }
            return new JSONObject().put("Data", new JSONObject().put("Table", table)).toString();
        });
        server.route("eGeoNearCustomer/GetNearCustomer", r -> {
            List<String> types = new ArrayList<>();
            for (String type : r.get("BusinessType").split(",")) {
                types.add(type.trim());
            }
            if (r.get("Lat").isEmpty() || r.get("Long").isEmpty()) {
                return new JSONObject().put("Message", "Location is required").toString();
            }
            return search(map, Double.parseDouble(r.get("Lat")), Double.parseDouble(r.get("Long")), r.get("Radius"), types);
        });
        server.route("eGeoNearCustomer/GetNearCustomer_PINCODE", r -> {
            JSONArray at = map.getJSONObject("PinCodes").optJSONArray(r.get("PinCode"));
            if (at == null) {
                return new JSONObject().put("Message", "Unknown pin code " + r.get("PinCode")).toString();
            }
            return search(map, at.getDouble(0), at.getDouble(1), r.get("Radius"), null);
        });
        server.route("Margchart.aspx", r -> {
            JSONArray found = map.getJSONObject("Searches").getJSONArray(r.get("id"));
            StringBuilder page = new StringBuilder("<html><body><h3>Customers near you</h3>");
            for (int i = 0; i < found.length(); i++) {
                JSONObject c = found.getJSONObject(i);
                page.append("<p>").append(c.getString("Name")).append(" (").append(c.getString("Type")).append(", ")
                        .append(c.getString("PinCode")).append(") ").append(c.getLong("Distance")).append(" m</p>");
            }
            return page.append("</body></html>").toString();
        });
    }

    /** The customers of those types (all types when null) within the radius in metres, kept under a new key. */
    private static String search(JSONObject map, double lat, double lng, String radius, List<String> types) throws Exception {
        JSONArray found = new JSONArray();
        JSONArray customers = map.getJSONArray("Customers");
        for (int i = 0; i < customers.length(); i++) {
            JSONObject c = customers.getJSONObject(i);
            long metres = Math.round(metres(lat, lng, c.getDouble("Latitude"), c.getDouble("Longitude")));
            if (metres <= Long.parseLong(radius) && (types == null || types.contains(c.getString("Type")))) {
                found.put(new JSONObject(c.toString()).put("Distance", metres));
            }
        }
        if (found.length() == 0) {
            return new JSONObject().put("Message", "No customer found").toString();
        }
        String key = "NC" + (map.getJSONObject("Searches").length() + 1);
        map.getJSONObject("Searches").put(key, found);
        return new JSONObject().put("Message", found.length() + " customers found").put("Data", new JSONObject().put("Key", key)).toString();
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JSONObject point(JSONObject p, String title) throws Exception {
        return new JSONObject().put("Latitude", p.getString("Latitude")).put("Longitude", p.getString("Longitude"))
                .put("Title", title).put("Colorcode", p.getString("Type"));
    }

    /** The user's seeded points and the locations the location work sent, as CurrentLocation points, in time order. */
    private static List<JSONObject> points(StubServer.Data data, JSONObject map, String user) throws Exception {
        List<JSONObject> all = new ArrayList<>();
        JSONArray seeded = map.getJSONArray("Points");
        for (int i = 0; i < seeded.length(); i++) {
            if (seeded.getJSONObject(i).getString("Userid").equals(user)) {
                all.add(seeded.getJSONObject(i));
            }
        }
        JSONArray sent = data.object("employee_hub").getJSONArray("Locations");
        for (int i = 0; i < sent.length(); i++) {
            JSONObject s = sent.getJSONObject(i);
            if (s.getString("Userid").equals(user)) {
                Date at = new Date(s.getLong("Time"));
                String time = new SimpleDateFormat("HH:mm").format(at);
                all.add(new JSONObject().put("Date", new SimpleDateFormat("yyyy-MM-dd").format(at)).put("Time", time)
                        .put("Type", "CurrentLocation").put("Title", time).put("Latitude", s.getString("Latitude"))
                        .put("Longitude", s.getString("Longitude")));
            }
        }
        all.sort((a, b) -> (a.optString("Date") + a.optString("Time")).compareTo(b.optString("Date") + b.optString("Time")));
        return all;
    }

    /** The employees who report to the user, directly or through others. */
    private static List<JSONObject> team(StubServer.Data data, JSONObject map, String user) throws Exception {
        List<JSONObject> team = new ArrayList<>();
        JSONObject reportsTo = map.getJSONObject("ReportsTo");
        for (Iterator<String> ids = reportsTo.keys(); ids.hasNext(); ) {
            String id = ids.next();
            for (String boss = reportsTo.optString(id); !boss.isEmpty(); boss = reportsTo.optString(boss)) {
                if (boss.equals(user)) {
                    team.add(EmployeeApi.find(data, "Employee_ID", id));
                    break;
                }
            }
        }
        return team;
    }
}
