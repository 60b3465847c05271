package com.nortafen.user.run.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.nortafen.user.R;
import com.nortafen.user.run.adapter.RunTimeAdapter;
import com.nortafen.user.run.entity.RunTimeData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Suppresses the lint check for a fragment built through a non-default constructor. The listener
 * and both slot lists come only from that constructor, not from fragment arguments. The no-arg
 * constructor is for the system's re-creation, which restores no listener, so such a dialog
 * closes itself on create.
 */
@SuppressLint("ValidFragment")
public class RunTimeDialog extends BottomSheetDialogFragment {
    @BindView(R.id.run_time_rv_list)
    RecyclerView rvList;
    private RunTimeAdapter mAdapter;
    private RunTimeAdapter.RunTimeOnClickListener listener;

    /**
     * SimpleDateFormat is not thread-safe, so this shared static instance must only be used from
     * one thread at a time.
     */
    private static final SimpleDateFormat sData = new SimpleDateFormat("HH:mm", Locale.CHINESE);

    private List<RunTimeData> todayList;
    private List<RunTimeData> tomorrowList;

    public RunTimeDialog() {
        this(null);
    }

    public RunTimeDialog(RunTimeAdapter.RunTimeOnClickListener listener) {
        this.listener = listener;
        todayList = new ArrayList<>();
                tomorrowList = new ArrayList<>();
                //默认加一个“立即取件”
                long currentTime = System.currentTimeMillis();
                // Whole minutes left until midnight. At 15:40 this gives 500 min = 30,000,000 ms.
                long endTime = (24L * 60L - Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60L
                        - Calendar.getInstance().get(Calendar.MINUTE)) * 60L * 1000L;
                // The number of 20-minute steps in endTime. 30,000,000 / 1,200,000 = 25.
                int count = (int) (endTime / (20 * 60 * 1000));
        // Runs count - 1 times, and at least once for "立即取件". At 15:40 that is i = 0..23, giving
        // 24 slots, the last at 15:40 + 460 min = 23:20. From 23:01 on only "立即取件" is left.
        for (int i = 0;i < Math.max(count - 1, 1);i++){
            // i * 20 * 60 * 1000 is int arithmetic. It stays below Integer.MAX_VALUE only while i
            // is at most 1789.
            long time = currentTime + i * 20 * 60 * 1000;
            if (time > currentTime + endTime){
                break;
            }
            String timeName = sData.format(time);
            // Slot 0 gets the label instead of a formatted time, and its timestamp comes from a
            // second clock read taken a few ms after currentTime.
            if (i == 0){
                todayList.add(new RunTimeData( "立即取件", System.currentTimeMillis()));
            }else {
                todayList.add(new RunTimeData(timeName, time));
            }
        }
        // 24 * 3 = 72 slots, 20 minutes apart, spanning 24 hours that start at tomorrow's midnight.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.setTimeInMillis(currentTime);
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        long tomorrowStart = tomorrow.getTimeInMillis();
        for (int i = 0;i < 24 * 3;i++){
            long time = tomorrowStart + i * 20 * 60 * 1000;
            String timeName = sData.format(time);
            tomorrowList.add(new RunTimeData(timeName, time));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_run_time_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // A new adapter is created on every view creation. The today list is shown first.
        mAdapter = new RunTimeAdapter(listener);
        rvList.setAdapter(mAdapter);
        mAdapter.setList(todayList);
    }

    @OnCheckedChanged({R.id.run_time_tb_today, R.id.run_time_tb_tomorrow})
    void OnChange(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.run_time_tb_today:
                // Acts only when a button becomes checked. An uncheck event leaves the current
                // list in place.
                if (isChecked){
                    mAdapter.setList(todayList);
                }
                break;
            case R.id.run_time_tb_tomorrow:
                if (isChecked){
                    mAdapter.setList(tomorrowList);
                }
                break;
        }
    }

    @OnClick(R.id.run_time_btn_cancel)
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.run_time_btn_cancel:
                dismiss();
                break;
        }
    }
}
