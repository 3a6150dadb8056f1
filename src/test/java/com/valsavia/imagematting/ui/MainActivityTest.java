/*
 * Checks MainActivity as reached from the launcher. launch builds the welcome screen from the
 * package's launch intent, follows the intent it starts and builds MainActivity from it, while tab
 * clicks a cell of the bottom bar. Both helpers are static and are also used by MineFragmentTest.
 * The tests walk the three tabs, including showIdPhotoTab, and tap the home fragment's header
 * views, whose targets depend on the static paid flag that tearDown resets.
 */
package com.valsavia.imagematting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valsavia.imagematting.TestSupport;
import com.xvx.sdk.payment.ui.BuyVipActivity;
import com.xvx.sdk.payment.ui.PersonalDataActivity;
import com.xvx.sdk.payment.vo.OrderBeanV2;
import com.yjwl.backgroundofmatting.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

/** The main screen reached from the launcher, and the home header's buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        main = launch();
    }

    @After
    public void tearDown() {
        OrderBeanV2.setPaid(false);
        server.stop();
    }

    /** Starts the launcher activity as Android would and follows it to the screen it opens. */
    static MainActivity launch() throws Exception {
        // Resolves the package's launch intent from the manifest, so the test follows the
        // launcher's entry point.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = Robolectric.buildActivity(DemoWelcomeActivity.class, launch).setup().get();
        // DemoWelcomeActivity must finish itself and start MainActivity during setup.
        assertTrue(welcome.isFinishing());
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs queued main-looper work so the first tab is in place before any test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Clicks the bar's cell for the tab and runs the looper. */
    static void tab(MainActivity main, int index) {
        main.binding.navView.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertShown(int index) {
        // Of the three fragments, only the one at index may be both added and visible, and its bar
        // cell must be selected.
        for (int i = 0; i < 3; i++) {
            Fragment f = main.fragments.get(i);
            assertEquals("tab " + i, i == index, f.isAdded() && f.isVisible());
        }
        assertTrue(main.binding.navView.getChildAt(index).isSelected());
    }

    @Test
    public void tabsSwitchThroughTheBarAndShowIdPhotoTab() {
        assertEquals(3, main.binding.navView.getChildCount());
        assertShown(0);
        tab(main, 2);
        assertShown(2);
        int barHeight = main.binding.navView.getHeight();
        assertTrue(barHeight > 0);
        // The Mine fragment pads its container's bottom by the bar's measured height.
        assertEquals(barHeight, ((MineFragment) main.fragments.get(2)).mBinding.container.getPaddingBottom());
        tab(main, 1);
        assertShown(1);
        tab(main, 0);
        assertShown(0);
        main.showIdPhotoTab();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(1);
    }

    private void clickHeader(int id) {
        View view = main.fragments.get(0).requireView().findViewById(id);
        assertNotNull(view);
        view.performClick();
        // Idles a full second of looper time so work the click posts with a delay also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String started() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Returns null when nothing was started, which headerButtons checks after the tab switch.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void headerButtons() {
        clickHeader(R.id.j_);
        assertEquals(BuyVipActivity.class.getName(), started());
        // The same header view opens PersonalDataActivity instead of BuyVipActivity once an order
        // is paid.
        OrderBeanV2.setPaid(true);
        clickHeader(R.id.j_);
        assertEquals(PersonalDataActivity.class.getName(), started());
        clickHeader(R.id.ub);
        assertEquals(WorkSpaceActivity.class.getName(), started());
        // t0 switches to tab 1 in place without starting an activity.
        clickHeader(R.id.t0);
        assertShown(1);
        assertEquals(null, started());
    }
}
