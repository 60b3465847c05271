/*
 * A row that shows up to a given number of round avatar images, overlapped by a PileView. The
 * constructor adds the PileView in code with a fixed id and then binds it. setAvertImages rebuilds
 * the PileView's children from the image names on each call.
 */
package com.nortafen.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixvatro.android.config.ConfigurationImpl;
import com.nortafen.user.R;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 拼团成员头像，叠放显示
 */
public class PileAvertView extends LinearLayout {
    @BindView(R.id.pile_view)
    PileView pileView;

    public PileAvertView(Context context) {
        this(context, null);
    }

    public PileAvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created in code and given R.id.pile_view before ButterKnife.bind, which finds the field
        // by that id; binding earlier would find nothing.
        PileView view = new PileView(context);
        view.setId(R.id.pile_view);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    /**
     * @param images 头像图片名
     * @param max    最多显示几个
     */
    public void setAvertImages(List<String> images, int max) {
        // Clears the old avatars so that repeated calls replace them rather than add to them.
        pileView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Shows min(images.size(), max) avatars; for example, 5 names with max 3 show the first 3.
        for (int i = 0; i < images.size() && i < max; i++) {
            // Inflated with the PileView as parent but not attached, so the layout params from the
            // item XML apply before addView.
            ImageView img = (ImageView) inflater.inflate(R.layout.item_group_round_avert_small, pileView, false);
            // The image name is appended to the configured image base path to form the load
            // address, and a failed load shows the default head portrait.
            Glide.with(getContext())
                    .load(ConfigurationImpl.get().getApiLoadImage() + images.get(i))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.head_portrait_default))
                    .into(img);
            pileView.addView(img);
        }
    }
}
