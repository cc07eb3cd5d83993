// Stands in for com.jkb.vcedittext.VerificationCodeEditText of VercodeEditText (not served by any registry):
// a code field of a fixed number of figures (4 by default, or the layout's android:maxLength), each drawn in its
// own cell over a line; it reports every change and, once all figures are typed, onInputCompleted.
package com.jkb.vcedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class VerificationCodeEditText extends AppCompatEditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final int figures;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private VerificationAction.OnVerificationCodeChangedListener onCodeChangedListener;

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        figures = attrs == null ? 4 : Math.max(1, attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 4));
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(figures)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setSelection(s.length());
                if (onCodeChangedListener != null) {
                    onCodeChangedListener.onVerCodeChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == figures && onCodeChangedListener != null) {
                    onCodeChangedListener.onInputCompleted(s);
                }
            }
        });
    }

    public void setOnVerificationCodeChangedListener(VerificationAction.OnVerificationCodeChangedListener listener) {
        this.onCodeChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText() == null ? "" : getText();
        float left = getPaddingLeft();
        float cell = (getWidth() - left - getPaddingRight()) / figures;
        float bottom = getHeight() - getPaddingBottom() - linePaint.getStrokeWidth();
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = (getHeight() - fm.ascent - fm.descent) / 2f;
        for (int i = 0; i < figures; i++) {
            float x = left + cell * i;
            if (i < text.length()) {
                canvas.drawText(text, i, i + 1, x + cell / 2, baseline, paint);
            }
            linePaint.setColor(i == text.length() ? getCurrentTextColor() : getCurrentHintTextColor());
            canvas.drawLine(x + cell * 0.1f, bottom, x + cell * 0.9f, bottom, linePaint);
        }
    }
}
