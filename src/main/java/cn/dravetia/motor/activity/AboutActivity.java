/*
 * Shows the app name and a version line under a toolbar whose back icon closes the screen.
 * getLayoutID supplies the layout, initView builds the toolbar, and initData fills the two bound
 * text views.
 */
package cn.dravetia.motor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.utils.AppUtils;
import cn.dravetia.motor.view.CommonToolbar;

/**
 * 关于我们
 */
public class AboutActivity extends BaseTransparentActivity {
    @BindView(R.id.tvAppName)
    TextView tvAppName;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    public int getLayoutID() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        // The toolbar setters are chained, so each one returns the same toolbar. The anonymous
        // listener keeps a reference to this activity so that it can call finish.
        new CommonToolbar(this).setTitleText("关于我们").setTitleTextBold().setLeftPicture(R.drawable.icon_toolbar_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvAppName.setText(R.string.app_name);
        // The version label is the fixed prefix followed by whatever AppUtils.getVersionName
        // returns for this context. For example, a version name of 1.2 shows the prefix followed
        // by 1.2.
        tvVersion.setText("版本号：" + AppUtils.getVersionName(this));
    }
}
