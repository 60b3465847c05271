/*
 * Connects BookFragment's badge, list and side bar fields to the inflated view and sends clicks on
 * the new friend, add friend, search and group entries to onViewClicked. unbind clears the fields
 * and listeners and may run only once.
 */
package com.nortafen.user.friend.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;
import com.nortafen.user.friend.pinyin.SideBar;

public class BookFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private BookFragment target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners.
   */
  private View view7f0902c1;

  private View view7f0902bd;

  private View view7f0902c8;

  private View view7f0902bf;

  @UiThread
  public BookFragment_ViewBinding(final BookFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the view or has the wrong type, so the fragment
    // layout must contain all of them.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvList'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", SideBar.class);
    view = Utils.findRequiredView(source, R.id.tv_new_friend, "method 'onViewClicked'");
    view7f0902c1 = view;
    // ButterKnife's debouncing listener ignores clicks in quick succession; onViewClicked then
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_friend, "method 'onViewClicked'");
    view7f0902bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_friend, "method 'onViewClicked'");
    view7f0902c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group, "method 'onViewClicked'");
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.rvList = null;
    target.mSideBar = null;

    // Removing the listeners drops the views' references to the released fragment.
    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
    view7f0902bd.setOnClickListener(null);
    view7f0902bd = null;
    view7f0902c8.setOnClickListener(null);
    view7f0902c8 = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
  }
}
