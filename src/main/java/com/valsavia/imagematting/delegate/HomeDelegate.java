/*
 * Drives the home screen list through a multi-type adapter. Type 0 items show the header layout,
 * whose four clickable views forward to HomeListener. Type 1 items show a tab strip above a pager
 * with one HomeDetailFragment page per template type. updateEntity keeps each entity at the list
 * index equal to its item type, so the header has to be added before the tabs. The host fragment
 * is held only through a WeakReference, and binding a type 1 item does nothing once it is gone,
 * since the pages need its child fragment manager.
 */
package com.valsavia.imagematting.delegate;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.my.imagecutout.ViewUtils;
import com.valsavia.imagematting.base.BaseRecyclerViewManager;
import com.valsavia.imagematting.entity.HomeEntity;
import com.valsavia.imagematting.entity.JsonNetTemplateTypeEntity;
import com.valsavia.imagematting.ui.HomeDetailFragment;
import com.yjwl.backgroundofmatting.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeDelegate extends BaseRecyclerViewManager {
    /**
     * Weak, so the delegate does not keep the host fragment alive; it is read again on each type 1
     * bind.
     */
    public final WeakReference<Fragment> fragmentRef;
    /**
     * May be null; every click handler checks it before calling.
     */
    public final HomeListener listener;

    public HomeDelegate(Fragment fragment, HomeListener listener) {
        super(fragment);
        this.fragmentRef = new WeakReference<>(fragment);
        this.listener = listener;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new HomeAdapter(new ArrayList<>());
    }

    public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeEntity, BaseViewHolder> {

        public HomeAdapter(ArrayList<HomeEntity> data) {
            super(data);
            // Item type values 0 and 1 select the layout, and convert treats any type other than 0
            // as the tab layout.
            addItemType(0, R.layout.cz);
            addItemType(1, R.layout.cy);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, HomeEntity entity) {
            if (entity.getItemType() == 0) {
                // Fresh listeners are set on every bind, so a recycled holder always routes each
                // view to the handlers of this adapter.
                holder.getView(R.id.j_).setOnClickListener(this::clickVip);
                holder.getView(R.id.t_).setOnClickListener(this::clickMattingMan);
                holder.getView(R.id.ub).setOnClickListener(this::clickWorkSpace);
                holder.getView(R.id.t0).setOnClickListener(this::clickIdPhoto);
            } else {
                if (fragmentRef == null) return;
                Fragment fragment = fragmentRef.get();
                if (fragment == null) return;
                SlidingTabLayout tabLayout = holder.getView(R.id.qe);
                ViewPager viewPager = holder.getView(R.id.vl);
                // fragments and tabs are filled in the same loop, so index i of each refers to the
                // same template type; with no types both stay empty.
                List<Fragment> fragments = new ArrayList<>();
                List<String> tabs = new ArrayList<>();
                for (JsonNetTemplateTypeEntity en : entity.getTypes()) {
                    fragments.add(HomeDetailFragment.getInstance(en.getJsonUrl()));
                    tabs.add(en.getTabName());
                }
                // Keeps every page alive instead of recreating off-screen ones; for example, 4
                // types keeps up to 4 pages on each side. For zero types, ViewPager falls back to
                // its default limit of 1.
                viewPager.setOffscreenPageLimit(fragments.size());
                // Pages live in the host fragment's child manager. Every bind of a type 1 item
                // builds a new adapter; a page already there for the same type is reused.
                viewPager.setAdapter(new FragmentPagerAdapter(fragment.getChildFragmentManager()) {
                    @NonNull
                    @Override
                    public Fragment getItem(int position) {
                        return fragments.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return entity.getTypes().get(position).getJsonUrl().hashCode();
                    }

                    @Override
                    public int getCount() {
                        return fragments.size();
                    }
                });
                // Titles are passed in the same order as the pager pages, so each tab lines up
                // with its page.
                tabLayout.setViewPager(viewPager, tabs.toArray(new String[0]));
            }
        }

        /**
         * Each handler first runs ViewUtils.checkClick on the view, then calls the matching
         * listener method only if a listener was given.
         */
        private void clickVip(View v) {
            ViewUtils.checkClick(v);
            if (listener != null) {
                listener.onVipClick();
            }
        }

        private void clickIdPhoto(View v) {
            ViewUtils.checkClick(v);
            if (listener != null) {
                listener.onIdPhotoClick();
            }
        }

        private void clickMattingMan(View v) {
            ViewUtils.checkClick(v);
            if (listener != null) {
                listener.onMattingManClick();
            }
        }

        private void clickWorkSpace(View v) {
            ViewUtils.checkClick(v);
            if (listener != null) {
                listener.onWorkSpaceClick();
            }
        }
    }

    public interface HomeListener {
        void onVipClick();

        void onIdPhotoClick();

        void onMattingManClick();

        void onWorkSpaceClick();
    }

    /**
     * The header (type 0) stays first and the template tabs (type 1) are set beside it, replacing
     * earlier tabs.
     */
    @SuppressWarnings("unchecked")
    public void updateEntity(HomeEntity entity) {
        // The item type doubles as the target index. With only the header present (size 1), a type
        // 1 entity finds 1 > 1 false and is appended at index 1. A later type 1 entity finds size
        // 2 > 1 and replaces index 1.
        int position = entity.getItemType();
        if (getData().size() > position) {
            adapter.setData(position, entity);
        } else {
            adapter.addData(entity);
        }
    }
}
