/*
 * Lays a row of four equal-width boxes under a full-size EditText whose text and background are
 * transparent. Taps and typing go to the field while the boxes show the digits. Every text change
 * runs showCode, which copies each character into its box and then calls the listener. Changes
 * made before a listener is set only update the boxes.
 */
package com.zendelia.funlife.ui.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Input of a 4-digit SMS code: one box per digit over a transparent field that takes the typing.
 * The listener hears every change and, once all digits are in, the complete code.
 */
public class VerificationCodeInputView extends FrameLayout {

    public interface OnInputListener {
        void onComplete(String code);

        /**
         * Called for each change that leaves fewer than four digits, including deletions down to
         * empty.
         */
        void onInput();
    }

    private static final int CODE_LENGTH = 4;

    private final EditText mEditText;
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private OnInputListener onInputListener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.parseColor("#333333"));
            // A width of 0 with weight 1 splits the row evenly among the four boxes.
            row.addView(box, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the text at CODE_LENGTH, so showCode never sees more characters
        // than there are boxes.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.setCursorVisible(false);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setTextColor(Color.TRANSPARENT);
        // Added after the row, so it lies on top and receives the touches over the boxes.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
            }
        });
    }

    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Boxes past the typed length are emptied; e.g. after deleting down to "12", the last
            // two boxes are cleared.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        if (onInputListener == null) return;
        // Typing or pasting the fourth digit passes the whole code to onComplete; any later change
        // below four digits calls onInput instead.
        if (code.length() == CODE_LENGTH) {
            onInputListener.onComplete(code);
        } else {
            onInputListener.onInput();
        }
    }

    public EditText getmEditText() {
        return mEditText;
    }

    /** The digits typed so far. */
    public String getCode() {
        return mEditText.getText().toString();
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }
}
