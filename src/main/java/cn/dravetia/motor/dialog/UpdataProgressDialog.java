/*
 * Download progress dialog whose bar and percentage label are set by setCurrentProgress. The views
 * are looked up in onCreate, so setCurrentProgress works only after the dialog has been created,
 * for example by show.
 */
package cn.dravetia.motor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dravetia.motor.R;

public class UpdataProgressDialog extends Dialog
{
    private ProgressBar progressBar;
    private TextView tvHint;

    public UpdataProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updata_progress);
        initView();
    }

    private void initView() {
        progressBar = findViewById(R.id.progressBar);
        tvHint = findViewById(R.id.tvHint);
        tvHint.setText("下载中(0%)...");
    }

    /**
     * The value goes unchanged to both the bar and the text, so 42 displays 42%.
     */
    public void setCurrentProgress(int progress) {
        progressBar.setProgress(progress);
        tvHint.setText("下载中(" + progress + "%)...");
    }
}
