/*
 * Subclasses supply the adapter and may override the layout manager and decoration. The private
 * constructor calls these overrides before the subclass's own field initialisers run, so the
 * overrides must not rely on subclass fields. The list is found by searching the screen's view,
 * and construction throws if there is none. Callers then fill the list through setData or addItem,
 * and end the loading state with hideLoading() or a new empty view.
 */
package com.valsavia.imagematting.base;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.my.imagecutout.DensityUtil;

import java.util.List;

/**
 * Drives the first RecyclerView of a fragment's or activity's view with the adapter, layout
 * manager and item decoration a subclass gives. A loading view shows as the empty view until
 * hideLoading(), data or another empty view replaces it.
 */
public abstract class BaseRecyclerViewManager {
    public Context context;
    protected final RecyclerView recyclerView;
    protected final BaseQuickAdapter adapter;
    protected final View loadingView;

    public BaseRecyclerViewManager(Fragment fragment) {
        // The fragment's view must already exist, for example from onViewCreated on; a null root
        // finds no RecyclerView, and the constructor throws.
        this(fragment.requireContext(), fragment.getView());
    }

    public BaseRecyclerViewManager(Activity activity) {
        // Searches from android.R.id.content, so setContentView must have run first.
        this(activity, activity.findViewById(android.R.id.content));
    }

    private BaseRecyclerViewManager(Context context, View root) {
        this.context = context;
        this.recyclerView = findRecyclerView(root);
        if (recyclerView == null) {
            throw new IllegalStateException("No RecyclerView in the screen's view");
        }
        // Runs inside the base constructor, before any subclass field is assigned.
        this.adapter = createAdapter();
        this.loadingView = createLoadingView(context);
        recyclerView.setLayoutManager(createLayoutManager());
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(adapter);
        // The loading view is set as the empty view last, so the list starts out in the loading
        // state.
        showLoadingView();
    }

    public abstract BaseQuickAdapter createAdapter();

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    /**
     * No decoration unless a subclass gives one.
     */
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    public List getData() {
        return adapter.getData();
    }

    @SuppressWarnings("unchecked")
    public void addItem(Object item) {
        adapter.addData(item);
    }

    /**
     * Replaces the whole list.
     */
    @SuppressWarnings("unchecked")
    public void setData(List list) {
        // An empty list leaves whichever empty view is set showing, which is the loading view
        // until hideLoading() or setEmptyView() replaces it.
        adapter.setList(list);
    }

    /**
     * Shown while the list is empty.
     */
    public void setEmptyView(View view) {
        adapter.setEmptyView(view);
    }

    /**
     * Removes the loading view if it is still the empty view; another empty view stays.
     */
    public void hideLoading() {
        // The loading view's parent is the adapter's empty layout only while it is the current
        // empty view. Once another view has taken its place the check fails, so that other view is
        // not removed.
        if (loadingView.getParent() != null && loadingView.getParent() == adapter.getEmptyLayout()) {
            adapter.removeEmptyView();
        }
    }

    protected void showLoadingView() {
        adapter.setEmptyView(loadingView);
    }

    private static View createLoadingView(Context context) {
        FrameLayout frame = new FrameLayout(context);
        // 200 dp tall, so the centred spinner has room while the list is empty.
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(200)));
        ProgressBar progressBar = new ProgressBar(context);
        frame.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    /**
     * Depth-first search for the first RecyclerView.
     */
    private static RecyclerView findRecyclerView(View view) {
        // The view itself is checked first, so a root that is a RecyclerView is returned directly.
        // Children are searched in index order, each subtree in full before the next.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached for non-group views, for groups without a match, and for a null view.
        return null;
    }
}
