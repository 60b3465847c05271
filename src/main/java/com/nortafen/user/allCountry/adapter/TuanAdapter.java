/*
 * Shows TogetherGroups entries in a RecyclerView, each row with an avatar, a nick name, a
 * remaining-count text, a clickable yiqigou view and a live countdown to the entry's endtime.
 * setDatas supplies the list and rebinds every row. onBindViewHolder fills a recycled ViewHolder
 * and starts a per-row CountDownTimer whose ticks are formatted by getTime. Each started timer is
 * also recorded in countDownMap so that cancelAllTimers can stop it.
 */
package com.nortafen.user.allCountry.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.widget.circleImageView.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.allCountry.bean.TogetherGroups;
import com.nortafen.user.utils.CommonUtils;

import java.util.List;

public class TuanAdapter extends RecyclerView.Adapter<TuanAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<TogetherGroups> datas;
    private onItemClickListener listener;
    /**
     * Timers are keyed by the hash code of a row's time view, so a holder that is rebound reuses
     * its key and its new timer replaces the old entry.
     */
    private SparseArray<CountDownTimer> countDownMap;

    /**
     * Registers the callback that the yiqigou view calls; it must be set before any row is
     * clicked.
     */
    public void onItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public TuanAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        countDownMap = new SparseArray<>();
    }

    /**
     * Keeps the given list by reference and rebinds every row; a null list shows no rows.
     */
    public void setDatas(List<TogetherGroups> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_tuan_info, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final TogetherGroups data = datas.get(position);
        // A recycled holder may still run a timer from its previous item; cancelling it stops that
        // timer from writing a stale countdown into the reused time view.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        long differenceTime = CommonUtils.calDateDifferent(data.endtime);
        // Only a positive remaining time starts a timer, which ticks once a second; zero or a past
        // end shows 00:00:00 at once.
        if (differenceTime > 0) {
            holder.countDownTimer = new CountDownTimer(differenceTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    holder.time.setText(getTime(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    holder.time.setText("00:00:00");
                }
            };
            holder.countDownTimer.start();
            countDownMap.put(holder.time.hashCode(), holder.countDownTimer);
        } else {
            holder.time.setText("00:00:00");
        }
        Glide.with(context).load("https://oss.shop.example/" + data.headPic).apply(new RequestOptions()
                .placeholder(R.mipmap.img_default)).into(holder.header);
        holder.name.setText(data.nick_name);
        holder.remainCount.setText(data.chajiren);
        // A new listener on each bind captures this row's data, so a recycled view reports the
        // item it currently shows.
        holder.yiqigou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header)
        CircleImageView header;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.remain_count)
        TextView remainCount;
        @BindView(R.id.yiqigou)
        TextView yiqigou;
        @BindView(R.id.time)
        TextView time;

        public CountDownTimer countDownTimer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onItemClickListener {
        void onClick(TogetherGroups data);
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds, subtracting each larger unit
     * before dividing; 90061000 ms gives 1天01:01:01. Hours, minutes and seconds are zero-padded to
     * two digits, and the day part is dropped when it is zero, so 3661000 ms gives 01:01:01.
     */
    public String getTime(long time) {
        long day = time / (24 * 60 * 60 * 1000);
        long hour = (time - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        long min = ((time - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000) / (60 * 1000));
        long s = (time / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        long ms= time-day * 24 * 60 * 60 * 1000-hour * 60 * 60 * 1000-min * 60 * 1000-s*1000;

        String _day = day > 0 ? day + "天" : "";
        String _hour =  ((hour < 10 ? "0" + hour : hour ) +"");
        String _min =  ((min < 10 ? "0" + min : min ) + "");
        String _s =  ((s < 10 ? "0" + s : s ) +"");
       String _ms= ((ms <10 ?  "0" +ms : ms ) +"");
        String ms1 =( (ms <100 ?  "0" +_ms : _ms) +"");

        return _day + _hour + ":" + _min + ":" + _s;
    }
    /**
     * 删除该adapter中正在运行的全部CountDownTimer
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  "+countDownMap.size());
        // Cancels every timer still held in the map, including those of rows that have scrolled
        // away; the entries remain in the map afterwards.
        for (int i = 0, length = countDownMap.size(); i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }
}
