/*
 * Supplies a RecyclerView with a fixed ten rows inflated from item_old_make_know, and runs
 * ButterKnife binding on each new holder against its row.
 */
package com.nortafen.user.treasure.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.nortafen.user.R;

public class OldMakeKnowAdapter extends RecyclerView.Adapter<OldMakeKnowAdapter.Holder> {
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params resolve, but attachToRoot is false
        // because RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_old_make_know, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 10;
    }

    class Holder extends RecyclerView.ViewHolder {

        Holder(View itemView) {
            super(itemView);
            // Binding happens once per holder, when it is created, not each time a row is rebound.
            ButterKnife.bind(this, itemView);
        }

    }
}
