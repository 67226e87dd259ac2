/*
 * Input for a verification code: digits only, at most CODE_LENGTH of them. Each change tells the
 * screen whether the code is complete (finish listener) or not (unfinish listener), so the screen
 * can enable its next button only for a whole code.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CodeEditText extends AppCompatEditText {
    /**
     * The server's codes have six digits.
     */
    public static final int CODE_LENGTH = 6;

    public interface OnTextFinishListener {
        void onTextFinish(CharSequence text, int length);
    }

    public interface OnTextUnFinishListener {
        void onTextUnFinish(CharSequence text, int length);
    }

    private OnTextFinishListener finishListener;
    private OnTextUnFinishListener unFinishListener;

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == CODE_LENGTH) {
                    if (finishListener != null) {
                        finishListener.onTextFinish(s, s.length());
                    }
                } else if (unFinishListener != null) {
                    unFinishListener.onTextUnFinish(s, s.length());
                }
            }
        });
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.finishListener = listener;
    }

    public void setOnTextUnFinishLister(OnTextUnFinishListener listener) {
        this.unFinishListener = listener;
    }
}
