// Replacement server: the employee tickets (eTMS: menu counts, ticket lists, a ticket, create, edit, masters,
// attachment upload), IT feedback and its tokens, general feedback and the support centre's numbers, from
// tms_tickets.json, tms_feedback.json and employees.json.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers one handler per route on the given server; each handler reads or changes the JSON
 * objects taken from the server's data when register runs, so tickets, uploads and feedback added
 * by one request show up in later ones. New ids come from list lengths: with three tickets already
 * stored, the next one gets id 1004. Create and edit both go through update, which checks share
 * names, subject, priority, department and assignee before writing anything. Edit works on a copy
 * of the ticket and copies its keys back only when update succeeds. Rows are built by cells in the
 * order of the name arrays, and header puts those names in front as row 0.
 */
class TmsApi {
    /** The cells of a ticket row, in the order the app reads them ("" where nothing is kept). */
    static final String[] TICKET = {"id", "no", "source", "subject", "clientname", "email", "requirements", "created",
            "updated", "statusname", "deptname", "color", "empname", "priorityname", "type", "shortcode", "shared",
            "priority", "status", "meeting", "expected", "due", "raisedBy", "assignedTo", "dept"};
    /** The cells of an IT feedback row (34), in the order the app reads them. */
    static final String[] FEEDBACK = {"ID", "ActorID", "CreatedOn", "EmpID", "Forword", "IsRead", "ProjectName",
            "Priority", "Subject", "ProblemTypeID", "ProblemType", "ShortRemark", "Remark", "FilePath", "Name",
            "ShortActorRemark", "AssignTo", "AssignTo1", "Txtpriority1", "TaskPriority", "ActorRemark", "A_RemarkDate",
            "IsReadIT", "Cr_ByStatus", "Status", "ActorStatus1", "Project", "CreatedByStatus", "IT_DFile", "TokenNo",
            "ExpectedDate", "JIRAID", "ITName", "Dueday"};
    /** The cells of a general feedback row (17). */
    static final String[] GENERAL = {"ID", "UserID", "UserType", "User_Type", "Email", "Name", "Mobile", "Remark",
            "ResEmail", "ResponseRemark", "CreatedON", "ResponseDate", "URL", "IsSend", "TypeName", "Crdate", "ReplyRemark"};
    static final String[] GENERAL_TYPES = {"", "Suggestion", "Error"};

