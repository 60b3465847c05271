/*
 * Runs in-app turn-by-turn navigation from a start point to an end point with the AMap navigation
 * SDK. onCreate reads a GPSNavData from the intent, registers this activity as the listener of the
 * shared AMapNavi engine, configures the AMapNaviView and shows a progress dialog. When the engine
 * reports it is ready, onInitNaviSuccess calculates a driving route, and onCalculateRouteSuccess
 * starts navigation. The radio buttons stop any running navigation and recalculate for car, ride
 * or walk. The text button passes the destination to MapNaviUtils.openGaoDeNavi and closes the
 * screen. The map view only works if the activity's lifecycle calls are forwarded to it.
 */
package com.nortafen.user.map;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.ixvatro.android.utils.BCDialogUtil;
import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.utils.MapNaviUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the engine listener and the navigation-view listener. Most callbacks are left
 * empty, and only route results, engine readiness, back and cancel do any work.
 */
public class NaviActivity extends CommonActivity implements  AMapNaviListener, AMapNaviViewListener {
    @BindView(R.id.tv_gps_nav)
    TextView tvGpsNav;
    @BindView(R.id.rb_cal_rg)
    RadioGroup rbCalRg;

    /**
     * Set only when getIntentData() is non-null. The walk, ride and hand-off paths read its
     * coordinates directly rather than through sList and eList.
     */
    private GPSNavData mGPSNavData;

    /**
     * Each list holds at most one point, the start or the end, in the list form that
     * calculateDriveRoute takes. Both stay empty when the intent carries no data.
     */
    protected final List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
    protected final List<NaviLatLng> eList = new ArrayList<NaviLatLng>();
    /**
     * Shared engine instance, released in onDestroy and in onNaviCancel.
     */
    private AMapNavi mAMapNavi;
    //导航View
    private AMapNaviView mAMapNaviView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must follow setContentView so the views exist. It fills tvGpsNav and rbCalRg and wires
        // the clicks to allOnClick through NaviActivity_ViewBinding.
        ButterKnife.bind(this);

        if (getIntentData() != null) {
            mGPSNavData = (GPSNavData) getIntentData();
            sList.add(new NaviLatLng(mGPSNavData.startLat, mGPSNavData.startLng));
            eList.add(new NaviLatLng(mGPSNavData.endLat, mGPSNavData.endLng));
        }
        // The engine is fetched with the application context so that the shared instance does not
        // reference this activity.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.setUseInnerVoice(true);// 启用内部语音引擎播报导航语音
        // Registered before any route is requested so that onInitNaviSuccess and the route results
        // arrive here.
        mAMapNavi.addAMapNaviListener(this);
        mAMapNaviView = findViewById(R.id.map_nav);
        mAMapNaviView.setNaviMode(0);
        mAMapNaviView.setAMapNaviViewListener(this);
        // The view needs onCreate, onResume, onPause and onDestroy forwarded from the activity.
        // The overrides below do that for the last three.
        mAMapNaviView.onCreate(savedInstanceState);

        // The options are read, changed and then written back with setViewOptions, and the changes
        // apply only after that write.
        AMapNaviViewOptions viewOptions = mAMapNaviView.getViewOptions();
        viewOptions.setAutoChangeZoom(true);
        viewOptions.setModeCrossDisplayShow(true);
        viewOptions.setAutoLockCar(true);
        viewOptions.setAutoDrawRoute(true);
        viewOptions.setAutoNaviViewNightMode(true);
        viewOptions.setTilt(40);
        viewOptions.setLaneInfoShow(true);
        viewOptions.setModeCrossDisplayShow(true);
        mAMapNaviView.setViewOptions(viewOptions);

        // This dialog is dismissed in onCalculateRouteSuccess or onCalculateRouteFailure.
        BCDialogUtil.showProgressDialog(this, "正在规划路线...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is torn down first, then the engine this activity registered on.
        mAMapNaviView.onDestroy();
        mAMapNavi.destroy();
    }

