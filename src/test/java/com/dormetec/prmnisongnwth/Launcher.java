/*
 * Walks through the app's screens under Robolectric, starting at Splash and using a local
 * ConfigServer that serves a JSON config file. It prints each screen's class, title and visible
 * texts. After each screen it polls the main looper until that screen starts another activity,
 * shows an AlertDialog or finishes, and then builds the next activity from the started Intent. The
 * walk ends at MainActivity, at a dialog, or when nothing with a component starts, and the server
 * is stopped whichever way it ends.
 */
package com.dormetec.prmnisongnwth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.time.Duration;

/**
 * Starts the app as Android would, under Robolectric, against the config stand-in: launches Splash,
 * starts each activity that the app asks for, and prints each screen, up to the home screen.
 * Not part of the test run; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick any free port; the config system property can replace the
        // file path.
        HttpServer server = ConfigServer.start(0, Path.of(System.getProperty("config", "stubs/server/configserver/config.json")));
        // This must be set before Splash is built, because RetroClient reads the property when it
        // builds its service.
        System.setProperty("configServer", "http://localhost:" + server.getAddress().getPort() + "/");
        try {
            Activity screen = Robolectric.buildActivity(Splash.class).setup().get();
            while (true) {
                System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
                print(screen.getWindow().getDecorView());
                if (screen instanceof MainActivity) {
                    return;
                }
                // A screen may already have started its next activity during setup, so that is
                // checked before any polling.
                Intent next = TestApp.nextStarted();
                AlertDialog dialog = null;
                // At most 150 rounds, each advancing the looper by 100 ms and sleeping 20 ms of
                // real time. That gives 15 s of looper time and at least 3 s of real waiting for
                // work outside the looper to answer.
                for (int step = 0; step < 150 && next == null && dialog == null && !screen.isFinishing(); step++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    next = shadowOf(screen).getNextStartedActivity();
                    dialog = ShadowAlertDialog.getLatestAlertDialog();
                    Thread.sleep(20);
                }
                if (ShadowToast.getTextOfLatestToast() != null) {
                    System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                }
                // A dialog ends the walk, because nothing here presses its button.
                if (dialog != null) {
                    System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage()
                            + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
                    return;
                }
                // An Intent without a component, such as one that opens a store or web address, is
                // printed by its data and ends the walk.
                if (next == null || next.getComponent() == null) {
                    System.out.println(next == null ? "(nothing more)" : "opens " + next.getData());
                    return;
                }
                // Building the next activity with the started Intent passes its extras, such as a
                // category id, to the next screen.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            server.stop(0);
        }
    }

    private static void print(View view) {
        // isShown also checks the ancestors, so texts inside hidden containers are skipped.
        // Buttons are TextViews, so their labels are printed too.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
