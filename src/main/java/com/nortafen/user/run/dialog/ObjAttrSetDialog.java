/*
 * Bottom sheet with six checkable buttons and cancel and confirm controls, bound after inflation.
 * All six buttons report to OnChange and both controls to OnClick, and each method branches on the
 * view id. Cancel closes the sheet.
 */
package com.nortafen.user.run.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.nortafen.user.R;

public class ObjAttrSetDialog extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_obj_attr_set_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding throws if any of the eight ids is missing from the inflated layout.
        ButterKnife.bind(this, view);
    }

    /**
     * Called on both checking and unchecking, so isChecked tells which; moving the check from one
     * button to another may bring one call for each.
     */
    @OnCheckedChanged({R.id.obj_set_rb_file, R.id.obj_set_rb_flowers, R.id.obj_set_rb_food, R.id.obj_set_rb_fresh, R.id.obj_set_rb_key, R.id.obj_set_rb_other})
    void OnChange(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.obj_set_rb_file:
                break;
            case R.id.obj_set_rb_flowers:
                break;
            case R.id.obj_set_rb_food:
                break;
            case R.id.obj_set_rb_fresh:
                break;
            case R.id.obj_set_rb_key:
                break;
            case R.id.obj_set_rb_other:
                break;
        }
    }

    /**
     * Both controls share this method, so the view id alone decides the action.
     */
    @OnClick({R.id.obj_set_tv_cancel, R.id.obj_set_tv_confirm})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.obj_set_tv_cancel:
                dismiss();
                break;
            case R.id.obj_set_tv_confirm:
                break;
        }
    }
}
