/*
 * Shows a loading screen after a payment is started, confirms with the server whether the order
 * was paid, and hands the outcome to PayResultActivity. The order arrives in a sticky
 * ToPayProgressEntity event, delivered when initData registers with EventBus. For Alipay the event
 * itself starts polling. For WeChat Pay, the SDK's onResp starts polling on success, or returns to
 * ReservationPayActivity on error or cancel. queryPayState posts a runnable that calls
 * queryPayResult up to six times, 1.5 s apart, and the result that ends the flow calls paySucceed
 * or payFail. queryTradeFrequency is shared by all of these: it counts queries, and the value 7
 * marks that a result screen has already been opened.
 */
package cn.dravetia.motor.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;

import cn.dravetia.motor.R;
import cn.dravetia.motor.activity.PayResultActivity;
import cn.dravetia.motor.activity.reservation.ReservationPayActivity;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.entity.HomeReservationContentEntity;
import cn.dravetia.motor.entity.OrderContentEntity;
import cn.dravetia.motor.entity.event.ToPayProgressEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.rxjava3.core.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXPayEntryActivity extends BaseTransparentActivity implements IWXAPIEventHandler {


    private Disposable disposable;

    @BindView(R.id.ivLoading)
    ImageView ivLoading;

    private IWXAPI api;

    /**
     * 0 before polling, 1 to 6 while queries run, and 7 once paySucceed or payFail has navigated.
     */
    private int queryTradeFrequency = 0;//查询交易频率
    private int rank;//排名
    private String hintMsg;//排名提示语
    private String carId;//最后一个车辆码id
    /**
     * Set by the sticky event. onResp and the query callbacks read its order id, so the event must
     * arrive before them.
     */
    private ToPayProgressEntity entity;
    private HomeReservationContentEntity reservationEntity;//预约信息

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it, then passes it to the SDK, which
        // reports back through onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (postHandler != null) {
            // Stops pending queries once the screen is gone.
            postHandler.removeCallbacks(postRunnable);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed so the user can't leave while the result is pending.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_pay_progress;
    }

    @Override
    public void initView() {
        Glide.with(this).load(R.drawable.icon_pay_loading_new).into(ivLoading);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registering first delivers the sticky event at once, so entity is set before
        // handleIntent can trigger onResp.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    /**
     * 接收消息
     * 粘性广播
     *
     * @param entity
     */
    @Subscribe(threadMode = ThreadMode.POSTING,sticky = true)
    public void event(ToPayProgressEntity entity) {
        this.entity = entity;
        reservationEntity = entity.getEntity();
        // Only Alipay starts polling here; a WeChat payment waits for onResp.
        if (TextUtils.equals("Alipay", entity.getType())) {
            queryPayState(entity.getOrderId());
        }
        // Removed so the event isn't delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(entity);
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * 微信返回回调
     *
     * @param resp 微信 sdk 响应数据模型
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK://付款成功
                    // Success from WeChat still goes through server polling before the result
                    // screen opens.
                    queryPayState(entity.getOrderId());
                    break;
                case BaseResp.ErrCode.ERR_COMM://支付错误
                    ToastUtils.showShortToast(getContext(), resp.errStr);
                    // Error and cancel both reopen the payment screen with isShow set, then close
                    // this one without polling.
                    Intent intent = new Intent(getContext(), ReservationPayActivity.class);
                    intent.putExtra("isShow", true);
                    startActivity(intent);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                    ToastUtils.showLongToast(getContext(), "您已取消支付");
                    Intent cancelIntent = new Intent(getContext(), ReservationPayActivity.class);
                    cancelIntent.putExtra("isShow", true);
                    startActivity(cancelIntent);
                    finish();
                    break;
            }
        }
    }

    /**
     * 修改订单支付后的状态
     * @param orderId
     */
    private void modifyOrderStatusAfterPayment(String orderId) {
        // Every callback is empty, so polling starts without waiting for this request or checking
        // its outcome.
        HttpUtils.modifyOrderStatusAfterPayment(orderId, new Observer<cn.dravetia.motor.request.Response>() {
            @Override
            public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {

            }

            @Override
            public void onNext(cn.dravetia.motor.request.Response response) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private synchronized void queryPayState(final String orderId) {
        // Reset so that each call starts a fresh count of six queries.
        queryTradeFrequency = 0;
        modifyOrderStatusAfterPayment(entity.getOrderId());
        // Handler() binds to the calling thread's looper, and the runnable reposts itself through
        // it.
        postHandler = new Handler();
        postRunnable = new Runnable() {
            @Override
            public void run() {
                queryTradeFrequency++;

                // Trace: the first run happens at once with count 1, and each run reposts after
                // 1.5 s. The run with count 6 queries at about 7.5 s and does not repost.
                if (queryTradeFrequency <= 6) {
                    queryPayResult(orderId);
                    // 第 6 次查询后不再轮询，计数停在 6，迟到的结果仍会处理
                    if (queryTradeFrequency < 6) {
                        postHandler.postDelayed(this, 1500L);
                    }
                }
            }
        };
        postHandler.post(postRunnable);
    }

    private Handler postHandler;
    private Runnable postRunnable;

    /**
     * 主动查询支付结果
     *
     * @param orderId
     */
    private synchronized void queryPayResult(final String orderId) {
        HttpUtils.getOrderContent(orderId, this, new DefaultObserver<Response<OrderContentEntity>>() {
            @Override
            public void onRequestResultSuccess(Response<OrderContentEntity> orderContentEntity) {
                // Only status IntentionFeePaid counts as paid. The id, rank and message are kept
                // for the result screen.
                if (TextUtils.equals("IntentionFeePaid", orderContentEntity.getData().getStatusCode())) {
                    //支付成功
                    Logger.d("查询支付结果次数:" + queryTradeFrequency + ",支付成功,订单号:" + entity.getOrderId());
                    carId = orderContentEntity.getData().getId();
                    rank = orderContentEntity.getData().getOrderSequence();
                    hintMsg = orderContentEntity.getData().getOrderSequenceMsg();
                    paySucceed(orderId);
                } else {
                    //支付失败
                    Logger.d("查询支付结果次数:" + queryTradeFrequency + ",支付失败,订单号:" + entity.getOrderId());
                    // Earlier non-paid results are ignored because another query is already
                    // scheduled; only a result arriving after the sixth query has started ends the
                    // flow as failed.
                    if (queryTradeFrequency >= 6) {
                        payFail(orderId);
                    }
                }
            }

            @Override
            public void onRequestResultFail(Response<OrderContentEntity> result, String message, String uri, String data) {
                // Request failures follow the same rule: they only end the flow once six queries
                // have been made.
                if (queryTradeFrequency >= 6) {
                    payFail(orderId);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                //查询支付结果失败
                Logger.d("查询支付结果次数:" + queryTradeFrequency + ",查询失败,订单号:" + entity.getOrderId());
                if (queryTradeFrequency >= 6) {
                    payFail(orderId);
                }
            }
        });
    }

    /**
     * 支付成功
     *
     * @param orderId
     */
    private synchronized void paySucceed(String orderId) {
        // Query responses arrive asynchronously, so more than one may reach here; the value 7 lets
        // only the first one navigate.
        if (queryTradeFrequency == 7) {//防止多次回调，导致多次进跳转
            return;
        }

        if (postHandler != null) {
            postHandler.removeCallbacks(postRunnable);
            // Setting 7 also makes a late failure callback return early from payFail.
            queryTradeFrequency = 7;
        }
        Intent intent = new Intent(getContext(), PayResultActivity.class);
        intent.putExtra("content", reservationEntity);
        intent.putExtra("orderId", orderId);
        intent.putExtra("result", true);
        intent.putExtra("carId", carId);
        intent.putExtra("rank", rank);//排名
        intent.putExtra("msg", hintMsg);//排名消息
        startActivity(intent);
        EventBus.getDefault().removeStickyEvent(entity);
        finish();
    }

    /**
     * 支付失败
     *
     * @param orderId
     */
    private synchronized void payFail(String orderId) {
        if (queryTradeFrequency == 7) {//防止多次回调，导致多次进跳转
            return;
        }
        if (postHandler != null) {
            postHandler.removeCallbacks(postRunnable);
            queryTradeFrequency = 7;
        }
        // Same extras as paySucceed but with result false, and without the rank message.
        Intent intent = new Intent(getContext(), PayResultActivity.class);
        intent.putExtra("content", reservationEntity);
        intent.putExtra("orderId", orderId);
        intent.putExtra("result", false);
        intent.putExtra("carId", carId);
        intent.putExtra("rank", rank);
        startActivity(intent);
        EventBus.getDefault().removeStickyEvent(entity);
        finish();
    }
}
