package com.Telnelio.EnUES.model.tool.verifyedittextlibrary;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of one-digit boxes for a verification code. Typing moves to the next box, delete on an
 * empty box moves back, and the listener fires once every box holds a digit.
 */
public class VerifyEditText extends LinearLayout {

    /** Called when the last box is filled, with the whole code. */
    public interface inputCompleteListener {
        void inputComplete(VerifyEditText et, String content);
    }

    private static final int DEFAULT_COUNT = 6;
    private final List<HelperEditText> boxes = new ArrayList<>();
    private inputCompleteListener inputCompleteListener;

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < DEFAULT_COUNT; i++) {
            addBox(context, i);
        }
    }

    public void setInputCompleteListener(inputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    /** The digits typed so far, in box order. */
    public String getContent() {
        StringBuilder sb = new StringBuilder();
        for (HelperEditText box : boxes) {
            sb.append(box.getText() == null ? "" : box.getText().toString());
        }
        return sb.toString();
    }

    private void addBox(Context context, final int index) {
        final HelperEditText box = new HelperEditText(context);
        box.setGravity(Gravity.CENTER);
        box.setInputType(InputType.TYPE_CLASS_NUMBER);
        box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        box.setSingleLine(true);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setStroke(dp(1), 0xFFBBBBBB);
        bg.setCornerRadius(dp(4));
        box.setBackground(bg);
        box.setPadding(0, 0, 0, 0);
        LayoutParams lp = new LayoutParams(dp(40), dp(48));
        lp.setMargins(dp(4), 0, dp(4), 0);
        addView(box, lp);
        boxes.add(box);

        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    return;
                }
                if (index < boxes.size() - 1) {
                    boxes.get(index + 1).requestFocus();
                }
                String content = getContent();
                if (content.length() == boxes.size() && inputCompleteListener != null) {
                    inputCompleteListener.inputComplete(VerifyEditText.this, content);
                }
            }
        });
        OnKeyListener deleteListener = new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && box.getText().length() == 0 && index > 0) {
                    HelperEditText previous = boxes.get(index - 1);
                    previous.setText("");
                    previous.requestFocus();
                    return true;
                }
                return false;
            }
        };
        box.setDeleteEventListener(deleteListener);
        box.setOnKeyListener(deleteListener);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
