/*
 * Exercises ModuleApplyActivity, the cutout editor, against the stub server started in setUp.
 * Pictures are written to a temporary folder, and picks are answered through PictureSelector's
 * static result listener. The main looper is idled by hand after each action so posted and delayed
 * work runs. The editor is started through ModuleApplyActivity.start, the template pager opens
 * with tvChange, and a chosen template adds LayerView children to the binding's container. Those
 * layers are driven by feeding touch events straight to their LayerFrameView, and failure cases
 * stop the server mid-test and check the toast and the views left behind.
 */
package com.valsavia.imagematting.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.my.imagecutout.DefaultTemplateProvider;
import com.valsavia.imagematting.TestSupport;
import com.valsavia.imagematting.customview.LayerFrameView;
import com.valsavia.imagematting.customview.LayerView;
import com.valsavia.imagematting.entity.NetTemplateEntity;
import com.yjwl.backgroundofmatting.R;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.stream.*;

import stubserver.StubServer;

/** The cutout editor: cutout, change template, layers and save, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ModuleApplyActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Robolectric's application, whose shadow records started activities and granted permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A PNG: a plain light grey background with a red block in the middle. */
    private File picture(String name, int w, int h) throws Exception {
        // Each file lives in the rule's folder, which is deleted after every test.
        return TestSupport.picture(tmp.newFile(name), w, h, 0xFF0000);
    }

    /** Answers the open PictureSelector pick with the file. */
    private static void pick(File file) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        // Sets only the path, with no cut path; a picker must already have registered the static
        // listener.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
    }

    private static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** ModuleApplyActivity.start from an activity, then the started screen. */
    private ModuleApplyActivity start(File pic) {
        // start needs an activity to start from, so a bare Activity is built; the intent it leaves
        // in the application's queue then builds the editor.
        ModuleApplyActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), pic.getPath());
        ModuleApplyActivity a = Robolectric.buildActivity(ModuleApplyActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle(1);
        return a;
    }

    private ModuleApplyActivity matted(File pic) {
        ModuleApplyActivity a = start(pic);
        // Waits until the cutout bitmap is set, then idles once more so it is laid out.
        assertNotNull(TestSupport.await(() -> a.resultBitmap));
        idle(1);
        return a;
    }

    /** The shown view with the id, or the shown TextView with the text. */
    private static View find(View root, int id, String text) {
        // && binds before ||, so a view matches when it is shown and its id equals a non-zero id,
        // or it is a TextView with exactly this text; id 0 searches by text only, and a null text
        // searches by id only.
        if (root.isShown() && (id != 0 && root.getId() == id
                || root instanceof TextView && ((TextView) root).getText().toString().equals(text))) {
            return root;
        }
        // Searches depth-first in child order and returns the first match; it still descends under
        // hidden views, but nothing below them counts as shown.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View hit = find(((ViewGroup) root).getChildAt(i), id, text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    private static void click(Activity a, String text) {
        // Waits for a shown TextView with this exact text, clicks it and idles two seconds.
        TestSupport.await(() -> find(a.getWindow().getDecorView(), 0, text)).performClick();
        idle(2);
    }

    private static List<LayerView> layers(ModuleApplyActivity a) {
        ViewGroup c = a.binding.container;
        // Keeps only LayerView children, in the container's child order.
        return IntStream.range(0, c.getChildCount()).mapToObj(c::getChildAt)
                .filter(LayerView.class::isInstance).map(LayerView.class::cast).collect(Collectors.toList());
    }

    private static Bitmap shown(View view) {
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    private static void assertCutout(Bitmap bitmap, int w, int h) {
        assertEquals(w + "x" + h, bitmap.getWidth() + "x" + bitmap.getHeight());
        // >>> 24 extracts the alpha byte as 0 to 255, so both corners must be fully transparent
        // while the centre keeps the opaque picture colour exactly.
        assertEquals(0, bitmap.getPixel(0, 0) >>> 24);
        assertEquals(0, bitmap.getPixel(w - 1, h - 1) >>> 24);
        assertEquals(0xFFFF0000, bitmap.getPixel(w / 2, h / 2));
    }

    private static List<?> data(ModuleApplyActivity a, int page) {
        // Reads the adapter data of the page's ModuleFragment, which includes rows not yet laid
        // out.
        return ((BaseQuickAdapter<?, ?>) ((ModuleFragment) a.pageFragments.get(page)).mBinding.recyclerView.getAdapter()).getData();
    }

    /** Clicks change and waits for the first page's loaded list (3 portrait templates). */
    private RecyclerView openTemplates(ModuleApplyActivity a) {
        idle(1);
        a.binding.tvChange.performClick();
        // Waits for the pager with id vl to be shown before counting the page fragments.
        TestSupport.await(() -> find(a.getWindow().getDecorView(), R.id.vl, null));
        idle(2);
        assertEquals(3, a.pageFragments.size());
        // Polls until the first page's adapter holds the 3 served templates.
        assertTrue(TestSupport.awaitTrue(() -> data(a, 0).size() == 3));
        idle(1);
        return ((ModuleFragment) a.pageFragments.get(0)).mBinding.recyclerView;
    }

    private static void choose(RecyclerView grid, int position) {
        // The position must already have a bound view holder, or the lookup returns null.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image).performClick();
        idle(2);
    }

    @Test
    public void homeCutoutButtonPicksAPictureAndShowsItsCutout() throws Exception {
        File pic = picture("portrait.png", 120, 160);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The idle lets the click's work run before pick answers through the picker's listener.
        TestSupport.<View>await(() -> main.findViewById(R.id.t_)).performClick();
        idle(1);
        pick(pic);
        Intent next;
        // Pops started intents until the editor's, skipping other screens started on the way; the
        // editor must be started at some point, or next becomes null.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(ModuleApplyActivity.class.getName()));

        ModuleApplyActivity a = Robolectric.buildActivity(ModuleApplyActivity.class, next).setup().get();
        assertEquals("人像抠图", a.binding.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, a.binding.tvChange.getVisibility());
        assertNotNull(TestSupport.await(() -> a.resultBitmap));
        idle(1);
        assertCutout(a.resultBitmap, 120, 160);
        View shown = a.binding.container.getChildAt(0);
        // The shown view holds the same bitmap object as resultBitmap.
        assertSame(a.resultBitmap, shown(shown));
        assertEquals(180, shown.getWidth());
        // The cutout view is centred: its left is half the container's width left over beside 180
        // px, and its top is half the height left over beside 160 px.
        assertEquals((a.binding.container.getWidth() - 180) / 2, shown.getLeft());
        assertEquals((a.binding.container.getHeight() - 160) / 2, shown.getTop());
        assertTrue(a.binding.tvChange.isEnabled() && a.binding.tvSave.isEnabled());
    }

    @Test
    public void aFileThatIsNoPictureOrTheServerDownFailsTheCutout() throws Exception {
        File text = tmp.newFile("notes.png");
        Files.write(text.toPath(), "not a picture".getBytes());
        // The first pass feeds a text file with the server up, and the server is stopped at the
        // end of each pass, so the second pass feeds a real picture with the server down; both
        // must fail the same way.
        for (File input : new File[]{text, picture("portrait.png", 120, 160)}) {
            // Clears earlier toasts so the await below sees only this pass's toast.
            ShadowToast.reset();
            ModuleApplyActivity a = start(input);
            assertEquals("处理失败！", TestSupport.await(TestSupport::latestToast));
            assertNull(a.resultBitmap);
            assertEquals(0, a.binding.container.getChildCount());
            // Neither button is enabled without a cutout.
            assertFalse(a.binding.tvChange.isEnabled() || a.binding.tvSave.isEnabled());
            server.stop();
        }
    }

    @Test
    public void changeTemplateRendersTheCutoutInItsLayersAndClearShowsItBare() throws Exception {
        ModuleApplyActivity a = matted(picture("portrait.png", 120, 160));
        RecyclerView grid = openTemplates(a);
        Fragment first = a.pageFragments.get(0);
        assertTrue(((NetTemplateEntity) data(a, 0).get(0)).getCover().endsWith("/images/portrait_1_cover.png"));
        ((androidx.viewpager.widget.ViewPager) find(a.getWindow().getDecorView(), R.id.vl, null)).setCurrentItem(2);
        idle(2);
        // the festival list is empty: its page keeps the default set
        assertEquals(DefaultTemplateProvider.getDefault(app).size(), data(a, 2).size());

        choose(grid, 1);
        // Template 1 of the first page gives two layers, each showing the same cutout bitmap
        // object.
        assertEquals(2, layers(a).size());
        for (LayerView layer : layers(a)) {
            assertSame(a.resultBitmap, shown(layer.imageView));
        }
        click(a, "清除");
        // Clearing leaves one child, which shows the cutout without layers.
        assertEquals(1, a.binding.container.getChildCount());
        assertSame(a.resultBitmap, shown(a.binding.container.getChildAt(0)));

        click(a, "关闭");
        openTemplates(a);
        // Reopening builds new page fragments and removes the old ones from the fragment manager.
        assertNotSame(first, a.pageFragments.get(0));
        assertFalse(first.isAdded());
        click(a, "关闭");

        server.stop();
        ShadowToast.reset();
        // With the server down, opening the pager again fails with the template load toast.
        a.binding.tvChange.performClick();
        assertEquals("模板数据加载失败！", TestSupport.await(TestSupport::latestToast));
    }

    /** DOWN at the zone's centre, MOVE by dx/dy (if any), UP there. */
    private static void touch(LayerFrameView frame, RectF zone, float dx, float dy) {
        // onTouch is called directly, so the events bypass view dispatch; times 0, 10 and 20 ms
        // keep them in order and the shared down time ties them into one gesture.
        frame.onTouch(frame, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, zone.centerX(), zone.centerY(), 0));
        // With no offset the MOVE is skipped, so the call is a plain tap.
        if (dx != 0 || dy != 0) {
            frame.onTouch(frame, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, zone.centerX() + dx, zone.centerY() + dy, 0));
        }
        frame.onTouch(frame, MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, zone.centerX() + dx, zone.centerY() + dy, 0));
    }

    /** Double-taps the layer, picks the file with the sheet's item and waits for the new picture. */
    private static Bitmap replace(ModuleApplyActivity a, LayerView layer, String item, File file)
            throws InterruptedException {
        Bitmap before = shown(layer.imageView);
        // Two taps at the frame's centre make the double tap that opens the sheet.
        touch(layer.frameView, new RectF(layer.frameView.frameRect), 0, 0);
        touch(layer.frameView, new RectF(layer.frameView.frameRect), 0, 0);
        Thread.sleep(850); // PictureSelector ignores a second pick within 800 ms
        click(a, item);
        pick(file);
        // Compares bitmap identity, so it waits until the layer shows a different bitmap object.
        return TestSupport.await(() -> shown(layer.imageView) == before ? null : shown(layer.imageView));
    }

    @Test
    public void layersAreDraggedScaledRotatedMirroredReplacedAndClosed() throws Exception {
        ModuleApplyActivity a = matted(picture("portrait.png", 120, 160));
        choose(openTemplates(a), 0);
        click(a, "关闭");
        // After template 0 is chosen and the pager closed, the first layer is dragged from its
        // frame's centre by 30 and 40.
        LayerView layer = layers(a).get(0);
        int left = layer.getLeft();
        int margin = ((FrameLayout.LayoutParams) layer.getLayoutParams()).leftMargin;
        touch(layer.frameView, layer.frameView.frameRect, 30, 40);
        // Both the laid-out left and the left margin move by exactly the 30 px drag.
        assertEquals(left + 30, layer.getLeft());
        assertEquals(margin + 30, ((FrameLayout.LayoutParams) layer.getLayoutParams()).leftMargin);

        int width = layer.imageParams.width;
        // Dragging the scale handle right by 60 widens the image and also sets a non-zero
        // rotation.
        touch(layer.frameView, layer.frameView.scaleRect, 60, 0);
        assertTrue(layer.imageParams.width > width);
        assertNotEquals(0f, layer.getRotation(), 0f);
        // A tap on rotateRect mirrors the image horizontally, which gives scaleX -1.
        touch(layer.frameView, layer.frameView.rotateRect, 0, 0);
        assertEquals(-1f, layer.imageView.getScaleX(), 0f);

        File other = picture("other.png", 100, 140);
        // Plain replacement keeps the picture as it is, with its 100 px width and the grey corner
        // 0xFFF0F0F0.
        Bitmap asIs = replace(a, layer, "直接替换", other);
        assertEquals(100, asIs.getWidth());
        assertEquals(0xFFF0F0F0, asIs.getPixel(0, 0));
        // Cutout replacement gives the 100x140 cutout with transparent corners.
        assertCutout(replace(a, layer, "抠图替换", other), 100, 140);
        server.stop();
        // With the server down, cutout replacement still shows the picture, grey corner included.
        assertEquals(0xFFF0F0F0, replace(a, layer, "抠图替换", other).getPixel(0, 0));

        // A tap on the close handle removes the layer from the container.
        touch(layer.frameView, layer.frameView.closeRect, 0, 0);
        assertTrue(layers(a).isEmpty());
    }

    @Test
    public void saveWritesThePngAndShowsItAndBackAsksWhileUnsaved() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Viewer");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW, "image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gallery, filter);

        // taller than its view: the cutout is saved whole
        ModuleApplyActivity a = matted(picture("portrait.png", 120, 1600));
        // Back while unsaved asks before leaving, and choosing cancel keeps the editor open.
        a.onBackPressed();
        idle(2);
        assertNotNull(find(a.getWindow().getDecorView(), 0, "还有未保存任务，是否放弃并退出？"));
        click(a, "取消");
        assertFalse(a.isFinishing());

        a.binding.tvSave.performClick();
        assertEquals("保存成功！", TestSupport.await(TestSupport::latestToast));
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " image/*", viewer.getAction() + " " + viewer.getType());
        // The saved image is read back through the content resolver from the viewer intent's URI,
        // whose path starts with /works/cutout/.
        assertTrue(viewer.getData().getPath().startsWith("/works/cutout/"));
        assertCutout(BitmapFactory.decodeStream(app.getContentResolver().openInputStream(viewer.getData())), 120, 1600);
        // After a save, back finishes at once without the prompt.
        a.onBackPressed();
        assertTrue(a.isFinishing());

        ModuleApplyActivity b = matted(picture("other.png", 120, 160));
        // An unsaved editor finishes once the prompt's exit button is chosen.
        b.onBackPressed();
        click(b, "直接退出");
        assertTrue(b.isFinishing());
    }
}
