/*
 * Shows template covers in a two-column vertical staggered grid. Each bind sizes the cover image
 * to the template's background aspect ratio, loads the cover, and sends clicks to
 * OnTemplateClickListener. An item decoration adds extra bottom space under the last item only,
 * using the inherited getData list to find it.
 */
package com.valsavia.imagematting.delegate;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.my.imagecutout.DensityUtil;
import com.my.imagecutout.ScreenUtil;
import com.my.imagecutout.ImageLoader;
import com.valsavia.imagematting.base.BaseRecyclerViewManager;
import com.valsavia.imagematting.entity.NetTemplateEntity;
import com.yjwl.backgroundofmatting.R;

import java.util.ArrayList;

/**
 * 首页详情
 */
public class HomeDetailDelegate extends BaseRecyclerViewManager {
    /**
     * May be null; clicks are then ignored.
     */
    public final OnTemplateClickListener listener;

    public HomeDetailDelegate(Fragment fragment, OnTemplateClickListener listener) {
        super(fragment);
        this.listener = listener;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<NetTemplateEntity, BaseViewHolder>(R.layout.b8, new ArrayList<>()) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, NetTemplateEntity item) {
                ImageView image = holder.getView(R.id.image);
                // Layout params are edited and reapplied on every bind because a recycled image
                // still carries the previous item's ratio.
                ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) image.getLayoutParams();
                // Width over height as a float, e.g. 1080x1920 gives 0.5625. A zero width or height
                // gives 0, infinity or NaN, which is replaced by 0.75.
                float ratio = 1f * item.getBgWidth() / item.getBgHeight();
                // ConstraintLayout reads a plain number as width over height, so both 0.5625 and
                // the 0.75 fallback make the image taller than it is wide.
                param.dimensionRatio = String.valueOf(ratio == 0 || Float.isNaN(ratio) || Float.isInfinite(ratio) ? 0.75f : ratio);
                image.setLayoutParams(param);
                // Qualified so the delegate's context is used from inside the anonymous adapter.
                // The last argument is 5dp converted to pixels.
                ImageLoader.getInstance().load(HomeDetailDelegate.this.context, item.getCover(), image, DensityUtil.dpToPx(5.0F));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.openTemplate(item);
                        }
                    }
                });
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the last adapter position gets the extra bottom space; on a 2000px tall
                // screen, for example, that is 250px plus DensityUtil.dpToPx(25).
                if (parent.getChildAdapterPosition(view) == getData().size() - 1) {
                    outRect.bottom = (int) (ScreenUtil.getScreenHeight() * 0.125f) + DensityUtil.dpToPx(25.0F);
                }
            }
        };
    }

    public interface OnTemplateClickListener {
        void openTemplate(NetTemplateEntity entity);
    }
}
