/*
 * Shows fan records in a RecyclerView. Each row gets a Glide-loaded avatar, the nickname, the last
 * time, a role icon, the login gap text and a wake button. setDatas replaces the list and redraws
 * every row, while addDatas appends a page to the list already held. Pressing wake on a row sends
 * that row's user id to the server. On success the record is marked as woken and only that row is
 * refreshed, which hides its button.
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

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.bean.VipFans;
import com.nortafen.user.common.APIWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipFansAdapter extends RecyclerView.Adapter<VipFansAdapter.ViewHolder>{

    private Context context;

    /**
     * Null until setDatas is called, and getItemCount reports 0 meanwhile. This is the caller's
     * own list object, so addDatas grows that list in place.
     */
    private List<VipFans.Goods> datas;

    private LayoutInflater layoutInflater;

    public VipFansAdapter(Context context){
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    public void setDatas(List<VipFans.Goods> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<VipFans.Goods> datas){
        // The inserted range starts at the old size. For example, 10 rows plus a page of 10
        // announce positions 10 to 19.
        notifyItemRangeInserted(this.datas.size(),datas.size());
        this.datas.addAll(datas);
    }

    @NonNull
    @Override
    public VipFansAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false so the row takes its layout params from the RecyclerView without
        // being added to it here; the RecyclerView attaches it itself.
        return new VipFansAdapter.ViewHolder(layoutInflater.inflate(R.layout.item_vip_fans,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull VipFansAdapter.ViewHolder holder, final int position) {

        final VipFans.Goods data = datas.get(position);

        // The stored head path is appended to a fixed base address. The image is cropped to a
        // circle and shows the default portrait until it loads.
        Glide.with(context).load("https://oss.app.example/" + data.headPic).
                apply(new RequestOptions().optionalTransform(new CircleCrop()).placeholder(R.mipmap.head_portrait_default)).
                into(holder.header);

        holder.name.setText(data.nickName);

        holder.time.setText(data.lastTime);

        // A value of "0" picks the plain-user background, and any other value, not only "1", picks
        // the partner one.
        if(data.isVipPartner.equals("0")){
            //0非vip合作人
            holder.identifyIcon.setImageResource(R.mipmap.vip_putongyonghubg_topbg);
        }else{
            //1vip合作人
            holder.identifyIcon.setImageResource(R.mipmap.vip_viphehuorenbg_topbg);
        }

        // Visibility is set in both branches because a recycled holder would otherwise keep the
        // previous row's state. Only "0" shows the button.
        if(data.isWake.equals("0")){
            //0 未唤醒
            holder.awake.setVisibility(View.VISIBLE);
        }else{
            //1 被唤醒
            holder.awake.setVisibility(View.GONE);
        }

        holder.loginDate.setText(data.time_diff);

        // A new listener is set on every bind, replacing the one left by the holder's previous
        // row.
        holder.awake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String,String> param = new HashMap<>();
                param.put("userId",String.valueOf(datas.get(position).apprenticeId));

                APIWrapper.getInstance().wakeUpUser(param).compose(HttpSubscriber.applySchedulers()).
                        subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                            @Override
                            public void success(Boolean aBoolean) {
                                data.isWake = "1";
                                // Passing the record as payload asks the adapter to rebind this
                                // position. With isWake now "1", the rebind hides the wake button.
                                notifyItemChanged(position,data);
                            }
                        }));
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.header)
        ImageView header;       //头像
        @BindView(R.id.identify_icon)
        ImageView identifyIcon; //身份
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.awake)
        TextView awake;
        @BindView(R.id.login_date)
        TextView loginDate;


        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }
}
