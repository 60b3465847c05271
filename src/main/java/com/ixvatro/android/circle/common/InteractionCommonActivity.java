package com.ixvatro.android.circle.common;

import com.ixvatro.android.common.BaseActivity;

/**
 * Base of the circle screens (showMessage, startAct, getAty come from BaseActivity).
 */
public class InteractionCommonActivity extends BaseActivity {
}
