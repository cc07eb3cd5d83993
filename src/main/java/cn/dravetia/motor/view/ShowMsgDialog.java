/*
 * A full-width tip dialog that back presses and outside touches cannot dismiss. Two builders fill
 * the same container layout: one adds a styled text line, the other inflates a caller's layout
 * into it. A static helper converts dp to pixels using a cached screen density.
 */
package cn.dravetia.motor.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import cn.dravetia.motor.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShowMsgDialog extends Dialog {

    public ShowMsgDialog(Context context) {
        this(context, R.style.QMUI_TipDialog);
    }

    public ShowMsgDialog(Context context, int theme) {
        super(context, theme);
        // With both off, the dialog closes only when code calls dismiss or cancel.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width is set after the base onCreate, once the window exists; a null window leaves the
        // default width.
        initDialogWidth();
    }

    private void initDialogWidth() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
    }


    /**
     * Zero means not yet read. The first call to getDensity stores the density for the rest of the
     * process, so later calls ignore their context.
     */
    public static float sDensity;

    public static int dp2px(Context context, int dpValue) {
        // Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 plus 0.5, which truncates to 28.
        return (int) ((dpValue * getDensity(context)) + 0.5);
    }

    public static float getDensity(Context context) {
        if (sDensity == 0) {
            sDensity = getDisplayMetrics(context).density;
        }
        return sDensity;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        // Goes through the application context, so any context passed in works.
        WindowManager wm = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        return dm;
    }

    public static class Builder {

        private Context mContext;
        private int mCurrentIconType = ICON_TYPE_NOTHING;
        private CharSequence mTipWord;

        public static final int ICON_TYPE_NOTHING = 0;
        public static final int ICON_TYPE_LOADING = 1;
        public static final int ICON_TYPE_SUCCESS = 2;
        public static final int ICON_TYPE_FAIL = 3;
        public static final int ICON_TYPE_INFO = 4;

        /**
         * A source-only annotation that lets lint check setIconType arguments against the five
         * constants.
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({ICON_TYPE_NOTHING, ICON_TYPE_LOADING, ICON_TYPE_SUCCESS, ICON_TYPE_FAIL, ICON_TYPE_INFO})
        public @interface IconType {
        }

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setIconType(@IconType int iconType) {
            this.mCurrentIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.mTipWord = tipWord;
            return this;
        }

        /**
         * Same as setTipWord, but it does not return the builder, so it cannot be chained.
         */
        public void setTipText(CharSequence tipWord) {
            this.mTipWord = tipWord;
        }

        public ShowMsgDialog create() {
            ShowMsgDialog tipDialog = new ShowMsgDialog(mContext);
            tipDialog.setContentView(R.layout.qmui_tip_dialog_layout);
            ViewGroup contentWrap = tipDialog.findViewById(R.id.contentWrap);
            // A null or empty tip adds no text view, leaving the container as inflated.
            if (mTipWord != null && mTipWord.length() > 0) {
                TextView tvTip = new TextView(mContext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Within create, the icon type only decides whether the text gets a 10 dp top
                // margin.
                if (mCurrentIconType != ICON_TYPE_NOTHING) {
                    lp.topMargin = dp2px(mContext, 10);
                }
                tvTip.setLayoutParams(lp);
                tvTip.setEllipsize(TextUtils.TruncateAt.END);
                tvTip.setGravity(Gravity.CENTER);
                tvTip.setMaxLines(2);
                tvTip.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvTip.setText(mTipWord);
                contentWrap.addView(tvTip);
            }

            return tipDialog;
        }
    }

    public static class CustomBuilder {
        private Context mContext;
        /**
         * Stays 0 until setContent is called, so setContent must come before create.
         */
        private int mContentLayoutId;

        public CustomBuilder(Context context) {
            this.mContext = context;
        }

        public CustomBuilder setContent(@LayoutRes int layoutId) {
            this.mContentLayoutId = layoutId;
            return this;
        }

        public ShowMsgDialog create() {
            ShowMsgDialog dialog = new ShowMsgDialog(mContext);
            dialog.setContentView(R.layout.qmui_tip_dialog_layout);
            ViewGroup contentWrap = dialog.findViewById(R.id.contentWrap);
            // Inflated with attachToRoot true, so the content is added straight into the
            // container.
            LayoutInflater.from(mContext).inflate(mContentLayoutId, contentWrap, true);
            return dialog;
        }
    }

}
