package com.dormetec.prmnisongnwth;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetec.prmnisongnwth.AdsModel.ServerMainModel;
import com.dormetec.prmnisongnwth.AdsModel.SharedPref;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import configserver.ConfigServer;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

/** Configs, the config server, waiting and tapping, for the screen tests. */
final class TestApp {

    /** The stand-in's config with entry 74 changed by key, value pairs. */
    static String config(String... keyValues) throws Exception {
        JsonObject config = new Gson().fromJson(Files.readString(Path.of("stubs/server/configserver/config.json")), JsonObject.class);
        JsonObject entry = config.getAsJsonArray("videoApplicationServer").get(74).getAsJsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            entry.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return config.toString();
    }

    /** Stores the config as Splash does after a fetch. */
    static void store(String... keyValues) throws Exception {
        new SharedPref(RuntimeEnvironment.getApplication()).setInfoData(new Gson().fromJson(config(keyValues), ServerMainModel.class));
    }

    /** Serves the config on the given port (0: a free one), and points RetroClient at it. */
    static HttpServer serve(String config, int port) throws Exception {
        Path file = Files.createTempFile("config", ".json");
        Files.writeString(file, config);
        HttpServer server = ConfigServer.start(port, file);
        System.setProperty("configServer", "http://localhost:" + server.getAddress().getPort() + "/");
        return server;
    }

    /** Runs the main looper until the supplier gives a value, for ten seconds at most. */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            T found = value.get();
            if (found != null) {
                return found;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing came in time");
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A touch down and up at the centre of the row, through the RecyclerView. */
    static void tap(RecyclerView rv, int position) {
        View row = rv.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
