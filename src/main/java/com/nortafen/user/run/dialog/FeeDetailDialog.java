/*
 * Bottom sheet that inflates the fee detail layout and, once its view exists, binds two click
 * targets: the rule text opens TotalRuleActivity and the submit button closes the sheet.
 */
package com.nortafen.user.run.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortafen.user.R;
import com.nortafen.user.run.TotalRuleActivity;

public class FeeDetailDialog extends BottomSheetDialogFragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fee_detail_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must follow inflation, since it looks up the rule text and submit button inside
        // view and throws if either is missing.
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.fee_detail_tv_rule, R.id.fee_detail_btn_submit})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.fee_detail_tv_rule:
                // Opens the rule screen on top without closing the sheet.
                startActivity(new Intent(getContext(), TotalRuleActivity.class));
                break;
            case R.id.fee_detail_btn_submit:
                dismiss();
                break;
        }
    }
}
