/*
 * Base activity that screens extend for shared setup. On create it hides the action bar and makes
 * the status bar translucent; without soft keys the navigation bar is made translucent too. It
 * then reports app start to the Umeng push agent, registers with ActivityUtil and loads the
 * intent's "Data" extra. On each resume it pins the font scale to 1 and becomes the static
 * network-change listener. It also offers helpers for permissions, toasts and starting activities
 * through BCAppManager, with empty onNetChange and doRequestPermissionsResult hooks for subclasses
 * to override.
 */
package com.nortafen.user.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.ixvatro.android.common.BCAppManager;
import com.nortafen.user.base.NetBroadcastReceiver;
import com.nortafen.user.utils.CommonUtils;
import com.umeng.message.PushAgent;

public abstract class CommonActivity extends AppCompatActivity implements NetBroadcastReceiver.NetChangeListener {

    /**
     * Static, so it holds only the most recently created or resumed instance; it is set back to
     * null when that instance is destroyed.
     */
    public static NetBroadcastReceiver.NetChangeListener netEvent;
    /**
     * Serializable "Data" extra, read once in onCreate; null when the launching intent had none.
     */
    private Object mIntentData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Devices with soft keys keep an opaque navigation bar; only devices without them also get
        // FLAG_TRANSLUCENT_NAVIGATION.
        if (CommonUtils.hasSoftKeys(getWindowManager())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //设置状态栏颜色
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // Runs on every activity creation, not once per process.
        PushAgent.getInstance(this).onAppStart();
        // Paired with removeActivity in onDestroy and on the back key.
        ActivityUtil.getInstance().addActivity(this);
        netEvent = this;
        // Runs inside super.onCreate, so a subclass's own onCreate can already call
        // getIntentData() after its super call.
        initIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Takes netEvent back when this screen returns to the foreground after another instance
        // had claimed it.
        netEvent = this;
        //还原字体，不跟随系统字体变化
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        // A scale of 1 renders sp text at its nominal size whatever the system font-size setting
        // is. Repeating this on each resume undoes a setting that changed while the screen was
        // paused.
        config.fontScale = 1;
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * Empty default; subclasses override it to react to network changes delivered through
     * netEvent.
     */
    @Override
    public void onNetChange(boolean netWorkState) {

    }

    @Override
    protected void onDestroy() {
        // Clears the static only if it still points here, so destroying an older screen does not
        // drop the listener a newer one registered.
        if (netEvent == this) {
            netEvent = null;
        }
        ActivityUtil.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back removes and finishes this screen, and the event still goes on to super.onKeyDown;
        // other keys pass straight through.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ActivityUtil.getInstance().removeActivity(this);
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    protected Activity getAty() {
        return this;
    }


    /**
     * Has the public void (View) shape that an XML android:onClick attribute needs; the view
     * argument is unused.
     */
    public void back(View view) {
        finish();
    }


    /**
     * 检测权限的合集，待有未授权的时候返回false
     *
     * @param permissions
     */
    public boolean hasPermission(String... permissions) {
        // With no arguments the loop never runs and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 批量获取权限
     *
     * @param permissions 批量的权限容器
     * @param requestCode 请求码
     */
    public void requestPermission(int requestCode, String... permissions) {
        // The outcome arrives later through onRequestPermissionsResult, carrying the same
        // requestCode.
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and grant results are forwarded; the permission names are dropped,
        // so overrides must match results by request code and array order.
        doRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * Empty hook for subclasses; grantResults[i] corresponds to the i-th permission passed to
     * requestPermission.
     */
    public void doRequestPermissionsResult(int requestCode, @NonNull int[] grantResults) {

    }

    /**
     * Accepts a String, shown as is, or an Integer string resource id. Any other type, or null,
     * fails at the Integer cast or its unboxing.
     */
    public void showMessage(Object obj) {
        if (obj instanceof String) {
            Toast.makeText(this, (String) obj, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString((Integer) obj), Toast.LENGTH_SHORT).show();
        }
    }

    private void initIntentData() {
        // getSerializableExtra returns null when "Data" is absent; String extras also come back
        // here, since String is Serializable.
        mIntentData = getIntent().getSerializableExtra("Data");
    }

    public Object getIntentData() {
        return mIntentData;
    }


    /**
     * These overloads fill in a null payload and a request code of -1, then delegate to
     * BCAppManager.startActivity.
     */
    protected void startAct(Activity activity, Class cls) {
        startAct(activity, cls, null, -1);
    }

    protected void startAct(Activity activity, Class cls, Object obj) {
        startAct(activity, cls, obj, -1);
    }

    protected void startAct(Activity activity, Class cls, Object obj, int requestCode) {
        BCAppManager.startActivity(activity, cls, obj, requestCode);
    }


    /**
     * Same overload pattern as startAct, but routed through startAct2 to
     * BCAppManager.startActivity2.
     */
    protected void startActNoFlags(Activity activity, Class cls) {
        startAct2(activity, cls, null, -1);
    }

    protected void startActNoFlags(Activity activity, Class cls, Object obj) {
        startAct2(activity, cls, obj, -1);
    }

    protected void startAct2(Activity activity, Class cls, Object obj, int requestCode) {
        BCAppManager.startActivity2(activity, cls, obj, requestCode);
    }
}
