// Replacement server: the employee reports (target vs achievement by zone, state, partner, MSP, MMP and
// employee; activations; target details; lead report; AMC analytics; party list; MMP creation with its
// document upload), every figure computed from reports_org.json (countries, zones, states, team, partners),
// reports_monthly.json (each partner's monthly figures, the activated licences, the leads),
// reports_parties.json and reports_mmp.json. Monthly records carry "M" (months before the current one) and
// "D" (day of that month), so they always fall in the current and the previous month. An employee sees the
// partners of his team (himself and everyone reporting to him, at any depth).
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ReportsApi {
    private static final String[] LEAD_STATES = {"Pending", "Accept", "AutoReject", "Reject", "Transfered"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private final JSONObject org;
    private final JSONObject monthly;
    private final JSONArray parties;
    private final JSONObject mmp;

    private ReportsApi(StubServer.Data data) {
        org = data.object("reports_org");
        monthly = data.object("reports_monthly");
        parties = data.array("reports_parties");
        mmp = data.object("reports_mmp");
    }

    static void register(StubServer server) {
        ReportsApi api = new ReportsApi(server.data);
        server.route("ePartner/YearList", r -> api.years());
        server.route("ePartner/CountryDetail", r -> StubServer.details(ok("").put("Country",
                table(new JSONArray("[\"Code\",\"Country\"]"), api.org.getJSONArray("Countries")))));
        server.route("ePartner/TargetVSAchivementZone_StateWise", api::zoneWise);
        server.route("ePartner/TargetVSAchivementZone_StateWise_Partner", api::partnerWise);
        server.route("ePartner/MSPWiseTargetVSAchivement", api::mspWise);
        server.route("ePartner/MSPWiseMMPTargetVSAchivement", api::mmpWise);
        server.route("ePartner/EmpWiseTargetVSAchivementEmpDetail", api::employees);
        server.route("ePartner/EMPWiseTargetVSAchivement", api::employeeWise);
        server.route("ePartner/GetActivationData", api::activations);
        server.route("ePartner/TargetList", api::targetList);
        server.route("ePartner/GetLeadDetails", api::leadDetails);
        server.route("ePartner/GetAMCReport", api::amcReport);
        server.route("ePartner/GetPartyList", api::partyList);
        server.route("ePartner/MMPList", api::mmpList);
        server.route("ePartner/MMPCreation", api::mmpCreation);
        server.route("ePartner/MMPCreateService", api::upload);
    }

    // ---- replies

    private String years() throws Exception {
        TreeSet<Integer> years = new TreeSet<>();
        years.add(YearMonth.now().getYear());
        for (String list : new String[]{"Figures", "Activations", "Leads"}) {
            JSONArray records = monthly.getJSONArray(list);
            for (int i = 0; i < records.length(); i++) {
                years.add(month(records.getJSONObject(i)).getYear());
            }
        }
        JSONArray data = new JSONArray();
        for (int year : years) {
            data.put(new JSONObject().put("Year", String.valueOf(year)));
        }
        return new JSONObject().put("Status", "Success").put("Data", data).toString();
    }

    /** Totals, zones and states of the employee's partners in one country for a month. */
    private String zoneWise(StubServer.Request r) throws Exception {
        List<JSONObject> ps = partners(r.get("vEmployee_ID"), r.get("vCountry"));
        YearMonth ym = asked(r.get("vYear"), r.get("vmonth"));
        if (ps.isEmpty() || ym == null) {
            return fail("No Record Found");
        }
        JSONArray zones = table("Zone", "leadfwComm", "leadfwMth", "Tgt", "Act", "MP", "Ach", "Coll", "Ac_Bal", "Limit");
        JSONArray states = table("Zone", "MState", "leadfwComm", "leadfwMth", "Tgt", "Act", "MP", "Ach", "Coll", "Ac_Bal", "Limitd");
        for (Map.Entry<String, List<JSONObject>> zone : group(ps, "zone").entrySet()) {
            zones.put(fig(zone.getValue(), ym).target(new JSONArray().put(zone.getKey())));
            for (Map.Entry<String, List<JSONObject>> state : group(zone.getValue(), "state").entrySet()) {
                states.put(fig(state.getValue(), ym).target(new JSONArray().put(zone.getKey()).put(state.getKey())));
            }
        }
        Fig all = fig(ps, ym);
        JSONArray total = new JSONArray().put(all.tgt).put(all.act).put(all.saleAmt / 100000.0)
                .put(all.sale).put(all.arcQty).put(all.leadsMth).put(all.coll).put(all.tgt - all.act).put(all.pending);
        return StubServer.details(ok("Target vs achievement for " + ym).put("Zone", zones).put("State", states)
                .put("Total Count", table("Tgt", "Act", "SaleAmt", "Sales", "Arc", "Lead", "Finance", "Gap", "NewLead").put(total)));
    }

    /** Partners of one state (vStateName) or whose firm name holds the search text (vSearch). */
    private String partnerWise(StubServer.Request r) throws Exception {
        YearMonth ym = asked(r.get("vYear"), r.get("vmonth"));
        String search = r.get("vSearch").toLowerCase();
        JSONArray rows = table("FIRMNAME", "leadfwComm", "leadfwMth", "Tgt", "Act", "MP", "Ach", "Coll", "Ac_Bal", "Limit",
                "Sale_qty", "MargId", "State", "Zone", "PERMOB");
        for (JSONObject p : partners(r.get("vEmployee_ID"), r.get("vCountry"))) {
            boolean wanted = r.params.containsKey("vSearch") ? p.getString("FirmName").toLowerCase().contains(search)
                    : state(p).getString(1).equalsIgnoreCase(r.get("vStateName"));
            if (wanted && ym != null) {
                Fig f = fig(one(p), ym);
                rows.put(f.target(new JSONArray().put(p.getString("FirmName"))).put(f.sale).put(p.getString("MargId"))
                        .put(state(p).getString(1)).put(zone(p)).put(p.getString("Mobile")));
            }
        }
        return rows.length() == 1 ? fail("No Record Found") : StubServer.details(ok("").put("Partner", rows));
    }

    /** Each MSP of the employee's team with its network (itself and its MMPs) and its commission. */
    private String mspWise(StubServer.Request r) throws Exception {
        YearMonth ym = asked(r.get("vYear"), r.get("vmonth"));
        JSONArray rows = table("FIRMNAME", "LeadfwComm", "LeadfwMth", "Targ", "Act", "ACH", "Coll", "Ac_Bal", "Limit", "Sale",
                "Sale_amt", "ArcQty", "ArcAmt", "Comnisson", "CommAmt", "MSPID");
        for (JSONObject p : partners(r.get("vEmployee_ID"), "")) {
            if (p.getString("Type").equals("MSP") && ym != null) {
                List<JSONObject> network = one(p);
                network.addAll(mmps(p.getString("PartnerID")));
                Fig f = fig(network, ym);
                long pct = p.getLong("Commission");
                rows.put(f.sales(new JSONArray().put(p.getString("FirmName"))).put(pct).put(f.saleAmt * pct / 100).put(p.getString("PartnerID")));
            }
        }
        return rows.length() == 1 ? fail("No Record Found") : StubServer.details(ok("MSP target vs achievement for " + ym).put("MSP", rows));
    }

    /** The MMPs of an MSP (vEmployee_ID holds an MSP id) or of the employee's team. */
    private String mmpWise(StubServer.Request r) throws Exception {
        YearMonth ym = asked(r.get("vYear"), r.get("vmonth"));
        String id = r.get("vEmployee_ID");
        List<JSONObject> mmps = partner(id) != null ? mmps(id) : new ArrayList<>();
        if (partner(id) == null) {
            for (JSONObject p : partners(id, "")) {
                if (p.getString("Type").equals("MMP")) {
                    mmps.add(p);
                }
            }
        }
        JSONArray rows = table("FIRMNAME", "LeadfwComm", "LeadfwMth", "Targ", "Act", "ACH", "Coll", "Ac_Bal", "Limit", "Sale",
                "Sale_amt", "ArcQty", "ArcAmt");
        for (JSONObject p : mmps) {
            if (ym != null) {
                rows.put(fig(one(p), ym).sales(new JSONArray().put(p.getString("FirmName"))));
            }
        }
        return rows.length() == 1 ? fail("No Record Found") : StubServer.details(ok("").put("MSPWiseMMP", rows));
    }

    /** Everyone reporting to the employee, at any depth. */
    private String employees(StubServer.Request r) throws Exception {
        JSONArray rows = table("E_id", "F_Name");
        for (String id : team(r.get("vEmployee_ID"))) {
            if (!id.equals(r.get("vEmployee_ID"))) {
                rows.put(new JSONArray().put(id).put(member(id).getString("F_Name")));
            }
        }
        return rows.length() == 1 ? fail("No Record Found") : StubServer.details(ok("").put("EMP", rows));
    }

    /** One row per direct report (over that report's team), the employee's own summary and totals. */
    private String employeeWise(StubServer.Request r) throws Exception {
        String id = r.get("vEmployee_ID");
        YearMonth ym = asked(r.get("vYear"), r.get("vmonth"));
        if (member(id) == null || ym == null) {
            return fail("No Leads Found.");
        }
        JSONArray rows = table("User_Type", "E_id", "F_Name", "LeadfwComm", "LeadFwComm1", "Targ", "Act", "ACH", "Coll", "Ac_Bal",
                "Limit", "Sale", "Sale_amt", "ArcQty", "ArcAmt", "UserType");
        JSONArray team = org.getJSONArray("Team");
        for (int i = 0; i < team.length(); i++) {
            JSONObject e = team.getJSONObject(i);
            if (e.getString("ReportsTo").equals(id)) {
                String eid = e.getString("E_id");
                JSONArray row = new JSONArray().put(e.getString("User_Type")).put(eid).put(e.getString("F_Name"));
                rows.put(fig(partners(eid, ""), ym).sales(row).put(team(eid).size() > 1 ? "1" : "0"));
            }
        }
        Fig own = fig(partners(id, ""), ym);
        JSONArray summary = table("R_id", "LeadfwComm", "LeadFwComm1", "Targ", "Act", "ACH", "Coll", "Ac_Bal", "Limit", "Sale",
                "Sale_amt", "ArcQty", "ArcAmt", "UserType").put(own.sales(new JSONArray().put(id)).put("0"));
        return StubServer.details(ok("").put("Employee", rows).put("Summary", summary)
                .put("Count", table("Targ", "Act").put(new JSONArray().put(own.tgt).put(own.act))));
    }

    /** The activated licences (new and renewed) of the employee's team, newest first. */
    private String activations(StubServer.Request r) throws Exception {
        Set<String> ids = ids(partners(r.get("Employee_ID"), ""));
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = monthly.getJSONArray("Activations");
        for (int i = 0; i < all.length(); i++) {
            if (ids.contains(all.getJSONObject(i).getString("PartnerID"))) {
                found.add(all.getJSONObject(i));
            }
        }
        found.sort((a, b) -> day(b).compareTo(day(a)));
        JSONArray rows = table("Date", "LicNo", "I_Name", "CouponNO", "Code", "Remark");
        for (JSONObject a : found) {
            rows.put(new JSONArray().put(day(a).format(DAY)).put(a.getString("LicNo")).put(a.getString("I_Name"))
                    .put(a.getString("CouponNO")).put(a.getString("Code")).put(a.getString("Remark")));
        }
        return rows.length() == 1 ? fail("No Record Found") : StubServer.details(ok("").put("Activations", rows));
    }

    /** Target (T), activation (A), gap (G) or new leads (L) per pin code of the employee's team. */
    private String targetList(StubServer.Request r) throws Exception {
        YearMonth ym = asked(r.get("vYear"), r.get("vmonth"));
        JSONArray rows = table("PinCode", "Value", "Value", "Value", "DistrictName");
        for (List<JSONObject> pin : group(partners(r.get("vUserID"), ""), "pin").values()) {
            Fig f = fig(pin, ym == null ? YearMonth.now() : ym);
            String code = pin.get(0).getString("PinCode");
            String district = pin.get(0).getString("District");
            switch (r.get("Type")) {
                case "T":
                    rows.put(new JSONArray().put(code).put(district).put(f.tgt));
                    break;
                case "A":
                    rows.put(new JSONArray().put(code).put(f.act).put(district));
                    break;
                case "G":
                    rows.put(new JSONArray().put(code).put(f.act).put(f.tgt - f.act).put(f.tgt).put(district));
                    break;
                case "L":
                    rows.put(new JSONArray().put(code).put(f.pending).put(f.leadsMth).put(district));
                    break;
                default:
                    return fail("Unknown list type " + r.get("Type"));
            }
        }
        return ym == null || rows.length() == 1 ? fail("No Record Found") : StubServer.details(ok("").put("List", rows));
    }

    /** Leads of a month (InputDate yyyyMM) by zone (SelType 1), by state of a zone (2) or by partner of a state (3). */
    private String leadDetails(StubServer.Request r) throws Exception {
        String date = r.get("InputDate");
        YearMonth ym = date.length() == 6 ? asked(date.substring(0, 4), date.substring(4)) : null;
        List<JSONObject> ps = partners(r.get("UserID"), r.get("CountryID"));
        JSONArray rows = table("Id", "Name", "LeadOn", "LeadOff", "TotPending", "PendingPerc", "TotAccept", "AcceptPerc",
                "TotAutoReject", "AutoRejectPer", "TotReject", "RejectPer", "TotTransfered", "TransferedPer", "TotalLead");
        String sel = r.get("SelType");
        if (ym != null && sel.equals("3")) {
            for (JSONObject p : ps) {
                if (p.getString("StateID").equals(r.get("StateId"))) {
                    rows.put(leadRow(new JSONArray().put(p.getString("PartnerID")).put(p.getString("FirmName"))
                            .put(p.getString("MargId")).put(p.getString("LeadStatus")), one(p), ym));
                }
            }
        } else if (ym != null && (sel.equals("1") || sel.equals("2"))) {
            for (List<JSONObject> g : group(ps, sel.equals("1") ? "zone" : "state").values()) {
                JSONArray named = sel.equals("1") ? zoneRow(g.get(0)) : state(g.get(0));
                if (sel.equals("1") || named.getString(2).equals(r.get("ZoneId"))) {
                    int on = 0;
                    for (JSONObject p : g) {
                        on += p.getString("LeadStatus").equals("ON") ? 1 : 0;
                    }
                    rows.put(leadRow(new JSONArray().put(named.getString(0)).put(named.getString(1)).put(on).put(g.size() - on), g, ym));
                }
            }
        }
        return rows.length() == 1 ? fail("No Record Found") : StubServer.details(ok("Lead report for " + ym).put("Data", rows));
    }

    /** AMC status counts of the team's parties: totals and by zone, or by state (within Zone, or of State). */
    private String amcReport(StubServer.Request r) throws Exception {
        Set<String> ids = ids(partners(r.get("UserID"), ""));
        Map<String, long[]> byZone = new LinkedHashMap<>();
        Map<String, long[]> byState = new LinkedHashMap<>();
        long[] total = new long[5];
        for (int i = 0; i < parties.length(); i++) {
            JSONObject party = parties.getJSONObject(i);
            JSONObject p = partner(party.getString("PartnerID"));
            if (ids.contains(p.getString("PartnerID"))) {
                String zone = zone(p);
                String state = state(p).getString(1);
                count(total, party);
                count(byZone.computeIfAbsent(zone, k -> new long[5]), party);
                if ((r.get("Zone").isEmpty() || r.get("Zone").equals(zone)) && (r.get("State").isEmpty() || r.get("State").equals(state))) {
                    count(byState.computeIfAbsent(state, k -> new long[5]), party);
                }
            }
        }
        if (total[4] == 0) {
            return fail("No Record Found");
        }
        JSONObject details = ok("AMC report of " + total[4] + " parties");
        if (r.get("Zone").isEmpty() && r.get("State").isEmpty()) {
            details.put("Total", table("Active", "RedZone", "Deactive", "Risk", "Total")
                    .put(new JSONArray().put(total[0]).put(total[1]).put(total[2]).put(total[3]).put(total[4])));
            details.put("ZoneWise", amcRows(byZone));
        } else {
            details.put("StateWise", amcRows(byState));
        }
        return StubServer.details(details);
    }

    /** The parties (customers) of the team's partners with their AMC dates and status. */
    private String partyList(StubServer.Request r) throws Exception {
        Set<String> ids = ids(partners(r.get("UserID"), ""));
        JSONArray rows = table("SWType", "PartyName", "Address", "Mobile", "EmailID", "User", "Type", "ContactPerson", "DueOn",
                "NoOfUser", "Days", "CUSTOMERID", "City", "AmcDate", "InstalDate", "PartyStatus");
        String[] status = {"Active", "Red Zone", "Deactive", "Amc Due"};
        for (int i = 0; i < parties.length(); i++) {
            JSONObject c = parties.getJSONObject(i);
            if (ids.contains(c.getString("PartnerID"))) {
                String amc = LocalDate.now().plusDays(c.getLong("AmcInDays")).format(DAY);
                long[] s = new long[5];
                count(s, c);
                String st = s[3] > 0 ? status[3] : s[0] > 0 ? status[0] : s[1] > 0 ? status[1] : status[2];
                rows.put(new JSONArray().put(c.getString("SWType")).put(c.getString("PartyName")).put(c.getString("Address"))
                        .put(c.getString("Mobile")).put(c.getString("EmailID")).put(c.getString("User")).put(c.getString("Type"))
                        .put(c.getString("ContactPerson")).put(amc).put(c.getString("NoOfUser")).put(c.getLong("AmcInDays"))
                        .put(c.getString("CUSTOMERID")).put(c.getString("City")).put(amc).put(c.getString("InstalDate")).put(st));
            }
        }
        return rows.length() == 1 ? fail("No Record Found") : StubServer.details(ok("").put("Data", rows));
    }

    private String mmpList(StubServer.Request r) throws Exception {
        JSONArray rows = table("Id", "DateOfCreation", "FirmName", "F_Name", "Proprietor", "City", "State", "TelNo", "Mobile1",
                "Email", "StepStatus", "RequesterID", "StatusRemarks");
        JSONArray requests = mmp.getJSONArray("Requests");
        for (int i = 0; i < requests.length(); i++) {
            JSONObject q = requests.getJSONObject(i);
            if (q.getString("RequesterEMPID").equals(r.get("vEmployee_ID"))) {
                JSONArray row = new JSONArray();
                for (String k : new String[]{"Id", "DateOfCreation", "FirmName", "", "Proprietor", "City", "State", "TelNo",
                        "Mobile1", "Email", "StepStatus", "RequesterEMPID", "StatusRemarks"}) {
                    row.put(k.isEmpty() ? member(q.getString("RequesterEMPID")).getString("F_Name") : q.optString(k));
                }
                rows.put(row);
            }
        }
        return rows.length() == 1 ? fail("No Record Found") : StubServer.details(ok("").put("MMPList", rows));
    }

    /** Stores a new MMP request whose documents were uploaded before. */
    private String mmpCreation(StubServer.Request r) throws Exception {
        if (member(r.get("RequesterEMPID")) == null) {
            return fail("Unknown requester " + r.get("RequesterEMPID"));
        }
        String uploads = mmp.getJSONArray("Uploads").toString();
        for (String file : new String[]{"AdhaarCard_FileName", "PanCard_FileName", "GSTCertificate_FileName"}) {
            if (r.get(file).isEmpty() || !uploads.contains("\"" + r.get(file) + "\"")) {
                return fail("Document " + r.get(file) + " was not uploaded");
            }
        }
        JSONArray requests = mmp.getJSONArray("Requests");
        JSONObject q = new JSONObject(r.params).put("Id", String.valueOf(requests.length() + 1))
                .put("DateOfCreation", LocalDate.now().toString()).put("StatusRemarks", "Pending for approval");
        requests.put(q);
        return StubServer.details(ok("MMP request " + q.getString("Id") + " for " + r.get("FirmName") + " submitted"));
    }

    /** A multipart upload of one document: keeps it under a new server name. */
    private String upload(StubServer.Request r) throws Exception {
        Matcher m = Pattern.compile("filename=\"([^\"]+)\"").matcher(r.body);
        if (!m.find()) {
            return new JSONObject().put("Status", "Failure").put("FileName", "").put("Message", "No file received").toString();
        }
        JSONArray uploads = mmp.getJSONArray("Uploads");
        String name = "MMP" + (uploads.length() + 1) + "_" + m.group(1);
        uploads.put(name);
        return new JSONObject().put("Status", "Success").put("FileName", name).toString();
    }

    // ---- figures

    /** Sums of one set of partners for one month. */
    private static class Fig {
        long tgt, act, mp, coll, bal, limit, leadsCum, leadsMth, pending, sale, saleAmt, arcQty, arcAmt;

        long ach() {
            return tgt == 0 ? 0 : Math.round(act * 100.0 / tgt);
        }

        /** leads, Tgt, Act, MP, Ach, Coll, Ac_Bal, Limit after the given leading cells. */
        JSONArray target(JSONArray row) {
            return row.put(leadsCum).put(leadsMth).put(tgt).put(act).put(mp).put(ach()).put(coll).put(bal).put(limit);
        }

        /** leads, Targ, Act, ACH, Coll, Ac_Bal, Limit, Sale, Sale_amt, ArcQty, ArcAmt after the given leading cells. */
        JSONArray sales(JSONArray row) {
            return row.put(leadsCum).put(leadsMth).put(tgt).put(act).put(ach()).put(coll).put(bal).put(limit).put(sale)
                    .put(saleAmt).put(arcQty).put(arcAmt);
        }
    }

    private Fig fig(List<JSONObject> ps, YearMonth ym) throws Exception {
        Fig f = new Fig();
        Set<String> ids = ids(ps);
        for (JSONObject p : ps) {
            f.bal += p.getLong("AcBal");
            f.limit += p.getLong("Limit");
        }
        for (JSONObject t : records("Figures", ids)) {
            if (month(t).equals(ym)) {
                f.tgt += t.getLong("Target");
                f.act += t.getLong("Activation");
                f.mp += t.getLong("MP");
                f.coll += t.getLong("Coll");
                f.sale += t.getLong("Sales");
                f.saleAmt += t.getLong("SaleAmt");
                f.arcQty += t.getLong("ArcQty");
                f.arcAmt += t.getLong("ArcAmt");
            }
        }
        for (JSONObject l : records("Leads", ids)) {
            f.leadsCum += month(l).isAfter(ym) ? 0 : 1;
            f.leadsMth += month(l).equals(ym) ? 1 : 0;
            f.pending += month(l).equals(ym) && l.getString("Status").equals("Pending") ? 1 : 0;
        }
        return f;
    }

    private JSONArray leadRow(JSONArray row, List<JSONObject> ps, YearMonth ym) throws Exception {
        long[] n = new long[LEAD_STATES.length];
        long total = 0;
        for (JSONObject l : records("Leads", ids(ps))) {
            if (month(l).equals(ym)) {
                total++;
                for (int i = 0; i < n.length; i++) {
                    n[i] += l.getString("Status").equals(LEAD_STATES[i]) ? 1 : 0;
                }
            }
        }
        for (long c : n) {
            row.put(c).put(total == 0 ? 0 : Math.round(c * 100.0 / total));
        }
        return row.put(total);
    }

    /** Active (AMC date not passed), red zone (passed up to 90 days), deactive, due within 30 days (a part of active), total. */
    private static void count(long[] c, JSONObject party) throws Exception {
        long days = party.getLong("AmcInDays");
        c[days >= 0 ? 0 : days >= -90 ? 1 : 2]++;
        c[3] += days >= 0 && days <= 30 ? 1 : 0;
        c[4]++;
    }

    private static JSONArray amcRows(Map<String, long[]> counts) throws Exception {
        JSONArray rows = table("Name", "Active", "RedZone", "Deactive", "Risk", "Total");
        for (Map.Entry<String, long[]> e : counts.entrySet()) {
            long[] c = e.getValue();
            rows.put(new JSONArray().put(e.getKey()).put(c[0]).put(c[1]).put(c[2]).put(c[3]).put(c[4]));
        }
        return rows;
    }

    // ---- data look-ups

    private List<JSONObject> records(String list, Set<String> partnerIds) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = monthly.getJSONArray(list);
        for (int i = 0; i < all.length(); i++) {
            if (partnerIds.contains(all.getJSONObject(i).getString("PartnerID"))) {
                found.add(all.getJSONObject(i));
            }
        }
        return found;
    }

    private static YearMonth month(JSONObject record) throws Exception {
        return YearMonth.now().minusMonths(record.getLong("M"));
    }

    private static LocalDate day(JSONObject record) {
        try {
            YearMonth ym = month(record);
            return ym.atDay(Math.min(record.getInt("D"), ym.lengthOfMonth()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static YearMonth asked(String year, String month) {
        try {
            return YearMonth.of(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()));
        } catch (Exception e) {
            return null;
        }
    }

    /** The employee and everyone reporting to him at any depth; empty for an unknown employee. */
    private Set<String> team(String id) throws Exception {
        Set<String> ids = new LinkedHashSet<>();
        if (member(id) == null) {
            return ids;
        }
        ids.add(id);
        JSONArray team = org.getJSONArray("Team");
        for (int added = 1; added > 0; ) {
            added = 0;
            for (int i = 0; i < team.length(); i++) {
                JSONObject e = team.getJSONObject(i);
                if (ids.contains(e.getString("ReportsTo")) && ids.add(e.getString("E_id"))) {
                    added++;
                }
            }
        }
        return ids;
    }

    private JSONObject member(String id) throws Exception {
        return find(org.getJSONArray("Team"), "E_id", id);
    }

    private JSONObject partner(String id) throws Exception {
        return find(org.getJSONArray("Partners"), "PartnerID", id);
    }

    /** The partners the employee's team looks after, in one country ("" for all). */
    private List<JSONObject> partners(String employee, String country) throws Exception {
        Set<String> team = team(employee);
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = org.getJSONArray("Partners");
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.getJSONObject(i);
            if (team.contains(p.getString("EmpID")) && (country.isEmpty() || p.getString("CountryID").equals(country))) {
                found.add(p);
            }
        }
        return found;
    }

    private List<JSONObject> mmps(String mspId) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = org.getJSONArray("Partners");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("MSPID").equals(mspId)) {
                found.add(all.getJSONObject(i));
            }
        }
        return found;
    }

    /** [id, name, zone id] of the partner's state. */
    private JSONArray state(JSONObject p) throws Exception {
        return row(org.getJSONArray("States"), p.getString("StateID"));
    }

    /** [id, name] of the partner's zone. */
    private JSONArray zoneRow(JSONObject p) throws Exception {
        return row(org.getJSONArray("Zones"), state(p).getString(2));
    }

    private String zone(JSONObject p) throws Exception {
        return zoneRow(p).getString(1);
    }

    /** Partners grouped by zone name, state name or pin code, in order of first appearance. */
    private Map<String, List<JSONObject>> group(List<JSONObject> ps, String by) throws Exception {
        Map<String, List<JSONObject>> groups = new LinkedHashMap<>();
        for (JSONObject p : ps) {
            String key = by.equals("zone") ? zone(p) : by.equals("state") ? state(p).getString(1) : p.getString("PinCode");
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(p);
        }
        return groups;
    }

    private static List<JSONObject> one(JSONObject p) {
        List<JSONObject> list = new ArrayList<>();
        list.add(p);
        return list;
    }

    /** How many of the records (each naming its PartnerID) belong to partners of the employee's team. */
    static int ofTeam(StubServer.Data data, String employee, JSONArray records) throws Exception {
        Set<String> ids = ids(new ReportsApi(data).partners(employee, ""));
        return SupportApi.select(records, x -> ids.contains(x.optString("PartnerID"))).length();
    }

    private static Set<String> ids(List<JSONObject> ps) throws Exception {
        Set<String> ids = new LinkedHashSet<>();
        for (JSONObject p : ps) {
            ids.add(p.getString("PartnerID"));
        }
        return ids;
    }

    private static JSONObject find(JSONArray all, String field, String value) throws Exception {
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString(field).equals(value)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONArray row(JSONArray rows, String id) throws Exception {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONArray(i).getString(0).equals(id)) {
                return rows.getJSONArray(i);
            }
        }
        throw new IllegalStateException("No row " + id);
    }

    /** A row array whose row 0 is the header the app skips. */
    private static JSONArray table(String... header) {
        return new JSONArray().put(new JSONArray(java.util.Arrays.asList(header)));
    }

    private static JSONArray table(JSONArray header, JSONArray rows) throws Exception {
        JSONArray t = new JSONArray().put(header);
        for (int i = 0; i < rows.length(); i++) {
            t.put(rows.get(i));
        }
        return t;
    }

    private static JSONObject ok(String message) throws Exception {
        return new JSONObject().put("Status", "Success").put("Message", message);
    }

    private static String fail(String message) throws Exception {
        return StubServer.details(new JSONObject().put("Status", "Failure").put("Message", message));
    }
}
