/*
 * RecyclerView adapter for return and exchange request rows. The Activity replaces the rows with
 * setData for page 1 and appends later pages with addData. Each bind writes the request kind, the
 * reason, the creation time and up to three thumbnails, built from the comma-separated reasonImg
 * names. Thumbnail taps go to the registered onItemDetailClickListener with the row's full
 * image-name list and the tapped index.
 */
package com.nortafen.user.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderBackReasonAdapter extends RecyclerView.Adapter<OrderBackReasonAdapter.OrderBackReasonViewHolder> {
    private Context mContext;
    /**
     * Starts empty so that getItemCount works before the first load.
     */
    private List<OrderBackReasonData> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    private onItemDetailClickListener listener;
    private LoginData loginData = new LoginData();

    public OrderBackReasonAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
    }

    public void setData(List<OrderBackReasonData> mList) {
        // Keeps the given list itself, so later addData calls append into that same list.
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void addData(List<OrderBackReasonData> list) {
        // A null page is ignored; otherwise the rows are appended and the whole list is redrawn.
        if (list != null) {
            this.mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public OrderBackReasonViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new OrderBackReasonViewHolder(mInflater.inflate(R.layout.item_order_back_reason, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderBackReasonViewHolder orderBackReasonViewHolder, int i) {
        final OrderBackReasonData bean = mList.get(i);
        // Only type "1" shows the return label; any other value shows the exchange label.
        if (bean.type.equals("1")) {
            orderBackReasonViewHolder.itemOrderBackReasonState.setText("申请退货");
        } else {
            orderBackReasonViewHolder.itemOrderBackReasonState.setText("申请换货");
        }

        orderBackReasonViewHolder.itemOrderBackReasonContent.setText("理由：" + bean.reasonRefund);
        orderBackReasonViewHolder.itemOrderBackReasonTime.setText(bean.created);


        // Stays an array of three nulls when reasonImg is empty.
        String[] imgstr = new String[3];
        if (!TextUtils.isEmpty(bean.reasonImg)) {
            // The appended comma does not change the result, since split drops trailing empty
            // strings. "a,b" gives [a, b], and "," gives an empty array, which takes the hide
            // branch below.
            imgstr = (bean.reasonImg + ",").split(",");

            // Every branch sets all four visibilities, because a recycled holder keeps the
            // visibility state of the row it showed before.
            if (imgstr.length > 0) {
                orderBackReasonViewHolder.commentIvAll.setVisibility(View.VISIBLE);
                orderBackReasonViewHolder.commentIv1.setVisibility(View.VISIBLE);
                // Each thumbnail URL is a fixed host prefix plus the name and a resize query, and
                // a failed load shows the img_default placeholder. Only the first three names are
                // displayed.
                Glide.with(mContext)
                        .load("https://oss.storefront.example/" + imgstr[0] + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                        .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                        .into(orderBackReasonViewHolder.commentIv1);
                if (imgstr.length > 1) {
                    orderBackReasonViewHolder.commentIv2.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load("https://oss.storefront.example/" + imgstr[1] + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                            .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                            .into(orderBackReasonViewHolder.commentIv2);
                } else {
                    orderBackReasonViewHolder.commentIv2.setVisibility(View.GONE);
                }
                if (imgstr.length > 2) {
                    orderBackReasonViewHolder.commentIv3.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load("https://oss.storefront.example/" + imgstr[2] + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                            .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                            .into(orderBackReasonViewHolder.commentIv3);
                } else {
                    orderBackReasonViewHolder.commentIv3.setVisibility(View.GONE);
                }
            } else {
                orderBackReasonViewHolder.commentIvAll.setVisibility(View.GONE);
                orderBackReasonViewHolder.commentIv1.setVisibility(View.GONE);
                orderBackReasonViewHolder.commentIv2.setVisibility(View.GONE);
                orderBackReasonViewHolder.commentIv3.setVisibility(View.GONE);
            }
        } else {
            orderBackReasonViewHolder.commentIvAll.setVisibility(View.GONE);
            orderBackReasonViewHolder.commentIv1.setVisibility(View.GONE);
            orderBackReasonViewHolder.commentIv2.setVisibility(View.GONE);
            orderBackReasonViewHolder.commentIv3.setVisibility(View.GONE);
        }
        final String[] finalImgstr = imgstr;
        // The listener gets the whole name list, which may hold more than three names, so the
        // gallery can page past the displayed thumbnails.
        orderBackReasonViewHolder.commentIv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.detailOnClick(Arrays.asList(finalImgstr), 0);
            }
        });
        orderBackReasonViewHolder.commentIv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.detailOnClick(Arrays.asList(finalImgstr), 1);
            }
        });
        orderBackReasonViewHolder.commentIv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.detailOnClick(Arrays.asList(finalImgstr), 2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds one row's views, which ButterKnife fills in the constructor.
     */
    class OrderBackReasonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_order_back_reason_state)
        TextView itemOrderBackReasonState;
        @BindView(R.id.item_order_back_reason_time)
        TextView itemOrderBackReasonTime;
        @BindView(R.id.item_order_back_reason_content)
        TextView itemOrderBackReasonContent;
        @BindView(R.id.comment_iv_1)
        ImageView commentIv1;
        @BindView(R.id.comment_iv_2)
        ImageView commentIv2;
        @BindView(R.id.comment_iv_3)
        ImageView commentIv3;
        @BindView(R.id.comment_iv_all)
        LinearLayout commentIvAll;

        public OrderBackReasonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the image names of a row and the tapped thumbnail index, from 0 to 2.
     */
    public interface onItemDetailClickListener {
        void detailOnClick(List<String> list, int i);
    }

    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        this.listener = listener;
    }
}
