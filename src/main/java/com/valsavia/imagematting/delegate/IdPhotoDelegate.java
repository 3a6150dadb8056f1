/*
 * Lists ID photo sizes with a single item layout and reports a tapped entry to
 * OnIdPhotoClickListener after ViewUtils.checkClick runs on the tapped view.
 */
package com.valsavia.imagematting.delegate;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.my.imagecutout.ViewUtils;
import com.valsavia.imagematting.base.BaseRecyclerViewManager;
import com.valsavia.imagematting.entity.IdPhotoEntity;
import com.yjwl.backgroundofmatting.R;

import java.util.ArrayList;

/**
 * 证件照
 */
public class IdPhotoDelegate extends BaseRecyclerViewManager {
    /**
     * May be null; taps then stop after checkClick.
     */
    public final OnIdPhotoClickListener listener;

    public IdPhotoDelegate(Fragment fragment, OnIdPhotoClickListener listener) {
        super(fragment);
        this.listener = listener;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<IdPhotoEntity, BaseViewHolder>(R.layout.b9, new ArrayList<>()) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, IdPhotoEntity item) {
                holder.setText(R.id.tf, item.getName());
                // The tag view is shown for any non-zero tag type and hidden for 0.
                holder.setVisible(R.id.tx, item.getTagType() != 0);
                // Joins the description, two spaces and the size; for example, desc "Small" with
                // 295 and 413 gives "Small  295*413像素".
                holder.setText(R.id.su, item.getDesc() + "  " + item.getWidth() + "*" + item.getHeight() + "像素");
                // Replaced on every bind, so a recycled row always reports the item it currently
                // shows.
                holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils.checkClick(v);
                        if (listener != null) {
                            listener.onPhotoClick(item);
                        }
                    }
                });
            }
        };
    }

    public interface OnIdPhotoClickListener {
        void onPhotoClick(IdPhotoEntity entity);
    }
}
