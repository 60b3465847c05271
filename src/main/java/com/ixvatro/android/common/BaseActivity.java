/*
 * Common activity base that hides the action bar and can colour the status bar. It registers
 * itself with BCAppManager from onCreate until onDestroy, so AppExit can finish it. Its startAct
 * overloads delegate to BCAppManager.startActivity, which adds FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.ixvatro.android.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * Base for the library's screens: no action bar, an optional status bar colour, Toast messages
 * and startAct with the "Data" extra.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Holds a colour resource id; 0, the default, leaves the status bar untouched.
     */
    private int mSystemBarColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        if (mSystemBarColor != 0) {
            // The window needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS before it paints the colour given
            // to setStatusBarColor.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, mSystemBarColor));
        }
        BCAppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removing the activity before super.onDestroy keeps AppExit from finishing an activity
        // that is already gone.
        BCAppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * The status bar colour (a colour resource); call it before super.onCreate.
     */
    public void setSystemBarColor(int colorRes) {
        mSystemBarColor = colorRes;
    }

    protected Activity getAty() {
        return this;
    }

    /**
     * The signature matches an XML android:onClick handler.
     */
    public void back(View view) {
        finish();
    }

    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void startAct(Activity activity, Class cls) {
        // A requestCode of -1 starts without asking for a result, and null puts no "Data" extra.
        startAct(activity, cls, null, -1);
    }

    protected void startAct(Activity activity, Class cls, Object obj) {
        startAct(activity, cls, obj, -1);
    }

    protected void startAct(Activity activity, Class cls, Object obj, int requestCode) {
        BCAppManager.startActivity(activity, cls, obj, requestCode);
    }
}
