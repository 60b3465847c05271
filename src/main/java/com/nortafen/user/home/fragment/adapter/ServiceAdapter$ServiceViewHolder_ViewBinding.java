/*
 * Copies the three view references of a ServiceAdapter row holder out of the inflated row by id,
 * and clears them again on unbind. The constructor uses required, typed lookups, so a missing id
 * or a view of another class throws as soon as the holder is created.
 */
package com.nortafen.user.home.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;

public class ServiceAdapter$ServiceViewHolder_ViewBinding implements Unbinder {
  private ServiceAdapter.ServiceViewHolder target;

  @UiThread
  public ServiceAdapter$ServiceViewHolder_ViewBinding(ServiceAdapter.ServiceViewHolder target,
      View source) {
    this.target = target;

    target.ivService = Utils.findRequiredViewAsType(source, R.id.item_service_iv, "field 'ivService'", RoundedImageView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.item_service_tv, "field 'tvService'", TextView.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.item_service_ll, "field 'llService'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAdapter.ServiceViewHolder target = this.target;
    // Clearing target first means only the first unbind succeeds, and any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivService = null;
    target.tvService = null;
    target.llService = null;
  }
}
