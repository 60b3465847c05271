/*
 * Binds FriendMapActivity to its layout: it stores the map view on the activity and sends
 * debounced clicks on the navigation view to OnClick. unbind clears the field, detaches that
 * listener and fails if it is called a second time.
 */
package com.nortafen.user.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.nortafen.user.R;

public class FriendMapActivity_ViewBinding implements Unbinder {
    private FriendMapActivity target;

    private View friendMapTvNavView;

    @UiThread
    public FriendMapActivity_ViewBinding(FriendMapActivity target) {
        // Searches from the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendMapActivity_ViewBinding(final FriendMapActivity target, View source) {
        this.target = target;

        View view;
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.friend_map, "field 'mMapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.friend_map_tv_nav, "method 'OnClick'");
        friendMapTvNavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the field and the listener means the binding no longer holds the activity's
        // views.
        target.mMapView = null;

        friendMapTvNavView.setOnClickListener(null);
        friendMapTvNavView = null;
    }
}
