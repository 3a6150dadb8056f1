/*
 * Runs NetClient's get, post and postFile, plus a plain OkHttp call with a list callback, against
 * an in-process HttpServer on a loopback port. Each test registers a status and body per path in
 * answers before calling, the handler saves the request's Content-Type and body in lastBody, and
 * await idles the main looper until a callback sets a value. The assertions fix the failure text
 * for each kind of bad answer.
 */
package com.valsavia.imagematting.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NetClient's get, post and postFile against a local server, answered through the net callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class NetClientTest {
    private HttpServer server;
    private String base;
    /**
     * Maps a request path to {status code, body text}; the handler looks the path up with no
     * default, so every requested path must be registered first.
     */
    private final Map<String, Object[]> answers = new HashMap<>();
    /**
     * Content-Type header, a newline, then the raw body of the latest request, so one string can
     * check both.
     */
    private String lastBody;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                lastBody = exchange.getRequestHeaders().getFirst("Content-Type") + "\n"
                        + out.toString(StandardCharsets.UTF_8);
            }
            Object[] answer = answers.get(exchange.getRequestURI().getPath());
            byte[] body = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
            // For HttpServer a length of 0 means chunked and -1 means no body, so an empty answer
            // is sent as -1.
            exchange.sendResponseHeaders((Integer) answer[0], body.length == 0 ? -1 : body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Records the one outcome of a call. */
    static class Outcome<T> extends HttpBaseCallBack<T> {
        /**
         * Stays null until a callback runs, which is what await polls for; failures get a prefix
         * so they can't pass for a success value.
         */
        Object value;

        @Override
        public void onGetFailure(String failure) {
            value = "failure:" + failure;
        }

        @Override
        public void onGetSuccess(T success) {
            value = success;
        }
    }

    /**
     * Idles the main looper between 10 ms sleeps so callbacks posted there run; after 10 seconds
     * it returns whatever is set, possibly null.
     */
    private Object await(java.util.function.Supplier<Object> value) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (value.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }

    private Object get(String path, int code, String body) throws InterruptedException {
        answers.put(path, new Object[]{code, body});
        // The empty braces make an anonymous subclass, which keeps BaseResponse in its generic
        // superclass where reflection can read it.
        Outcome<BaseResponse> outcome = new Outcome<BaseResponse>() {
        };
        NetClient.get(base + path, outcome);
        return await(() -> outcome.value);
    }

    @Test
    public void getParsesABaseResponseAndSortsItByResultCode() throws Exception {
        BaseResponse ok = (BaseResponse) get("/ok", 200, "{\"result_code\":200,\"result_data\":\"abc\"}");
        assertEquals("abc", ok.getResult_data());
        // With status 200, result_code -1 gives 请求异常！ and 403 gives 请求失败！, so only result_code 200
        // arrives as a success.
        assertEquals("failure:请求异常！", get("/error", 200, "{\"result_code\":-1,\"result_data\":\"\"}"));
        assertEquals("failure:请求失败！", get("/refused", 200, "{\"result_code\":403,\"result_data\":\"\"}"));
    }

    @Test
    public void serverErrorsAndBadBodiesAreFailures() throws Exception {
        // Any non-2xx status gives the same message, whatever the body.
        assertEquals("failure:请求出错！", get("/missing", 404, "nothing here"));
        assertEquals("failure:请求出错！", get("/broken", 503, "down"));
        // An empty 200 body and unparseable JSON get separate messages.
        assertEquals("failure:数据为空！", get("/empty", 200, ""));
        assertEquals("failure:数据出错！", get("/garbage", 200, "{not json"));
    }

    @Test
    public void aTypeThatIsNoBaseResponseIsAnInvalidResponse() throws Exception {
        answers.put("/map", new Object[]{200, "{\"a\":1}"});
        Outcome<Map<String, Object>> outcome = new Outcome<Map<String, Object>>() {
        };
        NetClient.get(base + "/map", outcome);
        // The JSON parses, yet asking for a Map rather than a BaseResponse fails with the same
        // text as a refused result_code.
        assertEquals("failure:请求失败！", await(() -> outcome.value));
    }

    @Test
    public void postSendsTheJsonAndPostFileTheFieldsAndTheImagePart() throws Exception {
        answers.put("/post", new Object[]{200, "{\"result_code\":200,\"result_data\":\"posted\"}"});
        Outcome<BaseResponse> posted = new Outcome<BaseResponse>() {
        };
        NetClient.post(base + "/post", "{\"name\":\"人像\"}", posted);
        assertEquals("posted", ((BaseResponse) await(() -> posted.value)).getResult_data());
        assertTrue(lastBody, lastBody.startsWith("application/json"));
        // The JSON string, non-ASCII text included, must be the exact end of the body.
        assertTrue(lastBody, lastBody.endsWith("{\"name\":\"人像\"}"));

        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));
        HashMap<String, String> fields = new HashMap<>();
        fields.put("color", "blue");
        // A field with a null value must be left out of the multipart body entirely.
        fields.put("skipped", null);
        answers.put("/upload", new Object[]{200, "{\"result_code\":200,\"result_data\":\"stored\"}"});
        Outcome<BaseResponse> uploaded = new Outcome<BaseResponse>() {
        };
        NetClient.postFile(base + "/upload", fields, file, uploaded);
        assertEquals("stored", ((BaseResponse) await(() -> uploaded.value)).getResult_data());
        // Accepts the text part with or without a Content-Length header; both forms are valid
        // multipart.
        assertTrue(lastBody, lastBody.contains("name=\"color\"\r\nContent-Length: 4\r\n\r\nblue")
                || lastBody.contains("name=\"color\"\r\n\r\nblue"));
        // The file goes in a part named image that carries the file's own name.
        assertTrue(lastBody, lastBody.contains("name=\"image\"; filename=\"" + file.getName() + "\""));
        assertTrue(lastBody, lastBody.contains("JPEGDATA"));
        assertTrue(lastBody, !lastBody.contains("skipped"));
    }

    @Test
    public void aListCallBackReadsAJsonListAndFailsOnAnError() throws Exception {
        answers.put("/list", new Object[]{200, "[{\"tabName\":\"人像\"},{\"tabName\":\"风景\"}]"});
        answers.put("/gone", new Object[]{404, ""});
        // One slot per call, so the two answers, arriving in either order, can't overwrite each
        // other.
        Object[] result = new Object[2];
        class Names extends HttpBaseListCallBack<List<Map<String, String>>> {
            final int slot;

            Names(int slot) {
                this.slot = slot;
            }

            @Override
            public void onGetFailure() {
                result[slot] = "failure";
            }

            @Override
            public void onGetSuccess(List<Map<String, String>> success) {
                result[slot] = success;
            }
        }
        // Enqueued straight on the OkHttp client instead of through NetClient.get, so only the
        // list callback's parsing and failure handling are exercised.
        NetClient.getInstance().newCall(new okhttp3.Request.Builder().url(base + "/list").build()).enqueue(new Names(0));
        NetClient.getInstance().newCall(new okhttp3.Request.Builder().url(base + "/gone").build()).enqueue(new Names(1));
        List<Map<String, String>> names = (List<Map<String, String>>) await(() -> result[0]);
        assertEquals(2, names.size());
        assertEquals("风景", names.get(1).get("tabName"));
        // A 404 ends in the callback's no-argument failure method.
        assertEquals("failure", await(() -> result[1]));
    }
}
