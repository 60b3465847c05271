/*
 * Bottom-sheet dialog for joining. The close button dismisses it, the plus and minus buttons step
 * a quantity that is kept only as the text of tvNumber, and the join button opens
 * TreasurePayActivity and then dismisses. Views and handlers are attached in onViewCreated, so the
 * bound fields are null before then.
 */
package com.nortafen.user.treasure.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;
import com.nortafen.user.treasure.TreasurePayActivity;

/**
 * 立即参与(夺宝)
 */
public class JoinNowDialog extends BottomSheetDialogFragment {

    @BindView(R.id.join_now_iv_avatar)
    RoundedImageView ivImage;
    @BindView(R.id.join_now_tv_title)
    TextView tvTitle;
    @BindView(R.id.join_now_tv_number)
    TextView tvNumber;
    @BindView(R.id.join_now_tv_total)
    TextView tvTotal;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_join_now_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must follow inflation: it fills the @BindView fields and hooks the @OnClick and
        // @OnCheckedChanged methods to views in this tree.
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.join_now_iv_close, R.id.join_now_tv_less, R.id.join_now_tv_plus, R.id.join_now_tv_now})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.join_now_iv_close:
                dismiss();
                break;
            case R.id.join_now_tv_plus:
                calculation(true);
                break;
            case R.id.join_now_tv_less:
                calculation(false);
                break;
            case R.id.join_now_tv_now:
                // The sheet is closed right after the payment screen is launched, so it doesn't
                // remain over the host when the user comes back.
                startActivity(new Intent(getContext(), TreasurePayActivity.class));
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the current quantity back from the shown text, steps it by one and writes it back. A
     * result of zero or below is dropped, so the shown value never goes under 1 and has no upper
     * limit. For example, "1" with minus gives 0, returns early and "1" stays; "3" with plus shows
     * "4".
     */
    private void calculation(boolean isPlus) {
        int quantity = Integer.parseInt(tvNumber.getText().toString());
        if (isPlus) {
            quantity++;
        } else {
            quantity--;
        }
        if (quantity <= 0) {
            return;
        }
        tvNumber.setText(String.valueOf(quantity));
    }


    @OnCheckedChanged({R.id.join_now_rb_c5, R.id.join_now_rb_c10, R.id.join_now_rb_c20})
    void OnChange(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.join_now_rb_c5:
                break;

            case R.id.join_now_rb_c10:
                break;

            case R.id.join_now_rb_c20:
                break;


            default:
                break;
        }
    }
}
