/*
 * Tests WorkSpaceActivity against real files under StoragePaths.WORK_DIR. Each test creates
 * three-byte files with chosen modification times, optionally grants the storage permissions, and
 * starts the activity. It then reads the adapter's data or drives the UI through choose, which
 * taps the first work, then an entry on its sheet, then optionally a confirm-dialog button. The
 * tests cover newest-first ordering, exclusion of a .txt file, delete confirmation, opening
 * through a content URI, the empty view, and the retry view without permission.
 */
package com.valsavia.imagematting.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.my.imagecutout.StoragePaths;
import com.valsavia.imagematting.TestSupport;
import com.yjwl.backgroundofmatting.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The saved works under WORK_DIR, their delete/open sheet, the empty and retry views. */
@RunWith(RobolectricTestRunner.class)
public class WorkSpaceActivityTest {

    /**
     * Runs both before and after each test, so every test starts with no works folder and leaves
     * none behind.
     */
    @Before
    @After
    public void clean() {
        delete(new File(StoragePaths.WORK_DIR));
    }

    private static void delete(File f) {
        // listFiles returns null for a plain file or a missing path, and the loop guard covers
        // both cases before the entry itself is deleted.
        File[] children = f.listFiles();
        for (int i = 0; children != null && i < children.length; i++) delete(children[i]);
        f.delete();
    }

    private static File work(String path, long modified) throws Exception {
        File f = new File(StoragePaths.WORK_DIR, path);
        // Parent folders are created so nested paths such as cutout/a.png can be written.
        f.getParentFile().mkdirs();
        // The fixed content lets the open test compare bytes read back through the content URI.
        Files.write(f.toPath(), new byte[] {1, 2, 3});
        f.setLastModified(modified);
        return f;
    }

    /**
     * With granted false no permission is given, which leads to the load-failure path.
     */
    private static WorkSpaceActivity start(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return Robolectric.buildActivity(WorkSpaceActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static List<File> listed(WorkSpaceActivity activity, int count) {
        // The wait result is ignored; if the count is never reached, the caller's equality
        // assertion fails on the list as it stands.
        TestSupport.awaitTrue(() -> activity.delegate.getData().size() == count);
        return (List<File>) activity.delegate.getData();
    }

    /** Taps the first work in the grid, then the sheet's entry (or the confirm dialog's button). */
    private static void choose(WorkSpaceActivity activity, int entry, int button) {
        // Idling first lets the grid lay out its rows before child 0 is read.
        ShadowLooper.idleMainLooper();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Child 0 is the top of the grid, which is the newest work.
        grid.getChildAt(0).findViewById(R.id.image).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The sheet entry is looked up in the activity's own window.
        activity.getWindow().getDecorView().findViewById(entry).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The dialog button constants are negative (positive -1, negative -2), so 0 safely means
        // no dialog is expected.
        if (button != 0) {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(TestSupport.texts(dialog.getWindow().getDecorView()).contains("是否删除该作品？"));
            dialog.getButton(button).performClick();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        }
    }

    @Test
    public void worksListNewestFirstAndDeleteAsksFirst() throws Exception {
        File older = work("cutout/a.png", 1_600_000_000_000L);
        File newer = work("template/b.jpg", 1_700_000_000_000L);
        // notes.txt is the newest file, but it must not appear, so only two works are listed.
        work("notes.txt", 1_800_000_000_000L);
        WorkSpaceActivity activity = start(true);
        assertEquals(Arrays.asList(newer, older), listed(activity, 2));

        // Cancelling the confirm dialog must keep the file and the list unchanged.
        choose(activity, R.id.st, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newer.exists());
        assertEquals(Arrays.asList(newer, older), listed(activity, 2));

        // Confirming deletes the file on disk and reloads the list down to one entry.
        choose(activity, R.id.st, DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertEquals(Arrays.asList(older), listed(activity, 1));
    }

    @Test
    public void openStartsAViewerOrSaysWhyNot() throws Exception {
        File picture = work("cutout/a.png", 1_600_000_000_000L);
        WorkSpaceActivity activity = start(true);
        listed(activity, 1);
        // No activity resolves the view intent yet, so nothing starts and a toast explains why.
        choose(activity, R.id.tt, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("无法找到适合打开图片的应用", ShadowToast.getTextOfLatestToast());

        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW, "image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        choose(activity, R.id.tt, 0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file is shared as a content URI, and the bytes read through the resolver must equal
        // {1, 2, 3}.
        assertEquals("content", view.getData().getScheme());
        assertArrayEquals(Files.readAllBytes(picture.toPath()),
                activity.getContentResolver().openInputStream(view.getData()).readAllBytes());
        assertEquals("image/*", view.getType());

        // The row stays in the grid after the file is removed, so opening it reports the missing
        // file instead.
        picture.delete();
        choose(activity, R.id.tt, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFolderShowsTheEmptyView() {
        // An existing but empty folder must show the empty view, not the failure view.
        new File(StoragePaths.WORK_DIR).mkdirs();
        WorkSpaceActivity activity = start(true);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertTrue(TestSupport.awaitTrue(() -> TestSupport.texts(grid).contains("暂无数据")));
    }

    @Test
    public void withoutPermissionTheRetryViewAsksAgain() throws Exception {
        work("cutout/a.png", 1_600_000_000_000L);
        WorkSpaceActivity activity = start(false);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        ShadowLooper.idleMainLooper();
        // Without permission nothing is listed, and no permission request starts until the retry
        // view is tapped.
        assertEquals(0, activity.delegate.getData().size());
        assertTrue(TestSupport.texts(grid).contains("加载失败，点击重试"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The permission request is started through the application as utilcode's
        // UtilsTransActivity.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UtilsTransActivity.class.getName(), ask.getComponent().getClassName());
    }
}
