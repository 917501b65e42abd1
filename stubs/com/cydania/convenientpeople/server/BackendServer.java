// Stand-in for the app's backend server (which can't be had): a small working replacement on the
// JDK's com.sun.net.httpserver and Gson. It answers every route of http/MainApis as a form POST
// under its base URL (computed by Backend from what was sent and stored), the multipart upload
// PersonalCenterApi/SaveFilesBatch (files kept in memory and served back under /uploads/), the
// About, notice and share pages, and plain stand-ins of WeChat's sign-in endpoints
// (sns/oauth2/access_token, sns/userinfo). Always HTTP 200 for API routes, never gzip.
package com.cydania.convenientpeople.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class BackendServer {

    /** Last SMS code issued for a phone, by any server of this JVM: tests read it with lastSmsCode. */
    static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Backend backend = new Backend();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    private HttpServer server;

    /**
     * Starts a stand-in server on 127.0.0.1 (port 0 = a free port) and returns its base URL,
     * e.g. "http://127.0.0.1:41234/", the value for the app's setting convenientpeople.host.
     */
    public static String start(int port) throws IOException {
        BackendServer s = new BackendServer();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.server.createContext("/", s::handle);
        s.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        // the dispatcher thread inherits daemon status from the thread that starts it: a daemon
        // dispatcher lets a test or start-command JVM end while the stand-in is still up
        Thread starter = new Thread(s.server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return "http://127.0.0.1:" + s.server.getAddress().getPort() + "/";
    }

    /** The last SMS verification code the stand-in issued for this phone, or null if none. */
    public static String lastSmsCode(String phone) {
        return SMS_CODES.get(phone);
    }

    public static void main(String[] args) throws Exception {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening at " + url);
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            // "//About/Help" arrives as an authority-looking URI; take the authority back into the path
            String path = (uri.getScheme() == null && uri.getAuthority() != null ? "/" + uri.getAuthority() : "")
                    + uri.getPath();
            path = path.replaceAll("/{2,}", "/");
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/";
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            if (path.startsWith("uploads/")) {
                byte[] bytes = files.get(path.substring(8));
                if (bytes == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, fileTypes.get(path.substring(8)), bytes);
                }
            } else if (path.startsWith("icon/") || path.startsWith("banner/")) {
                boolean icon = path.startsWith("icon/");
                send(ex, 200, "image/png", png(path, icon ? 96 : 750, icon ? 96 : 300));
            } else if (path.startsWith("sns/")) {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(weChat(path, query)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("About/") || path.startsWith("Notice/") || path.startsWith("Share/")) {
                String html = backend.page(path, base);
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "<html><body>页面不存在</body></html>" : html).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("PersonalCenterApi/SaveFilesBatch")) {
                sendJson(ex, upload(ex.getRequestHeaders().getFirst("Content-Type"), body, base));
            } else if ("POST".equals(method) && path.contains("/")) {
                Map<String, String> params = parseForm(new String(body, StandardCharsets.UTF_8));
                params.putAll(query);
                Object answer;
                synchronized (backend) {
                    answer = backend.call(path, params, base);
                }
                sendJson(ex, answer);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, Object> err = new LinkedHashMap<>();
            err.put("resultCode", 1);
            err.put("message", "服务器错误：" + e);
            sendJson(ex, err);
        } finally {
            ex.close();
        }
    }

    private void sendJson(HttpExchange ex, Object answer) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String text) throws UnsupportedEncodingException {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!k.isEmpty()) {
                map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        return map;
    }

    /** Stores every part named "files" and answers their URLs, comma-joined, as data.src / data.url. */
    private Map<String, Object> upload(String contentType, byte[] body, String base) {
        List<String> urls = new ArrayList<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b >= 0) {
            String boundary = contentType.substring(b + 9).replace("\"", "");
            int semi = boundary.indexOf(';');
            if (semi >= 0) {
                boundary = boundary.substring(0, semi);
            }
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the delimiter
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String disposition = headerValue(headers, "content-disposition");
                if (disposition.contains("name=\"files\"")) {
                    String fileName = between(disposition, "filename=\"", "\"");
                    String ext = fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.')).toLowerCase() : "";
                    String type = headerValue(headers, "content-type");
                    if (ext.isEmpty() || ext.length() > 6 || ext.contains(",")) {
                        ext = type.startsWith("audio") ? ".amr" : ".jpg";
                    }
                    String name = "f" + (files.size() + 1) + "_" + Integer.toHexString(java.util.Arrays.hashCode(content)) + ext;
                    files.put(name, content);
                    fileTypes.put(name, type.isEmpty() ? guessType(ext) : type);
                    urls.add(base + "uploads/" + name);
                }
                pos = next;
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        String joined = String.join(",", urls);
        answer.put("resultCode", urls.isEmpty() ? 1 : 0);
        answer.put("message", urls.isEmpty() ? "没有收到文件" : "上传成功");
        answer.put("msg", answer.get("message"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("src", joined);
        data.put("url", joined);
        answer.put("data", data);
        return answer;
    }

    private static String guessType(String ext) {
        switch (ext) {
            case ".png": return "image/png";
            case ".gif": return "image/gif";
            case ".webp": return "image/webp";
            case ".amr": return "audio/amr";
            case ".mp3": return "audio/mpeg";
            case ".m4a": return "audio/mp4";
            case ".aac": return "audio/aac";
            case ".wav": return "audio/wav";
            default: return ext.equals(".jpg") || ext.equals(".jpeg") ? "image/jpeg" : "application/octet-stream";
        }
    }

    private static String headerValue(String headers, String name) {
        for (String line : headers.split("\r\n")) {
            int c = line.indexOf(':');
            if (c > 0 && line.substring(0, c).trim().equalsIgnoreCase(name)) {
                return line.substring(c + 1).trim();
            }
        }
        return "";
    }

    private static String between(String s, String from, String to) {
        int a = s.indexOf(from);
        if (a < 0) {
            return "";
        }
        int z = s.indexOf(to, a + from.length());
        return z < 0 ? "" : s.substring(a + from.length(), z);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * WeChat sign-in stand-in: the code the app got from the WeChat SDK becomes the account's
     * openid; userinfo answers that openid's profile.
     */
    private static Map<String, Object> weChat(String path, Map<String, String> q) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Only the code is read here. The appid, secret and grant_type are ignored, and any
        // non-empty code is accepted however often it is sent. WeChat's endpoint checks the app's
        // credentials and accepts each code only once.
        if (path.equals("sns/oauth2/access_token") && q.get("code") != null && !q.get("code").isEmpty()) {
            String openid = "wx" + q.get("code");
            m.put("access_token", "at_" + openid);
            m.put("expires_in", 7200);
            m.put("refresh_token", "rt_" + openid);
            m.put("openid", openid);
            m.put("scope", "snsapi_userinfo");
            m.put("unionid", "un_" + openid);
        } else if (path.equals("sns/userinfo") && q.get("openid") != null
                && ("at_" + q.get("openid")).equals(q.get("access_token"))) {
            // Only the nickname and openid vary in this profile; the rest is the same for every
            // account that signs in. The token matches for as long as the openid does, so it never
            // expires. WeChat answers with the user's own profile and rejects expired tokens.
            String openid = q.get("openid");
            m.put("openid", openid);
            m.put("nickname", "微信用户" + openid.substring(Math.max(2, openid.length() - 4)));
            m.put("sex", 1);
            m.put("province", "");
            m.put("city", "");
            m.put("country", "CN");
            m.put("headimgurl", "");
            m.put("privilege", new ArrayList<String>());
            m.put("unionid", "un_" + openid);
        } else {
            m.put("errcode", 40029);
            m.put("errmsg", "invalid code");
        }
        return m;
    }

    /** A plain PNG of one colour chosen from the path, for category icons and banners. */
    private static byte[] png(String key, int w, int h) throws IOException {
        int hash = key.hashCode();
        byte r = (byte) (80 + (hash & 0x7f)), g = (byte) (80 + ((hash >> 8) & 0x7f)), bl = (byte) (120 + ((hash >> 16) & 0x7f));
        byte[] raw = new byte[h * (w * 3 + 1)];
        for (int y = 0; y < h; y++) {
            int row = y * (w * 3 + 1);
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = r;
                raw[row + 2 + x * 3] = g;
                raw[row + 3 + x * 3] = bl;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {(byte) (w >>> 24), (byte) (w >>> 16), (byte) (w >>> 8), (byte) w,
                (byte) (h >>> 24), (byte) (h >>> 16), (byte) (h >>> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
