/*
 * Tests AdsControlJson.getJsonValues against a local HttpServer, whose URL is passed through the
 * lumafus.ads_url system property. The server answers with stubs/lu.json, either as-is or altered.
 * Each test seeds one preference with the marker "before". fetch then runs the main looper until
 * that key holds the expected value or two seconds pass, so results posted back to the main thread
 * get applied. A full answer must store every setting, while an answer missing a key, or no server
 * at all, must leave the marker as the only stored value.
 */
package com.pribelio.lumafus.AdsControl;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** getJsonValues against a settings server on this machine that answers with the body given. */
@RunWith(RobolectricTestRunner.class)
public class AdsControlJsonTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences adsPref = app.getSharedPreferences("adsPref", 0);
    private HttpServer server;
    private String body;
    /**
     * Counted down once the handler has written a response, which tells a served answer from a
     * request that never came; fetch also waits on it in short slices.
     */
    private final CountDownLatch answered = new CountDownLatch(1);

    @Before
    public void startServer() throws Exception {
        // Port 0 asks the system for a free port, which getAddress reports back for the URL, so
        // runs do not need a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/lu.json", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            answered.countDown();
        });
        server.start();
        System.setProperty("lumafus.ads_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/lu.json");
        // commit writes synchronously, so the marker is in place before getJsonValues can read or
        // replace it.
        adsPref.edit().putString("ShowBannerAdOn_HomeScreen", "before").commit();
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("lumafus.ads_url");
    }

    /** Runs the main looper until the settings arrive, or for two seconds. */
    private void fetch(String until) throws Exception {
        AdsControlJson.getJsonValues(app);
        long end = System.currentTimeMillis() + 2000;
        // Stops early once the marker equals until; when it never changes, as the failure cases
        // expect, the full two seconds pass before the asserts.
        while (System.currentTimeMillis() < end && !adsPref.getString("ShowBannerAdOn_HomeScreen", "").equals(until)) {
            answered.await(50, TimeUnit.MILLISECONDS);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void storesAllSeventeenSettingsOfTheAnswer() throws Exception {
        body = new String(Files.readAllBytes(Paths.get("stubs/lu.json")), StandardCharsets.UTF_8);
        fetch("admob");
        JSONObject settings = new JSONObject(body).getJSONArray("AdsControl").getJSONObject(0).getJSONObject("AdsControlSetting");
        Map<String, ?> stored = adsPref.getAll();
        // Seventeen on both sides shows that every setting was stored and nothing else, because
        // the marker key is one of them and gets overwritten.
        assertEquals(17, settings.length());
        assertEquals(17, stored.size());
        for (String key : stored.keySet()) {
            assertEquals(settings.getString(key), stored.get(key));
        }
    }

    @Test
    public void anAnswerMissingAKeyChangesNothing() throws Exception {
        // Renaming one key leaves valid but incomplete JSON, so the test expects all settings or
        // none to be stored.
        body = new String(Files.readAllBytes(Paths.get("stubs/lu.json")), StandardCharsets.UTF_8).replace("\"ShowNativeAd\"", "\"Other\"");
        fetch("admob");
        // Proves the server did answer, so the unchanged marker comes from the rejected content,
        // not from a request that was never made.
        assertTrue(answered.getCount() == 0);
        assertEquals(1, adsPref.getAll().size());
        assertEquals("before", adsPref.getString("ShowBannerAdOn_HomeScreen", ""));
    }

    @Test
    public void noServerChangesNothing() throws Exception {
        server.stop(0);
        fetch("admob");
        assertEquals(1, adsPref.getAll().size());
        assertEquals("before", adsPref.getString("ShowBannerAdOn_HomeScreen", ""));
    }
}
