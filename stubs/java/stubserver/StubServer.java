/*
 * Stand-in for the app's outside services (the template service and the matting service), which
 * can't be had here. Own code: one small plain-Java server (JDK HttpServer + ImageIO, no Android
 * classes), started by the README's command or in-process by tests.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Serves, on 127.0.0.1:
 * <ul>
 * <li>GET /templates/types.json and /templates/&lt;type&gt;.json from &lt;dataDir&gt;/templates/, with
 * the relative "/..." URLs of the url fields made absolute with this server's base URL;</li>
 * <li>GET /images/&lt;file&gt; from &lt;dataDir&gt;/images/;</li>
 * <li>POST /matting (multipart/form-data, picture in part "image"): clears the background
 * connected to the picture's border and answers
 * {"result_code":200,"result_data":"&lt;base64 PNG&gt;"}, or result_code 400 when the part is not a
 * picture.</li>
 * </ul>
 * Anything else is 404.
 */
public final class StubServer {
    /** Default port of {@link #main}. */
    public static final int DEFAULT_PORT = 8090;
    /** RGB distance to the background colour within which a pixel counts as background. */
    static final int COLOUR_THRESHOLD = 60;
    private static final Pattern URL_FIELD =
            Pattern.compile("(\"(?:jsonUrl|cover|background|picture)\"\\s*:\\s*\")/");

    private final HttpServer server;
    private final ExecutorService executor;
    private final File dataDir;
    private final String baseUrl;

    private StubServer(HttpServer server, ExecutorService executor, File dataDir) {
        this.server = server;
        this.executor = executor;
        this.dataDir = dataDir;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) serving the files of dataDir. */
    public static StubServer start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        StubServer stub = new StubServer(http, pool, dataDir);
        http.createContext("/", ex -> stub.handle(ex, stub::notFound));
        http.createContext("/templates/", ex -> stub.handle(ex, stub::templates));
        http.createContext("/images/", ex -> stub.handle(ex, stub::images));
        http.createContext("/matting", ex -> stub.handle(ex, stub::matting));
        http.setExecutor(pool);
        http.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:&lt;port&gt;", no trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Args: [port [dataDir]]; port defaults to 8090, dataDir to "stubs/data" (relative to the working
     * directory). Prints the base URL and runs until the process is stopped.
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File data = new File(args.length > 1 ? args[1] : "stubs/data");
        StubServer stub = start(port, data);
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println(stub.baseUrl());
        System.out.flush();
        new CountDownLatch(1).await();
    }

    // ---- handlers ----

    private void handle(HttpExchange ex, HttpHandler handler) throws IOException {
        try {
            handler.handle(ex);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=utf-8", "server error".getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the answer was already under way
            }
        } finally {
            ex.close();
        }
    }

    private void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private void templates(HttpExchange ex) throws IOException {
        File file = fileUnder(ex, "/templates/", "templates");
        if (file == null) {
            notFound(ex);
            return;
        }
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        String absolute = URL_FIELD.matcher(json).replaceAll("$1" + Matcher.quoteReplacement(baseUrl) + "/");
        send(ex, 200, "application/json; charset=utf-8", absolute.getBytes(StandardCharsets.UTF_8));
    }

    private void images(HttpExchange ex) throws IOException {
        File file = fileUnder(ex, "/images/", "images");
        if (file == null) {
            notFound(ex);
            return;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        String type = name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "image/png";
        send(ex, 200, type, Files.readAllBytes(file.toPath()));
    }

    private void matting(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] picture = Multipart.part(ex.getRequestHeaders().getFirst("Content-Type"), body, "image");
        BufferedImage image = null;
        if (picture != null) {
            try {
                image = ImageIO.read(new ByteArrayInputStream(picture));
            } catch (IOException e) {
                image = null;
            }
        }
        String json;
        if (image == null) {
            json = "{\"result_code\":400,\"result_data\":\"not a picture\"}";
        } else {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(Matting.clearBackground(image, COLOUR_THRESHOLD), "png", png);
            json = "{\"result_code\":200,\"result_data\":\""
                    + Base64.getEncoder().encodeToString(png.toByteArray()) + "\"}";
        }
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers ----

    /** The existing file dataDir/folder/&lt;name&gt; for a path prefix+name, or null. */
    private File fileUnder(HttpExchange ex, String prefix, String folder) {
        String path = ex.getRequestURI().getPath();
        if (path == null || !path.startsWith(prefix)) {
            return null;
        }
        File file = new File(new File(dataDir, folder), path.substring(prefix.length()));
        return file.isFile() ? file : null;
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
