/*
 * Shows a wait dialog built from the WaitDialogStyle theme and the dialog_wait layout, with a
 * message line shown only when text was passed in.
 */
package cn.dravetia.motor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.dravetia.motor.R;

/**
 * 等待提示框（加载圈 + 可选的提示文字）
 */
public class WaitDialog extends Dialog {
    /**
     * Null when built with the one-argument constructor; read once in onCreate.
     */
    private final String content;

    public WaitDialog(Context context) {
        this(context, null);
    }

    public WaitDialog(Context context, String content) {
        super(context, R.style.WaitDialogStyle);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wait);

        TextView tvContent = findViewById(R.id.tvWaitContent);
        // Null and "" both count as no message, so the text view is removed from the layout rather
        // than left blank.
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
        }
    }
}
