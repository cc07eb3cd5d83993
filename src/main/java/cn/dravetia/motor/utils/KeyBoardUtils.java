/*
 * Shows or hides the soft keyboard for a given EditText through the system InputMethodManager.
 */
package cn.dravetia.motor.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具类
 * FuncName KeyBoardUtils
 */
public class KeyBoardUtils {
    private KeyBoardUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 打开软键盘
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for a plain show; the request only takes effect when the EditText is the
        // focused view, so focus it first.
        imm.showSoftInput(mEditText, 0);
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes through the view's window token, so the view must be attached to a window
        // for this to have any effect.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
