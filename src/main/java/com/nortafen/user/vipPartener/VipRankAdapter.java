/*
 * Lists ranking rows from second place onward for VipRankActivity. setDatas takes page 1, removes
 * its first row, which is shown elsewhere as the champion, and replaces the list. addDatas appends
 * later pages to that same list and notifies only the inserted range. onBindViewHolder loads each
 * avatar from a fixed host plus headPic, shows a badge image instead of a number for the first two
 * positions, and fills in name, team size and bonus.
 */
package com.nortafen.user.vipPartener;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.bean.VipRank;

import java.util.List;

public class VipRankAdapter extends RecyclerView.Adapter<VipRankAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Holds the list passed to setDatas by reference, so the removal and later appends change the
     * caller's list too. addDatas needs setDatas to have run first, since this field is null until
     * then.
     */
    private List<VipRank.RankList> datas;

    public VipRankAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Needs a non-empty list, because remove(0) fails on an empty one; the activity calls this
     * only when page 1 has rows.
     */
    public void setDatas(List<VipRank.RankList> datas) {
        // the first entry is shown separately as the champion
        datas.remove(0);
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<VipRank.RankList> addDatas) {
        // start is the size before appending, so the notification covers exactly the new rows.
        // Example: 9 existing rows plus 10 new ones notifies positions 9 to 18.
        int start = datas.size();
        datas.addAll(addDatas);
        notifyItemRangeInserted(start, addDatas.size());
    }

    @NonNull
    @Override
    public VipRankAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_vip_rank, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VipRankAdapter.ViewHolder viewHolder, int position) {
        VipRank.RankList bean = datas.get(position);

        Glide.with(context).load("https://oss.app.example/" + bean.headPic).apply(new RequestOptions()
                .optionalTransform(new CircleCrop())
                .placeholder(R.mipmap.head_portrait_default)).into(viewHolder.header);

        // Positions 0 and 1 hold the second- and third-ranked users: they show a badge and hide
        // the number, while other rows do the opposite. Both branches set visibility because
        // recycled holders keep their previous state.
        if (position == 0 || position == 1) {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.num.setVisibility(View.GONE);
        } else {
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.num.setVisibility(View.VISIBLE);
        }
        // No else branch is needed here, since the icon is hidden for every other position.
        if (position == 0) {
            viewHolder.icon.setImageResource(R.mipmap.vip_rank_dierbg_topbg);
        } else if (position == 1) {
            viewHolder.icon.setImageResource(R.mipmap.vip_rank_disanbg_topbg);
        }

        // ranks start at 2 because the champion is not part of the list
        viewHolder.num.setText(position + 2 + "");
        viewHolder.name.setText(bean.nickName);
        viewHolder.count.setText("团队规模" + bean.inviteNumber + "人");
        viewHolder.money.setText(bean.totalBonus);
    }

    @Override
    public int getItemCount() {
        // Returns zero until setDatas has supplied a list.
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.header)
        ImageView header;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.num)
        TextView num;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from this row's itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