    //设置算路策略，选择不同导航类型
    private void rideRouteCalculateCar() {
        // If strategyConvert throws, 0 is used here, while onInitNaviSuccess falls back to 2.
        int strategy = 0;
        try {
            strategy = mAMapNavi.strategyConvert(true, false, false, false, false);//驾车
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Passing null means no waypoints, so the route runs directly from the single start to the
        // single end.
        mAMapNavi.calculateDriveRoute(sList, eList, null, strategy);
    }
    private void rideRouteCalculateWalk() {
        // Walk and ride calculation take single points, so they are built fresh from mGPSNavData
        // instead of using the lists.
        mAMapNavi.calculateWalkRoute(new NaviLatLng(mGPSNavData.startLat, mGPSNavData.startLng),new NaviLatLng(mGPSNavData.endLat, mGPSNavData.endLng));//步行路线规划
    }
    private void rideRouteCalculateRide() {
        mAMapNavi.calculateRideRoute(new NaviLatLng(mGPSNavData.startLat, mGPSNavData.startLng),new NaviLatLng(mGPSNavData.endLat, mGPSNavData.endLng));//骑行路线规划

    }

    @OnClick({R.id.tv_gps_nav, R.id.rb_cal_car, R.id.rb_cal_ride, R.id.rb_cal_walk})
    void allOnClick(View v) {
        // Each route button follows the same order: stop the current guidance, show the dialog,
        // then request a route. The route result callbacks close the dialog and restart guidance.
        switch (v.getId()) {
            case R.id.tv_gps_nav:
                MapNaviUtils.openGaoDeNavi(this, 0, 0, "导航", mGPSNavData.endLat, mGPSNavData.endLng, "商家");
                // The screen closes right after the hand-off, so no in-app guidance continues.
                finish();
                break;
            case R.id.rb_cal_car:
                mAMapNavi.stopNavi();
                BCDialogUtil.showProgressDialog(this, "正在规划路线...");
                rideRouteCalculateCar();
                break;
            case R.id.rb_cal_ride:
                mAMapNavi.stopNavi();
                BCDialogUtil.showProgressDialog(this, "正在规划路线...");
                rideRouteCalculateRide();
                break;
            case R.id.rb_cal_walk:
                mAMapNavi.stopNavi();
                BCDialogUtil.showProgressDialog(this, "正在规划路线...");
                rideRouteCalculateWalk();
                break;
            default:
                break;
        }
    }
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        BCDialogUtil.dismissProgressDialog();
        // Guidance starts only after a route succeeds, so a failed calculation leaves the view
        // without active navigation.
        mAMapNavi.startNavi(1);// 算路成功后开始导航
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        BCDialogUtil.dismissProgressDialog();
        Toast.makeText(this, "路线规划失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCalculateRouteFailure(int i) {
        // This failure overload closes the dialog but shows no toast, unlike the result-object
        // version above.
        BCDialogUtil.dismissProgressDialog();
    }
    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }


    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }
    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }


    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }



    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }


    @Override
    public void hideModeCross() {

    }
    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }



    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }
    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviViewLoaded() {

    }
    @Override
    public boolean onNaviBackClick() {
        // Only logs the tap; the returned false is passed back to the view unchanged.
        Log.e("TAG", "onNaviBackClick: ============" );
        return false;
    }

    @Override
    public void onNaviCancel() {
        // Stops guidance and releases the engine, then finish() leads to onDestroy, which also
        // tears down the view.
        mAMapNavi.stopNavi();
        mAMapNavi.destroy();
        finish();
    }

    @Override
    public void onNaviMapMode(int i) {

    }
    @Override
    public void onNaviTurnClick() {

    }
    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }
    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    /**
     * The engine calls this once it is ready. The first route is always a driving route, whatever
     * radio button is shown.
     */
    @Override
    public void onInitNaviSuccess() {

        // Falls back to 2 when strategyConvert throws.
        int strategy = 2;
        try {
            strategy = mAMapNavi.strategyConvert(true, false, false, false, false);//驾车
        }catch (Exception e){
            e.printStackTrace();
        }
        mAMapNavi.calculateDriveRoute(sList, eList, null, strategy);
    }

    @Override
    public void onInitNaviFailure() {

    }
    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }
    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }
    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }
    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }


}
