/*
 * Does no work of its own. It opens ForgetAuthPhoneActivity with isChange true and isIntoLogin
 * false, then finishes itself.
 */
package cn.dravetia.motor.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.dravetia.motor.R;
import cn.dravetia.motor.activity.forget.ForgetAuthPhoneActivity;
import cn.dravetia.motor.base.BaseTransparentActivity;

/**
 * 修改密码：走忘记密码的流程（手机号 → 验证码 → 新密码），isChange=true 时最后调用修改密码接口，完成后回到首页
 */
public class ChangePasswordActivity extends BaseTransparentActivity {

    @Override
    public int getLayoutID() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = new Intent(this, ForgetAuthPhoneActivity.class);
        intent.putExtra("isChange", true);
        intent.putExtra("isIntoLogin", false);
        startActivity(intent);
        // Finishing right after startActivity takes this screen off the back stack, so backing out
        // of the password flow does not land on its empty layout.
        finish();
    }
}
