/*
 * Renders one reply as a single line in which the replier's name, the optional receiver's name and
 * the content are separate ClickableSpans that report to a CommentOnClickListener. setReply builds
 * the text and wires up both taps and the long press. onTouchEvent reads the flag that the long
 * press sets, so a consumed long press does not also end in a span tap. Each setReply call
 * replaces the text and the listeners.
 */
package com.ixvatro.android.circle.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvatro.android.circle.entity.InteractionCommentReplyList;

/**
 * One reply under a comment: "回复人 回复 被回复人：内容". The two names and the content are
 * separately clickable; a long press goes to commentLongOnClick.
 */
public class CommentTextView extends AppCompatTextView {

    /**
     * Set by the long-press listener during the current gesture and cleared on the next
     * ACTION_DOWN.
     */
    private boolean mLongPressed;

    public CommentTextView(Context context) {
        super(context);
    }

    public CommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReply(final InteractionCommentReplyList reply, final CommentOnClickListener listener) {
        // For replayName "A", receiveName "B" and content "hi" this builds "A 回复 B：hi", with spans
        // over "A", "B" and "：hi"; the " 回复 " joiner has no span. Without a receiveName the line
        // is "A：hi".
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, reply.replayName, new NameSpan() {
            @Override
            public void onClick(View widget) {
                listener.replyOnClick(reply);
            }
        });
        if (!TextUtils.isEmpty(reply.receiveName)) {
            builder.append(" 回复 ");
            append(builder, reply.receiveName, new NameSpan() {
                @Override
                public void onClick(View widget) {
                    listener.receiveOnClick(reply);
                }
            });
        }
        append(builder, "：" + reply.replayContent, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.childContentOnClick(reply);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The content keeps the view's own text colour and has no underline, so it reads
                // as plain text but can still be tapped.
                ds.setColor(getCurrentTextColor());
                ds.setUnderlineText(false);
            }
        });
        setText(builder);
        // Without LinkMovementMethod the spans are drawn but never receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Whatever the listener returns decides whether the press counts as consumed, and
                // that value is kept for onTouchEvent.
                mLongPressed = listener.commentLongOnClick(v, reply);
                return mLongPressed;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLongPressed = false;
        } else if (mLongPressed && event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Without this, the finger lift after a consumed long press would reach
            // LinkMovementMethod as a tap and fire the span under the finger.
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }

    private static void append(SpannableStringBuilder builder, String text, ClickableSpan span) {
        int start = builder.length();
        builder.append(text == null ? "" : text);
        // The span covers exactly the text just appended, from the old length to the new one.
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Both name spans share one fixed link colour with no underline; each subclass supplies only
     * onClick.
     */
    private abstract static class NameSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#576B95"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * 回复的点击：回复人、被回复人、内容、长按
     */
    public interface CommentOnClickListener {
        void replyOnClick(InteractionCommentReplyList reply);

        void receiveOnClick(InteractionCommentReplyList reply);

        void childContentOnClick(InteractionCommentReplyList reply);

        boolean commentLongOnClick(View v, InteractionCommentReplyList reply);
    }
}
