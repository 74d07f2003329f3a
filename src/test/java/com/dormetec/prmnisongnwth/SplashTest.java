/*
 * Robolectric tests of Splash against a real local ConfigServer. Most tests serve a config with
 * TestApp.serve, which also points RetroClient at it, then build Splash and wait for what it does.
 * They cover the normal path to MainActivity, the offline toast, retries while the server is down
 * or answers with an error, stopping and restarting those retries on pause and resume, and the
 * dialogs for another package name, the rate status and the block status.
 */
package com.dormetec.prmnisongnwth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Set by launch or by the test itself, and stays null when a test starts no server.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // The field is null in tests that never start a server, such as the offline one.
        if (server != null) {
            server.stop(0);
        }
    }

    private Splash launch(String... keyValues) throws Exception {
        // Port 0 asks for any free port.
        server = TestApp.serve(TestApp.config(keyValues), 0);
        return Robolectric.buildActivity(Splash.class).setup().get();
    }

    private static void assertOpensHome() throws InterruptedException {
        // await keeps idling the looper because the fetch's answer comes later than setup, and
        // MainActivity starts only after it.
        assertEquals(MainActivity.class.getName(), TestApp.await(TestApp::nextStarted).getComponent().getClassName());
    }

    @Test
    public void okStatusOpensHomeAndFinishes() throws Exception {
        Splash splash = launch();
        assertOpensHome();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void admobOpensHomeOnceTheInterstitialFails() throws Exception {
        Splash splash = launch("facebookAdsStutus", "admob");
        assertOpensHome();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineToastsAndFinishes() {
        // A null active network makes NetworkCheck.isConnect return false.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No Internet Connection"));
        assertTrue(splash.isFinishing());
    }

    /** Points RetroClient at a free port where no server listens yet, and returns the port. */
    private static int pointAtFreePort() throws Exception {
        int port;
        // Opening and closing a socket on port 0 gives a port that was free a moment ago and now
        // has no listener, so requests to it are refused until a server is started there.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // This must be set before Splash is built, because RetroClient reads the property when it
        // builds its service.
        System.setProperty("configServer", "http://localhost:" + port + "/");
        return port;
    }

    @Test
    public void serverDownToastsAndRetriesUntilItAnswers() throws Exception {
        int port = pointAtFreePort();
        Robolectric.buildActivity(Splash.class).setup();
        // Waits for the first failed fetch, which shows up as a toast.
        TestApp.await(ShadowToast::getTextOfLatestToast);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Server Is Busy"));
        // Starts the server on the same port so that a later retry reaches it.
        server = TestApp.serve(TestApp.config(), port);
        // Advances the looper by two seconds so that a posted retry can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertOpensHome();
    }

    @Test
    public void errorStatusToastsAndRetries() throws Exception {
        server = TestApp.serve(TestApp.config(), 0);
        String base = System.getProperty("configServer");
        // Adding missing/ to the base sends the request to a path that the test expects to give an
        // error status rather than the config.
        System.setProperty("configServer", base + "missing/");
        Robolectric.buildActivity(Splash.class).setup();
        TestApp.await(ShadowToast::getTextOfLatestToast);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Server Is Busy"));
        // Restoring the base address lets a later retry fetch the config.
        System.setProperty("configServer", base);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertOpensHome();
    }

    @Test
    public void leavingStopsTheRetriesAndComingBackStartsThem() throws Exception {
        int port = pointAtFreePort();
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        TestApp.await(ShadowToast::getTextOfLatestToast);
        // After pause, the test expects no retry to succeed: for 50 rounds of 100 ms looper time,
        // no activity is started even though the server is now up.
        splash.pause();
        server = TestApp.serve(TestApp.config(), port);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertNull(TestApp.nextStarted());
            Thread.sleep(20);
        }
        // Resuming must start the fetches again, and the running server then lets one of them
        // reach home.
        splash.resume();
        assertOpensHome();
    }

    private static AlertDialog awaitDialog(String title) throws InterruptedException {
        AlertDialog dialog = TestApp.await(ShadowAlertDialog::getLatestAlertDialog);
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        // Presses the positive button, then idles so that what the click posts, such as finishing
        // or opening the store, runs before the checks.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void otherPackageShowsMismatchWhoseOkFinishes() throws Exception {
        Splash splash = launch("packageName", "com.example.other");
        awaitDialog("Package MisMatch ");
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rateDownloadOpensTheStoreAndFinishes() throws Exception {
        Splash splash = launch("applicationStatus", "rate");
        awaitDialog("IMPORTANT NOTICE !");
        Intent store = TestApp.nextStarted();
        // The rate dialog's button leads to the market page for this app's own package.
        assertEquals("market://details?id=com.dormetec.prmnisongnwth", store.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void blockOkFinishes() throws Exception {
        Splash splash = launch("applicationStatus", "block");
        awaitDialog("Wait wait wait!");
        assertTrue(splash.isFinishing());
    }
}
