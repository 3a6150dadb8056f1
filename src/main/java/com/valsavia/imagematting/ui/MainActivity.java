/*
 * Hosts three tab fragments in one container and switches among them from a bottom navigation bar.
 * initView builds the fragment list, shows index 0 and adds menu models whose ids equal their list
 * positions, so a clicked id serves directly as the index passed to FragmentSwitcher. After the
 * first layout pass, the bar's height becomes bottom padding for the third fragment.
 * showIdPhotoTab lets other code select the second tab and switch to its fragment in one call.
 */
package com.valsavia.imagematting.ui;

import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import com.etebarian.meowbottomnavigation.MeowBottomNavigation;
import com.my.imagecutout.FragmentSwitcher;
import com.valsavia.imagematting.base.BaseFullScreenActivity;
import com.valsavia.imagematting.databinding.ActivityMainBinding;
import com.yjwl.backgroundofmatting.R;

import java.util.ArrayList;

import kotlin.Unit;

public class MainActivity extends BaseFullScreenActivity<ActivityMainBinding> {
    /**
     * Order matters: indexes 0, 1 and 2 are used by the menu ids, by showIdPhotoTab and by the
     * MineFragment cast in the layout listener.
     */
    public ArrayList<Fragment> fragments;

    private Unit showMenuFragment(final MeowBottomNavigation.Model item) {
        FragmentSwitcher.switchFragment(this.getSupportFragmentManager(), R.id.container,
                this.fragments,item.getId(), null);

        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.e;
    }

    @Override
    public void initView() {
        this.fragments = new ArrayList<>();
        this.fragments.add(HomeFragment.getInstance());
        this.fragments.add(IdPhotoFragment.getInstance());
        this.fragments.add(MineFragment.getInstance());

        FragmentSwitcher.switchFragment(this.getSupportFragmentManager(), R.id.container,
                this.fragments,0, null);


        binding.navView.setOnClickMenuListener(item -> showMenuFragment(item));
        binding.navView.add(new MeowBottomNavigation.Model(0, R.drawable.gl));
        binding.navView.add(new MeowBottomNavigation.Model(1, R.drawable.gn));
        binding.navView.add(new MeowBottomNavigation.Model(2, R.drawable.go));
        binding.navView.show(0, true);

        // Once the bottom navigation is laid out, pad the mine page by its height
        binding.navView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ((MineFragment) MainActivity.this.fragments.get(2)).addPaddingBottom(binding.navView.getHeight());
                // The bar's height is read only after its first layout, when it is no longer 0.
                // Removing the listener keeps later layout passes from applying the padding again.
                binding.navView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void showIdPhotoTab() {
        if (this.binding == null) {
            return;
        }
        this.binding.navView.show(1, true);
        // The size check keeps the switch to index 1 from running before initView has filled the
        // tab list.
        if (this.fragments != null && this.fragments.size() >= 2) {
            FragmentSwitcher.switchFragment(this.getSupportFragmentManager(), R.id.container,
                    this.fragments,1, null);
        }
    }
}
