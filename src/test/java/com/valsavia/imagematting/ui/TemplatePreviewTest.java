/*
 * Loads the template list from a local StubServer and opens its second entry in
 * ModuleApplyActivity through startWithTemplate. It then checks that the screen is in preview
 * mode: the title text, a hidden change button, save enabled and no unsaved changes. It also
 * checks the layout: the 540x960 background is scaled to fit and centred, followed by one
 * LayerView per slot at its scaled coordinates. The finally block stops the server even when an
 * assertion fails.
 */
package com.valsavia.imagematting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.my.imagecutout.PermissionRequester;
import com.valsavia.imagematting.TestSupport;
import com.valsavia.imagematting.customview.LayerView;
import com.valsavia.imagematting.entity.NetTemplateEntity;
import com.yjwl.backgroundofmatting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** A template from the server opened with startWithTemplate renders as its preview. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TemplatePreviewTest {

    @Test
    public void templateRendersItsBackgroundAndOneLayerPerSlot() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            AtomicReference<List<NetTemplateEntity>> loaded = new AtomicReference<>();
            // The callback stores the parsed list in the reference, and await polls it until it is
            // non-null; the sizes and slot positions asserted below assume that entry 1 is the
            // chosen template.
            PermissionRequester.loadTemplates(server.baseUrl() + "/templates/portrait.json", loaded::set);
            NetTemplateEntity template = TestSupport.await(loaded::get).get(1);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // startWithTemplate only builds and starts an intent from the plain host, so the next
            // line replays that intent to deliver the template extras as a real launch would.
            ModuleApplyActivity.startWithTemplate(host, template);
            ModuleApplyActivity activity = Robolectric.buildActivity(ModuleApplyActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            FrameLayout container = activity.findViewById(R.id.container);
            // If no child appeared while waiting, a global-layout pass is dispatched by hand so
            // any layout listener on the container runs.
            if (!TestSupport.awaitTrue(() -> container.getChildCount() > 0)) {
                container.getViewTreeObserver().dispatchOnGlobalLayout();
            }

            assertEquals("模板预览", ((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.tv_change).getVisibility());
            assertTrue(activity.findViewById(R.id.tv_save).isEnabled());
            assertFalse(activity.hasUnsavedChanges);

            // background 540x960 scaled to fit the container's content area, then two slots
            assertEquals(3, container.getChildCount());
            assertTrue(container.getChildAt(0) instanceof ImageView);
            // The fit scale is the smaller of the two ratios; for example, a 540x800 container
            // gives min(1, 0.833) = 0.833, so the background is 450x800.
            float scale = Math.min(container.getWidth() / 540f, container.getHeight() / 960f);
            FrameLayout.LayoutParams bg = (FrameLayout.LayoutParams) container.getChildAt(0).getLayoutParams();
            assertEquals(Math.round(540 * scale), bg.width);
            assertEquals(Math.round(960 * scale), bg.height);
            // The offsets centre the background and use integer division, so a 90-pixel gap puts
            // the left edge at 45.
            int bgLeft = (container.getWidth() - bg.width) / 2;
            int bgTop = (container.getHeight() - bg.height) / 2;
            int[] slotX = {40, 280};
            for (int i = 0; i < 2; i++) {
                LayerView layer = (LayerView) container.getChildAt(i + 1);
                assertTrue("slot " + i + " holds its picture",
                        TestSupport.awaitTrue(() -> layer.imageView != null && layer.imageView.getDrawable() != null));
                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) layer.getLayoutParams();
                // A margin plus the layer's inner padding gives the picture's edge; with scale 0.5
                // and bgLeft 10, slot 280 must land at 10 + 140 = 150.
                assertEquals(bgLeft + Math.round(slotX[i] * scale), p.leftMargin + layer.getPicLeftPadding());
                assertEquals(bgTop + Math.round(300 * scale), p.topMargin + layer.getPicTopPadding());
            }
            // Building the layers and loading their pictures must not count as an edit.
            assertFalse(activity.hasUnsavedChanges);
        } finally {
            server.stop();
        }
    }
}
