/*
 * Stand-in for the authenticator's web service, which can't be had here: a small working
 * replacement written from the app's calls, on the JDK's own HTTP server. It keeps its data in
 * memory, seeded from service.properties beside this file. Start it with
 *   java stubs/server/StandInServer.java [settings file]
 * Every endpoint takes a JSON object of strings and answers {"d": ...} as the app reads it.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StandInServer {
    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    private final SecureRandom random = new SecureRandom();
    private final Properties settings;
    private final Map<String, String> config = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private HttpServer http;

    /** One registered phone number: its last OTP, its devices and its notifications. */
    static final class Account {
        String otp;
        String otpToken;
        final List<Map<String, String>> devices = new ArrayList<>();
        final List<Map<String, String>> notifications = new ArrayList<>();
    }

    public StandInServer(Properties settings) {
        this.settings = settings;
        for (String phone : settings.getProperty("phones", "").split(",")) {
            if (!phone.trim().isEmpty()) {
                accounts.put(phone.trim(), new Account());
            }
        }
        for (String name : settings.stringPropertyNames()) {
            if (name.startsWith("config.")) {
                config.put(name.substring("config.".length()), settings.getProperty(name));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(settings(args.length > 0 ? args[0] : "stubs/server/service.properties"));
        server.start();
        System.out.println("Stand-in service listening on 127.0.0.1:" + server.port());
    }

    /** The settings file's values. */
    public static Properties settings(String path) throws IOException {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            settings.load(in);
        }
        return settings;
    }

    public void start() throws IOException {
        int port = Integer.parseInt(settings.getProperty("port", "8089"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        int status = 200;
        try {
            Map<String, String> body = Json.parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer = route(exchange.getRequestURI().getPath(), body, exchange.getRequestHeaders().getFirst("apikey"));
        } catch (IllegalArgumentException e) {
            status = 400;
            answer = Json.result("BADREQUEST", e.getMessage());
        }
        if (answer == null) {
            status = 404;
            answer = Json.result("NOTFOUND", null);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    synchronized String route(String path, Map<String, String> body, String apiKeyHeader) {
        switch (path) {
            case "/config":
                return Json.object(config);
            case "/checkversion":
                return checkVersion(body);
            case "/sendotp":
                return sendOtp(body.get("mobile"));
            case "/verifyotp":
                return verifyOtp(body);
            case "/devices":
                return listDevices(body);
            case "/deletedevice":
                return deleteDevice(body);
            case "/notifications":
                return listNotifications(body);
            default:
                return null;
        }
    }

    private String checkVersion(Map<String, String> body) {
        if (compareVersions(body.get("version"), settings.getProperty("min_version", "0")) < 0) {
            return Json.result("VERSIONERROR", null);
        }
        return Json.result("SUCCESS", findDevice(body.get("deviceid")) == null ? "DEVICENOTFOUND" : "DEVICEFOUND");
    }

    private String sendOtp(String mobile) {
        Account account = mobile == null ? null : accounts.get(mobile);
        if (account == null) {
            return Json.result("NOTREGISTERED", null);
        }
        account.otp = String.format("%08d", random.nextInt(100_000_000));
        account.otpToken = randomText("0123456789abcdef", 32);
        // Stands in for the SMS that carries the code.
        System.out.println("OTP for " + mobile + ": " + account.otp);
        return Json.result("SUCCESS", account.otpToken);
    }

    private String verifyOtp(Map<String, String> body) {
        Account account = accounts.get(String.valueOf(body.get("mobile")));
        if (account == null || account.otp == null || !account.otp.equals(body.get("otp"))
                || !account.otpToken.equals(body.get("otptoken"))) {
            return Json.result("INVALIDOTP", null);
        }
        account.otp = null;
        String deviceId = randomText("0123456789abcdef", 16);
        String secret = randomText(BASE32, 32);
        String tokenSize = settings.getProperty("token_size", "7");
        String apiKey = randomText("0123456789abcdef", 32);
        String domain = settings.getProperty("domain", "lordafen.local");
        Map<String, String> device = new LinkedHashMap<>();
        device.put("id", deviceId);
        device.put("name", body.get("devicename"));
        device.put("type", body.get("devicetype"));
        device.put("version", body.get("deviceversion"));
        device.put("lastaccessed", "/Date(" + System.currentTimeMillis() + ")/");
        device.put("apikey", apiKey);
        account.devices.add(device);
        addNotification(account, "New device signed in", "Device " + body.get("devicename") + " signed in");
        String plain = String.join(",", deviceId, domain, String.valueOf(body.get("mobile")), secret, tokenSize, apiKey);
        return Json.result("SUCCESS", crypt(Cipher.ENCRYPT_MODE, plain));
    }

    private String listDevices(Map<String, String> body) {
        Account account = authorise(body);
        if (account == null) {
            return null;
        }
        List<Map<String, String>> devices = new ArrayList<>();
        for (Map<String, String> device : account.devices) {
            Map<String, String> shown = new LinkedHashMap<>(device);
            shown.remove("apikey");
            devices.add(shown);
        }
        return Json.list(devices);
    }

    private String deleteDevice(Map<String, String> body) {
        Account account = authorise(body);
        if (account == null) {
            return Json.result("UNAUTHORISED", null);
        }
        String target = crypt(Cipher.DECRYPT_MODE, body.get("deviceid"));
        for (Map<String, String> device : account.devices) {
            if (device.get("id").equals(target)) {
                account.devices.remove(device);
                addNotification(account, "Device removed", "Device " + device.get("name") + " was removed");
                return Json.result("SUCCESS", null);
            }
        }
        return Json.result("DEVICENOTFOUND", null);
    }

    private String listNotifications(Map<String, String> body) {
        Account account = authorise(body);
        if (account == null) {
            return null;
        }
        List<Map<String, String>> newestFirst = new ArrayList<>(account.notifications);
        java.util.Collections.reverse(newestFirst);
        return Json.list(newestFirst);
    }

    /** The account of the number, when the encrypted API key belongs to one of its devices. */
    private Account authorise(Map<String, String> body) {
        Account account = accounts.get(String.valueOf(body.get("mobile")));
        String apiKey = crypt(Cipher.DECRYPT_MODE, body.get("apikey"));
        if (account == null || apiKey == null) {
            return null;
        }
        for (Map<String, String> device : account.devices) {
            if (apiKey.equals(device.get("apikey"))) {
                device.put("lastaccessed", "/Date(" + System.currentTimeMillis() + ")/");
                return account;
            }
        }
        return null;
    }

    private Map<String, String> findDevice(String deviceId) {
        for (Account account : accounts.values()) {
            for (Map<String, String> device : account.devices) {
                if (device.get("id").equals(deviceId)) {
                    return device;
                }
            }
        }
        return null;
    }

    private void addNotification(Account account, String title, String message) {
        Map<String, String> notification = new LinkedHashMap<>();
        notification.put("id", String.valueOf(account.notifications.size() + 1));
        notification.put("title", title);
        notification.put("message", message);
        notification.put("date", "/Date(" + System.currentTimeMillis() + ")/");
        account.notifications.add(notification);
    }

    /** AES/CBC/PKCS5 with Base64 text; key and IV are the first 16 bytes of the shared key. */
    String crypt(int mode, String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] key = new byte[16];
            byte[] shared = config.getOrDefault("silly_key", "").getBytes(StandardCharsets.UTF_8);
            System.arraycopy(shared, 0, key, 0, Math.min(16, shared.length));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private String randomText(String alphabet, int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return text.toString();
    }

    static int compareVersions(String left, String right) {
        String[] a = String.valueOf(left).split("\\.");
        String[] b = right.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && a[i].matches("\\d+") ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && b[i].matches("\\d+") ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    /** Just the JSON the service needs: flat objects of strings in, objects and lists out. */
    static final class Json {
        static Map<String, String> parse(String text) {
            Map<String, String> map = new LinkedHashMap<>();
            text = text.trim();
            if (text.isEmpty()) {
                return map;
            }
            int[] at = {0};
            expect(text, at, '{');
            skip(text, at);
            if (text.charAt(at[0]) == '}') {
                return map;
            }
            while (true) {
                String key = string(text, at);
                expect(text, at, ':');
                skip(text, at);
                String value;
                if (text.startsWith("null", at[0])) {
                    at[0] += 4;
                    value = null;
                } else {
                    value = string(text, at);
                }
                map.put(key, value);
                skip(text, at);
                if (text.charAt(at[0]) == '}') {
                    return map;
                }
                expect(text, at, ',');
            }
        }

        private static void skip(String text, int[] at) {
            while (at[0] < text.length() && Character.isWhitespace(text.charAt(at[0]))) {
                at[0]++;
            }
            if (at[0] >= text.length()) {
                throw new IllegalArgumentException("unexpected end of JSON");
            }
        }

        private static void expect(String text, int[] at, char c) {
            skip(text, at);
            if (text.charAt(at[0]) != c) {
                throw new IllegalArgumentException("expected " + c + " at " + at[0]);
            }
            at[0]++;
        }

        private static String string(String text, int[] at) {
            expect(text, at, '"');
            StringBuilder out = new StringBuilder();
            while (true) {
                char c = text.charAt(at[0]++);
                if (c == '"') {
                    return out.toString();
                }
                if (c == '\\') {
                    char e = text.charAt(at[0]++);
                    switch (e) {
                        case 'n': out.append('\n'); break;
                        case 't': out.append('\t'); break;
                        case 'r': out.append('\r'); break;
                        case 'b': out.append('\b'); break;
                        case 'f': out.append('\f'); break;
                        case 'u': out.append((char) Integer.parseInt(text.substring(at[0], at[0] + 4), 16)); at[0] += 4; break;
                        default: out.append(e);
                    }
                } else {
                    out.append(c);
                }
            }
        }

        static String quote(String value) {
            if (value == null) {
                return "null";
            }
            StringBuilder out = new StringBuilder("\"");
            for (char c : value.toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < 0x20) {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            return out.append('"').toString();
        }

        static String object(Map<String, String> map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (out.length() > 1) {
                    out.append(',');
                }
                out.append(quote(entry.getKey())).append(':').append(quote(entry.getValue()));
            }
            return out.append('}').toString();
        }

        static String list(List<Map<String, String>> items) {
            StringBuilder out = new StringBuilder("{\"d\":[");
            for (int i = 0; i < items.size(); i++) {
                out.append(i > 0 ? "," : "").append(object(items.get(i)));
            }
            return out.append("]}").toString();
        }

        static String result(String statusCode, String p1) {
            Map<String, String> d = new LinkedHashMap<>();
            d.put("statuscode", statusCode);
            d.put("status", statusCode.equals("SUCCESS") ? "OK" : "ERROR");
            d.put("p1", p1);
            return "{\"d\":" + object(d) + "}";
        }
    }
}
