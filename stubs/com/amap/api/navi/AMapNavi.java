// Stand-in for the Amap navigator (the real engine is native). Listeners hear onInitNaviSuccess
// once added; a route request between given points succeeds at once (failure without points);
// startNavi reports onStartNavi. All callbacks arrive on the main looper, as the real ones do.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static AMapNavi sInstance;

    private final List<AMapNaviListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mUseInnerVoice;
    private boolean mNavigating;
    private int mRouteId;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (sInstance == null) sInstance = new AMapNavi();
        return sInstance;
    }

    private interface Call {
        void on(AMapNaviListener l);
    }

    private void post(final Call call) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<>(mListeners)) call.on(l);
            }
        });
    }

    public void setUseInnerVoice(boolean use) {
        mUseInnerVoice = use;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || mListeners.contains(listener)) return;
        mListeners.add(listener);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListeners.contains(listener)) listener.onInitNaviSuccess();
            }
        });
    }

    /** Folds the route preferences into one strategy number, one bit each. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost, boolean prioritiseHighway, boolean multipleRoute) {
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /**
     * The strategy and way points are ignored and no route is computed; any non-empty start and
     * end lists succeed, and route ids count up from 1 in each instance.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return route(from != null && !from.isEmpty() && to != null && !to.isEmpty());
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return route(from != null && to != null);
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return route(from != null && to != null);
    }

    private boolean route(boolean ok) {
        if (ok) {
            final int id = ++mRouteId;
            post(new Call() {
                @Override
                public void on(AMapNaviListener l) {
                    l.onCalculateRouteSuccess(new int[]{id});
                    l.onCalculateRouteSuccess(new AMapCalcRouteResult());
                }
            });
        } else {
            post(new Call() {
                @Override
                public void on(AMapNaviListener l) {
                    l.onCalculateRouteFailure(2);
                    l.onCalculateRouteFailure(new AMapCalcRouteResult());
                }
            });
        }
        return ok;
    }

    /**
     * Unlike the real navigator, nothing follows onStartNavi here: no location, guidance text,
     * info updates or arrival reach listeners, and naviType is only echoed back.
     */
    public boolean startNavi(final int naviType) {
        if (mRouteId == 0) return false;
        mNavigating = true;
        post(new Call() {
            @Override
            public void on(AMapNaviListener l) {
                l.onStartNavi(naviType);
            }
        });
        return true;
    }

    public void stopNavi() {
        mNavigating = false;
    }

    public synchronized void destroy() {
        mNavigating = false;
        mListeners.clear();
        if (sInstance == this) sInstance = null;
    }
}
