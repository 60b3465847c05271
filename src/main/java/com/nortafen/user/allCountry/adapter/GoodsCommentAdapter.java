/*
 * Binds comments on a goods item to list rows: avatar, nickname, time, optional text, up to three
 * photos and a five-star rating. setItemData overrides the base adapter and fills one row from one
 * Comments object through the holder's id-based helpers. When isOnly5 is set the list shows at
 * most five comments. Tapping a photo hands the whole photo list and the tapped index to the
 * registered listener.
 */
package com.nortafen.user.allCountry.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.allCountry.bean.Comments;

import java.util.Arrays;
import java.util.List;

public class GoodsCommentAdapter extends RecyclerViewAdapter<Comments> {
    private Context mContext;
    /**
     * When true, getItemCount caps the rows at five however many comments are held.
     */
    private boolean isOnly5;
    private onItemDetailClickListener listener;

    public GoodsCommentAdapter(Context context, boolean isOnly5) {
        super(R.layout.item_evaluate_lv_layout);
        mContext = context;
        this.isOnly5 = isOnly5;
    }

    @Override
    protected void setItemData(ViewHolder helper, final Comments data, int position) {

        // The query parameters ask the image service for a copy fitted within 300 by 300; the
        // placeholder shows until it loads.
        Glide.with(mContext).load("https://img.store.example/" + data.headPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(new RequestOptions().placeholder(R.mipmap.head_portrait_default).centerCrop()).into((RoundedImageView) helper.getView(R.id.iv_icon));
        helper.setTextView(R.id.comment_username, data.nick_name);
        helper.setTextView(R.id.comment_time, data.created);
        // Null or empty content hides the text view; the other branch must make it visible again
        // because rows are recycled.
        if (TextUtils.isEmpty(data.content)) {
            helper.setVisibility(R.id.comment_content, View.GONE);
        } else {
            helper.setVisibility(R.id.comment_content, View.VISIBLE);
            helper.setTextView(R.id.comment_content, data.content);
        }
        LinearLayout scoreLayout = (LinearLayout) helper.getView(R.id.comment_score);
        // Stars are added as new child views on every bind, so old ones are removed first;
        // otherwise a recycled row would pile up stars.
        scoreLayout.removeAllViews();
        LinearLayout pictureLayout = (LinearLayout) helper.getView(R.id.comment_iv_all);
        ImageView iv_comment_1 = (ImageView) helper.getView(R.id.comment_iv_1);
        ImageView iv_comment_2 = (ImageView) helper.getView(R.id.comment_iv_2);
        ImageView iv_comment_3 = (ImageView) helper.getView(R.id.comment_iv_3);
        if (!TextUtils.isEmpty(data.images)) {
            pictureLayout.setVisibility(View.VISIBLE);
            // images holds comma-separated paths, and their count picks how many of the three
            // picture views show; for example "a.jpg,b.jpg" shows the first two and hides the
            // third.
            String[] imgUrl = data.images.split(",");
            switch (imgUrl.length) {
                case 1:
                    iv_comment_1.setVisibility(View.VISIBLE);
                    iv_comment_2.setVisibility(View.GONE);
                    iv_comment_3.setVisibility(View.GONE);
                    Glide.with(mContext).load(getImageUrl(imgUrl[0])).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(iv_comment_1);
                    break;
                case 2:
                    iv_comment_1.setVisibility(View.VISIBLE);
                    iv_comment_2.setVisibility(View.VISIBLE);
                    iv_comment_3.setVisibility(View.GONE);
                    Glide.with(mContext).load(getImageUrl(imgUrl[0])).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(iv_comment_1);
                    Glide.with(mContext).load(getImageUrl(imgUrl[1])).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(iv_comment_2);
                    break;
                case 3:
                    iv_comment_1.setVisibility(View.VISIBLE);
                    iv_comment_2.setVisibility(View.VISIBLE);
                    iv_comment_3.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(getImageUrl(imgUrl[0])).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(iv_comment_1);
                    Glide.with(mContext).load(getImageUrl(imgUrl[1])).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(iv_comment_2);
                    Glide.with(mContext).load(getImageUrl(imgUrl[2])).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(iv_comment_3);

                    break;
            }
        } else {
            pictureLayout.setVisibility(View.GONE);
            iv_comment_1.setVisibility(View.GONE);
            iv_comment_2.setVisibility(View.GONE);
            iv_comment_3.setVisibility(View.GONE);
        }

        // star_num must parse as an integer; a rating of 3 adds three orange stars, then 5 - 3 = 2
        // gray ones.
        int starNum = Integer.parseInt(data.star_num);
        for (int j = 0; j < starNum; j++) {
            ImageView star = getImageView(mContext);
            star.setImageResource(R.mipmap.star_orange_small);
            scoreLayout.addView(star);
        }
        for (int j = 0; j < 5 - starNum; j++) {
            ImageView star = getImageView(mContext);
            star.setImageResource(R.mipmap.star_gray_small);
            scoreLayout.addView(star);
        }


        // Each picture reports a fixed index from 0 to 2, together with the list split again from
        // images at click time, so the listener gets every path plus which one was tapped.
        iv_comment_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.detailOnClick(Arrays.asList(data.images.split(",")), 0);
            }
        });
        iv_comment_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.detailOnClick(Arrays.asList(data.images.split(",")), 1);
            }
        });
        iv_comment_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.detailOnClick(Arrays.asList(data.images.split(",")), 2);
            }
        });
    }

    @Override
    public int getItemCount() {
        // With isOnly5 set and eight comments held this returns 5; with three held, or with
        // isOnly5 unset, it returns the base count.
        if (isOnly5 && getList().size() > 5) {
            return 5;
        } else {
            return super.getItemCount();
        }
    }

    @NonNull
    private String getImageUrl(String imgUrl) {
        // Builds the same 300-by-300 resized URL as the avatar request, for one path taken from
        // images.
        return "https://img.store.example/" + imgUrl + "?x-oss-process=image/resize,m_mfit,h_300,w_300";
    }

    /**
     * 设置item子view的Layout_margin
     */
    private ImageView getImageView(Context context) {
        // Each star is sized to its content with a 4-pixel left margin, so the stars in the score
        // row sit slightly apart.
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(4, 0, 0, 0);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }


    public interface onItemDetailClickListener {
        void detailOnClick(List<String> imgUrls, int pos);
    }

    /**
     * Must be set before a picture is tapped, because the click handlers call the listener
     * directly.
     */
    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        this.listener = listener;
    }
}
