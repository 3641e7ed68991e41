/*
 * Inflates view_edittext_right into itself and keeps the counter in step with the text. Every edit
 * calls showNum with the new length, and setNumLength sets the limit and the first count.
 * maxLength is 0 until setNumLength runs, so before then the counter reads "n/0".
 */
package com.ixvatia.library.common.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatia.library.common.R;

/**
 * 带字数统计的输入框: a text box with a "n/max" counter at its bottom right; input stops at max.
 */
public class EdittextRight extends LinearLayout {

    private EditText etContent;
    private TextView tvNum;
    private int maxLength;

    public EdittextRight(Context context) {
        this(context, null);
    }

    public EdittextRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true places the layout's views inside this LinearLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_edittext_right, this, true);
        etContent = findViewById(R.id.et_content);
        tvNum = findViewById(R.id.tv_num);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is the length after the edit, already cut by the LengthFilter, so the count
                // never exceeds max.
                showNum(s.length());
            }
        });
    }

    public void setHint(String hint) {
        etContent.setHint(hint);
    }

    /**
     * Shows the counter at current/max and limits the text to max characters.
     */
    public void setNumLength(int current, int max) {
        this.maxLength = max;
        // setFilters replaces every filter already on the box, including any set in the layout.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        // current comes from the caller and is not checked against the text. For 5 and 100 the
        // counter reads "5/100".
        showNum(current);
    }

    private void showNum(int current) {
        tvNum.setText(current + "/" + maxLength);
    }

    /**
     * The text typed, trimmed.
     */
    public String getEdittextStr() {
        // With only spaces typed, this returns an empty string.
        return etContent.getText().toString().trim();
    }
}
