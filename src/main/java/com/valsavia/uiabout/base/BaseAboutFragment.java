package com.valsavia.uiabout.base;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.my.imagecutout.AboutActionListener;
import com.my.imagecutout.AboutFragmentFactory;
import com.valsavia.uiabout.entity.AboutFragmentStyle;

/**
 * Base of the about screens. {@link #createAboutFragment} makes one from a factory and hands it
 * the factory's action listener and style, which subclasses read from the protected fields.
 */
public abstract class BaseAboutFragment extends Fragment {
    /** Receives the rows' taps; null if the fragment was recreated by the system. */
    protected AboutActionListener actionListener;
    /** The look of the screen; null if the fragment was recreated by the system. */
    protected AboutFragmentStyle style;

    protected BaseAboutFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    /** Makes the factory's fragment and gives it the factory's listener and style. */
    public static BaseAboutFragment createAboutFragment(AboutFragmentFactory factory) {
        BaseAboutFragment fragment = factory.createFragment();
        fragment.actionListener = factory.createActionListener();
        fragment.style = factory.createStyle();
        return fragment;
    }
}
