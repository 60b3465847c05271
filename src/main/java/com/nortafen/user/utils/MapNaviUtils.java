/*
 * Checks that the map app is installed, builds a route-plan URI from the start and destination,
 * and starts it as an ACTION_VIEW intent aimed at that app's package.
 */
package com.nortafen.user.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

/**
 * 调起高德地图导航
 */
public class MapNaviUtils {
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";

    /**
     * 起点经纬度为 0 时从当前位置出发
     */
    public static void openGaoDeNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        if (!isInstalled(context)) {
            Toast.makeText(context, "请先安装高德地图", Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuilder uri = new StringBuilder("amapuri://route/plan?sourceApplication=").append(context.getPackageName());
        // The start is left out of the URI when either start coordinate is exactly 0.
        if (slat != 0 && slon != 0) {
            // The names are URL-encoded so spaces or '&' cannot break the query.
            uri.append("&slat=").append(slat).append("&slon=").append(slon).append("&sname=").append(Uri.encode(sname));
        }
        uri.append("&dlat=").append(dlat).append("&dlon=").append(dlon).append("&dname=").append(Uri.encode(dname))
                .append("&dev=0&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        intent.setPackage(GAODE_PACKAGE);
        // Needed when context is not an Activity, since starting an activity from another context
        // needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean isInstalled(Context context) {
        try {
            // Throws NameNotFoundException when the package is absent, which is read as not
            // installed.
            context.getPackageManager().getPackageInfo(GAODE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
