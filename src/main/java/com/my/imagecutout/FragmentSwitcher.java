/*
 * Switches which list fragment is visible in a container: every non-null entry is hidden, the
 * indexed one is shown or added under tag "tag"+index, then the transaction commits and the
 * optional listener runs.
 */
package com.my.imagecutout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentSwitcher {

  public static void switchFragment(FragmentManager manager, int resId,
                             ArrayList<Fragment> fragmentList, int index, OnShowListener listener) {
    try {
      FragmentTransaction transaction = manager.beginTransaction();
      for (Fragment fragment :
              fragmentList) {
        if (fragment != null) {
          transaction.hide(fragment);
        }
      }
      //下标越界时不提交
      if (index >= fragmentList.size()) {
        return;
      }
      // A negative index matches nothing, so all fragments stay hidden yet the commit and listener
      // still run.
      for (int i = 0; i < fragmentList.size(); i++) {
        if (index == i) {
          Fragment fragment = fragmentList.get(i);
          if (fragment.isAdded() && manager.findFragmentByTag("tag" + i) != null) {
            transaction.show(fragment);
          } else {
            manager.executePendingTransactions();
            transaction.add(resId, fragment, "tag" + i);
            transaction.show(fragment);
          }
        }
      }
      transaction.commitAllowingStateLoss();
      if (listener != null) {
        listener.onShow();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
