/*
 * Stand-in for the app's theme server (ApiConstants' test host, http://theme.example:8888/api/),
 * which is not available. A plain JDK HTTP server that builds every answer from the files in its
 * data folder and serves those files.
 *
 * Protocol
 *   POST /api/themeService/data.html, body a flat JSON object (Gson's form of the ui.bean.req beans);
 *   its TRANSID selects the answer, always wrapped in the envelope {"code":200,"msg":"ok", ...}:
 *     GET_TYPE_BG_FRAME {type}                  -> enumTypes [{enumName, enumId}], the categories of the type
 *     GET_APP_BG_FRAME  {type, pageNo, enumId?} -> total, totalPage, currentPage,
 *                      bgOrFrames [{id, imgFileUrl, imgFileDownUrl, imgFileThumUrl, zipFileDownUrl, useCount}]
 *                      pages of PAGE_SIZE (9) items; enumId "" or absent means all categories; a page past
 *                      the last gives an empty list with currentPage = the page asked (totalPage is at
 *                      least 1, so an empty listing's page 1 reads as empty, not as past the end)
 *     GET_APP_ICONS     {pkg}                   -> iconUrls [{url}] (an unknown package gives an empty list)
 *   An unknown TRANSID, a bad type or pageNo, or a body that cannot be read gets HTTP 200 with
 *   {"code":400,"msg":"<why>"}, so the app shows the message.
 *   GET /files/<path> serves <dataDir>/<path> (404 when absent, 403 outside the data folder).
 *   Every URL in an answer is absolute: http://<the request's Host header>/files/<path>.
 *
 * Data layout (under dataDir)
 *   <type>/<category>/<name>.jpg|.png   one item per image, sorted by category then file name;
 *                                        type 1 wallpapers (also the lock pictures), 2 borders, 3 lock clocks.
 *                                        imgFileUrl, imgFileDownUrl and imgFileThumUrl all point at that
 *                                        image (it is its own thumbnail); a <name>.zip beside it gives
 *                                        zipFileDownUrl ("" when there is none). A border is <name>.zip (the
 *                                        four launcher_theme_*.png files at its root) with its thumbnail
 *                                        <name>.png; border zip names must be unique across categories, as
 *                                        the app caches border zips by file name. id = the image's path
 *                                        under dataDir; useCount = "0".
 *   <type>/<category>/name.txt         optional enumName (first line, UTF-8); else the folder name.
 *                                        The category folder name is the enumId.
 *   icons/<package>/<name>.png         the icons offered for that package.
 *
 * Start
 *   java stubs/theme-server/themeserver/ThemeServer.java [port] [dataDir]
 *   (defaults 8888 and stubs/theme-server/data, relative to the working directory), or in-process
 *   with ThemeServer.start(port, dataDir), which returns the running HttpServer (stop it with
 *   stop(0)); its threads are daemon threads.
 */
package themeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

public class ThemeServer {

    public static final String API_PATH = "/api/themeService/data.html";
    public static final String FILES_PATH = "/files/";
    public static final int PAGE_SIZE = 9;
    /**
     * Folder of the icons, one folder per package inside.
     */
    public static final String ICONS_FOLDER = "icons";
    /**
     * Optional file in a category folder holding its display name.
     */
    public static final String CATEGORY_NAME_FILE = "name.txt";

    private final File dataDir;

    private ThemeServer(File dataDir) throws IOException {
        this.dataDir = dataDir.getCanonicalFile();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8888;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/theme-server/data");
        start(port, dataDir);
        System.out.println("theme server on port " + port + ", data " + dataDir.getCanonicalPath());
        // The server's threads are daemon threads, so the launcher waits here until it is killed.
        new CountDownLatch(1).await();
    }

