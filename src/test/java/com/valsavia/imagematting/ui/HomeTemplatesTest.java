/*
 * Drives MainActivity's home list against the stub server that setUp starts and tearDown stops,
 * and checks the template section built from the served types. The first test reads the tab titles
 * and waits for each pager page's grid to bind its covers. It then compares cell ratios and
 * counts, opens a cover, and swaps the adapter's second item for a one-type HomeEntity before
 * waiting for the rebuilt pager. The second test stops the server before launch and expects only
 * the failure toast and a one-item list. Item counts are read from adapter data, not from bound
 * child views.
 */
package com.valsavia.imagematting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.valsavia.imagematting.TestSupport;
import com.valsavia.imagematting.entity.HomeEntity;
import com.valsavia.imagematting.entity.JsonNetTemplateTypeEntity;
import com.valsavia.imagematting.entity.NetTemplateEntity;
import com.yjwl.backgroundofmatting.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** The Home screen's template tabs, their cover grids, the empty type and a failed load. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeTemplatesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fragment 0 holds the home list; its view must already be created, or getView returns null
     * and the lookup throws.
     */
    private static RecyclerView homeList(MainActivity activity) {
        return activity.fragments.get(0).getView().findViewById(R.id.recycler_view);
    }

    /**
     * Asks the pager's FragmentPagerAdapter for page i's fragment and searches that fragment's
     * view, so the pager must have created the page first.
     */
    private static RecyclerView page(ViewPager pager, int i) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView()
                .findViewById(R.id.recycler_view);
    }

    /**
     * Counts the adapter's data list, so rows not laid out on screen are included and an empty
     * type gives 0.
     */
    private static int items(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void typesShowAsTabsWithCoverGridsAndACoverOpensThePreview() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SlidingTabLayout tabs = TestSupport.await(() -> activity.findViewById(R.id.qe));
        assertNotNull("the template item shows", tabs);
        assertNotNull("the header stays first", homeList(activity).getChildAt(0).findViewById(R.id.j_));
        assertEquals(3, tabs.getTabCount());
        assertEquals("人像", tabs.getTitleView(0).getText().toString());
        assertEquals("风景", tabs.getTitleView(1).getText().toString());
        assertEquals("节日", tabs.getTitleView(2).getText().toString());

        ViewPager pager = activity.findViewById(R.id.vl);
        // Polls until the page's grid has bound a cell with an image view, which happens once its
        // covers have arrived; returning null keeps TestSupport.await polling.
        RecyclerView portrait = TestSupport.await(() -> page(pager, 0).findViewById(R.id.image) != null ? page(pager, 0) : null);
        RecyclerView scenery = TestSupport.await(() -> page(pager, 1).findViewById(R.id.image) != null ? page(pager, 1) : null);
        assertEquals(3, items(portrait));
        assertEquals(2, items(scenery));
        assertEquals(2, ((StaggeredGridLayoutManager) portrait.getLayoutManager()).getSpanCount());
        View cover = portrait.getChildAt(0).findViewById(R.id.image);
        View square = scenery.getChildAt(0).findViewById(R.id.image);
        // 540x960 and 720x720 templates: the cells keep those ratios
        assertEquals(0.5625f, cover.getWidth() / (float) cover.getHeight(), 0.01f);
        assertEquals(square.getWidth(), square.getHeight());

        // the festival type's list is empty
        RecyclerView festival = page(pager, 2);
        assertEquals(0, items(festival));
        assertTrue(TestSupport.texts(festival).contains("暂无数据"));

        // getNextStartedActivity removes the intent from the application's queue, so it is read
        // once and kept in next.
        cover.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ModuleApplyActivity.class.getName(), next.getComponent().getClassName());
        NetTemplateEntity template = (NetTemplateEntity) next.getSerializableExtra("entity");
        assertTrue(template.getBackground().endsWith("/images/portrait_1_bg.png"));
        assertEquals(1, template.getLayers().size());

        // rebound with another type, the pages follow it: the new type's page lists its covers
        BaseQuickAdapter<HomeEntity, ?> home = (BaseQuickAdapter<HomeEntity, ?>) homeList(activity).getAdapter();
        // Reuses the second type's JSON URL with a query added, so the single new tab is expected
        // to list the same 2 covers.
        String url = home.getData().get(1).getTypes().get(1).getJsonUrl() + "?v=2";
        home.setData(1, new HomeEntity(1, Arrays.asList(new Gson().fromJson(
                "[{\"tabName\":\"新\",\"jsonUrl\":\"" + url + "\"}]", JsonNetTemplateTypeEntity[].class))));
        // Runs a second of main-looper tasks so the rebound row is laid out before its pager is
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewPager rebound = homeList(activity).getChildAt(1).findViewById(R.id.vl);
        // Waits until the new pager holds exactly one page view, then searches that page for its
        // grid.
        RecyclerView page = TestSupport.await(() -> rebound.getChildCount() == 1 ? rebound.getChildAt(0).findViewById(R.id.recycler_view) : null);
        assertTrue(TestSupport.awaitTrue(() -> items(page) == 2));
    }

    @Test
    public void serviceDownShowsTheToastAndKeepsTheHeader() {
        // Stopping the server before the activity starts makes the first template request fail.
        server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("模板数据加载失败！", TestSupport.await(TestSupport::latestToast));
        RecyclerView list = homeList(activity);
        // Only the first row remains in the data, and no tab layout with id qe is created.
        assertEquals(1, items(list));
        assertNotNull(list.getChildAt(0).findViewById(R.id.j_));
        assertNull(activity.findViewById(R.id.qe));
    }
}
