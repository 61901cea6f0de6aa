// Replacement server: the partner support calls (queries and problems, tickets and their conversation, call feedback).
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Predicate;

import static stubs.server.CallingApi.copy;

class SupportApi {
    static final int PAGE = 10;
    /** The query lists by the app's selection type (1..4), with the names the app's spinner shows. */
    static final String[] CATEGORIES = {"", "Approval Status", "Approval Pending", "Solved Problem", "Disapproved Problem"};
    /** The pending-ticket filters by the app's spinner position: All, Open, Close, Reply. */
    static final String[] TICKET_STATES = {"", "Open", "Close", "Reply"};

    static void register(StubServer server) {
        StubServer.Data data = server.data;
        JSONArray queries = data.array("support_queries");
        JSONArray tickets = data.array("support_tickets");
        server.route("MargSupport.asmx/MargPartnerListingDetails", r -> {
            JSONArray listing = new JSONArray();
            for (int c = 1; c < CATEGORIES.length; c++) {
                int count = select(queries, inCategory(c, r.get("Ref_ID"))).length();
                listing.put(new JSONObject().put("name", CATEGORIES[c]).put("reccount", String.valueOf(count)));
            }
            return StubServer.details(new JSONObject().put("ProblemListing", listing)
                    .put("Result", new JSONObject().put("Status", "Sucess")));
        });
        server.route("MargSupport.asmx/MargPartnerListing", r -> {
            int category = Integer.parseInt(r.get("Selection_TypeID"));
            if (category == 0) {
                return new JSONObject().put("Result", new JSONObject().put("Status", "Sucess")).toString();
            }
            int from = Integer.parseInt(r.get("Index"));
            JSONArray page = page(select(queries, inCategory(category, r.get("Ref_ID"))), from);
            return StubServer.details(new JSONObject().put("Status", "Sucess")
                    .put("LastIndex", String.valueOf(from + page.length())).put("Partner", page));
        });
        server.route("MargSupport.asmx/MargPartnerQueriesEntry", r -> {
            String label = "";
            JSONArray types = data.object("problem_masters").getJSONArray("Problem Type");
            for (int i = 0; i < types.length(); i++) {
                if (types.getJSONObject(i).getString("Problem_Status_Value").equals(r.get("ProblemTypeID"))) {
                    label = types.getJSONObject(i).getString("Problem_Status");
                }
            }
            String id = String.valueOf(1001 + queries.length());
            queries.put(new JSONObject().put("ID", id).put("Ref_ID", given(r.get("Ref_ID"))).put("Type", r.get("Type"))
                    .put("CreateDate", now("dd/MM/yyyy")).put("PartyName", r.get("CustomerName"))
                    .put("Mobile", r.get("Mobile")).put("CityName", r.get("CityName")).put("StateID", r.get("StateID"))
                    .put("ProblemTradeID", r.get("ProblemTradeID")).put("Status", label)
                    .put("Remarks", r.get("ProblemDescription")).put("CheckedStatus", "Pending").put("date", "")
                    .put("Tech_Remarks", "").put("SolvedDate", ""));
            return new JSONObject().put("Status", "Query " + id + " saved").toString();
        });
        server.route("MargSupport.asmx/PartnerTicketList", r -> {
            String state = TICKET_STATES[Integer.parseInt(r.get("ID"))];
            String owner = given(r.get("EmployeeID"));
            JSONArray info = new JSONArray();
            for (JSONObject t : list(select(tickets, t -> (owner.isEmpty() || owner.equals(t.optString("EmployeeID")))
                    && (state.isEmpty() || state.equals(t.optString("StatusDesc")))))) {
                info.put(copy(t, "ID", "CreatedOn", "Name", "Address", "ProblemType", "Problem", "LicenceNo",
                        "BranchCode", "StatusDesc", "Mobile").put("ActorName", last(t).getString("ActorName")));
            }
            int from = Integer.parseInt(r.get("Index"));
            JSONArray page = page(info, from);
            return StubServer.details(new JSONObject().put("Status", "Success")
                    .put("LastIndex", String.valueOf(from + page.length())).put("info", page));
        });
        server.route("MargSupport.asmx/PartnerAction", r -> {
            JSONObject ticket = find(tickets, r.get("ProblemID"));
            if (ticket == null) {
                return StubServer.details(new JSONObject().put("Status", "Failure").put("Message", "No ticket " + r.get("ProblemID")));
            }
            ticket.put("StatusDesc", r.get("Status").equals("1") ? "Close" : "Open");
            String actor = given(r.get("PartnerID"));
            add(ticket, JSONObject.NULL, actor.isEmpty() ? "Partner" : actor, r.get("Message"), r.get("Status"));
            return StubServer.details(new JSONObject().put("Status", "Success").put("Message", "Ticket " + ticket.getString("StatusDesc")));
        });
        server.route("MargSupport.asmx/PartnerHistory", r -> {
            JSONObject ticket = find(tickets, r.get("ProblemID"));
            JSONArray info = new JSONArray();
            JSONArray actions = ticket == null ? new JSONArray() : ticket.getJSONArray("Transaction");
            for (int i = 0; i < actions.length(); i++) {
                JSONObject a = actions.getJSONObject(i);
                info.put(copy(a, "ID", "CreatedOn", "ActorName", "Description").put("ActionDate", a.getString("CreatedOn"))
                        .put("Status", a.getString("ActionID").equals("1") ? "Close" : "Open"));
            }
            return StubServer.details(new JSONObject().put("Status", ticket == null ? "Failure." : "Success").put("info", info));
        });
        server.route("MargSupport.asmx/MargPartnerSupportDetails", r -> {
            JSONArray master = new JSONArray();
            JSONArray transactions = new JSONArray();
            for (JSONObject t : list(select(tickets, t -> r.get("LicenceNo").equals(t.optString("PartnerID"))))) {
                master.put(copy(t, "ProblemType", "Problem", "CreatedOn").put("TicketID", t.getString("ID"))
                        .put("Status", t.getString("StatusDesc")));
                for (JSONObject a : list(t.getJSONArray("Transaction"))) {
                    transactions.put(transaction(t, a));
                }
            }
            return new JSONObject().put("Result", new JSONObject().put("Status", "Sucess").put("SyncDate", now("MM/dd/yyyy hh:mm:ss")))
                    .put("Master", master).put("Transaction", transactions).toString();
        });
        server.route("MargSupport.asmx/AssignedTicketToPartnerList", r -> {
            JSONArray list = new JSONArray();
            JSONArray details = new JSONArray();
            for (JSONObject t : list(select(tickets, t -> r.get("PartnerId").equals(t.optString("AssignedTo"))))) {
                String row = String.valueOf(list.length() + 1);
                list.put(copy(t, "ID", "LicenceNo", "BranchCode", "ProblemType", "Problem", "CreatedOn", "Name", "Address", "MARGCode")
                        .put("RowNo", row).put("PartnerName", partnerBy(data, "PartnerID", t.getString("PartnerID")).getString("Company"))
                        .put("Status", t.getString("StatusDesc")));
                for (JSONObject a : list(t.getJSONArray("Transaction"))) {
                    details.put(transaction(t, a).put("RowNo", row));
                }
            }
            return new JSONObject().put("Status", "Success").put("Tickets", list).put("Tickets Details", details)
                    .put("Result", new JSONObject().put("DataStatus", "Completed").put("SyncDate", now("MM/dd/yyyy hh:mm:ss"))).toString();
        });
        server.route("MargSupport.asmx/MargPartnerSupportDetailEntry", r -> {
            JSONObject ticket = find(tickets, r.get("RefMasterID"));
            if (ticket == null) {
                return new JSONObject().put("Result", new JSONObject().put("Status", "Failure").put("CreatedOn", "").put("TokenID", "")).toString();
            }
            ticket.put("StatusDesc", r.get("ActionID").equals("1") ? "Close" : "Reply");
            JSONObject a = add(ticket, JSONObject.NULL, "Partner", r.get("Description"), r.get("ActionID"));
            return new JSONObject().put("Result", new JSONObject().put("Status", "Sucess").put("CreatedOn", a.getString("CreatedOn"))
                    .put("TokenID", a.getString("ID"))).toString();
        });
        server.route("MargSupport.asmx/MargSupportDetailsByTicket", r -> {
            JSONObject ticket = find(tickets, r.get("TicketId"));
            JSONArray transactions = new JSONArray();
            for (JSONObject a : list(ticket == null ? new JSONArray() : ticket.getJSONArray("Transaction"))) {
                transactions.put(transaction(ticket, a));
            }
            return new JSONObject().put("Result", new JSONObject().put("Status", ticket == null ? "Failure" : "Sucess"))
                    .put("Transaction", transactions).toString();
        });
        server.route("MargSupport.asmx/RatingQuestion", r -> new JSONObject().put("Status", "Success")
                .put("Rating", data.object("support_ratings").getJSONArray("Rating")).toString());
        server.route("ePartner/PartnerSatisfaction", r -> {
            JSONObject details = new JSONObject();
            if (r.get("vCallStatus").equals("0") && r.get("vRating").isEmpty()) {
                return StubServer.details(details.put("Status", "Failure").put("Message", "Rating is required"));
            }
            JSONObject feedback = new JSONObject();
            for (String key : r.params.keySet()) {
                feedback.put(key, r.get(key));
            }
            data.object("support_ratings").getJSONArray("Feedback").put(feedback.put("vDate", now("dd/MM/yyyy hh:mm")));
            return StubServer.details(details.put("Status", "Success").put("Message", "Thank you for your feedback"));
        });
    }

