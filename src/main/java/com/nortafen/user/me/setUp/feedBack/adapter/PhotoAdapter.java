package com.nortafen.user.me.setUp.feedBack.adapter;

import android.content.Context;

import com.nortafen.user.me.generalize.push.adapter.PushGeneralizeAdapter;
import com.nortafen.user.me.setUp.feedBack.entity.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback photos: the chosen images and, while there are fewer than maxImgCount, one trailing
 * "add" placeholder item.
 */
public class PhotoAdapter extends PushGeneralizeAdapter {

    public PhotoAdapter(Context mContext, List<ImageItem> mData, int maxImgCount) {
        super(mContext, mData, maxImgCount);
    }

    /**
     * The images without the trailing placeholder, as a new list.
     */
    @Override
    public ArrayList<ImageItem> getImages() {
        return new ArrayList<>(super.getImages());
    }
}
