package com.example.jifenproject;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

/** Test helper: one stand-in server for the whole run, on the port of the app's settings, serving a temp folder. */
class Stub {
    static final String OBJECT = "1.1/classes/_User/63705bc15fee9f4325d91bab";
    static final String SWITCH = "mock/YOUR_FASTMOCK_PROJECT_ID/longmaozhibo/longmaozhibo/xiaomi";
    private static Path data;

    /** Serves the switch object and the switch JSON; null serves none (404). */
    static void serve(String object, String switchJson) throws Exception {
        if (data == null) {
            data = Files.createTempDirectory("stub");
            String url = RuntimeEnvironment.getApplication().getString(R.string.leancloud_server_url);
            StubServer.start(Uri.parse(url).getPort(), data);
        }
        write(OBJECT, object);
        write(SWITCH, switchJson);
    }

    static String shipped(String path) throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/data", path)), "UTF-8");
    }

    private static void write(String path, String json) throws Exception {
        Path file = data.resolve(path);
        Files.createDirectories(file.getParent());
        Files.deleteIfExists(file);
        if (json != null) {
            Files.write(file, json.getBytes("UTF-8"));
        }
    }

    /** Runs the main looper until poll answers non-null, for at most ten seconds. */
    static <T> T await(Callable<T> poll) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = poll.call();
            if (result != null) {
                return result;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
