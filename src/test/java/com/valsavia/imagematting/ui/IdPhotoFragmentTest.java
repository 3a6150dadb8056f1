/*
 * Checks the ID photo tab of MainActivity, which setUp opens through showIdPhotoTab after starting
 * the stub server. Tapping a size row starts the picture picker once storage is granted, or the
 * permission screen otherwise. The tests answer the picker by calling its static result listener
 * with a cropped file. The matted result shows in a view found in the activity window, the colour
 * taps recolour it, and the R.id.tr tap writes a JPG only when OrderBeanV2 reports a paid order.
 * The paid flag is static, so tearDown clears it for the next test.
 */
package com.valsavia.imagematting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.my.imagecutout.ImageEngineFactory;
import com.my.imagecutout.StoragePaths;
import com.valsavia.imagematting.TestSupport;
import com.xvx.sdk.payment.ui.BuyVipActivity;
import com.xvx.sdk.payment.vo.OrderBeanV2;
import com.yjwl.backgroundofmatting.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/** The ID photo tab: the sizes, a picked and cropped picture matted onto a colour, the saved JPG. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class IdPhotoFragmentTest {
    /**
     * Colour of the block drawn in the centre of the test picture; the matted result must keep it
     * unchanged while the corner takes the chosen background.
     */
    private static final int BLOCK = 0xFF22AA44;
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showIdPhotoTab();
        // Runs the pending fragment work so fragment 1's view and list exist before a test reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        OrderBeanV2.setPaid(false);
        server.stop();
    }

    @Test
    public void listsTheSixSizesWithTheirTags() {
        RecyclerView list = main.fragments.get(1).requireView().findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        // Takes the first text of each row the list has laid out as a child, which is the size
        // name.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(TestSupport.texts(list.getChildAt(i)).get(0));
        }
        assertEquals(Arrays.asList("一寸", "二寸", "小一寸", "大一寸", "小二寸", "大二寸"), names);
        assertEquals(Arrays.asList("一寸", "热门", "25*35MM  295*413像素"), TestSupport.texts(list.getChildAt(0)).subList(0, 3));
        assertEquals(Arrays.asList("二寸", "35*49MM  413*579像素"), TestSupport.texts(list.getChildAt(1)).subList(0, 2));
        assertEquals("热门", TestSupport.texts(list.getChildAt(4)).get(1));
    }

    @Test
    public void pickedPictureIsMattedRecolouredAndSavedBehindTheVipGate() throws Exception {
        grantStorage();
        // Empties the pictures folder so the later count of saved files starts at zero; each
        // delete must succeed.
        File[] old = new File(StoragePaths.picturesDir).listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            assertTrue(old[i].delete());
        }
        assertEquals(PictureSelectorActivity.class.getName(), tapSize(0).getComponent().getClassName());
        // PictureSelectionConfig is a static singleton, so the picker's settings can be read right
        // after the tap; the crop aspect 295:413 matches the first row's pixel size.
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        assertTrue(config.enableCrop);
        assertEquals(295, config.aspect_ratio_x);
        assertEquals(413, config.aspect_ratio_y);
        assertEquals(ImageEngineFactory.create().getClass(), PictureSelectionConfig.imageEngine.getClass());

        answerPick(pictureFile());
        ImageView photo = TestSupport.await(() -> main.getWindow().getDecorView().findViewById(R.id.iw));
        assertNotNull(photo);
        // Before any colour is chosen, the corner must show 0xFF438EDB and the centre must keep
        // BLOCK.
        assertColours(photo, 0xFF438EDB);
        View white = dialog(R.id.va);
        View blue = dialog(R.id.uz);
        View red = dialog(R.id.v8);
        assertTrue(blue.isShown());

        // After the tap on v7, the view held in red becomes visible while white and blue are gone,
        // and the photo is redrawn with 0xFFFE0101 in the corner.
        dialog(R.id.v7).performClick();
        assertTrue(TestSupport.awaitTrue(() -> red.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, white.getVisibility());
        assertEquals(View.GONE, blue.getVisibility());
        assertColours(photo, 0xFFFE0101);

        // Drains the start queue so the next started() returns only screens opened by the tap that
        // follows.
        started();
        dialog(R.id.tr).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(BuyVipActivity.class.getName()), started());
        File dir = new File(StoragePaths.picturesDir);
        // The folder may not exist yet when nothing was saved, which also counts as zero files.
        assertEquals(0, dir.exists() ? dir.list().length : 0);

        // With a paid order the same tap saves the file instead of opening BuyVipActivity.
        OrderBeanV2.setPaid(true);
        dialog(R.id.tr).performClick();
        assertTrue(TestSupport.awaitTrue(() -> "保存成功!".equals(TestSupport.latestToast())));
        assertEquals(Collections.emptyList(), started());
        String[] saved = dir.list();
        assertEquals(1, saved.length);
        // The name is the size text and the background text, then exactly 13 digits, then the .jpg
        // extension.
        assertTrue(saved[0], saved[0].matches("一寸_红底_\\d{13}\\.jpg"));
        File jpgFile = new File(dir, saved[0]);
        // The saved path must also be handed to the media scanner, whose shadow records it.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(jpgFile.getAbsolutePath()));
        BufferedImage jpg = ImageIO.read(jpgFile);
        // Pixels are compared with a tolerance because JPEG compression shifts colour values
        // slightly; (1, 1) reads the background and the centre reads the block.
        assertNear(0xFE0101, jpg.getRGB(1, 1));
        assertNear(BLOCK, jpg.getRGB(jpg.getWidth() / 2, jpg.getHeight() / 2));
    }

    @Test
    public void deniedPermissionOrFailedMattingOnlyToast() throws Exception {
        // Storage is not granted yet, so the tap opens UtilsTransActivity to ask for it.
        Intent ask = tapSize(1);
        assertEquals(UtilsTransActivity.class.getName(), ask.getComponent().getClassName());
        Activity trans = Robolectric.buildActivity(UtilsTransActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(trans).getLastRequestedPermission();
        // Compares the permissions as sets, so their order in the request does not matter.
        assertEquals(new HashSet<>(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)), new HashSet<>(Arrays.asList(request.requestedPermissions)));
        // Denying both permissions must finish the permission screen with a toast and never open
        // the picker.
        trans.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("权限未授予", TestSupport.latestToast());
        assertTrue(trans.isFinishing());
        assertFalse(started().contains(PictureSelectorActivity.class.getName()));

        grantStorage();
        // With storage granted but the server stopped, the pick reaches matting, which fails and
        // leaves no photo view.
        server.stop();
        assertEquals(PictureSelectorActivity.class.getName(), tapSize(1).getComponent().getClassName());
        answerPick(pictureFile());
        assertTrue(TestSupport.awaitTrue(() -> "转换失败!".equals(TestSupport.latestToast())));
        assertNull(main.getWindow().getDecorView().findViewById(R.id.iw));
        // Restarts the server so tearDown has a running server to stop.
        server = TestSupport.startServer();
    }

    private void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the size's row and returns the screen it starts (the picker or the permission screen). */
    private Intent tapSize(int row) throws InterruptedException {
        Thread.sleep(850); // PictureSelector ignores a pick within 800 ms of the last
        RecyclerView list = main.fragments.get(1).requireView().findViewById(R.id.recycler_view);
        list.getChildAt(row).findViewById(R.id.content).performClick();
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda, which may capture only effectively final locals,
        // keep the intent across polls; getNextStartedActivity removes it from the queue, so it is
        // fetched only once.
        return TestSupport.await(() -> next[0] != null ? next[0]
                : (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }

    private void answerPick(File picture) {
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        media.setCutPath(picture.getAbsolutePath());
        media.setCut(true);
        // Marks the media as cut, with the cut path set to the same file, and delivers it through
        // the picker's static listener as a picked and cropped picture; the looper then runs two
        // seconds of posted work.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** The screens started since the last call (drained). */
    private static List<String> started() {
        List<String> names = new ArrayList<>();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Intents without a component, such as implicit ones, are listed by their action
            // instead.
            names.add(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
        }
        return names;
    }

    private View dialog(int id) {
        return main.getWindow().getDecorView().findViewById(id);
    }

    /** A 60x84 PNG: light grey with a coloured block in the middle, as the cropper would write it. */
    private static File pictureFile() throws Exception {
        return TestSupport.picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png"), 60, 84, BLOCK);
    }

    /**
     * Pixel (0, 0) must equal the background and the centre must equal BLOCK, both exactly.
     */
    private static void assertColours(ImageView photo, int background) {
        Bitmap bitmap = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertEquals(background, bitmap.getPixel(0, 0));
        assertEquals(BLOCK, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    private static void assertNear(int expected, int actual) {
        // Checks the blue, green and red bytes (shifts 0, 8 and 16) and ignores alpha; for example
        // 0xFE0101 against 0xF70808 differs by 7 in each byte and passes, while a difference of 13
        // in any byte fails.
        for (int shift = 0; shift <= 16; shift += 8) {
            int diff = Math.abs(((expected >> shift) & 0xFF) - ((actual >> shift) & 0xFF));
            assertTrue(Integer.toHexString(actual) + " vs " + Integer.toHexString(expected), diff <= 12);
        }
    }
}
