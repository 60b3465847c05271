/*
 * Lets the user choose one of three display types through checkboxes that behave like a radio
 * group, then returns the choice to the caller. Ticking any box clears the other two in
 * onCheckedChanged. Pressing the confirm text reports the ticked box as an int "type" extra with
 * result code 10000, then finishes. The back button finishes without setting a result.
 */
package com.ixvatro.android.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixvatro.android.circle.common.InteractionCommonActivity;

public class InteractionShowTypeActivity extends InteractionCommonActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    CheckBox checkAll, checkFocused, checkself;
    TextView ensure;
    ImageButton back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction_show_type);
        initView();
    }

    private void initView() {
        checkAll = findViewById(R.id.check_all);
        checkFocused = findViewById(R.id.check_focused);
        checkself = findViewById(R.id.check_self);
        ensure = findViewById(R.id.interaction_publish_tv_publish);
        back = findViewById(R.id.back);

        ensure.setOnClickListener(this);
        back.setOnClickListener(this);
        checkAll.setOnCheckedChangeListener(this);
        checkFocused.setOnCheckedChangeListener(this);
        checkself.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Boxes are tested in the order all, focused, self and map to types 0, 1 and 2; if none is
        // ticked no result is set, so the caller receives the activity's default result.
        if (v.getId() == ensure.getId()) {
            if (checkAll.isChecked()) {
                Intent intent = new Intent();
                intent.putExtra("type", 0);
                setResult(10000, intent);
            } else if (checkFocused.isChecked()) {
                Intent intent = new Intent();
                intent.putExtra("type", 1);
                setResult(10000, intent);
            } else if (checkself.isChecked()) {
                Intent intent = new Intent();
                intent.putExtra("type", 2);
                setResult(10000, intent);
            }
            finish();
        } else if (v.getId() == back.getId()) {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a tick triggers clearing. The setChecked(false) calls re-enter this method with
        // isChecked false, which matches no branch, so there is no loop and the user may also
        // untick every box.
        if (buttonView.getId() == checkAll.getId() && isChecked) {
            checkFocused.setChecked(false);
            checkself.setChecked(false);
        }
        if (buttonView.getId() == checkFocused.getId() && isChecked) {
            checkAll.setChecked(false);
            checkself.setChecked(false);
        }
        if (buttonView.getId() == checkself.getId() && isChecked) {
            checkFocused.setChecked(false);
            checkAll.setChecked(false);
        }
    }
}
