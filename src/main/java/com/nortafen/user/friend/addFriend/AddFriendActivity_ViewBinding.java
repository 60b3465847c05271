/*
 * Binds the four views of an AddFriendActivity from a root view and wires the search button to
 * onViewClicked; unbind undoes both. The one-argument constructor uses the window's decor view as
 * the root, so the activity's content must already be set, as onCreate does before binding.
 */
package com.nortafen.user.friend.addFriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  /**
   * Holds the search button view so unbind can remove its click listener.
   */
  private View view2131296368;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    target.addFriendEtSearch = Utils.findRequiredViewAsType(source, R.id.add_friend_et_search, "field 'addFriendEtSearch'", EditText.class);
    target.addFriendRvList = Utils.findRequiredViewAsType(source, R.id.add_friend_rv_list, "field 'addFriendRvList'", RecyclerView.class);
    target.addFriendRefresh = Utils.findRequiredViewAsType(source, R.id.add_friend_refresh, "field 'addFriendRefresh'", SwipeRefreshLayout.class);
    target.addFriendNo = Utils.findRequiredViewAsType(source, R.id.add_friend_no, "field 'addFriendNo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_friend_tv_search, "method 'onViewClicked'");
    view2131296368 = view;
    // DebouncingOnClickListener filters out repeat clicks that arrive together, so a quick double
    // tap does not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addFriendEtSearch = null;
    target.addFriendRvList = null;
    target.addFriendRefresh = null;
    target.addFriendNo = null;

    view2131296368.setOnClickListener(null);
    view2131296368 = null;
  }
}
