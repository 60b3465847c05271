/*
 * Shows an integer as a row of SingleScrollNumberView children, one per character, centred
 * horizontally. The number, text size and colour come only from the scrollNumber XML attributes
 * read in the constructor. The createView method must run before start, which then starts every
 * digit view.
 */
package com.nortafen.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.nortafen.user.R;

import java.util.ArrayList;
import java.util.List;

public class DanceNumberView extends LinearLayout {

    /**
     * Holds the digit views in left-to-right order. The createView method appends to it and never
     * clears it, so a second call adds a duplicate row.
     */
    private List<SingleScrollNumberView> list = new ArrayList<>();

    private String text;
    private int textSize;
    private int textColor;
    private float textPadding;


    public DanceNumberView(Context context) {
        this(context,null);
    }

    public DanceNumberView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DanceNumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.scrollNumber);
        initAttributesData(typedArray);
        typedArray.recycle();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * 创建view
     */
    public void createView(){
        if (TextUtils.isEmpty(text)){
            return;
        }
        // The text goes through Integer, so leading zeros drop: "007" yields one view showing 7,
        // and "-12" yields three views including the minus sign. Non-numeric or out-of-range text
        // throws NumberFormatException.
        Integer number = Integer.valueOf(text);
        String strNum = String.valueOf(number);
        char[] charArray = strNum.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            SingleScrollNumberView scrollNumberView = new SingleScrollNumberView(getContext());
            scrollNumberView.setTextColor(textColor);
            scrollNumberView.setTextSize(textSize);
            scrollNumberView.setText(String.valueOf(charArray[i]));
            addView(scrollNumberView);
            list.add(scrollNumberView);
        }
    }

    public void start(){
        // Without createView, or with empty text, the list is empty and nothing starts.
        if (list.isEmpty()){
            return;
        }
        for (SingleScrollNumberView singleScrollNumberView : list) {
            singleScrollNumberView.start();
        }
    }


    /**
     * 自定义属性值赋值
     */
    private void initAttributesData(TypedArray typedArray) {
        textColor = typedArray.getColor(R.styleable.scrollNumber_textColor, Color.BLACK);
        // The default of 16 is raw pixels because getDimension returns pixels, and the cast
        // truncates any fraction.
        textSize = (int) typedArray.getDimension(R.styleable.scrollNumber_textSize, 16);
        text = typedArray.getString(R.styleable.scrollNumber_text);
        textPadding = typedArray.getDimension(R.styleable.scrollNumber_textPadding,5);
    }
}