    /** An id the app sends from an empty login table arrives as "" or "null": then the caller does not narrow by it. */
    static String given(String id) {
        return id.equals("null") ? "" : id;
    }

    static Predicate<JSONObject> inCategory(int category, String refId) {
        String owner = given(refId);
        return q -> (owner.isEmpty() || owner.equals(q.optString("Ref_ID"))) && (category == 1
                ? !q.optString("CheckedStatus").equals("Pending") : category == 2
                ? q.optString("CheckedStatus").equals("Pending") : category == 3
                ? !q.optString("SolvedDate").isEmpty() : q.optString("CheckedStatus").equals("Disapproved"));
    }

    static java.util.List<JSONObject> list(JSONArray all) throws Exception {
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            out.add(all.getJSONObject(i));
        }
        return out;
    }

    static JSONArray select(JSONArray all, Predicate<JSONObject> keep) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (keep.test(all.getJSONObject(i))) {
                out.put(all.getJSONObject(i));
            }
        }
        return out;
    }

    static JSONArray page(JSONArray all, int from) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = from; i < Math.min(all.length(), from + PAGE); i++) {
            out.put(all.get(i));
        }
        return out;
    }

    static JSONObject find(JSONArray tickets, String id) throws Exception {
        JSONArray found = select(tickets, t -> t.optString("ID").equalsIgnoreCase(id));
        return found.length() == 0 ? null : found.getJSONObject(0);
    }

    static JSONObject partnerBy(StubServer.Data data, String key, String value) throws Exception {
        JSONArray found = select(data.array("partners"), p -> p.optString(key).equals(value));
        return found.length() == 0 ? null : found.getJSONObject(0);
    }

    static JSONObject last(JSONObject ticket) throws Exception {
        JSONArray actions = ticket.getJSONArray("Transaction");
        return actions.getJSONObject(actions.length() - 1);
    }

    /** A conversation entry as the app stores it; a partner's own entries carry no ActorID (JSON null). */
    static JSONObject transaction(JSONObject ticket, JSONObject action) throws Exception {
        return copy(action, "ID", "ActorID", "Description", "ActionID", "CreatedOn").put("TicketID", ticket.getString("ID"));
    }

    static JSONObject add(JSONObject ticket, Object actorId, String actorName, String text, String actionId) throws Exception {
        JSONArray actions = ticket.getJSONArray("Transaction");
        JSONObject a = new JSONObject().put("ID", ticket.getString("ID") + "-" + (actions.length() + 1)).put("ActorID", actorId)
                .put("ActorName", actorName).put("Description", text).put("ActionID", actionId).put("CreatedOn", now("dd-MM-yyyy hh:mm"));
        actions.put(a);
        return a;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
