/*
 * Binds user reviews of goods into rows. Each row shows the reviewer's avatar, name, time and
 * optional text, up to three photos taken from a comma-separated image string, and a five-position
 * star bar built from the star count. Tapping a photo passes the review's whole image list and the
 * tapped index to the registered listener. When the flag given at construction is set, at most
 * five rows are shown even if more data is held.
 */
package com.nortafen.user.shop.shopDetail.goodsDetail.adapter;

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
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.EvaluateData;

import java.util.Arrays;
import java.util.List;

public class GoodsEvaluateAdapter extends RecyclerViewAdapter<EvaluateData.Content> {

    private static final String TAG = "GoodsEvaluateAdapter";
    private Context mContext;
    /**
     * When true, getItemCount reports at most five rows, whatever the list size.
     */
    private boolean isOnly5;

    public GoodsEvaluateAdapter(Context context, boolean isOnly5) {
        super(R.layout.item_evaluate_lv_layout);
        this.mContext = context;
        this.isOnly5 = isOnly5;
    }

    @Override
    protected void setItemData(ViewHolder holder, final EvaluateData.Content data, int position) {
        // The avatar loads as a resized 300 by 300 image, with the default portrait shown as a
        // placeholder while it loads.
        Glide.with(mContext)
                .load("https://oss.shop.example/" + data.headPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                .apply(new RequestOptions().placeholder(R.mipmap.head_portrait_default).centerCrop())
                .into((RoundedImageView) holder.getView(R.id.iv_icon));
        holder.setTextView(R.id.comment_username, data.account);
        holder.setTextView(R.id.comment_time, data.created);
        // Empty or null review text hides the text view; the else branch makes it visible again
        // because rows are reused and may have been hidden for an earlier review.
        if (TextUtils.isEmpty(data.content)) {
            holder.setVisibility(R.id.comment_content, View.GONE);
        } else {
            holder.setVisibility(R.id.comment_content, View.VISIBLE);
            holder.setTextView(R.id.comment_content, data.content);
        }

        LinearLayout llScore = (LinearLayout) holder.getView(R.id.comment_score);
        // Stars are added anew on every bind, so clearing the container first keeps a reused row
        // from gaining a second set.
        llScore.removeAllViews();
        LinearLayout llAll = (LinearLayout) holder.getView(R.id.comment_iv_all);

        ImageView iv1 = (ImageView) holder.getView(R.id.comment_iv_1);
        ImageView iv2 = (ImageView) holder.getView(R.id.comment_iv_2);
        ImageView iv3 = (ImageView) holder.getView(R.id.comment_iv_3);

        if (!TextUtils.isEmpty(data.images)) {
            llAll.setVisibility(View.VISIBLE);
            // Example: "a.jpg,b.jpg,c.jpg,d.jpg" splits into four parts and Math.min caps the
            // count at 3, so only the first three load, though a tap still passes all four paths.
            String[] split = data.images.split(",");
            // Each case sets all three views' visibility explicitly, since a reused row may still
            // show views from a review with more photos.
            switch (Math.min(split.length, 3)) {
                case 3:
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(getImageUrl(split[0])).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(iv1);
                    Glide.with(mContext).load(getImageUrl(split[1])).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(iv2);
                    Glide.with(mContext).load(getImageUrl(split[2])).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(iv3);
                    break;
                case 2:
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.GONE);
                    Glide.with(mContext).load(getImageUrl(split[0])).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(iv1);
                    Glide.with(mContext).load(getImageUrl(split[1])).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(iv2);
                    break;
                case 1:
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.GONE);
                    iv3.setVisibility(View.GONE);
                    Glide.with(mContext).load(getImageUrl(split[0])).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(iv1);
                    break;
            }
        } else {
            // With no images, the whole photo strip and each image view are hidden.
            llAll.setVisibility(View.GONE);
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
        }

        // Star example: starNum "3" adds three orange stars, then the second loop adds 5 - 3 = 2
        // gray ones, five in total.
        for (int i = 0; i < Integer.parseInt(data.starNum); i++) {
            ImageView imageView = getImageView(mContext);
            imageView.setImageResource(R.mipmap.star_orange_small);
            llScore.addView(imageView);
        }
        for (int i = 0; i < ((5) - Integer.parseInt(data.starNum)); i++) {
            ImageView imageView = getImageView(mContext);
            imageView.setImageResource(R.mipmap.star_gray_small);
            llScore.addView(imageView);
        }

        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string is split again when the tap happens, from the captured review, so
                // index 0, 1 or 2 matches the tapped view's place in that list.
                listener.detailOnClick(Arrays.asList(data.images.split(",")), 0);
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.detailOnClick(Arrays.asList(data.images.split(",")), 1);
            }
        });
        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.detailOnClick(Arrays.asList(data.images.split(",")), 2);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: with the flag set and 8 items held, 5 is returned; with 3 items, the parent's
        // count of 3 is returned.
        if (isOnly5) {
            if (getList().size() > 5) {
                return 5;
            } else {
                return super.getItemCount();
            }
        } else {
            return super.getItemCount();
        }
    }

    @NonNull
    private String getImageUrl(String image) {
        return "https://oss.shop.example/" + image
                + "?x-oss-process=image/resize,m_mfit,h_300,w_300";
    }

    /**
     * Makes one star view sized to its drawable with a 4 pixel left margin, so the stars sit in a
     * row with small gaps.
     */
    private ImageView getImageView(Context mContext) {
        ImageView imageView = new ImageView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(4, 0, 0, 0);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    private onItemDetailClickListener listener;

    public interface onItemDetailClickListener {
        /**
         * @param image    当前位置的数据
         * @param position 当前的位置
         */
        void detailOnClick(List<String> image, int position);
    }

    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        this.listener = listener;
    }

}
