/*
 * Map screen for errands. It lays a bottom sheet over an AMap map, puts a marker on the map and
 * follows the device location. onCreate binds views, sets the sheet to peek at half the screen
 * height, and inflates the marker view only when a cached login exists. It then calls
 * setUpMapIfNeeded, which onResume calls again. That method finds the map fragment, sets map type
 * and zoom, adds the marker once, and installs a location listener that moves the marker and
 * camera on each fix.
 */
package com.nortafen.user.run;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureSupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.utils.StatusBarUtil;

/**
 * 跑腿地图
 */
public class RunOrderMapActivity extends AppCompatActivity {
    @BindView(R.id.bottom_sheet)
    View bottomSheet;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private AMap mMap;  // 地图对象
    /**
     * Inflated marker layout; it stays null when no login is cached, and the marker then uses the
     * default icon.
     */
    private View mMarkView; // 地图标记
    /**
     * Created once by setUpMapIfNeeded and reused on later calls.
     */
    private Marker mMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_order_map);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);

        //底部选择框
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mScreenH = metrics.heightPixels;

        final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // Integer half of the screen height; for example, 1920 px gives a 960 px peek.
        behavior.setPeekHeight(mScreenH / 2);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // Inside the anonymous callback, toString() is the callback's own, so the log
                    // tag is that object's identity string.
                    Log.i(toString(), "onStateChanged: BottomSheetBehavior.STATE_COLLAPSED");
                }
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    Log.i(toString(), "onStateChanged: BottomSheetBehavior.STATE_EXPANDED");
                }
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    Log.i(toString(), "onStateChanged: BottomSheetBehavior.STATE_DRAGGING");

                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.i(toString(), "onSlide: " + slideOffset);
            }
        });

        // The marker view must exist before setUpMapIfNeeded, which turns it into the marker icon.
        initMarkView();
        setSupportActionBar(toolbar);
        setTitle("");
        setUpMapIfNeeded();
    }

    @SuppressLint("CheckResult")
    private void initMarkView() {
        if (AppDiskCache.getLogin() == null) return;

        mMarkView = getLayoutInflater().inflate(R.layout.item_run_map_mark, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so everything after the map lookup repeats each time; the marker
        // is added only once.
        setUpMapIfNeeded();
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setUpMapIfNeeded() {
        if (mMap == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager == null) return;

            TextureSupportMapFragment supportMapFragment = (TextureSupportMapFragment)
                    fragmentManager.findFragmentById(R.id.map);
            // If the fragment is not found, mMap stays null and the whole setup is tried again on
            // the next resume.
            if (supportMapFragment == null) return;

            mMap = supportMapFragment.getMap();
        }

        mMap.setMapType(AMap.MAP_TYPE_NAVI);
        // The map starts at zoom 12; the first location fix then animates it in to zoom 18.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(12));

        if (mMarker == null) {
            MarkerOptions markerOption = new MarkerOptions();
            if (mMarkView != null) markerOption.icon(BitmapDescriptorFactory.fromView(mMarkView));
            mMarker = mMap.addMarker(markerOption);
        }
        // A final local copy lets the listener capture the marker that exists when the listener is
        // installed.
        final Marker marker = mMarker;

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Location updates are requested every 20000 ms, and the built-in location dot is hidden
        // so only the custom marker shows the position.
        myLocationStyle.interval(20000);
        myLocationStyle.showMyLocation(false);
        mMap.setMyLocationStyle(myLocationStyle);
        mMap.setMyLocationEnabled(true);

        mMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onMyLocationChange(Location location) {
                // A null fix is ignored, leaving marker and camera where they were.
                if (location == null) {
                    return;
                }
                Log.d("CID", "Location Info: " + location.toString());
                LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
                marker.setPositionNotUpdate(position);

                // Camera target at the fix, zoom 18, tilted 30 degrees, bearing 0 (north up).
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(position, 18, 30, 0));
                mMap.animateCamera(update);
            }
        });

    }


    /**
     * 将View转换为Bitmap
     *
     * @param v
     * @return Bitmap
     */
    public static Bitmap getBitmapFromView(View v) {
        // Width and height come from the last layout; a view not yet measured has 0 for them, and
        // createBitmap rejects that with an exception.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);

        // The background is painted first, or plain white when there is none, so the view draws
        // over an opaque base.
        Drawable bgDrawable = v.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(c);
        } else {
            c.drawColor(Color.WHITE);
        }
        v.draw(c);
        return b;
    }

}
