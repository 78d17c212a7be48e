/*
 * Server replacement (not the real server): the app's catalogue server at
 * http://203.0.113.10/krishiapi/ cannot be had, so this small HTTP server stands in for it on
 * 127.0.0.1. It holds in memory what the app posts (users, apps, feedback, click and download
 * logs), seeded from stubs/seed.txt, and computes every answer from that.
 * Run on its own: java stubs/KrishiServer.java [port]   (then point AppController.BASE_URL at it)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

public class KrishiServer {

    private static final String[] USER_KEYS = {"Id", "NAME", "Username", "Password", "State", "Status", "Language",
            "Data_areaid", "Contact_no", "Email_id", "IMEI_No", "Rec_id", "Sys_id", "Creation_Datetime", "SMD"};
    private static final String[] APP_KEYS = {"Id", "App_name", "Insttitute", "state", "Language", "Description",
            "Package_name", "URL", "Crop", "Crop_Type", "Season", "Status", "Rec_id", "appimage", "Creation_DateTime",
            "Rating", "DisplayName"};
    private static final List<String> POSTS = Arrays.asList("post2.php", "post3.php", "post8.php", "clicklogpost.php",
            "downloadlogspost.php");
    private static final String[] RATING_KEYS = {"Id", "AppName", "Institute", "TypeFCS", "Rating", "UserName"};

    private final HttpServer server;
    private final Map<String, List<Map<String, String>>> held = new HashMap<>();

    /** Starts on 127.0.0.1 (port 0 takes a free one), holding the rows of the seed file. */
    public KrishiServer(int port, String seedFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.split("\t");
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 1; i < cells.length; i++) {
                row.put(cells[i].substring(0, cells[i].indexOf('=')), cells[i].substring(cells[i].indexOf('=') + 1));
            }
            rows(cells[0]).add(row);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/krishiapi/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/krishiapi/";
    }

    /** A copy of the rows posted to an endpoint such as "post8.php", seed rows first. */
    public synchronized List<Map<String, String>> held(String endpoint) {
        return new ArrayList<>(rows(endpoint));
    }

    public void stop() {
        server.stop(0);
    }

    private List<Map<String, String>> rows(String endpoint) {
        return held.computeIfAbsent(endpoint, k -> new ArrayList<>());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring("/krishiapi/".length());
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (POSTS.contains(endpoint)) {
            // The app sends its forms without a charset, which means ISO-8859-1.
            String posted = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            rows(endpoint).add(form(posted, StandardCharsets.ISO_8859_1));
            body = "Success".getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else if (endpoint.equals("api2.php")) {
            body = json(login(unquote(query.get("Username")), unquote(query.get("Password"))), USER_KEYS);
        } else if (endpoint.equals("api4.php")) {
            body = json(apps("http://" + exchange.getRequestHeaders().getFirst("Host") + "/krishiapi/"), APP_KEYS);
        } else if (endpoint.equals("api8.php")) {
            body = json(ratings(), RATING_KEYS);
        } else if (endpoint.equals("appimage.php") && query.containsKey("Id")) {
            body = icon(Integer.parseInt(query.get("Id")));
            type = "image/png";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The user registered under that name and password, as a one-row list; none when they don't match. */
    private List<Map<String, String>> login(String username, String password) {
        List<Map<String, String>> found = new ArrayList<>();
        List<Map<String, String>> users = rows("post2.php");
        for (int i = 0; i < users.size(); i++) {
            Map<String, String> user = users.get(i);
            if (user.get("Username").equals(username) && user.get("Password").equals(password)) {
                Map<String, String> row = new HashMap<>(user);
                row.put("Id", String.valueOf(i + 1));
                row.put("NAME", user.get("Name"));
                found.add(row);
            }
        }
        return found;
    }

    /** Every app posted, numbered, with its icon's address (the one posted, if any) and the mean of its ratings. */
    private List<Map<String, String>> apps(String base) {
        List<Map<String, String>> apps = new ArrayList<>();
        List<Map<String, String>> posted = rows("post3.php");
        for (int i = 0; i < posted.size(); i++) {
            Map<String, String> app = new HashMap<>(posted.get(i));
            app.put("Id", String.valueOf(i + 1));
            app.put("state", app.get("State"));
            if (app.getOrDefault("appimage", "").isEmpty()) {
                app.put("appimage", base + "appimage.php?Id=" + (i + 1));
            }
            app.putIfAbsent("DisplayName", app.get("App_name"));
            double sum = 0;
            int count = 0;
            for (Map<String, String> rating : ratings()) {
                if (rating.get("AppName").equals(app.get("App_name"))) {
                    sum += Double.parseDouble(rating.get("Rating"));
                    count++;
                }
            }
            app.put("Rating", count == 0 ? "0" : String.format(Locale.ROOT, "%.1f", sum / count));
            apps.add(app);
        }
        return apps;
    }

    /** The feedback rows that carry a rating. */
    private List<Map<String, String>> ratings() {
        List<Map<String, String>> ratings = new ArrayList<>();
        List<Map<String, String>> feedback = rows("post8.php");
        for (int i = 0; i < feedback.size(); i++) {
            String rating = feedback.get(i).get("Rating");
            if (rating != null && rating.matches("\\d+(\\.\\d+)?")) {
                Map<String, String> row = new HashMap<>(feedback.get(i));
                row.put("Id", String.valueOf(i + 1));
                ratings.add(row);
            }
        }
        return ratings;
    }

    /** A 48 px square PNG in a colour of its own for each app. */
    private static byte[] icon(int id) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(id * 0.27f, 0.6f, 0.8f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static byte[] json(List<Map<String, String>> rows, String[] keys) {
        StringBuilder out = new StringBuilder("[");
        for (Map<String, String> row : rows) {
            out.append(out.length() > 1 ? ",{" : "{");
            for (int k = 0; k < keys.length; k++) {
                String value = row.getOrDefault(keys[k], "");
                out.append(k > 0 ? "," : "").append('"').append(keys[k]).append("\":\"");
                for (char c : (value == null ? "" : value).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        out.append('\\').append(c);
                    } else if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
                out.append('"');
            }
            out.append('}');
        }
        return out.append(']').toString().getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String encoded, Charset charset) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                values.put(URLDecoder.decode(name, charset), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), charset));
            }
        }
        return values;
    }

    /** The app wraps the login values in single quotes: 'alice'. */
    private static String unquote(String value) {
        if (value != null && value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public static void main(String[] args) throws IOException {
        KrishiServer server = new KrishiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, "stubs/seed.txt");
        System.out.println("Krishi server replacement at " + server.baseUrl());
    }
}
