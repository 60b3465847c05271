/*
 * Fills the six view fields of an EarnGoodsAdapter row holder from that row's view, and clears
 * them again in unbind. The holder's constructor starts the binding, and unbind may run only once.
 */
package com.nortafen.user.earn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;
import com.nortafen.user.widget.RoundCornerImageView;

public class EarnGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EarnGoodsAdapter.ViewHolder target;

  /**
   * Here source is the row's own item view, so each id is resolved within that single row.
   */
  @UiThread public EarnGoodsAdapter$ViewHolder_ViewBinding(EarnGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'",
        RoundCornerImageView.class);
    // A missing id or a wrong view type throws, with the quoted field name in the message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.joinCount =
        Utils.findRequiredViewAsType(source, R.id.join_count, "field 'joinCount'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.earn = Utils.findRequiredViewAsType(source, R.id.earn, "field 'earn'", TextView.class);
    target.originPrice =
        Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'originPrice'", TextView.class);
  }

  /**
   * Nulls the six holder fields; a second call throws because target is already null.
   */
  @Override @CallSuper public void unbind() {
    EarnGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.name = null;
    target.joinCount = null;
    target.price = null;
    target.earn = null;
    target.originPrice = null;
  }
}
