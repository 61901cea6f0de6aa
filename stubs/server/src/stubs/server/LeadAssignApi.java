// Replacement server: the employee's generated, assigned and finalized leads and their transfer (api/Lms), from
// leadassign_leads.json with the team and partners of reports_org.json. An employee hands a lead to someone of
// his team (at any depth) or to a partner of that team that takes leads (LeadStatus ON); the lead's Owner changes.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.server.CallingApi.find;
import static stubs.server.CallingApi.status;

class LeadAssignApi {
    private final JSONObject org;
    private final JSONObject leads;

    private LeadAssignApi(StubServer.Data data) {
        org = data.object("reports_org");
        leads = data.object("leadassign_leads");
    }

    static void register(StubServer server) {
        LeadAssignApi api = new LeadAssignApi(server.data);
        server.route("Lms/PartnerEmployeeListType", r -> status("Success", "")
                .put("Details", api.team(r.get("Created_by")).isEmpty() ? new JSONArray() : api.leads.getJSONArray("Types")).toString());
        server.route("Lms/PartnerEmployeeList", r -> {
            JSONArray people = new JSONArray();
            for (JSONObject p : api.assignees(r.get("Created_by"), r.get("Status"))) {
                people.put(new JSONObject().put("ID", p.optString("E_id", p.optString("PartnerID"))).put("Name", api.name(p)));
            }
            return status("Success", "").put("Details", people).toString();
        });
        server.route("Lms/LeadManagementGenerateLeadsList", r -> {
            JSONArray self = new JSONArray();
            JSONArray assign = new JSONArray();
            for (JSONObject l : api.select(r, "CreatedBy", false)) {
                (l.getString("Owner").equals(r.get("Created_by")) ? self : assign).put(row(l));
            }
            return status("Success", "").put("Type", "Lead").put("GroupCount", "2").put("Self", self).put("Assign", assign).toString();
        });
        server.route("Lms/LeadManagementAssignLeadsList", r -> api.groups(api.select(r, "AssignBy", false)));
        server.route("Lms/LeadManagementFinalizedLeadsList", r -> api.groups(api.select(r, "", true)));
        server.route("Lms/PartnerEmployeeTransferLead", r -> {
            JSONObject l = find(api.leads.getJSONArray("Leads"), "Lid", r.get("Lid"));
            String from = r.get("AssignFrom");
            if (l == null || !l.getString("LeadStatus").equals("1") || !(l.getString("Owner").equals(from)
                    || l.getString("CreatedBy").equals(from) || l.getString("AssignBy").equals(from))) {
                return status("Failure", "This lead can't be transferred").toString();
            }
            for (JSONObject p : api.assignees(from, r.get("AssignToTypeId"))) {
                if (p.optString("E_id", p.optString("PartnerID")).equals(r.get("AssignTo"))) {
                    l.put("Owner", r.get("AssignTo")).put("OwnerType", r.get("AssignToTypeId")).put("AssignBy", from);
                    return status("Success", "Lead transferred to " + api.name(p)).toString();
                }
            }
            return status("Failure", "Select whom to transfer the lead to").toString();
        });
    }

    /** A lead as the lists show it. */
    private static JSONObject row(JSONObject l) throws Exception {
        JSONObject row = new JSONObject();
        for (String k : new String[]{"Lid", "LeadDate", "ClientMobileNo", "ClientName", "ClientEmailId", "LeadStatus"}) {
            row.put(k, l.get(k));
        }
        return row;
    }

    /**
     * The user's leads (by the given key, or created or assigned by him when the key is ""), open or finalized, within
     * DateFrom..DateTo, matching Search in name, mobile or e-mail, in LeadDate order by Sort ("asc"/"desc").
     */
    private List<JSONObject> select(StubServer.Request r, String key, boolean finalized) throws Exception {
        String user = r.get("Created_by");
        String search = r.get("Search").toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = leads.getJSONArray("Leads");
        for (int i = 0; i < all.length(); i++) {
            JSONObject l = all.getJSONObject(i);
            String day = l.getString("LeadDate");
            boolean mine = key.isEmpty() ? l.getString("CreatedBy").equals(user) || l.getString("AssignBy").equals(user) : l.getString(key).equals(user);
            if (mine && (key.equals("CreatedBy") || finalized == l.getString("Status").equals("DemoFinalize"))
                    && (r.get("DateFrom").isEmpty() || day.compareTo(r.get("DateFrom")) >= 0)
                    && (r.get("DateTo").isEmpty() || day.compareTo(r.get("DateTo")) <= 0)
                    && (l.getString("ClientName") + " " + l.getString("ClientMobileNo") + " " + l.getString("ClientEmailId")).toLowerCase().contains(search)) {
                found.add(l);
            }
        }
        if (r.get("Sort").equals("asc") || r.get("Sort").equals("desc")) {
            found.sort((a, b) -> a.optString("LeadDate").compareTo(b.optString("LeadDate")) * (r.get("Sort").equals("asc") ? 1 : -1));
        }
        return found;
    }

    /** The leads grouped by whom they are with now: {AssignName, AssignCount, Lead}. */
    private String groups(List<JSONObject> found) throws Exception {
        Map<String, JSONArray> byOwner = new LinkedHashMap<>();
        for (JSONObject l : found) {
            JSONObject owner = find(org.getJSONArray(l.getString("OwnerType").equals("2") ? "Partners" : "Team"),
                    l.getString("OwnerType").equals("2") ? "PartnerID" : "E_id", l.getString("Owner"));
            byOwner.computeIfAbsent(owner == null ? l.getString("Owner") : name(owner), k -> new JSONArray()).put(row(l));
        }
        JSONArray groups = new JSONArray();
        for (Map.Entry<String, JSONArray> g : byOwner.entrySet()) {
            groups.put(new JSONObject().put("AssignName", g.getKey()).put("AssignCount", String.valueOf(g.getValue().length())).put("Lead", g.getValue()));
        }
        return (groups.length() == 0 ? status("Failure", "No Record Found") : status("Success", ""))
                .put("Type", "Lead").put("GroupCount", String.valueOf(groups.length())).put("Lead", groups).toString();
    }

    private String name(JSONObject person) {
        return person.optString("F_Name", person.optString("FirmName"));
    }

    /** Whom the employee can hand a lead to: his team below him (type "1") or its partners that take leads (type "2"). */
    private List<JSONObject> assignees(String employee, String type) throws Exception {
        Set<String> team = team(employee);
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = org.getJSONArray(type.equals("2") ? "Partners" : "Team");
        for (int i = 0; i < all.length() && (type.equals("1") || type.equals("2")); i++) {
            JSONObject p = all.getJSONObject(i);
            if (type.equals("1") ? team.contains(p.getString("E_id")) && !p.getString("E_id").equals(employee)
                    : team.contains(p.getString("EmpID")) && p.getString("LeadStatus").equals("ON")) {
                found.add(p);
            }
        }
        return found;
    }

    /** The employee and everyone reporting to him at any depth; empty for someone not in the team. */
    private Set<String> team(String id) throws Exception {
        Set<String> ids = new LinkedHashSet<>();
        JSONArray team = org.getJSONArray("Team");
        if (find(team, "E_id", id) != null) {
            ids.add(id);
        }
        for (int added = ids.size(); added > 0; ) {
            added = 0;
            for (int i = 0; i < team.length(); i++) {
                if (ids.contains(team.getJSONObject(i).getString("ReportsTo")) && ids.add(team.getJSONObject(i).getString("E_id"))) {
                    added++;
                }
            }
        }
        return ids;
    }
}
