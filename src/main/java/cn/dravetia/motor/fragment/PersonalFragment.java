/*
 * Drives the personal-center screen: it shows either a signed-in header (avatar, display name,
 * user type, logout link) or a not-signed-in prompt, and routes taps on its entries to other
 * screens. On every start, changeView reads the shared UserDataManager singleton. If the user is
 * signed in but no profile is cached yet, it fetches one, stores it in that singleton and then
 * fills the header from it. Most entries open their screen only when MyAppUtils.isLogin passes.
 * The customer-service entry fetches a contact value and shows it in a dialog. Logout asks for
 * confirmation first and then resets the stored session.
 */
package cn.dravetia.motor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.activity.CollectActivity;
import cn.dravetia.motor.activity.FeedbackActivity;
import cn.dravetia.motor.activity.InviteActivity;
import cn.dravetia.motor.activity.MsgActivity;
import cn.dravetia.motor.activity.SetupActivity;
import cn.dravetia.motor.activity.SignUpActivity;
import cn.dravetia.motor.activity.UserInfoActivity;
import cn.dravetia.motor.activity.order.OrderListActivity;
import cn.dravetia.motor.base.BaseFragment;
import cn.dravetia.motor.data.ActivityManager;
import cn.dravetia.motor.data.UserDataManager;
import cn.dravetia.motor.dialog.CommonHintDialog;
import cn.dravetia.motor.dialog.CustomerDialog;
import cn.dravetia.motor.entity.KeyValueEntity;
import cn.dravetia.motor.entity.UserDataEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.DialogUtils;
import cn.dravetia.motor.utils.MyAppUtils;
import cn.dravetia.motor.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalFragment extends BaseFragment {

    @BindView(R.id.tvNotLogin)
    TextView tvNotLogin;
    @BindView(R.id.ivIcon)
    CircleImageView ivIcon;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.tvUserType)
    TextView tvUserType;
    @BindView(R.id.tvLogout)
    TextView tvLogout;

    /**
     * Runs each time the fragment becomes visible, so a sign-in or sign-out done on another screen
     * shows up here when the user returns.
     */
    @Override
    public void onStart() {
        super.onStart();
        changeView();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_personal;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * One handler for all nine clickable ids, chosen by view id. Six entries open their activity
     * only if MyAppUtils.isLogin(context, childFragmentManager) returns true. User info and logout
     * have their own methods.
     */
    @OnClick({R.id.clMsg, R.id.clUserInfo, R.id.llInvite, R.id.tvCollect, R.id.tvCustomer, R.id.tvFeedback, R.id.tvLogout, R.id.tvOrder, R.id.tvSetup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clMsg:
                if (MyAppUtils.isLogin(getContext(), getChildFragmentManager())) {
                    MobclickAgent.onEvent(getContext(), "Message-Enter");
                    startActivity(new Intent(getContext(), MsgActivity.class));
                }
                break;
            case R.id.clUserInfo:
                onClickUserInfo();
                break;
            case R.id.llInvite:
                if (MyAppUtils.isLogin(getContext(), getChildFragmentManager())) {
                    startActivity(new Intent(getContext(), InviteActivity.class));
                }
                break;
            case R.id.tvCollect:
                if (MyAppUtils.isLogin(getContext(), getChildFragmentManager())) {
                    MobclickAgent.onEvent(getContext(), "Collect-Enter");
                    startActivity(new Intent(getContext(), CollectActivity.class));
                }
                break;
            // Unlike the other entries, this one has no sign-in check, so the contact dialog is
            // reachable while signed out.
            case R.id.tvCustomer:
                MobclickAgent.onEvent(getContext(), "ContactService-Enter");
                getCustomerPhone();
                break;
            case R.id.tvFeedback:
                if (MyAppUtils.isLogin(getContext(), getChildFragmentManager())) {
                    MobclickAgent.onEvent(getContext(), "Feedback-Enter");
                    startActivity(new Intent(getContext(), FeedbackActivity.class));
                }
                break;
            case R.id.tvLogout:
                onClickLogout();
                break;
            case R.id.tvOrder:
                if (MyAppUtils.isLogin(getContext(), getChildFragmentManager())) {
                    startActivity(new Intent(getContext(), OrderListActivity.class));
                }
                break;
            case R.id.tvSetup:
                if (MyAppUtils.isLogin(getContext(), getChildFragmentManager())) {
                    MobclickAgent.onEvent(getContext(), "Sets-Enter");
                    startActivity(new Intent(getContext(), SetupActivity.class));
                }
                break;
        }
    }


    /**
     * Toggles the header between its two states. The avatar and texts come either from the cached
     * profile or from a fresh request.
     */
    private void changeView() {
        if (UserDataManager.getInstance().isLogin()) {
            tvNotLogin.setVisibility(View.GONE);
            tvPhoneNumber.setVisibility(View.VISIBLE);
            tvUserType.setVisibility(View.VISIBLE);
            tvLogout.setVisibility(View.VISIBLE);
            // The cached entity is null before the first fetch and again after logout calls
            // clear(), so in those cases the profile is requested before anything is drawn.
            if (UserDataManager.getInstance().getUserDataEntity() == null) {
                getUserData();
            } else {
                loadUserView();
            }

        } else {
            tvNotLogin.setVisibility(View.VISIBLE);
            tvPhoneNumber.setVisibility(View.GONE);
            tvUserType.setVisibility(View.GONE);
            tvLogout.setVisibility(View.GONE);
            // In the signed-out state only the avatar is reset. The name and type texts keep any
            // old values but are hidden by GONE.
            Glide.with(getContext()).load(R.drawable.icon_default_image).into(ivIcon);
        }
    }

    private void getUserData() {
        HttpUtils.getUserData(this, new DefaultObserver<Response<UserDataEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<UserDataEntity> t) {
                // The profile is stored before loadUserView runs because loadUserView reads it
                // back from UserDataManager, not from t. On failure the header keeps whatever it
                // showed before.
                UserDataManager.getInstance().setUserDataEntity(t.getData());
                            loadUserView();
            }

            @Override
            public void onRequestResultFail(Response<UserDataEntity> t, String status, String code, String message) {

            }
        });
    }

    /**
     * Precondition: UserDataManager must already hold a non-null entity, as both callers ensure. A
     * blank profile image URL falls back to the bundled default avatar.
     */
    private void loadUserView(){
        if (TextUtils.isEmpty(UserDataManager.getInstance().getUserDataEntity().getProfileImageUrl())) {
            Glide.with(this).load(R.drawable.icon_default_image).into(ivIcon);
        } else {
            HttpUtils.loadImage(getContext(), ivIcon, UserDataManager.getInstance().getUserDataEntity().getProfileImageUrl());
        }
        // Display name rule: an empty username, or a username equal to the phone, shows the
        // concealed phone. For example, username "Rider" with a different phone shows "Rider".
        if (TextUtils.isEmpty(UserDataManager.getInstance().getUserDataEntity().getUsername())) {
            tvPhoneNumber.setText(StringUtils.getConcealPhoneNumber(UserDataManager.getInstance().getUserDataEntity().getPhone()));
        } else {
            if (TextUtils.equals(UserDataManager.getInstance().getUserDataEntity().getUsername(), UserDataManager.getInstance().getUserDataEntity().getPhone())) {
                tvPhoneNumber.setText(StringUtils.getConcealPhoneNumber(UserDataManager.getInstance().getUserDataEntity().getPhone()));
            } else {
                tvPhoneNumber.setText(UserDataManager.getInstance().getUserDataEntity().getUsername());
            }
        }
        tvUserType.setText(MyAppUtils.getUserTypeString());
    }

    /**
     * Looks up the value stored under the key "CustomerService.Contact" and passes it to
     * CustomerDialog as the "phone" argument. A failed request shows nothing.
     */
    private void getCustomerPhone() {
        HttpUtils.getKeyValue("CustomerService.Contact", this, new DefaultObserver<Response<KeyValueEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<KeyValueEntity> t) {
                CustomerDialog customerDialog = new CustomerDialog();
                Bundle bundle = new Bundle();
                bundle.putString("phone", t.getData().getValue());
                customerDialog.setArguments(bundle);
                customerDialog.show(getChildFragmentManager(), "CustomerDialog");
            }

            @Override
            public void onRequestResultFail(Response<KeyValueEntity> t, String status, String code, String message) {

            }
        });
    }

    /**
     * The left button only closes the dialog. The right button closes it and then runs the full
     * sign-out sequence.
     */
    private void onClickLogout() {
        DialogUtils.showCommonHintDialog(getChildFragmentManager(), "提示", "是否退出登录", "退出登录", new CommonHintDialog.OnClickLeftBtnListener() {
            @Override
            public void onClickLeft(DialogFragment dialog) {
                dialog.dismiss();
            }
        }, new CommonHintDialog.OnClickRightBtnListener() {
            @Override
            public void onClickRight(DialogFragment dialog) {
                dialog.dismiss();
                /**
                 * 友盟日志 -统计退出登录
                 */
                MobclickAgent.onEvent(getContext(), "Logout");
                MobclickAgent.onProfileSignOff();
                // The login flag is cleared before the cached data. After clear() the entity is
                // gone, so a later sign-in makes changeView fetch the profile again.
                UserDataManager.getInstance().setLogin(false);
                UserDataManager.getInstance().clear();
                Intent intent = new Intent(getContext(), SignUpActivity.class);
                // ActivityManager.logout() runs before the sign-up screen starts, so that start is
                // the last step of the sequence.
                ActivityManager.getInstance().logout();
                startActivity(intent);
            }
        });
    }

    /**
     * A signed-out user goes straight to sign-up with "isFinish" set to true. A signed-in user
     * must still pass MyAppUtils.isLogin before UserInfoActivity opens.
     */
    private void onClickUserInfo() {
        if (!UserDataManager.getInstance().isLogin()) {
            Intent intent = new Intent(getContext(), SignUpActivity.class);
            intent.putExtra("isFinish", true);
            startActivity(intent);
            return;
        }
        if (UserDataManager.getInstance().isLogin()) {
            if (MyAppUtils.isLogin(getContext(), getChildFragmentManager())) {
                startActivity(new Intent(getContext(), UserInfoActivity.class));
            }
        }
    }

    /**
     * Does the same as the signed-out branch of onClickUserInfo. When the user is already signed
     * in it does nothing.
     */
    private void onClickNotLogin() {
        if (!UserDataManager.getInstance().isLogin()) {
            Intent intent = new Intent(getContext(), SignUpActivity.class);
            intent.putExtra("isFinish", true);
            startActivity(intent);
            return;
        }
    }
}
