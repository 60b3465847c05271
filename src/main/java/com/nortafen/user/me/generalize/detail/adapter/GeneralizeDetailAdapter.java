package com.nortafen.user.me.generalize.detail.adapter;

import android.content.Context;

import com.nortafen.user.me.generalize.push.adapter.PushGeneralizeAdapter;
import com.nortafen.user.me.setUp.feedBack.entity.ImageItem;

import java.util.List;

/**
 * The promotion detail's images, shown as the push screen shows them.
 */
public class GeneralizeDetailAdapter extends PushGeneralizeAdapter {

    public GeneralizeDetailAdapter(Context mContext, List<ImageItem> mData, int maxImgCount) {
        super(mContext, mData, maxImgCount);
    }
}
