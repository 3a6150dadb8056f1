/*
 * Checks the Mine tab's about screen, opened through MainActivityTest's launch and tab helpers. It
 * runs against a stub server that the test starts itself and stops in a finally block. It verifies
 * the icon, version, filing text and hidden rows, then clicks each visible row in turn. For each
 * row it inspects the intent started, the clipboard text or the latest toast. click asserts that a
 * row is visible first, so a hidden row fails the test instead of being clicked.
 */
package com.valsavia.imagematting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ui.FeedbackUIV2;
import android.app.ui.WebHtmlActivity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.imagecutout.MachineCodeProvider;
import com.nil.sdk.ui.BaseUtils;
import com.nil.sdk.ui.SettingsActivity;
import com.valsavia.imagematting.TestSupport;
import com.xvx.sdk.payment.ui.PersonalDataActivity;
import com.yjwl.backgroundofmatting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The Mine tab's about screen and what each shown row does. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private MainActivity main;

    private View view(int id) {
        // Fragment 2 is the Mine tab; requireView throws if its view has not been created.
        return main.fragments.get(2).requireView().findViewById(id);
    }

    private Intent click(int rowId) {
        View row = view(rowId);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idles the looper so the click's work runs, then pops the next intent this activity
        // started, or null.
        return shadowOf(main).getNextStartedActivity();
    }

    private void assertPage(Intent intent, Class<?> screen, String title, String url) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // WebHtmlActivity pages carry their title and address as string extras.
        assertEquals(title, intent.getStringExtra(WebHtmlActivity.EXTRA_TITLE));
        assertEquals(url, intent.getStringExtra(WebHtmlActivity.EXTRA_URL));
    }

    private String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, which must exist, so a copy must have happened
        // first.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void aboutScreenAndItsActions() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            main = MainActivityTest.launch();
            MainActivityTest.tab(main, 2);

            assertNotNull(((ImageView) view(R.id.about_icon)).getDrawable());
            // The version text is the resource prefix followed by 1.0.
            assertEquals(main.getString(R.string.about_version_prefix) + "1.0",
                    ((TextView) view(R.id.about_version)).getText().toString());
            TextView icp = (TextView) view(R.id.about_icp);
            assertEquals("桂ICP备2021003861号-38A", icp.getText().toString());
            assertEquals(Color.BLACK, icp.getCurrentTextColor());
            // These three rows exist in the layout but must be GONE.
            for (int id : new int[]{R.id.about_row_email_feedback, R.id.about_row_machine_code, R.id.about_row_empty}) {
                assertEquals(View.GONE, view(id).getVisibility());
            }

            assertPage(click(R.id.about_row_agreement), WebHtmlActivity.class,
                    main.getString(R.string.h3), main.getString(R.string.hh));
            assertPage(click(R.id.about_row_privacy_policy), WebHtmlActivity.class,
                    main.getString(R.string.g7), main.getString(R.string.hg));

            Intent chooser = click(R.id.about_row_share);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT; its text is the machine
            // code, a blank line, then the share text.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(MachineCodeProvider.getMachineCode() + "\n\n" + BaseUtils.getShareText(main),
                    send.getStringExtra(Intent.EXTRA_TEXT));

            Intent feedback = click(R.id.about_row_feedback);
            assertEquals(FeedbackUIV2.class.getName(), feedback.getComponent().getClassName());
            assertEquals("建议反馈", feedback.getStringExtra(FeedbackUIV2.EXTRA_TITLE));

            // Copy rows start nothing; their effect is the clipboard text and a toast.
            click(R.id.about_row_wechat_copy);
            assertEquals("example_wx", clip());
            assertEquals("微信号已经复制成功，请手动切换微信并添加好友", TestSupport.latestToast());
            click(R.id.about_row_qq_copy);
            assertEquals("100000", clip());
            assertEquals("QQ号已经复制成功，请手动切换QQ并添加好友", TestSupport.latestToast());

            assertEquals(PersonalDataActivity.class.getName(),
                    click(R.id.about_row_personal_data).getComponent().getClassName());
            // These two pages use fixed titles and addresses rather than string resources.
            assertPage(click(R.id.about_row_personal_info_list), WebHtmlActivity.class, "个人信息收集清单",
                    "http://vendor.example/privacy_policy/personal_info_list.html");
            assertPage(click(R.id.about_row_third_party_info), WebHtmlActivity.class, "第三方信息数据共享",
                    "http://vendor.example/privacy_policy/info_share.html");
            assertEquals(SettingsActivity.class.getName(),
                    click(R.id.about_row_settings).getComponent().getClassName());
        } finally {
            // Stopped in finally, as the class has no tearDown, so a failing assertion does not
            // leave the server running.
            server.stop();
        }
    }
}
