/*
 * Stand-in for the library com.etebarian:meow-bottom-navigation, which can't be had here (not in
 * the reachable registry). Own code, written from its callers: only what the app uses.
 */
package com.etebarian.meowbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A horizontal bottom bar: one cell (an ImageView child showing the icon) per added {@link Model}.
 * {@link #show(int, boolean)} marks a cell selected without calling the listener; a tap on a cell
 * selects it and calls the listener.
 */
public class MeowBottomNavigation extends LinearLayout {
    private static final float UNSELECTED_ALPHA = 0.5f;

    private final List<Model> models = new ArrayList<>();
    private final List<ImageView> cells = new ArrayList<>();
    private Function1<Model, Unit> onClickMenuListener;
    private int selectedId = -1;

    public MeowBottomNavigation(Context context) {
        this(context, null);
    }

    public MeowBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** Adds a cell for the model at the end of the bar. */
    public void add(final Model model) {
        int pad = dp(12);
        ImageView cell = new ImageView(getContext());
        cell.setImageResource(model.getIcon());
        cell.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        cell.setPadding(pad, pad, pad, pad);
        cell.setClickable(true);
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(model.getId(), true);
                if (onClickMenuListener != null) {
                    onClickMenuListener.invoke(model);
                }
            }
        });
        models.add(model);
        cells.add(cell);
        addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        updateCells();
    }

    /** Marks the cell of that id selected (and the others not). Does not call the listener. */
    public void show(int id, boolean anim) {
        selectedId = id;
        updateCells();
    }

    /** Called with the tapped cell's model; the returned value is not used by the bar. */
    public void setOnClickMenuListener(Function1<Model, Unit> listener) {
        this.onClickMenuListener = listener;
    }

    private void updateCells() {
        for (int i = 0; i < cells.size(); i++) {
            boolean selected = models.get(i).getId() == selectedId;
            ImageView cell = cells.get(i);
            cell.setSelected(selected);
            cell.setAlpha(selected ? 1f : UNSELECTED_ALPHA);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** One item of the bar: its id and its icon drawable resource. */
    public static class Model {
        private final int id;
        private final int icon;

        public Model(int id, int icon) {
            this.id = id;
            this.icon = icon;
        }

        public int getId() {
            return id;
        }

        public int getIcon() {
            return icon;
        }
    }
}
