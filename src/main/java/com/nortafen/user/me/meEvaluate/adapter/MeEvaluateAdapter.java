/*
 * Fills each row of a list of the user's own evaluations. Each row shows the user's name and
 * avatar, the first evaluation with its time and up to three images, and the evaluated goods with
 * its image, name and spec. It can also show a shop reply and an optional follow-up evaluation
 * with its own images and reply. Rows arrive through setData or addData and are drawn by
 * onBindViewHolder, which also wires every click. Tapping the goods opens GoodsDetailActivity,
 * delete calls the delete API through del, and image taps and the follow-up button go to the
 * onItemDetailClickListener, which must be set before rows are tapped.
 */
package com.nortafen.user.me.meEvaluate.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.meEvaluate.entity.MeEvaluateData;
import com.nortafen.user.shop.shopDetail.goodsDetail.GoodsDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;
import com.nortafen.user.utils.SpecJsonParserUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeEvaluateAdapter extends RecyclerView.Adapter<MeEvaluateAdapter.MeEvaluateViewHolder> {
    /**
     * After setData this is the caller's own list object, so changes the caller makes to it and
     * items added by addData land in the same list.
     */
    private List<MeEvaluateData> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    private onItemDetailClickListener listener;
    /**
     * Starts as an empty LoginData so onBindViewHolder can read userName and headPic even when no
     * login is cached. It is read only once, in the constructor, so a later login change is not
     * shown until a new adapter is made.
     */
    private LoginData loginData = new LoginData();

    public MeEvaluateAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
    }

    /**
     * Replaces the rows with the given list and redraws them all; a null list is ignored and the
     * current rows stay.
     */
    public void setData(List<MeEvaluateData> list) {
        if (list != null) {
            // When a different list is passed, this empties the one from the previous setData
            // call, which the caller may still hold.
            if (mList != list) {
                mList.clear();
            }
            mList = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the current list and redraws every row, not just the new ones; null is ignored.
     */
    public void addData(List<MeEvaluateData> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public MeEvaluateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView attaches it itself.
        return new MeEvaluateViewHolder(mInflater.inflate(R.layout.item_me_evaluate_layout, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MeEvaluateViewHolder holder, int position) {
        // data is final so the listeners created below capture this position's item. A recycled
        // holder gets fresh listeners on each bind, so a tap always acts on the item last bound to
        // that holder.
        final MeEvaluateData data = mList.get(position);

        //进入商品详情
        holder.mGoodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.bussId = String.valueOf(data.busId);
                goodsBean.goodsId = String.valueOf(data.goodsId);
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The flag lets startActivity work when mContext is not an Activity, for example
                // an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The GoodsBean goes under the "Data" key with only bussId and goodsId filled,
                // each as the string form of the item's field.
                intent.putExtra("Data", goodsBean);
                mContext.startActivity(intent);
            }
        });

        //用户头像和昵称
        holder.itemMeEvaluateTvBusName.setText(loginData.userName);
        // The avatar path stored with the login is appended to a fixed host. Unlike the comment
        // thumbnails, it gets no resize query.
        Glide.with(mContext).load("https://oss.shop.example/" + loginData.headPic).into(holder.itemMeEvaluateIvHead);
        //首次评价
        holder.itemMeEvaluateTvOneEvaluate.setText(data.content);
        holder.itemMeEvaluateTvTime.setText(data.created);
        //评价商品
        if (SpecJsonParserUtil.getSpecImg(data.specJson) != null && !SpecJsonParserUtil.getSpecImg(data.specJson).equals("")) {
            Glide.with(mContext).load("https://oss.shop.example/" + SpecJsonParserUtil.getSpecImg(data.specJson)).into(holder.itemMeEvaluateIvGoodsImage);
            holder.itemMeEvaluateIvGoodsName.setText(data.goodsName);
        } else {
            Glide.with(mContext).load("https://oss.shop.example/" + data.goodsPic).into(holder.itemMeEvaluateIvGoodsImage);
            holder.itemMeEvaluateIvGoodsName.setText(data.goodsName);
        }
        // An empty specJson and the literal "[]" both hide the spec line; any other text is shown
        // as SpecJsonParserUtil.getSpec returns it.
        if (!TextUtils.isEmpty(data.specJson)) {
            if (data.specJson.equals("[]")) {
                holder.itemMeEvaluateIvGoodsSpec.setVisibility(View.GONE);
            } else {
                holder.itemMeEvaluateIvGoodsSpec.setVisibility(View.VISIBLE);
                holder.itemMeEvaluateIvGoodsSpec.setText(SpecJsonParserUtil.getSpec(data.specJson));
            }
        } else {
            holder.itemMeEvaluateIvGoodsSpec.setVisibility(View.GONE);
        }
        //初次评论回复
        if (TextUtils.isEmpty(data.contentReply)) {
            holder.itemMeEvaluateRvReplyOne.setVisibility(View.GONE);
        } else {
            holder.itemMeEvaluateRvReplyOne.setVisibility(View.VISIBLE);
            holder.itemMeEvaluateTvReplyOne.setText(data.contentReply);
        }
        // Both branches set every visibility because holders are recycled, and a row without a
        // follow-up would otherwise keep views shown for an earlier item. With no review, the
        // follow-up button shows and the follow-up time, text and reply hide. With a review, the
        // button hides and the time line wraps reviewTime in the fixed label.
        if (TextUtils.isEmpty(data.review)) {
            holder.itemMeEvaluateTvAgain.setVisibility(View.VISIBLE);
            holder.itemMeEvaluateTvAgainTime.setVisibility(View.GONE);
            holder.itemMeEvaluateTvTwoEvaluate.setVisibility(View.GONE);
            holder.itemMeEvaluateRvReplyTwo.setVisibility(View.GONE);
        } else {
            holder.itemMeEvaluateTvTwoEvaluate.setText(data.review);
            holder.itemMeEvaluateTvAgain.setVisibility(View.GONE);
            holder.itemMeEvaluateTvAgainTime.setVisibility(View.VISIBLE);
            holder.itemMeEvaluateTvAgainTime.setText("用户于" + data.reviewTime + "追评");
            holder.itemMeEvaluateTvTwoEvaluate.setVisibility(View.VISIBLE);
            holder.itemMeEvaluateRvReplyTwo.setVisibility(View.VISIBLE);
        }
        // This runs after the review block and decides the second reply's visibility on its own. A
        // non-empty reviewReply therefore shows that reply even when review is empty, and an empty
        // one hides it even when review is set.
        if (!TextUtils.isEmpty(data.reviewReply)) {
            holder.itemMeEvaluateTvReplyTwo.setText(data.reviewReply);
            holder.itemMeEvaluateRvReplyTwo.setVisibility(View.VISIBLE);
        } else {
            holder.itemMeEvaluateRvReplyTwo.setVisibility(View.GONE);
        }
        //首次评论图片
        if (TextUtils.isEmpty(data.images)) {
            holder.commentIvAll1.setVisibility(View.GONE);
            holder.commentIv1.setVisibility(View.GONE);
            holder.commentIv2.setVisibility(View.GONE);
            holder.commentIv3.setVisibility(View.GONE);
        } else {
            // images is a comma-separated list of relative paths. split drops trailing empty
            // strings, so "a.jpg,b.jpg" gives 2, while a value of only commas such as ",," gives 0
            // and lands in case 0.
            String[] urls = data.images.split(",");
            switch (urls.length) {
                case 0:
                    holder.commentIvAll1.setVisibility(View.GONE);
                    holder.commentIv1.setVisibility(View.GONE);
                    holder.commentIv2.setVisibility(View.GONE);
                    holder.commentIv3.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.commentIvAll1.setVisibility(View.VISIBLE);
                    holder.commentIv1.setVisibility(View.VISIBLE);
                    holder.commentIv2.setVisibility(View.GONE);
                    holder.commentIv3.setVisibility(View.GONE);

                    Glide.with(mContext).load(getImageUrl(urls[0]))
                            .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                            .into(holder.commentIv1);
                    break;
                case 2:
                    holder.commentIvAll1.setVisibility(View.VISIBLE);
                    holder.commentIv1.setVisibility(View.VISIBLE);
                    holder.commentIv2.setVisibility(View.VISIBLE);
                    holder.commentIv3.setVisibility(View.GONE);

                    Glide.with(mContext).load(getImageUrl(urls[0]))
                            .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                            .into(holder.commentIv1);
                    Glide.with(mContext).load(getImageUrl(urls[1]))
                            .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                            .into(holder.commentIv2);
                    break;
                // Three or more paths all show three views. For "a,b,c,d" only the first three
                // load, but a tap still passes all four paths to the listener.
                case 3:
                default:
                    holder.commentIvAll1.setVisibility(View.VISIBLE);
                    holder.commentIv1.setVisibility(View.VISIBLE);
                    holder.commentIv2.setVisibility(View.VISIBLE);
                    holder.commentIv3.setVisibility(View.VISIBLE);

                    Glide.with(mContext).load(getImageUrl(urls[0]))
                            .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                            .into(holder.commentIv1);
                    Glide.with(mContext).load(getImageUrl(urls[1]))
                            .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                            .into(holder.commentIv2);
                    Glide.with(mContext).load(getImageUrl(urls[2]))
                            .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                            .into(holder.commentIv3);
                    break;
            }
        }
        //追评图片
        if (TextUtils.isEmpty(data.reviewImg)) {
            holder.commentIvAll2.setVisibility(View.GONE);
            holder.commentIv4.setVisibility(View.GONE);
            holder.commentIv5.setVisibility(View.GONE);
            holder.commentIv6.setVisibility(View.GONE);
        } else {
            // The same rules as the first image block apply here, using reviewImg and the views
            // commentIv4 to commentIv6.
            String[] urls = data.reviewImg.split(",");
            switch (urls.length) {
                case 0:
                    holder.commentIvAll2.setVisibility(View.GONE);
                    holder.commentIv4.setVisibility(View.GONE);
                    holder.commentIv5.setVisibility(View.GONE);
                    holder.commentIv6.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.commentIvAll2.setVisibility(View.VISIBLE);
                    holder.commentIv4.setVisibility(View.VISIBLE);
                    holder.commentIv5.setVisibility(View.GONE);
                    holder.commentIv6.setVisibility(View.GONE);

                    Glide.with(mContext).load(getImageUrl(urls[0]))
                            .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                            .into(holder.commentIv4);
                    break;
                case 2:
                    holder.commentIvAll2.setVisibility(View.VISIBLE);
                    holder.commentIv4.setVisibility(View.VISIBLE);
                    holder.commentIv5.setVisibility(View.VISIBLE);
                    holder.commentIv6.setVisibility(View.GONE);

                    Glide.with(mContext).load(getImageUrl(urls[0]))
                            .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                            .into(holder.commentIv4);
                    Glide.with(mContext).load(getImageUrl(urls[1]))
                            .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                            .into(holder.commentIv5);
                    break;
                case 3:
                default:
                    holder.commentIvAll2.setVisibility(View.VISIBLE);
                    holder.commentIv4.setVisibility(View.VISIBLE);
                    holder.commentIv5.setVisibility(View.VISIBLE);
                    holder.commentIv6.setVisibility(View.VISIBLE);

                    Glide.with(mContext).load(getImageUrl(urls[0]))
                            .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                            .into(holder.commentIv4);
                    Glide.with(mContext).load(getImageUrl(urls[1]))
                            .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                            .into(holder.commentIv5);
                    Glide.with(mContext).load(getImageUrl(urls[2]))
                            .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                            .into(holder.commentIv6);
                    break;
            }
        }

        //删除评价
        holder.itemMeEvaluateTvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del(data);
            }
        });

        //查看首次评论图片
        holder.commentIv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is the view's slot, 0 to 2, in the list re-split from images at tap
                // time, so it points at the same path that was loaded into this view.
                int position = 0;
                listener.detailOnClick(Arrays.asList(data.images.split(",")), position);
            }
        });

        holder.commentIv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = 1;
                listener.detailOnClick(Arrays.asList(data.images.split(",")), position);
            }
        });
        holder.commentIv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = 2;
                listener.detailOnClick(Arrays.asList(data.images.split(",")), position);
            }
        });

        //查看追评图片
        holder.commentIv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same indexing as the first group, against reviewImg. GONE views take no
                // clicks, so these fire only when the bind above made them visible.
                int position = 0;
                listener.detailOnClick(Arrays.asList(data.reviewImg.split(",")), position);
            }
        });
        holder.commentIv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = 1;
                listener.detailOnClick(Arrays.asList(data.reviewImg.split(",")), position);
            }
        });
        holder.commentIv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = 2;
                listener.detailOnClick(Arrays.asList(data.reviewImg.split(",")), position);
            }
        });

        // The button is visible only when review is empty, so this hands the listener an item that
        // has no follow-up yet.
        holder.itemMeEvaluateTvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.addEvaluate(data);
            }
        });
    }

    @NonNull
    private String getImageUrl(String s) {
        // Turns the relative path s into a full URL with an image-processing query asking for a
        // 300 by 300 version. All six comment thumbnails use it.
        return "https://oss.shop.example/" + s + "?x-oss-process=image/resize,m_mfit,h_300,w_300";
    }

    //删除评价
    private void del(final MeEvaluateData data) {
        // The comment's id is sent under "commentId" as a string.
        Map<String, String> map = new HashMap<>();
        map.put("commentId", String.valueOf(data.id));
        // The row is not removed from mList here; the list changes only through whatever the
        // listener's refresh does.
        APIWrapper.getInstance().deleteCommentById(map)
                .compose(HttpSubscriber.<Boolean>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        // Only true counts as deleted: it shows a success Toast and calls refresh.
                        // false shows a failure Toast and leaves the list as it is.
                        if (aBoolean) {
                            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                            listener.refresh();
                        } else {
                            Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable ex) {

                    }
                }));
    }

    @Override
    public int getItemCount() {
        // Counts the current backing list, which holds what setData last stored plus anything
        // addData appended.
        return mList.size();
    }

    /**
     * Must be set before any row is tapped, because the click handlers and del call the listener
     * without a null check.
     */
    public void setOnItemDetailClickListener(MeEvaluateAdapter.onItemDetailClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks the hosting screen implements: showing a list of image paths from a given index,
     * reloading after a successful delete, and starting a follow-up for one item.
     */
    public interface onItemDetailClickListener {
        //查看评论图片
        void detailOnClick(List<String> imgs, int position);

        //删除之后刷新
        void refresh();

        //追评
        void addEvaluate(MeEvaluateData data);
    }

    /**
     * Holds one row's views. The fields are package-visible so the binding class can assign them
     * when ButterKnife.bind runs in the constructor.
     */
    class MeEvaluateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_me_evaluate_iv_head)
        RoundedImageView itemMeEvaluateIvHead;
        @BindView(R.id.item_me_evaluate_tv_bus_name)
        TextView itemMeEvaluateTvBusName;
        @BindView(R.id.item_me_evaluate_tv_time)
        TextView itemMeEvaluateTvTime;
        @BindView(R.id.item_me_evaluate_tv_del)
        TextView itemMeEvaluateTvDel;
        @BindView(R.id.item_me_evaluate_tv_one_evaluate)
        TextView itemMeEvaluateTvOneEvaluate;
        @BindView(R.id.comment_iv_1)
        ImageView commentIv1;
        @BindView(R.id.comment_iv_2)
        ImageView commentIv2;
        @BindView(R.id.comment_iv_3)
        ImageView commentIv3;
        @BindView(R.id.comment_iv_all1)
        LinearLayout commentIvAll1;
        @BindView(R.id.item_me_evaluate_iv_goods_image)
        ImageView itemMeEvaluateIvGoodsImage;
        @BindView(R.id.item_me_evaluate_iv_goods_name)
        TextView itemMeEvaluateIvGoodsName;
        @BindView(R.id.item_me_evaluate_iv_goods_spec)
        TextView itemMeEvaluateIvGoodsSpec;
        @BindView(R.id.item_me_evaluate_iv_goods_price)
        TextView itemMeEvaluateIvGoodsPrice;
        @BindView(R.id.item_me_evaluate_tv_reply_one)
        TextView itemMeEvaluateTvReplyOne;
        @BindView(R.id.item_me_evaluate_rv_reply_one)
        RelativeLayout itemMeEvaluateRvReplyOne;
        @BindView(R.id.item_me_evaluate_tv_again)
        RelativeLayout itemMeEvaluateTvAgain;
        @BindView(R.id.item_me_evaluate_tv_again_time)
        TextView itemMeEvaluateTvAgainTime;
        @BindView(R.id.item_me_evaluate_tv_two_evaluate)
        TextView itemMeEvaluateTvTwoEvaluate;
        @BindView(R.id.comment_iv_4)
        ImageView commentIv4;
        @BindView(R.id.comment_iv_5)
        ImageView commentIv5;
        @BindView(R.id.comment_iv_6)
        ImageView commentIv6;
        @BindView(R.id.comment_iv_all2)
        LinearLayout commentIvAll2;

        @BindView(R.id.item_me_evaluate_tv_reply_two)
        TextView itemMeEvaluateTvReplyTwo;
        @BindView(R.id.item_me_evaluate_rv_reply_two)
        RelativeLayout itemMeEvaluateRvReplyTwo;
        @BindView(R.id.item_me_evaluate_goods)
        RelativeLayout mGoodsLayout;

        MeEvaluateViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind uses MeEvaluateAdapter$MeEvaluateViewHolder_ViewBinding, which
            // throws if any listed id is missing from itemView. The layout inflated in
            // onCreateViewHolder must therefore contain every one of those ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
