/*
 * Stand-in for the MaskedEditText library, which no registry here serves: an EditText for a
 * Russian mobile number, written from this app's callers (SignInFragment, SignUpFragment,
 * ContactsFragment, EditUserFragment). Whatever is typed or set is kept in the mask
 * "+7 (XXX) XXX-XX-XX" (a separator appears once a digit follows it, so deleting works);
 * getUnmaskedText() gives back the digits without the +7 country code.
 */
package com.github.pinball83.maskededittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class MaskedEditText extends AppCompatEditText {
    private static final String MASK = "+7 (XXX) XXX-XX-XX";
    private static final char DIGIT_PLACE = 'X';
    private static final String COUNTRY_PREFIX = "+7";
    private static final int NUMBER_LENGTH = 10;

    private boolean formatting;

    public MaskedEditText(Context context) {
        super(context);
        init();
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String masked = applyMask(digitsOf(s.toString()));
                if (!masked.contentEquals(s)) {
                    formatting = true;
                    s.replace(0, s.length(), masked);
                    formatting = false;
                    Selection.setSelection(s, s.length());
                }
            }
        });
    }

    /**
     * @param digits the number: 10 digits, or 11 starting with 7 or 8 (the first is dropped)
     */
    public void setMaskedText(String digits) {
        setText(applyMask(digitsOf(digits != null ? digits : "")));
    }

    /**
     * @return the entered digits without the country code, at most 10; "" when there are none
     */
    public String getUnmaskedText() {
        return digitsOf(getText() != null ? getText().toString() : "");
    }

    private static String digitsOf(String text) {
        String digits = text.replaceAll("\\D", "");
        if (text.startsWith(COUNTRY_PREFIX)
                || (digits.length() == NUMBER_LENGTH + 1
                && (digits.charAt(0) == '7' || digits.charAt(0) == '8'))) {
            digits = digits.substring(1);
        }
        return digits.length() > NUMBER_LENGTH ? digits.substring(0, NUMBER_LENGTH) : digits;
    }

    private static String applyMask(String digits) {
        StringBuilder masked = new StringBuilder();
        int next = 0;
        for (int i = 0; i < MASK.length() && next < digits.length(); i++) {
            char c = MASK.charAt(i);
            if (c == DIGIT_PLACE) {
                masked.append(digits.charAt(next++));
            } else {
                masked.append(c);
            }
        }
        return masked.toString();
    }
}
