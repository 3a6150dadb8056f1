/*
 * Gives the base manager an adapter and a layout manager for template covers: each cell loads the
 * cover of a NetTemplateEntity into its image and reports that same entity to the choose listener
 * on tap. The context used for loading and for the grid is inherited from BaseRecyclerViewManager;
 * this subclass only decides how one item is drawn and how cells are arranged.
 */
package com.valsavia.imagematting.delegate;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.my.imagecutout.DensityUtil;
import com.my.imagecutout.ImageLoader;
import com.valsavia.imagematting.base.BaseRecyclerViewManager;
import com.valsavia.imagematting.entity.NetTemplateEntity;
import com.valsavia.imagematting.ui.ModuleFragment;
import com.yjwl.backgroundofmatting.R;

import java.util.ArrayList;

/**
 * 模板选择: a three-column grid of template covers; a tap hands the template to the listener.
 */
public class ModuleDelegate extends BaseRecyclerViewManager {
    /**
     * May be null; it is checked when a tap happens, so a null listener just makes taps do
     * nothing.
     */
    public final ModuleFragment.OnChooseListener listener;

    public ModuleDelegate(Fragment fragment, ModuleFragment.OnChooseListener listener) {
        super(fragment);
        this.listener = listener;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Starts with an empty list, so the grid is blank until data is added; every cell uses
        // item layout b8, whose image view must have the id image or getView finds nothing.
        return new BaseQuickAdapter<NetTemplateEntity, BaseViewHolder>(R.layout.b8, new ArrayList<>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, NetTemplateEntity item) {
                ImageView image = holder.getView(R.id.image);
                ImageLoader.getInstance().load(context, item.getCover(), image, DensityUtil.dpToPx(5.0F));
                // Set on every bind so the tap reports the template now shown in this cell.
                image.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onChoose(item);
                    }
                });
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Items fill rows of 3 in adapter order, so the fourth template starts the second row.
        return new GridLayoutManager(context, 3);
    }
}
