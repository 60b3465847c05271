package com.nortafen.user.foodBeverages.foodbeverages;

import com.nortafen.user.common.CommonActivity;

/**
 * 描述：饮品时选界面
 */

public class BeveragesActivity extends CommonActivity {
}
