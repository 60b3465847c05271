/*
 * ButterKnife binding for BackGoodsActivity. The constructor looks up each bound view by id in a
 * root view and stores it in the activity's matching field. It also wires the submit button to
 * onViewClicked through a debouncing listener. unbind reverses all of this and may run only once
 * per binding.
 */
package com.nortafen.user.order.backGoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class BackGoodsActivity_ViewBinding implements Unbinder {
  private BackGoodsActivity target;

  private View viewBackGoodsTvSubmit;

  @UiThread
  public BackGoodsActivity_ViewBinding(BackGoodsActivity target) {
    // With no root given, the activity window's decor view is searched, so setContentView must
    // already have run, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackGoodsActivity_ViewBinding(final BackGoodsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent from the layout or the view has
    // another type.
    target.backGoodsTvBussName = Utils.findRequiredViewAsType(source, R.id.back_goods_tv_buss_name, "field 'backGoodsTvBussName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.back_goods_goods_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.backGoodsTvSendPrice = Utils.findRequiredViewAsType(source, R.id.back_goods_tv_send_price, "field 'backGoodsTvSendPrice'", TextView.class);
    target.backGoodsTvAllPrice = Utils.findRequiredViewAsType(source, R.id.back_goods_tv_all_price, "field 'backGoodsTvAllPrice'", TextView.class);
    target.backGoodsEtContent = Utils.findRequiredViewAsType(source, R.id.back_goods_et_content, "field 'backGoodsEtContent'", EditText.class);
    target.backGoodsPhotoRecycleView = Utils.findRequiredViewAsType(source, R.id.back_goods_photo_recycleView, "field 'backGoodsPhotoRecycleView'", RecyclerView.class);
    target.backGoodsTvTitle = Utils.findRequiredViewAsType(source, R.id.back_goods_tv_title, "field 'backGoodsTvTitle'", TextView.class);
    target.tvBackGoodsRemarks = Utils.findRequiredViewAsType(source, R.id.tv_back_goods_remarks, "field 'tvBackGoodsRemarks'", TextView.class);
    viewBackGoodsTvSubmit = Utils.findRequiredView(source, R.id.back_goods_tv_submit, "method 'onViewClicked'");
    // The debouncing listener ignores a second tap that arrives in quick succession, so one burst
    // of taps triggers a single submit.
    viewBackGoodsTvSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of clearing twice.
    BackGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backGoodsTvBussName = null;
    target.mRecyclerView = null;
    target.backGoodsTvSendPrice = null;
    target.backGoodsTvAllPrice = null;
    target.backGoodsEtContent = null;
    target.backGoodsPhotoRecycleView = null;
    target.backGoodsTvTitle = null;
    target.tvBackGoodsRemarks = null;

    // Removing the listener stops the button from holding a reference to the activity.
    viewBackGoodsTvSubmit.setOnClickListener(null);
    viewBackGoodsTvSubmit = null;
  }
}
