/*
 * Connects BookDetailActivity's annotated fields to its layout views and routes clicks on the
 * avatar, area row, remark, home and send views to OnClick. The constructor must run after the
 * activity's content view is set, because each required lookup fails if its id is absent. unbind
 * reverses everything and may run only once.
 */
package com.nortafen.user.friend.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.circleImageView.CircleImageView;
import com.nortafen.user.R;

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private BookDetailActivity target;

  /**
   * Each of these five fields keeps one clickable view so unbind can remove its listener later.
   */
  private View view7f0900c0;

  private View view7f0900c6;

  private View view7f0900cf;

  private View view7f0900c1;

  private View view7f0900cb;

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.book_detail_iv_avatar, "field 'ivAvatar' and method 'OnClick'");
    // castView fails when the view found is not a CircleImageView.
    target.ivAvatar = Utils.castView(view, R.id.book_detail_iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    view7f0900c0 = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession and passes the
    // clicked view to OnClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.book_detail_iv_sex, "field 'ivSex'", ImageView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.book_detail_tv_area, "field 'tvArea'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.book_detail_tv_id, "field 'tvID'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.book_detail_tv_name, "field 'tvName'", TextView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.book_detail_tv_nick, "field 'tvNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book_detail_ll_area, "field 'llArea' and method 'OnClick'");
    target.llArea = Utils.castView(view, R.id.book_detail_ll_area, "field 'llArea'", LinearLayout.class);
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_detail_tv_remark, "field 'tvRemark' and method 'OnClick'");
    target.tvRemark = Utils.castView(view, R.id.book_detail_tv_remark, "field 'tvRemark'", TextView.class);
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Home and send are bound only for clicks and get no field in the activity.
    view = Utils.findRequiredView(source, R.id.book_detail_btn_home, "method 'OnClick'");
    view7f0900c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_detail_btn_send, "method 'OnClick'");
    view7f0900cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.ivSex = null;
    target.tvArea = null;
    target.tvID = null;
    target.tvName = null;
    target.tvNick = null;
    target.llArea = null;
    target.tvRemark = null;

    // Listeners are detached so the views stop referencing the released activity.
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
    view7f0900cb.setOnClickListener(null);
    view7f0900cb = null;
  }
}
