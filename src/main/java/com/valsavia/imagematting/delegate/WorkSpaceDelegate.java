/*
 * Shows saved work files in a grid and sends two kinds of events out: a tap on a cell passes that
 * File to the delete listener, and refresh() passes the RecyclerView to the retry listener, which
 * does the actual reload. The visible flag, set from outside, decides whether refresh shows the
 * base class's loading view or hides it. Clearing data and redrawing are separate calls, so a
 * caller clears first and then calls refreshList.
 */
package com.valsavia.imagematting.delegate;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.my.imagecutout.DensityUtil;
import com.my.imagecutout.ImageLoader;
import com.valsavia.imagematting.base.BaseRecyclerViewManager;
import com.yjwl.backgroundofmatting.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 作品空间: a three-column grid of saved works; a tap asks the listener to offer delete/open.
 * refresh() hands the reload to the retry listener, showing the loading view only when visible.
 */
public class WorkSpaceDelegate extends BaseRecyclerViewManager {
    /**
     * Null-checked at tap time, so with no listener a tap on a work is ignored.
     */
    public final OnDeleteListener listener;
    private OnRetryListener retryListener;
    /**
     * Starts true, so a refresh before any setVisible call shows the loading view.
     */
    private boolean visible = true;

    public WorkSpaceDelegate(Activity activity, OnDeleteListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_work, new ArrayList<>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, File item) {
                ImageView image = holder.getView(R.id.image);
                // Loads by absolute path, so each File must point at a readable local image.
                ImageLoader.getInstance().load(context, item.getAbsolutePath(), image, DensityUtil.dpToPx(5.0F));
                image.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.showDeleteDialog(item);
                    }
                });
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 3);
    }

    public void setOnRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Whether refresh() shows the loading view while the reload runs.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void refresh() {
        // The loading state is set before the listener runs, so it is already in place when the
        // reload starts.
        if (visible) {
            showLoadingView();
        } else {
            hideLoading();
        }
        // Without a retry listener, refresh only changes the loading view and nothing reloads.
        if (retryListener != null) {
            retryListener.onRetry(recyclerView);
        }
    }

    public void clearData() {
        // Empties the data list without notifying the adapter, so the grid keeps showing old cells
        // until refreshList is called.
        getData().clear();
    }

    public void refreshList() {
        // Redraws every cell at once; it is the step that makes a bulk change such as clearData
        // visible, since no per-item change events are sent.
        adapter.notifyDataSetChanged();
    }

    public interface OnDeleteListener {
        void showDeleteDialog(File file);
    }

    public interface OnRetryListener {
        void onRetry(View refreshView);
    }
}
