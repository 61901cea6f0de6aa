// Replacement for the app's web services (a stand-in server, not the real one): serves the REST families
// (api/ePartner, api/Lms, api/LeadProcessUpdate, api/Eretaildemocalling, api/eTMS, api/AppReview), the
// MargSupport.asmx / LiveOrder.asmx calls and the call server's elastix-api on 127.0.0.1, from the seed files
// in stubs/server/data. Writes change the data in memory and later reads show them. A small HTTP/1.1 server on a
// plain socket (one request per connection).
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    /** One call: the path's last part, the query and form/JSON body fields, and the raw body. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String body;

        Request(String path, String body) {
            this.path = path;
            this.body = body;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    public interface Handler {
        String handle(Request request) throws Exception;
    }

    private final Map<String, Handler> routes = new HashMap<>();
    public final Data data;
    private ServerSocket socket;

    public StubServer(File dataDir) throws Exception {
        data = new Data(dataDir);
        PartnerApi.register(this);
        LeadsApi.register(this);
        LeadAssignApi.register(this);
        EnquiryApi.register(this);
        EmployeeMapApi.register(this);
        PartnerHomeApi.register(this);
        TmsApi.register(this);
        DwrApi.register(this);
        EmployeeApi.register(this);
        CallingApi.register(this);
        SupportApi.register(this);
        ReportsApi.register(this);
        LeadManagementApi.register(this);
    }

    /** Routes are keyed by the path from its service part on, lower-cased, e.g. "margsupport.asmx/partnerappuserlogin". */
    public void route(String path, Handler handler) {
        routes.put(path.toLowerCase(), handler);
    }

    public int start(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        pool.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket connection = socket.accept();
                    pool.execute(() -> serve(connection));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    /**
     * One HTTP/1.1 exchange per connection. Written on a plain socket because the app sends query
     * characters (such as '|') that stricter URI parsers refuse, and a real service accepts.
     */
    private void serve(Socket connection) {
        try (Socket c = connection) {
            InputStream in = c.getInputStream();
            String[] requestLine = line(in).split(" ");
            int length = 0;
            String type = "";
            // Only Content-Length and Content-Type are read here, so a body sent with
            // Transfer-Encoding: chunked is left unread and reaches the handler as empty. An
            // HTTP/1.1 server is required to decode chunked bodies.
            for (String header = line(in); !header.isEmpty(); header = line(in)) {
                String name = header.substring(0, header.indexOf(':')).trim().toLowerCase();
                String value = header.substring(header.indexOf(':') + 1).trim();
                if (name.equals("content-length")) {
                    length = Integer.parseInt(value);
                } else if (name.equals("content-type")) {
                    type = value;
                }
            }
            byte[] body = new byte[length];
            for (int read = 0; read < length; ) {
                int n = in.read(body, read, length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            String target = requestLine[1];
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            String key = URLDecoder.decode(path, "UTF-8").replaceFirst("^/(api/)?", "").replaceAll("/+$", "").toLowerCase();
            int status = 200;
            byte[] out;
            try {
                Request request = new Request(key, new String(body, StandardCharsets.UTF_8));
                parseForm(q < 0 ? null : target.substring(q + 1), request.params);
                if (request.body.trim().startsWith("{")) {
                    JSONObject json = new JSONObject(request.body);
                    for (Iterator<String> names = json.keys(); names.hasNext(); ) {
                        String name = names.next();
                        request.params.put(name, json.get(name).toString());
                    }
                } else if (type.contains("form-urlencoded")) {
                    parseForm(request.body, request.params);
                }
                Handler handler = routes.get(key);
                if (handler == null) {
                    status = 404;
                    out = ("{\"Message\":\"No such service: " + key + "\"}").getBytes(StandardCharsets.UTF_8);
                } else {
                    synchronized (data) {
                        out = handler.handle(request).getBytes(StandardCharsets.UTF_8);
                    }
                }
            } catch (Exception e) {
                status = 500;
                out = ("{\"Message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
            }
            OutputStream os = c.getOutputStream();
            os.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: application/json; charset=utf-8\r\n"
                    + "Content-Length: " + out.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            os.write(out);
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                sb.append((char) b);
            }
        }
        return sb.toString();
    }

    static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** {"Details": details} — the wrapper most replies use. */
    public static String details(JSONObject details) throws Exception {
        return new JSONObject().put("Details", details).toString();
    }

    /** Starts the server on the given port (0 = any free one) and prints its base address. */
    public static void main(String[] args) throws Exception {
        int port = new StubServer(defaultDataDir()).start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    public static File defaultDataDir() {
        return new File(System.getProperty("stubs.data", "stubs/server/data"));
    }

    /** The seed files, one JSON document each, by file name without ".json". */
    public static class Data {
        private final Map<String, Object> docs = new HashMap<>();

        Data(File dir) throws Exception {
            File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
            if (files == null) {
                throw new IOException("No seed data in " + dir.getAbsolutePath());
            }
            for (File f : files) {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim();
                docs.put(f.getName().replace(".json", ""), text.startsWith("[") ? new JSONArray(text) : new JSONObject(text));
            }
        }

        public JSONArray array(String name) {
            return (JSONArray) docs.get(name);
        }

        public JSONObject object(String name) {
            return (JSONObject) docs.get(name);
        }
    }
}
