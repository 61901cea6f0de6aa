// Replacement server: the daily work report (DWR) calls — the entry form's masters and time slots, the reports
// employees and partner employees enter, their lists, the analysis searches, the report and its graphs — from
// dwr_masters.json, dwr_reports.json, employees.json and partners.json.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

class DwrApi {
    static void register(StubServer server) {
        StubServer.Data data = server.data;
        JSONObject masters = data.object("dwr_masters");
        JSONObject reports = data.object("dwr_reports");
        server.route("ePartner/GetIncentivePartner", r -> {
            switch (r.get("vType")) {
                case "1":
                    return ok("", "Incentive Task", rows(masters.getJSONArray("Tasks")));
                case "2":
                    return ok("", "Partner List", partners(data, null));
                case "3":
                    return ok("", "Department List", rows(masters.getJSONArray("Departments")));
                default:
                    return fail("Unknown type " + r.get("vType"));
            }
        });
        server.route("ePartner/GetPartnerWiseDepartment", r -> {
            JSONArray entities = masters.getJSONObject("Entities").optJSONArray(r.get("vPartnerID"));
            return entities == null ? ok("No Record Found", "Data", rows(new JSONArray())) : ok("", "Data", rows(entities));
        });
        server.route("ePartner/CheckTimeSlot", r -> {
            JSONArray slots = rows(new JSONArray());
            for (JSONObject d : dwrs(reports, "_userid", r.get("vID"))) {
                slots.put(new JSONArray().put(d.optString("SetDate")).put(d.optString("STime")).put(d.optString("ETime")));
            }
            return ok("", "TimeSlot", slots);
        });
        server.route("ePartner/AddDWR", r -> {
            if (employee(data, r.get("_userid")) == null) {
                return fail("Unknown employee " + r.get("_userid"));
            }
            JSONArray all = reports.getJSONArray("DWR");
            JSONObject dwr = new JSONObject(r.params).put("Id", String.valueOf(5000 + all.length()));
            all.put(dwr);
            return ok("DWR saved", "Id", dwr.getString("Id"));
        });
        server.route("ePartner/DWRList", r -> {
            JSONArray list = rows(new JSONArray());
            for (JSONObject d : dwrs(reports, "_userid", r.get("vID"))) {
                list.put(new JSONArray().put(d.optString("Id")).put(d.optString("SetDate")).put(d.optString("Task"))
                        .put(name(masters.getJSONArray("Tasks"), d.optString("Task"))).put(d.optString("entityStatus"))
                        .put(d.optString("MMP")).put(partnerName(data, d.optString("MMP"))).put(d.optString("EntityId"))
                        .put(d.optString("CompanyName")).put(d.optString("ContactPerson")).put(d.optString("ContactNo"))
                        .put(d.optString("Email")).put(d.optString("SupportReq").isEmpty() ? "No" : "Yes")
                        .put(name(masters.getJSONArray("Departments"), d.optString("SupportReq"))).put(d.optString("SupportType"))
                        .put(d.optString("outPut")).put(d.optString("Remarks")).put("").put(d.optString("NotificationDate"))
                        .put("").put("").put(d.optString("CompanyName")).put(d.optString("OppLocation")).put(d.optString("STime"))
                        .put(d.optString("ETime")).put(hours(d)).put(d.optString("TravelingFrom")).put(d.optString("TravelingTo"))
                        .put(partnerName(data, d.optString("MMP"))));
            }
            return ok("", "DWR List", list);
        });
        server.route("ePartner/AddDWRPartner", r -> {
            if (employee(data, r.get("Employee_ID")) == null) {
                return fail("Unknown employee " + r.get("Employee_ID"));
            }
            String[] cols = {"Employee_ID", "ContactPerson", "PlaceofWork", "Purpose", "MobileNo", "Remarks", "WorkDateTime", "lat", "lng"};
            JSONArray row = new JSONArray();
            for (String c : cols) {
                row.put(r.get(c));
            }
            reports.getJSONArray("PartnerDWR").put(row.put(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            return ok("DWR saved", "Employee_ID", r.get("Employee_ID"));
        });
        server.route("ePartner/GetDWRPartner", r -> {
            JSONArray list = partnerDwrs(reports, r.get("Employee_ID"));
            return list.length() == 0 ? fail("No Record Found") : ok("", "DWR", rows(list));
        });
        server.route("ePartner/GetDepartmentAndEmployee", r -> {
            if (r.get("vType").equals("1")) {
                return ok("", "Department", rows(masters.getJSONArray("Departments")));
            }
            JSONArray employees = data.array("employees"), list = rows(new JSONArray());
            for (int i = 0; i < employees.length(); i++) {
                JSONObject e = employees.getJSONObject(i);
                if (e.getString("Department_ID").equals(r.get("vDepartmentID"))) {
                    list.put(new JSONArray().put(e.getString("Employee_ID")).put(e.getString("Employee_Name")));
                }
            }
            return ok("", "Employee", list);
        });
        server.route("ePartner/GetZoneStatePartner", r -> {
            switch (r.get("vType")) {
                case "1":
                    return ok("", "Zone", rows(masters.getJSONArray("Zones")));
                case "2":
                    JSONArray states = masters.getJSONArray("States"), list = rows(new JSONArray());
                    for (int i = 0; i < states.length(); i++) {
                        if (states.getJSONArray(i).getString(2).equals(r.get("vID"))) {
                            list.put(states.getJSONArray(i));
                        }
                    }
                    return ok("", "State", list);
                case "3":
                    return ok("", "Partner", partners(data, r.get("vID")));
                default:
                    return fail("Unknown type " + r.get("vType"));
            }
        });
        server.route("ePartner/AddDWRReport", r -> {
            JSONArray list = rows(new JSONArray());
            for (JSONObject d : inRange(reports, r)) {
                JSONObject e = employee(data, d.optString("_userid"));
                list.put(new JSONArray().put(d.optString("Id")).put(d.optString("SetDate")).put(d.optString("_userid"))
                        .put(e == null ? "" : e.getString("Employee_Name")).put(d.optString("CompanyName"))
                        .put(name(masters.getJSONArray("Tasks"), d.optString("Task"))).put(partnerName(data, d.optString("MMP")))
                        .put(d.optString("entityStatus")).put(d.optString("EntityId")).put(d.optString("ContactPerson"))
                        .put(d.optString("ContactNo")).put(d.optString("Email")).put(d.optString("Task")).put(d.optString("MMP"))
                        .put(d.optString("SupportType")).put(d.optString("SupportReq"))
                        .put(name(masters.getJSONArray("Departments"), d.optString("SupportReq"))).put(d.optString("outPut"))
                        .put(d.optString("Remarks")).put(d.optString("STime")).put(d.optString("ETime")).put(hours(d))
                        .put(d.optString("TravelingFrom")).put(d.optString("TravelingTo")).put(d.optString("OppLocation")));
            }
            return ok(list.length() == 1 ? "No Record Found" : "", "Data", list);
        });
        server.route("ePartner/DWRReportGraph", r -> {
            TreeMap<String, Integer> perDay = new TreeMap<>();
            for (JSONObject d : inRange(reports, r)) {
                perDay.merge(d.optString("SetDate"), 1, Integer::sum);
            }
            JSONArray list = rows(new JSONArray());
            perDay.forEach((day, count) -> list.put(new JSONArray().put(day).put(String.valueOf(count))));
            return ok("", "Data", list);
        });
        server.route("ePartner/GetEmployeeMonthyWorkReportGraph", r -> {
            String month = String.format("%s-%02d", r.get("vYear"), Integer.parseInt(r.get("vMonth")));
            TreeMap<String, Float> perDay = new TreeMap<>();
            for (JSONObject d : dwrs(reports, "_userid", r.get("vEid"))) {
                if (d.optString("SetDate").startsWith(month)) {
                    perDay.merge(d.optString("SetDate"), minutes(d) / 60f, Float::sum);
                }
            }
            JSONArray list = rows(new JSONArray());
            perDay.forEach((day, h) -> list.put(new JSONArray().put(day).put(String.valueOf(h))));
            return ok("", "Graph", list);
        });
    }

    /** The rows given, after a header row that the app skips. */
    static JSONArray rows(JSONArray rows) throws Exception {
        JSONArray out = new JSONArray().put(new JSONArray().put("Id").put("Name"));
        for (int i = 0; i < rows.length(); i++) {
            out.put(rows.get(i));
        }
        return out;
    }

    static String ok(String message, String key, Object value) throws Exception {
        return StubServer.details(new JSONObject().put("Status", "Success").put("Message", message).put(key, value));
    }

    static String fail(String message) throws Exception {
        return StubServer.details(new JSONObject().put("Status", "Failure").put("Message", message));
    }

    /** The name in an [id, name] list, "" when the id is not there. */
    static String name(JSONArray list, String id) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONArray(i).getString(0).equals(id)) {
                return list.getJSONArray(i).getString(1);
            }
        }
        return "";
    }

    /** [PartnerID, Company] of every partner, or of those in one state. */
    static JSONArray partners(StubServer.Data data, String stateId) throws Exception {
        JSONArray all = data.array("partners"), list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.getJSONObject(i);
            if (stateId == null || p.getString("StateID").equals(stateId)) {
                list.put(new JSONArray().put(p.getString("PartnerID")).put(p.getString("Company")));
            }
        }
        return rows(list);
    }

    static String partnerName(StubServer.Data data, String partnerId) throws Exception {
        return name(partners(data, null), partnerId);
    }

    static JSONObject employee(StubServer.Data data, String id) throws Exception {
        JSONArray employees = data.array("employees");
        for (int i = 0; i < employees.length(); i++) {
            if (employees.getJSONObject(i).getString("Employee_ID").equals(id)) {
                return employees.getJSONObject(i);
            }
        }
        return null;
    }

    static List<JSONObject> dwrs(JSONObject reports, String field, String value) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = reports.getJSONArray("DWR");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString(field).equals(value)) {
                list.add(all.getJSONObject(i));
            }
        }
        return list;
    }

    /** The partner-employee reports (PartnerDWR rows) that the employee entered. */
    static JSONArray partnerDwrs(JSONObject reports, String employee) throws Exception {
        JSONArray all = reports.getJSONArray("PartnerDWR"), list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONArray(i).getString(0).equals(employee)) {
                list.put(all.getJSONArray(i));
            }
        }
        return list;
    }

    /** The reports of an employee (EmpID) or, with EmpID "0", of a partner (PartnerID), dated Fdate..Tdate. */
    static List<JSONObject> inRange(JSONObject reports, StubServer.Request r) throws Exception {
        boolean byEmployee = !r.get("EmpID").equals("0");
        List<JSONObject> list = dwrs(reports, byEmployee ? "_userid" : "MMP", byEmployee ? r.get("EmpID") : r.get("PartnerID"));
        list.removeIf(d -> d.optString("SetDate").compareTo(r.get("Fdate")) < 0 || d.optString("SetDate").compareTo(r.get("Tdate")) > 0);
        return list;
    }

    /** Minutes from STime to ETime ("HH:mm"). */
    static int minutes(JSONObject d) {
        String[] s = d.optString("STime", "0:0").split(":"), e = d.optString("ETime", "0:0").split(":");
        return Integer.parseInt(e[0]) * 60 + Integer.parseInt(e[1]) - Integer.parseInt(s[0]) * 60 - Integer.parseInt(s[1]);
    }

    static String hours(JSONObject d) {
        int m = minutes(d);
        return String.format("%d:%02d", m / 60, m % 60);
    }
}
