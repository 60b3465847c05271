package com.ixvatro.android.circle.common;

import com.ixvatro.android.common.BaseFragment;

/**
 * Base of the circle fragments (showMessage comes from BaseFragment).
 */
public class InteractionCommonFragment extends BaseFragment {
}
