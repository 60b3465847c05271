/*
 * Builds its screen in code rather than from a layout: a vertical RecyclerView, through a
 * LinearLayoutManager, with a fresh GoodsDetailAdapter. No arguments or saved state are used.
 */
package com.nortafen.user.treasure;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortafen.user.common.CommonFragment;
import com.nortafen.user.treasure.adapter.GoodsDetailAdapter;

/**
 * 夺宝 tab "拼手气揭晓": a list of GoodsDetailAdapter rows.
 */
public class MakeKnowFragment extends CommonFragment {

    /**
     * Takes no arguments, so every instance is the same and nothing has to survive re-creation.
     */
    public static Fragment newInstance() {
        return new MakeKnowFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // A new adapter is made on every onCreateView, so rows are rebuilt whenever the view is
        // recreated, such as on return from the back stack.
        recyclerView.setAdapter(new GoodsDetailAdapter());
        return recyclerView;
    }
}
