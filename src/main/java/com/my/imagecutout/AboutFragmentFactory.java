/*
 * Supplies an about screen's fragment, its row-action listener and its style, each from its own
 * method.
 */
package com.my.imagecutout;

import com.valsavia.uiabout.base.BaseAboutFragment;
import com.valsavia.uiabout.entity.AboutFragmentStyle;

public interface AboutFragmentFactory {
  BaseAboutFragment createFragment();

  AboutActionListener createActionListener();

  AboutFragmentStyle createStyle();
}