    /**
     * Starts the server on all interfaces at the given port (0 picks a free one; see getAddress()).
     */
    public static HttpServer start(int port, File dataDir) throws IOException {
        final ThemeServer themeServer = new ThemeServer(dataDir);
        final HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext(API_PATH, themeServer::handleApi);
        server.createContext(FILES_PATH, themeServer::handleFile);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "theme-server");
            thread.setDaemon(true);
            return thread;
        }));
        // A new thread is a daemon when the thread creating it is one, so the server's dispatcher
        // thread is started from a daemon thread.
        Thread starter = new Thread(server::start, "theme-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return server;
    }

    // ------------------------------------------------------------------ API

    private void handleApi(HttpExchange exchange) throws IOException {
        try {
            if (!API_PATH.equals(exchange.getRequestURI().getPath())) {
                sendPlain(exchange, 404, "not found");
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                sendPlain(exchange, 405, "POST only");
                return;
            }
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, String> request;
            try {
                request = new FlatJsonParser(body).parseObject();
            } catch (IllegalArgumentException e) {
                sendJson(exchange, error("cannot read the request body: " + e.getMessage()));
                return;
            }
            String base = "http://" + host(exchange) + FILES_PATH;
            String transId = request.get("TRANSID");
            String answer;
            if ("GET_TYPE_BG_FRAME".equals(transId)) {
                answer = typeAnswer(request);
            } else if ("GET_APP_BG_FRAME".equals(transId)) {
                answer = pageAnswer(request, base);
            } else if ("GET_APP_ICONS".equals(transId)) {
                answer = iconAnswer(request, base);
            } else {
                answer = error("unknown TRANSID: " + transId);
            }
            sendJson(exchange, answer);
        } finally {
            exchange.close();
        }
    }

    /**
     * GET_TYPE_BG_FRAME: the categories of a type.
     */
    private String typeAnswer(Map<String, String> request) throws IOException {
        String type = request.get("type");
        if (!isType(type)) {
            return error("bad type: " + type);
        }
        StringBuilder json = ok();
        json.append(",\"enumTypes\":[");
        List<File> categories = listCategories(type);
        for (int i = 0; i < categories.size(); i++) {
            File category = categories.get(i);
            if (i > 0) {
                json.append(',');
            }
            json.append("{\"enumName\":").append(quote(categoryName(category)))
                    .append(",\"enumId\":").append(quote(category.getName())).append('}');
        }
        return json.append("]}").toString();
    }

    /**
     * GET_APP_BG_FRAME: one page of the items of a type, of one category or of all.
     */
    private String pageAnswer(Map<String, String> request, String base) throws IOException {
        String type = request.get("type");
        if (!isType(type)) {
            return error("bad type: " + type);
        }
        int pageNo;
        String pageText = request.get("pageNo");
        try {
            pageNo = pageText == null || pageText.isEmpty() ? 1 : Integer.parseInt(pageText.trim());
        } catch (NumberFormatException e) {
            return error("bad pageNo: " + pageText);
        }
        if (pageNo < 1) {
            return error("bad pageNo: " + pageText);
        }
        String enumId = request.get("enumId");
        List<File> items = new ArrayList<>();
        for (File category : listCategories(type)) {
            if (enumId == null || enumId.isEmpty() || enumId.equals(category.getName())) {
                items.addAll(listImages(category));
            }
        }
        int total = items.size();
        // An empty listing still has its page 1, so the app shows it as empty, not as past the end.
        int totalPage = Math.max(1, (total + PAGE_SIZE - 1) / PAGE_SIZE);
        StringBuilder json = ok();
        json.append(",\"total\":").append(total)
                .append(",\"totalPage\":").append(totalPage)
                .append(",\"currentPage\":").append(pageNo)
                .append(",\"bgOrFrames\":[");
        int from = Math.min((pageNo - 1) * PAGE_SIZE, total);
        int to = Math.min(from + PAGE_SIZE, total);
        for (int i = from; i < to; i++) {
            File image = items.get(i);
            String imagePath = relativePath(image);
            String imageUrl = base + encodePath(imagePath);
            File zip = new File(image.getParentFile(), baseName(image.getName()) + ".zip");
            String zipUrl = zip.isFile() ? base + encodePath(relativePath(zip)) : "";
            if (i > from) {
                json.append(',');
            }
            json.append("{\"id\":").append(quote(imagePath))
                    .append(",\"imgFileUrl\":").append(quote(imageUrl))
                    .append(",\"imgFileDownUrl\":").append(quote(imageUrl))
                    .append(",\"imgFileThumUrl\":").append(quote(imageUrl))
                    .append(",\"zipFileDownUrl\":").append(quote(zipUrl))
                    .append(",\"useCount\":\"0\"}");
        }
        return json.append("]}").toString();
    }

    /**
     * GET_APP_ICONS: the icons in the folder of one package.
     */
    private String iconAnswer(Map<String, String> request, String base) throws IOException {
        String pkg = request.get("pkg");
        StringBuilder json = ok();
        json.append(",\"iconUrls\":[");
        boolean first = true;
        // The package is matched against the folder names, never used as a path itself.
        for (File folder : listDirs(new File(dataDir, ICONS_FOLDER))) {
            if (!folder.getName().equals(pkg)) {
                continue;
            }
            for (File icon : listImages(folder)) {
                if (!first) {
                    json.append(',');
                }
                first = false;
                json.append("{\"url\":").append(quote(base + encodePath(relativePath(icon)))).append('}');
            }
        }
        return json.append("]}").toString();
    }

    private static boolean isType(String type) {
        return type != null && type.matches("[0-9]+");
    }

    private List<File> listCategories(String type) {
        return listDirs(new File(dataDir, type));
    }

    private static String categoryName(File category) throws IOException {
        File nameFile = new File(category, CATEGORY_NAME_FILE);
        if (nameFile.isFile()) {
            String text = new String(Files.readAllBytes(nameFile.toPath()), StandardCharsets.UTF_8).trim();
            int end = text.indexOf('\n');
            String name = (end < 0 ? text : text.substring(0, end)).trim();
            if (!name.isEmpty()) {
                return name;
            }
        }
        return category.getName();
    }

    private static List<File> listDirs(File folder) {
        List<File> dirs = new ArrayList<>();
        for (File file : sortedFiles(folder)) {
            if (file.isDirectory()) {
                dirs.add(file);
            }
        }
        return dirs;
    }

    private static List<File> listImages(File folder) {
        List<File> images = new ArrayList<>();
        for (File file : sortedFiles(folder)) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                images.add(file);
            }
        }
        return images;
    }

    private static List<File> sortedFiles(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return new ArrayList<>();
        }
        Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        return Arrays.asList(files);
    }

    private String relativePath(File file) {
        return dataDir.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
    }

    private static String baseName(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * Percent-encodes each segment of a relative path for use in a URL.
     */
    private static String encodePath(String path) {
        StringBuilder encoded = new StringBuilder();
        for (String segment : path.split("/")) {
            if (encoded.length() > 0) {
                encoded.append('/');
            }
            try {
                encoded.append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return encoded.toString();
    }

    private static String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "localhost:" + exchange.getLocalAddress().getPort();
        }
        return host;
    }

    private static StringBuilder ok() {
        return new StringBuilder("{\"code\":200,\"msg\":\"ok\"");
    }

    private static String error(String msg) {
        return "{\"code\":400,\"msg\":" + quote(msg) + "}";
    }

    // ------------------------------------------------------------------ files

    private void handleFile(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod()) && !"HEAD".equals(exchange.getRequestMethod())) {
                sendPlain(exchange, 405, "GET only");
                return;
            }
            String path = exchange.getRequestURI().getPath().substring(FILES_PATH.length());
            File file = new File(dataDir, path).getCanonicalFile();
            if (!file.toPath().startsWith(dataDir.toPath()) || file.equals(dataDir)) {
                sendPlain(exchange, 403, "outside the data folder");
                return;
            }
            if (!file.isFile()) {
                sendPlain(exchange, 404, "not found");
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
            if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
        } finally {
            exchange.close();
        }
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".zip")) {
            return "application/zip";
        } else if (lower.endsWith(".txt")) {
            return "text/plain; charset=utf-8";
        } else if (lower.endsWith(".json")) {
            return "application/json; charset=utf-8";
        }
        return "application/octet-stream";
    }

    // ------------------------------------------------------------------ HTTP and JSON helpers

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json);
    }

    private static void sendPlain(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, "text/plain; charset=utf-8", text);
    }

    private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A JSON string literal of the text.
     */
    static String quote(String text) {
        StringBuilder json = new StringBuilder("\"");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"':
                    json.append("\\\"");
                    break;
                case '\\':
                    json.append("\\\\");
                    break;
                case '\n':
                    json.append("\\n");
                    break;
                case '\r':
                    json.append("\\r");
                    break;
                case '\t':
                    json.append("\\t");
                    break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        json.append(String.format("\\u%04x", (int) c));
                    } else {
                        json.append(c);
                    }
            }
        }
        return json.append('"').toString();
    }

    /**
     * Reads one flat JSON object whose values are strings, numbers, booleans or null; every value
     * is kept as text (null values are dropped). Anything else throws IllegalArgumentException.
     */
    static class FlatJsonParser {
        private final String text;
        private int pos;

        FlatJsonParser(String text) {
            this.text = text;
        }

        Map<String, String> parseObject() {
            Map<String, String> values = new LinkedHashMap<>();
            skipSpace();
            expect('{');
            skipSpace();
            if (peek() == '}') {
                pos++;
            } else {
                while (true) {
                    skipSpace();
                    String key = parseString();
                    skipSpace();
                    expect(':');
                    skipSpace();
                    String value = parseValue();
                    if (value != null) {
                        values.put(key, value);
                    }
                    skipSpace();
                    char c = next();
                    if (c == '}') {
                        break;
                    }
                    if (c != ',') {
                        throw new IllegalArgumentException("expected , or } at " + (pos - 1));
                    }
                }
            }
            skipSpace();
            if (pos < text.length()) {
                throw new IllegalArgumentException("text after the object at " + pos);
            }
            return values;
        }

        private String parseValue() {
            char c = peek();
            if (c == '"') {
                return parseString();
            }
            if (c == '-' || (c >= '0' && c <= '9')) {
                int start = pos;
                while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) {
                    pos++;
                }
                String number = text.substring(start, pos);
                try {
                    Double.parseDouble(number);
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("bad number at " + start);
                }
                return number;
            }
            if (text.startsWith("true", pos)) {
                pos += 4;
                return "true";
            }
            if (text.startsWith("false", pos)) {
                pos += 5;
                return "false";
            }
            if (text.startsWith("null", pos)) {
                pos += 4;
                return null;
            }
            throw new IllegalArgumentException("unsupported value at " + pos);
        }

        private String parseString() {
            expect('"');
            StringBuilder value = new StringBuilder();
            while (true) {
                char c = next();
                if (c == '"') {
                    return value.toString();
                }
                if (c < 0x20) {
                    throw new IllegalArgumentException("control character in a string at " + (pos - 1));
                }
                if (c != '\\') {
                    value.append(c);
                    continue;
                }
                char e = next();
                switch (e) {
                    case '"':
                    case '\\':
                    case '/':
                        value.append(e);
                        break;
                    case 'b':
                        value.append('\b');
                        break;
                    case 'f':
                        value.append('\f');
                        break;
                    case 'n':
                        value.append('\n');
                        break;
                    case 'r':
                        value.append('\r');
                        break;
                    case 't':
                        value.append('\t');
                        break;
                    case 'u':
                        if (pos + 4 > text.length()) {
                            throw new IllegalArgumentException("short \\u escape at " + pos);
                        }
                        try {
                            value.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                        } catch (NumberFormatException ex) {
                            throw new IllegalArgumentException("bad \\u escape at " + pos);
                        }
                        pos += 4;
                        break;
                    default:
                        throw new IllegalArgumentException("bad escape at " + (pos - 1));
                }
            }
        }

        private void skipSpace() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        private char peek() {
            if (pos >= text.length()) {
                throw new IllegalArgumentException("unexpected end");
            }
            return text.charAt(pos);
        }

        private char next() {
            char c = peek();
            pos++;
            return c;
        }

        private void expect(char c) {
            if (next() != c) {
                throw new IllegalArgumentException("expected " + c + " at " + (pos - 1));
            }
        }
    }
}
