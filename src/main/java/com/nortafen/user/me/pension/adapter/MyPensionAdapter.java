/*
 * Feeds a RecyclerView with one header row followed by one row per pension entry. Adapter position
 * 0 is always the header, and position p shows mList entry p - 1. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all rely on that split. setInfo fills the header,
 * setList replaces the rows and addData appends rows, and each one asks the view to redraw. Rows
 * load images with Glide and open the detail or rule screens on tap.
 */
package com.nortafen.user.me.pension.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.utils.BCToolsUtil;
import com.ixvatro.android.widget.circleImageView.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.common.App;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.me.pension.MyPensionDetailActivity;
import com.nortafen.user.me.pension.MyPensionRuleActivity;
import com.nortafen.user.me.pension.entity.PensionData;
import com.nortafen.user.me.pension.entity.PensionInfoData;
import com.nortafen.user.utils.SpecJsonParserUtil;

import java.util.ArrayList;
import java.util.List;

public class MyPensionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are only view-type tags compared in onCreateViewHolder; their values just need to
     * differ.
     */
    private static final int HEADER = 10086;
    private static final int NORMAL = 10010;

    /**
     * Holds only the list rows, so its indices run one behind adapter positions.
     */
    private List<PensionData> mList = new ArrayList<>();
    /**
     * Stays null until setInfo is called; until then the header binds nothing.
     */
    private PensionInfoData mInfoData;
    private Drawable mBoy;
    private Drawable mGirl;

    /**
     * Both icons are loaded once from the application context. setBounds is needed because
     * setCompoundDrawables draws a drawable only if its bounds are set.
     */
    public MyPensionAdapter() {
            mBoy = ContextCompat.getDrawable(App.getInstance(), R.mipmap.icon_boy);
            mGirl = ContextCompat.getDrawable(App.getInstance(), R.mipmap.icon_girl);
            mBoy.setBounds(0, 0, mBoy.getMinimumWidth(), mBoy.getMinimumHeight());
            mGirl.setBounds(0, 0, mGirl.getMinimumWidth(), mGirl.getMinimumHeight());
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only position 0 gets the header layout.
        if (viewType == HEADER)
            return new Header(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_pension_header, parent, false));
        else
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_pension, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0 && holder instanceof Header) {
            // With no info yet, the header keeps whatever its views already show.
            if (mInfoData == null)
                return;
            Header header = (Header) holder;
            header.tvName.setText(mInfoData.userName);
            // If year is 0 the month count is shown with a month unit, otherwise the year count
            // with a year unit. For example, year 0 and month 7 gives "达龄：7 个月 成长中", and year 3
            // gives "达龄：3 岁 成长中".
            header.tvAge.setText("达龄：" + (mInfoData.year == 0 ? mInfoData.month : mInfoData.year) + (mInfoData.year == 0 ? " 个月" : " 岁") + " 成长中");
            header.tvPension.setText(mInfoData.pension);
            // TextUtils.equals accepts null, so any value other than "男" (including null) shows
            // the girl icon.
            header.tvName.setCompoundDrawables(null, null, TextUtils.equals("男", mInfoData.sex) ? mBoy : mGirl, null);
            // headPic is appended to a fixed storage base URL; a failed load shows the default
            // portrait.
            Glide.with(header.itemView.getContext()).load("https://oss.shop.example/" + mInfoData.headPic).apply(new RequestOptions().error(R.mipmap.head_portrait_default)).into(header.ivAvatar);
            header.tvRule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), MyPensionRuleActivity.class);
                    v.getContext().startActivity(intent);
                }
            });
        } else {
            Holder h = (Holder) holder;
            // position 0 is the header, so list items start at index position - 1
            final PensionData pensionData = mList.get(position - 1);
            // Type 1 rows show a goods name, spec text and goods picture. Every other type is
            // shown as a phone top-up with a fixed icon.
            if (pensionData.type == 1) {
                h.tvName.setText(pensionData.name);
                h.tvDesc.setText(SpecJsonParserUtil.getSpecWithSemicolon(pensionData.value));
                Glide.with(h.ivAvatar).load("https://oss.shop.example/" + pensionData.goodsPic).apply(new RequestOptions().error(R.mipmap.head_portrait_default)).into(h.ivAvatar);
            } else {
                h.tvDesc.setText(pensionData.value);
                h.tvName.setText("话费充值");
                // Clearing first stops a Glide load still pending from the row's earlier use from
                // replacing the fixed icon on this recycled view.
                Glide.with(h.ivAvatar).clear(h.ivAvatar);
                h.ivAvatar.setImageResource(R.mipmap.chongzhi_bg_topbg);
            }
            h.tvCount.setText("累计：" + pensionData.pension);
            h.tvMoney.setText(pensionData.monetary);
            h.tvPension.setText(BCToolsUtil.numberFormat(pensionData.money, "0.00"));
            h.tvTime.setText(pensionData.created);
            // The listener is set again on every bind because rows are recycled; it captures this
            // bind's pensionData.
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 2 rows do nothing on tap. Other types pass the whole Serializable entry
                    // under the "Data" extra.
                    if (pensionData.type == 2)
                        return;
                    Intent intent = new Intent(v.getContext(), MyPensionDetailActivity.class);
                    intent.putExtra("Data", pensionData);
                    v.getContext().startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The extra one is the header, so an empty list still yields a count of 1.
        return mList.size() + 1;
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_my_pension_iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.item_my_pension_tv_name)
        TextView tvName;
        @BindView(R.id.item_my_pension_tv_desc)
        TextView tvDesc;
        @BindView(R.id.item_my_pension_tv_count)
        TextView tvCount;
        @BindView(R.id.item_my_pension_tv_money)
        TextView tvMoney;
        @BindView(R.id.item_my_pension_tv_pension)
        TextView tvPension;
        @BindView(R.id.item_my_pension_tv_time)
        TextView tvTime;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class Header extends RecyclerView.ViewHolder {

        @BindView(R.id.my_pension_iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.my_pension_detail_iv_bg)
        ImageView ivBackground;
        @BindView(R.id.my_pension_tv_rule)
        TextView tvRule;
        @BindView(R.id.my_pension_tv_age)
        TextView tvAge;
        @BindView(R.id.my_pension_tv_name)
        TextView tvName;
        @BindView(R.id.my_pension_tv_money)
        TextView tvPension;

        Header(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The background is read from the disk cache and loaded only when a header is created,
            // not on each bind; bg3 is shown on error.
            String background = AppDiskCache.getBackground();
            Glide.with(ivBackground).load("https://oss.shop.example/" + background).apply(new RequestOptions().error(R.mipmap.bg3)).into(ivBackground);
        }
    }

    /**
     * Replaces all rows. A null list makes ArrayList.addAll throw after the old rows have already
     * been cleared.
     */
    public void setList(List<PensionData> list) {
        if (!mList.isEmpty())
            mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends rows but redraws the whole list, header included.
     */
    public void addData(List<PensionData> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }


    public void setInfo(PensionInfoData infoData) {
        mInfoData = infoData;
        // Only position 0, the header, is redrawn.
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER : NORMAL;
    }

}
