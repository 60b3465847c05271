/*
 * Empty subclass of BaseFragment that adds nothing of its own.
 */
package com.nortafen.user.common;

import com.ixvatro.android.common.BaseFragment;

public class CommonFragment extends BaseFragment {
}
