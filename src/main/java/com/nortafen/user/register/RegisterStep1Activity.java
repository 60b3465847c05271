/*
 * First registration screen: the user enters a phone number and a verification code and must tick
 * the agreement checkbox before moving on. Clicks go to a RegisterPresentImpl created with this
 * activity as its RegisterStep1View, which also receives the code button's countdown through
 * timeChange and timeBtnSelect. The agreement line is built from HTML and its links are swapped
 * for TextViewURLSpan so tapping them opens AgreeActivity instead of a URL.
 */
package com.nortafen.user.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.register.present.RegisterPresent;
import com.nortafen.user.register.present.impl.RegisterPresentImpl;
import com.nortafen.user.register.view.RegisterStep1View;

public class RegisterStep1Activity extends CommonActivity implements RegisterStep1View {

    @BindView(R.id.register_et_phone)
    EditText etPhone;
    @BindView(R.id.register_et_code)
    EditText etCode;
    @BindView(R.id.register_tv_code)
    TextView tvCode;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    private RegisterPresent mPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step1);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mPresent = new RegisterPresentImpl(this);
        // The href values are not addresses but tags, "username" and "singstar", that
        // TextViewURLSpan.onClick matches to pick which agreement to open.
        StringBuilder builder = new StringBuilder().append("我已阅读并同意")
                .append("<a style=\"text-decoration:none;\" href='username'>《淘瞬达用户协议》 </a>")
                .append("和")
                .append("<a style=\"color:blue;text-decoration:none;\" href='singstar'> 《淘瞬达隐私政策》</a>");
        tvAgree.setText(Html.fromHtml(builder.toString()));
        //启用超链接
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = tvAgree.getText();
        int length = text.length();
        // The cast relies on setMovementMethod having run, since with a movement method set the
        // TextView stores its text as a Spannable.
        Spannable spannedText = (Spannable) tvAgree.getText();
        URLSpan[] spans = spannedText.getSpans(0, length, URLSpan.class);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // Drops every span copied from the HTML, so each link keeps only its TextViewURLSpan; a
        // leftover URLSpan would also react to a tap and hand the tag to a view intent.
        spannableStringBuilder.clearSpans();//should clear old spans
        // Each replacement covers the same range as the URLSpan it replaces, and
        // EXCLUSIVE_EXCLUSIVE keeps it from growing over text inserted at its edges.
        for (URLSpan url : spans) {
            TextViewURLSpan myURLSpan = new TextViewURLSpan(url.getURL());
            spannableStringBuilder.setSpan(myURLSpan, spannedText.getSpanStart(url),
                    spannedText.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvAgree.setText(spannableStringBuilder);
    }

    /**
     * Both clicks arrive through the binding's debouncing listeners; the next step runs checkCode
     * only when the agreement checkbox is ticked, otherwise a message asks the user to accept the
     * agreement first.
     */
    @OnClick({R.id.register_tv_code, R.id.register_btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 获取验证码
            case R.id.register_tv_code:
                mPresent.getCode();
                break;
            // 下一步
            case R.id.register_btn_next:
                if (checkbox.isChecked()) {
                    mPresent.checkCode();
                } else {
                    showMessage("请先同意用户协议");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the phone and code from the input fields at call time and puts them under "phone" and
     * "code", the keys RegisterStep2Activity reads back.
     */
    @Override
    public void startToNextActivity(String phone) {
        Intent intent = new Intent(RegisterStep1Activity.this, RegisterStep2Activity.class);
        intent.putExtra("phone", etPhone.getText().toString());
        intent.putExtra("code", etCode.getText().toString());
        startActivity(intent);
    }

    @Override
    public String getRegisterPhone() {
        return etPhone.getText().toString();
    }

    @Override
    public String getRegisterCode() {
        return etCode.getText().toString();
    }

    @Override
    public void timeBtnSelect() {
        tvCode.setEnabled(true);
        tvCode.setText(getString(R.string.btn_get_verify));
    }

    /**
     * Disables the code button while showing l through the time_count format string; timeBtnSelect
     * re-enables it and restores the get-code text.
     */
    @Override
    public void timeChange(long l) {
        tvCode.setEnabled(false);
        tvCode.setText(getString(R.string.time_count, l));
    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public void showSuccessMsg(String msg) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresent.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Click target that replaces a URLSpan: it stores the anchor's tag and, being an inner class,
     * uses the activity to read colours and start AgreeActivity.
     */
    private class TextViewURLSpan extends ClickableSpan {

        private String clickString;

        public TextViewURLSpan(String clickString) {
            this.clickString = clickString;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.main_color));    // 设置文本颜色
// 去除下划线
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // "username" opens AgreeActivity with type "1" and "singstar" with type "2"; any other
            // tag is ignored.
            if (clickString.equals("username")) {
                startAct(getAty(), AgreeActivity.class, "1");
            } else if (clickString.equals("singstar")) {
                startAct(getAty(), AgreeActivity.class, "2");
            }
        }
    }
}