    static void register(StubServer server) throws Exception {
        StubServer.Data data = server.data;
        JSONObject tms = data.object("tms_tickets");
        JSONObject fb = data.object("tms_feedback");
        JSONArray tickets = tms.getJSONArray("Tickets");
        server.route("eTMS/GetLeftMenu", r -> {
            if (staff(tms, r.get("pUserID")) == null) {
                return DwrApi.fail("TMS user " + r.get("pUserID") + " not found");
            }
            JSONArray statuses = tms.getJSONArray("Statuses"), menu = new JSONArray();
            menu.put(new JSONArray().put("0").put("All").put(String.valueOf(mine(tickets, r.get("pUserID"), "0").length())));
            for (int i = 0; i < statuses.length(); i++) {
                String id = statuses.getJSONArray(i).getString(0);
                menu.put(new JSONArray(statuses.getJSONArray(i).toString()).put(String.valueOf(mine(tickets, r.get("pUserID"), id).length())));
            }
            return DwrApi.ok("", "Menu", DwrApi.rows(menu));
        });
        server.route("eTMS/GetTickets", r -> {
            JSONArray list = mine(tickets, r.get("pUserID"), r.get("pStatusID")), rows = new JSONArray();
            for (int i = 0; i < list.length(); i++) {
                rows.put(row(data, tms, list.getJSONObject(i)));
            }
            return list.length() == 0 ? DwrApi.fail("No tickets found") : DwrApi.ok("", "Tickets", header(TICKET, rows));
        });
        server.route("eTMS/GetTicket", r -> {
            JSONObject t = ticket(tickets, r.get("pTicketID"));
            if (t == null) {
                return DwrApi.fail("Ticket " + r.get("pTicketID") + " not found");
            }
            JSONArray replies = DwrApi.rows(new JSONArray()), files = DwrApi.rows(new JSONArray());
            JSONArray subscribers = DwrApi.rows(new JSONArray()), disposition = DwrApi.rows(new JSONArray());
            JSONArray all = t.getJSONArray("replies");
            for (int i = 0; i < all.length(); i++) {
                JSONObject reply = all.getJSONObject(i);
                String id = t.getString("id") + "-" + (i + 1);
                JSONArray cells = new JSONArray();
                for (int c = 0; c < 23; c++) {
                    cells.put("");
                }
                replies.put(cells.put(0, id).put(1, t.getString("id")).put(3, reply.getString("message"))
                        .put(5, staffName(tms, reply.getString("by"))).put(9, reply.getString("created")).put(20, reply.getString("message")));
                JSONArray names = reply.getJSONArray("files");
                for (int f = 0; f < names.length(); f++) {
                    files.put(new JSONArray().put(id + "-" + f).put(id).put(names.getString(f)).put(names.getString(f)).put(reply.getString("created")));
                }
            }
            JSONArray shared = t.getJSONArray("shareTo");
            for (int i = 0; i < shared.length(); i++) {
                subscribers.put(new JSONArray().put(String.valueOf(i + 1)).put(t.getString("id")).put(shared.getString(i))
                        .put(t.getString("created")).put("").put(staffName(tms, shared.getString(i))));
            }
            if (!t.getString("disposition").isEmpty()) {
                disposition.put(new JSONArray().put("1").put(t.getString("id")).put("1").put(t.getString("disposition")));
            }
            return StubServer.details(new JSONObject().put("Status", "Success").put("Message", "").put("Replies", replies)
                    .put("Subscribers", subscribers).put("Tickets", header(TICKET, new JSONArray().put(row(data, tms, t))))
                    .put("Disposition", disposition).put("Attachments", files));
        });
        server.route("eTMS/GetDepartments", r -> StubServer.details(new JSONObject().put("Status", "Success").put("Message", "")
                .put("Departments", DwrApi.rows(tms.getJSONArray("Departments"))).put("Priority", DwrApi.rows(tms.getJSONArray("Priority")))));
        server.route("eTMS/GetDepartmentWiseMasters", r -> {
            JSONArray all = tms.getJSONArray("Staff"), list = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONArray(i).getString(2).equals(r.get("pDepartmentID"))) {
                    list.put(all.getJSONArray(i));
                }
            }
            return list.length() == 0 ? DwrApi.fail("No staff in this department") : DwrApi.ok("", "Staff", DwrApi.rows(list));
        });
        server.route("eTMS/GetShareTo", r -> {
            JSONArray all = tms.getJSONArray("Staff"), list = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONArray(i).getString(1).toLowerCase().contains(r.get("pSearchKeyword").toLowerCase())) {
                    list.put(all.getJSONArray(i));
                }
            }
            return DwrApi.ok(list.length() + " found", "Staff", DwrApi.rows(list));
        });
        server.route("eTMS/TMSFileUpload", r -> {
            Matcher m = Pattern.compile("name=\"file\"; filename=\"([^\"]+)\"").matcher(r.body);
            if (!m.find()) {
                return new JSONObject().put("Status", "Failure").put("FileName", "").put("Message", "No file received").toString();
            }
            tms.getJSONArray("Uploads").put(m.group(1));
            return new JSONObject().put("Status", "Success").put("FileName", m.group(1)).toString();
        });
        server.route("eTMS/CreateTicket", r -> {
            if (staff(tms, r.get("pUID")) == null) {
                return DwrApi.fail("TMS user " + r.get("pUID") + " not found");
            }
            boolean self = r.get("pType").equals("1");
            String assignee = self ? r.get("pUID") : r.get("pSpecificPerson").equals("2")
                    ? tms.getJSONObject("InCharge").optString(r.get("pDepartmentID")) : id(tms, r.get("pAssignedtoID"));
            JSONObject t = new JSONObject().put("id", String.valueOf(1001 + tickets.length())).put("type", self ? "1" : "2")
                    .put("dept", self ? "0" : r.get("pDepartmentID")).put("raisedBy", r.get("pUID")).put("status", "1")
                    .put("created", now()).put("disposition", "").put("replies", new JSONArray().put(new JSONObject()
                            .put("by", r.get("pUID")).put("message", r.get("pReply")).put("created", now()).put("files", files(r))));
            String error = update(tms, t, r, assignee);
            if (error != null) {
                return DwrApi.fail(error);
            }
            tickets.put(t);
            return DwrApi.ok("Ticket TKT" + t.getString("id") + " created", "TicketID", t.getString("id"));
        });
        server.route("eTMS/EditTicket", r -> {
            JSONObject t = ticket(tickets, r.get("pTktid"));
            if (t == null || staff(tms, r.get("pUID")) == null) {
                return DwrApi.fail(t == null ? "Ticket " + r.get("pTktid") + " not found" : "TMS user " + r.get("pUID") + " not found");
            }
            JSONObject edited = new JSONObject(t.toString()).put("dept", t.getString("type").equals("1") ? "0" : r.get("pDepartmentID"));
            String error = update(tms, edited, r, id(tms, r.get("pAssignedtoID")));
            if (error != null) {
                return DwrApi.fail(error);
            }
            for (Iterator<String> keys = edited.keys(); keys.hasNext(); ) {
                String key = keys.next();
                t.put(key, edited.get(key));
            }
            return DwrApi.ok("Ticket TKT" + t.getString("id") + " updated", "TicketID", t.getString("id"));
        });

        server.route("ePartner/GetProjectList", r -> DwrApi.employee(data, r.get("vUserID")) == null
                ? DwrApi.fail("Unknown user") : DwrApi.ok("", "ProjectList", DwrApi.rows(fb.getJSONArray("Projects"))));
        server.route("ePartner/GetAllOtherFeedbackMasters", r -> StubServer.details(new JSONObject().put("Status", "Success")
                .put("ProblemType", DwrApi.rows(fb.getJSONArray("ProblemType"))).put("Priority", DwrApi.rows(tms.getJSONArray("Priority")))
                .put("TaskPriority", DwrApi.rows(fb.getJSONArray("TaskPriority"))).put("FilterType", DwrApi.rows(fb.getJSONArray("ProblemType")))
                .put("FilterStatus", DwrApi.rows(fb.getJSONArray("FilterStatus")))));
        server.route("ePartner/AddITFeedback", r -> {
            JSONObject e = DwrApi.employee(data, r.get("vUserID"));
            String error = e == null ? "Unknown user" : DwrApi.name(fb.getJSONArray("Projects"), r.get("vProject")).isEmpty() ? "Select Project"
                    : DwrApi.name(fb.getJSONArray("ProblemType"), r.get("vProblemType")).isEmpty() ? "Select Issue type"
                    : DwrApi.name(tms.getJSONArray("Priority"), r.get("vPriority")).isEmpty() ? "Select Priority"
                    : r.get("vSubject").isEmpty() || r.get("vRemark").isEmpty() ? "Fill Subject and Remark" : null;
            if (error != null) {
                return DwrApi.fail(error);
            }
            JSONArray all = fb.getJSONArray("ITFeedback");
            String id = String.valueOf(all.length() + 1), token = "IT" + (1000 + all.length() + 1);
            all.put(new JSONObject().put("ID", id).put("EmpID", r.get("vUserID")).put("Project", r.get("vProject"))
                    .put("ProblemTypeID", r.get("vProblemType")).put("PriorityID", r.get("vPriority")).put("TaskPriority", r.get("vTaskPriority"))
                    .put("Subject", r.get("vSubject")).put("Remark", r.get("vRemark")).put("CreatedOn", now()).put("TokenNo", token)
                    .put("Status", "Open").put("History", new JSONArray().put(new JSONObject().put("Name", e.getString("Employee_Name"))
                            .put("Remarks", r.get("vSubject")).put("Date", now()).put("Status", "Open").put("UserType", "Employee")
                            .put("UserTypeID", r.get("vUserTypeID")))));
            return DwrApi.ok("Feedback submitted, token " + token, "TokenNo", token);
        });
        server.route("ePartner/FeedBackList", r -> {
            JSONArray all = fb.getJSONArray("ITFeedback"), rows = new JSONArray();
            String status = DwrApi.name(fb.getJSONArray("FilterStatus"), r.get("vFilterStatus"));
            for (int i = 0; i < all.length(); i++) {
                JSONObject f = new JSONObject(all.getJSONObject(i).toString());
                if (f.getString("EmpID").equals(r.get("vUserID")) && (r.get("vFilterType").equals("0") || f.getString("ProblemTypeID").equals(r.get("vFilterType")))
                        && (status.isEmpty() || f.getString("Status").equals(status))) {
                    f.put("ProjectName", DwrApi.name(fb.getJSONArray("Projects"), f.getString("Project")))
                            .put("Priority", DwrApi.name(tms.getJSONArray("Priority"), f.getString("PriorityID")))
                            .put("ProblemType", DwrApi.name(fb.getJSONArray("ProblemType"), f.getString("ProblemTypeID")))
                            .put("Name", DwrApi.employee(data, f.getString("EmpID")).getString("Employee_Name"));
                    rows.put(cells(FEEDBACK, f));
                }
            }
            return rows.length() == 0 ? DwrApi.fail("No feedback found") : DwrApi.ok("", "ProjectList", header(FEEDBACK, rows));
        });
        server.route("ePartner/GetProblems", r -> {
            JSONArray all = fb.getJSONArray("ITFeedback"), rows = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                rows.put(cells(new String[]{"TokenNo", "Remark", "Status"}, all.getJSONObject(i)));
            }
            return DwrApi.ok("", "Problems", DwrApi.rows(rows));
        });
        server.route("ePartner/GetProblemHistory", r -> {
            JSONArray all = fb.getJSONArray("ITFeedback");
            for (int i = 0; i < all.length(); i++) {
                JSONObject f = all.getJSONObject(i);
                if (f.getString("TokenNo").equalsIgnoreCase(r.get("vTokenNumber").trim())) {
                    JSONArray history = f.getJSONArray("History"), rows = new JSONArray();
                    String last = history.getJSONObject(history.length() - 1).getString("Date");
                    for (int h = 0; h < history.length(); h++) {
                        JSONObject step = new JSONObject(history.getJSONObject(h).toString()).put("ID", f.getString("ID")).put("LastActionDate", last);
                        rows.put(cells(new String[]{"Name", "Remarks", "Date", "Status", "UserType", "ID", "LastActionDate", "UserTypeID"}, step));
                    }
                    return DwrApi.ok("", "ProblemHistory", DwrApi.rows(rows));
                }
            }
            return DwrApi.fail("Token number " + r.get("vTokenNumber") + " not found");
        });

        server.route("ePartner/GiveFeedback", r -> {
            int type = r.get("vProblemType").matches("[12]") ? Integer.parseInt(r.get("vProblemType")) : 0;
            if (DwrApi.employee(data, r.get("vUserID")) == null || type == 0 || r.get("vProblemFeedBack").trim().isEmpty()) {
                return DwrApi.fail("Feedback not saved: give a type and the details");
            }
            JSONArray all = fb.getJSONArray("General");
            all.put(new JSONObject().put("ID", String.valueOf(all.length() + 1)).put("UserID", r.get("vUserID"))
                    .put("Remark", r.get("vProblemFeedBack")).put("Type", String.valueOf(type)).put("CreatedON", now())
                    .put("ResponseRemark", "").put("ResponseDate", ""));
            return DwrApi.ok("Thank you for your feedback", "ID", String.valueOf(all.length()));
        });
        server.route("ePartner/ViewFeedback", r -> {
            JSONObject e = DwrApi.employee(data, r.get("vUserID"));
            JSONArray all = fb.getJSONArray("General"), rows = new JSONArray();
            for (int i = 0; e != null && i < all.length(); i++) {
                JSONObject g = new JSONObject(all.getJSONObject(i).toString());
                if (g.getString("UserID").equals(r.get("vUserID")) && (r.get("vStatus").equals("99") || g.getString("Type").equals(r.get("vStatus")))) {
                    g.put("UserType", e.getString("User_Type")).put("Email", e.getString("Email")).put("Name", e.getString("Employee_Name"))
                            .put("Mobile", e.getString("Mobile")).put("TypeName", GENERAL_TYPES[Integer.parseInt(g.getString("Type"))]);
                    rows.put(cells(GENERAL, g));
                }
            }
            return rows.length() == 0 ? DwrApi.fail("No feedback given yet") : DwrApi.ok("", "FeedBackDetails", header(GENERAL, rows));
        });
        server.route("ePartner/getSupportno", r -> DwrApi.employee(data, r.get("vPID")) == null
                ? new JSONObject().put("Status", "Failure").put("Message", "Unknown user").put("Details", new JSONArray()).toString()
                : new JSONObject().put("Status", "Success").put("Details", fb.getJSONArray("Support")).toString());
    }

    /**
     * Applies the request's subject, priority, dates, assignee and share list to a ticket; the message for the
     * user when one of them is missing or unknown, else null.
     */
    static String update(JSONObject tms, JSONObject t, StubServer.Request r, String assignee) throws Exception {
        JSONArray shareTo = new JSONArray();
        for (String name : r.get("pShareTo").split(",")) {
            if (!name.trim().isEmpty()) {
                if (id(tms, name.trim()) == null) {
                    return "Unknown staff " + name.trim();
                }
                shareTo.put(id(tms, name.trim()));
            }
        }
        if (r.get("pSubject").trim().isEmpty()) {
            return "Fill Subject";
        } else if (DwrApi.name(tms.getJSONArray("Priority"), r.get("pPriorityID")).isEmpty()) {
            return "Select Priority";
        } else if (!t.getString("dept").equals("0") && DwrApi.name(tms.getJSONArray("Departments"), t.getString("dept")).isEmpty()) {
            return "Select Department";
        } else if (assignee == null || assignee.isEmpty()) {
            return "Select the person to assign";
        }
        t.put("subject", r.get("pSubject")).put("priority", r.get("pPriorityID")).put("due", r.get("pDueDate"))
                .put("expected", r.get("pDueDate")).put("meeting", r.get("pIsMeeting").equals("1") ? r.get("pMeetingDate") : "")
                .put("assignedTo", assignee).put("shareTo", shareTo).put("updated", now());
        return null;
    }

    /** The tickets a user raised, holds or shares, with the given status ("0": all). */
    static JSONArray mine(JSONArray tickets, String user, String status) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < tickets.length(); i++) {
            JSONObject t = tickets.getJSONObject(i);
            boolean involved = t.getString("raisedBy").equals(user) || t.getString("assignedTo").equals(user)
                    || t.getJSONArray("shareTo").toString().contains("\"" + user + "\"");
            if (involved && (status.equals("0") || t.getString("status").equals(status))) {
                list.put(t);
            }
        }
        return list;
    }

    static JSONObject ticket(JSONArray tickets, String id) throws Exception {
        for (int i = 0; i < tickets.length(); i++) {
            if (tickets.getJSONObject(i).getString("id").equals(id)) {
                return tickets.getJSONObject(i);
            }
        }
        return null;
    }

    /** A ticket as the app's row, its names looked up. */
    static JSONArray row(StubServer.Data data, JSONObject tms, JSONObject t) throws Exception {
        JSONObject raiser = DwrApi.employee(data, t.getString("raisedBy"));
        JSONObject view = new JSONObject(t.toString()).put("no", "TKT" + t.getString("id")).put("source", "App")
                .put("clientname", staffName(tms, t.getString("raisedBy"))).put("email", raiser == null ? "" : raiser.getString("Email"))
                .put("requirements", t.getJSONArray("replies").getJSONObject(0).getString("message"))
                .put("statusname", DwrApi.name(tms.getJSONArray("Statuses"), t.getString("status")))
                .put("deptname", DwrApi.name(tms.getJSONArray("Departments"), t.getString("dept")))
                .put("empname", staffName(tms, t.getString("assignedTo")))
                .put("priorityname", DwrApi.name(tms.getJSONArray("Priority"), t.getString("priority")))
                .put("shared", String.valueOf(t.getJSONArray("shareTo").length()));
        return cells(TICKET, view);
    }

    /** The request's non-empty pFile1..pFile6. */
    static JSONArray files(StubServer.Request r) {
        JSONArray files = new JSONArray();
        for (int i = 1; i <= 6; i++) {
            if (!r.get("pFile" + i).isEmpty()) {
                files.put(r.get("pFile" + i));
            }
        }
        return files;
    }

    /** The staff row [id, name, department] whose id or name is given, or null. */
    static JSONArray staff(JSONObject tms, String idOrName) throws Exception {
        JSONArray all = tms.getJSONArray("Staff");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONArray(i).getString(0).equals(idOrName) || all.getJSONArray(i).getString(1).equalsIgnoreCase(idOrName)) {
                return all.getJSONArray(i);
            }
        }
        return null;
    }

    static String id(JSONObject tms, String idOrName) throws Exception {
        JSONArray s = staff(tms, idOrName);
        return s == null ? null : s.getString(0);
    }

    static String staffName(JSONObject tms, String id) throws Exception {
        JSONArray s = staff(tms, id);
        return s == null ? "" : s.getString(1);
    }

    static JSONArray cells(String[] names, JSONObject o) {
        JSONArray row = new JSONArray();
        for (String name : names) {
            row.put(o.optString(name));
        }
        return row;
    }

    /** The rows after a header row of the column names (the app skips row 0). */
    static JSONArray header(String[] names, JSONArray rows) throws Exception {
        JSONArray out = new JSONArray().put(new JSONArray(names));
        for (int i = 0; i < rows.length(); i++) {
            out.put(rows.get(i));
        }
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
