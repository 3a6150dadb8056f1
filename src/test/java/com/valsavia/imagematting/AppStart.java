package com.valsavia.imagematting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The start example: Robolectric's part and no more. It starts the stand-in server, launches the
 * manifest's launcher activity as Android would, follows it to the next screen and prints which
 * screen shows and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity welcome = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            Intent next = shadowOf(welcome).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            long settled = System.currentTimeMillis() + 3000;
            TestSupport.awaitTrue(() -> System.currentTimeMillis() > settled);
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            System.out.println("Texts: " + TestSupport.texts(screen.getWindow().getDecorView()));
        } finally {
            server.stop();
        }
    }
}
