/*
 * Binds the views of the home fragment layout to fields of a HomeFragment and sends taps on
 * thirteen of them to the fragment's single onViewClicked handler. The constructor looks up each
 * view in the source layout and fails fast if one is missing or has the wrong type. It stores each
 * clickable view in its own field and attaches a debouncing listener to it. unbind is the matching
 * teardown: it runs once, after the constructor, and clears the fragment's fields and every
 * listener so the views stop holding the fragment.
 */
package com.nortafen.user.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.banner.Banner;
import com.nortafen.user.R;
import com.nortafen.user.widget.DragFloatActionButton;
import com.nortafen.user.widget.PileLayout;
import com.nortafen.user.widget.RoundCornerImageView;
import com.wihaohao.PageGridView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; it becomes null after unbind, and that is how a second
   * unbind is detected.
   */
  private HomeFragment target;

  /**
   * These View fields hold the clickable views only so that unbind can detach their listeners
   * later; for some of them the fragment also gets a typed field, but removing the listener needs
   * this bare reference.
   */
  private View view2131296975;

  private View view2131296839;

  private View view2131296840;

  private View view2131296962;

  private View view2131296974;

  private View view2131296961;

  private View view2131297598;

  private View view2131297627;

  private View view2131297628;

  private View view2131297684;

  private View view2131297603;

  private View view2131297657;

  private View view2131297665;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A view that both fills a field and takes a click is looked up once as a plain View and then
    // cast, so one reference serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.home_tv_select_city, "field 'tvSelectCity' and method 'onViewClicked'");
    target.tvSelectCity = Utils.castView(view, R.id.home_tv_select_city, "field 'tvSelectCity'", TextView.class);
    view2131296975 = view;
    // The debouncing listener ignores a tap that comes before the previous one has been handled,
    // so a quick double tap does not run onViewClicked twice. Every view shares the same handler,
    // which gets the tapped view and has to tell the sources apart itself, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Views that are only displayed are looked up and type-checked in one call and get no
    // listener.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.vp_grid_view, "field 'gridView'", PageGridView.class);
    target.homeRefresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'homeRefresh'", SwipeRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.homeShopRv = Utils.findRequiredViewAsType(source, R.id.home_shop_rv, "field 'homeShopRv'", RecyclerView.class);
    target.homeServiceRv = Utils.findRequiredViewAsType(source, R.id.home_service_rv, "field 'homeServiceRv'", RecyclerView.class);
    target.categoryRecycle = Utils.findRequiredViewAsType(source, R.id.category_recycle, "field 'categoryRecycle'", RecyclerView.class);
    target.categoryRecycleFixed = Utils.findRequiredViewAsType(source, R.id.category_recycle_fixed, "field 'categoryRecycleFixed'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.float_button, "field 'floatActionButton' and method 'onViewClicked'");
    target.floatActionButton = Utils.castView(view, R.id.float_button, "field 'floatActionButton'", DragFloatActionButton.class);
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_img, "field 'floatImg' and method 'onViewClicked'");
    target.floatImg = Utils.castView(view, R.id.float_img, "field 'floatImg'", ImageView.class);
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.upMarqueeView = Utils.findRequiredViewAsType(source, R.id.up_marquee, "field 'upMarqueeView'", ViewFlipper.class);
    target.hot1Img = Utils.findRequiredViewAsType(source, R.id.hot1_img, "field 'hot1Img'", RoundCornerImageView.class);
    target.hot1Price = Utils.findRequiredViewAsType(source, R.id.hot1_price, "field 'hot1Price'", TextView.class);
    target.hot1Origin = Utils.findRequiredViewAsType(source, R.id.hot1_origin, "field 'hot1Origin'", TextView.class);
    target.hot2Img = Utils.findRequiredViewAsType(source, R.id.hot2_img, "field 'hot2Img'", RoundCornerImageView.class);
    target.hot2Price = Utils.findRequiredViewAsType(source, R.id.hot2_price, "field 'hot2Price'", TextView.class);
    target.hot2Origin = Utils.findRequiredViewAsType(source, R.id.hot2_origin, "field 'hot2Origin'", TextView.class);
    target.hot1Name = Utils.findRequiredViewAsType(source, R.id.hot1_name, "field 'hot1Name'", TextView.class);
    target.hot2Name = Utils.findRequiredViewAsType(source, R.id.hot2_name, "field 'hot2Name'", TextView.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    target.pileLayout1 = Utils.findRequiredViewAsType(source, R.id.pileview1, "field 'pileLayout1'", PileLayout.class);
    target.pileLayout2 = Utils.findRequiredViewAsType(source, R.id.pileview2, "field 'pileLayout2'", PileLayout.class);
    target.baokuanImg = Utils.findRequiredViewAsType(source, R.id.baokuan_img, "field 'baokuanImg'", ImageView.class);
    target.quanguoImg = Utils.findRequiredViewAsType(source, R.id.quanguo_img, "field 'quanguoImg'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_kuaidi, "field 'homeKuaidi' and method 'onViewClicked'");
    target.homeKuaidi = Utils.castView(view, R.id.home_kuaidi, "field 'homeKuaidi'", ImageView.class);
    view2131296962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views take clicks but have no fragment field, so the description names only
    // the method, and the View field in this binding is the only reference kept.
    view = Utils.findRequiredView(source, R.id.home_tv_search, "method 'onViewClicked'");
    view2131296974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_iv_qr, "method 'onViewClicked'");
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_baokuan, "method 'onViewClicked'");
    view2131297598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot1, "method 'onViewClicked'");
    view2131297627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot2, "method 'onViewClicked'");
    view2131297628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yiyuan, "method 'onViewClicked'");
    view2131297684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chengxin, "method 'onViewClicked'");
    view2131297603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quanguo, "method 'onViewClicked'");
    view2131297657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shenghuo, "method 'onViewClicked'");
    view2131297665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is read into a local and the field is set to null before anything is cleared, so a
   * second call throws instead of running against state that is already half cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops the fragment from keeping the old view hierarchy
    // reachable.
    target.tvSelectCity = null;
    target.gridView = null;
    target.homeRefresh = null;
    target.banner = null;
    target.homeShopRv = null;
    target.homeServiceRv = null;
    target.categoryRecycle = null;
    target.categoryRecycleFixed = null;
    target.scrollView = null;
    target.floatActionButton = null;
    target.floatImg = null;
    target.upMarqueeView = null;
    target.hot1Img = null;
    target.hot1Price = null;
    target.hot1Origin = null;
    target.hot2Img = null;
    target.hot2Price = null;
    target.hot2Origin = null;
    target.hot1Name = null;
    target.hot2Name = null;
    target.llHot = null;
    target.pileLayout1 = null;
    target.pileLayout2 = null;
    target.baokuanImg = null;
    target.quanguoImg = null;
    target.llTop = null;
    target.homeKuaidi = null;

    // Each anonymous listener captures the fragment, so removing it cuts the path from the views
    // back to the fragment. Setting the field to null afterwards makes this binding drop the view
    // as well.
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296962.setOnClickListener(null);
    view2131296962 = null;
    view2131296974.setOnClickListener(null);
    view2131296974 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131297598.setOnClickListener(null);
    view2131297598 = null;
    view2131297627.setOnClickListener(null);
    view2131297627 = null;
    view2131297628.setOnClickListener(null);
    view2131297628 = null;
    view2131297684.setOnClickListener(null);
    view2131297684 = null;
    view2131297603.setOnClickListener(null);
    view2131297603 = null;
    view2131297657.setOnClickListener(null);
    view2131297657 = null;
    view2131297665.setOnClickListener(null);
    view2131297665 = null;
  }
}
