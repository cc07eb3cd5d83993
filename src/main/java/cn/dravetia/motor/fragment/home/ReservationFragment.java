/*
 * Shows vehicle models as a swipeable ViewPager2 carousel with a dot indicator, and opens a
 * model's reservation detail when its reserve button is tapped. The adapter is created in
 * initView. The data is requested in onResume whenever the adapter is still empty, so a failed or
 * empty response is retried on the next resume. A separate chain checks login, asks the server
 * whether ordering is allowed, fetches the model content and picks which reservation screen to
 * open.
 */
package cn.dravetia.motor.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import cn.dravetia.motor.R;
import cn.dravetia.motor.activity.reservation.ReservationContentActivity;
import cn.dravetia.motor.activity.reservation.ReservationInputDataActivity;
import cn.dravetia.motor.activity.reservation.ReservationTypeActivity;
import cn.dravetia.motor.adapter.HomeReservationAdapter;
import cn.dravetia.motor.base.BaseFragment;
import cn.dravetia.motor.entity.HomeReservationContentEntity;
import cn.dravetia.motor.entity.HomeReservationEntity;
import cn.dravetia.motor.entity.VerifyOrderIsSubmitEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.MyAppUtils;
import cn.dravetia.motor.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.umeng.analytics.MobclickAgent;

import me.relex.circleindicator.CircleIndicator3;

public class ReservationFragment extends BaseFragment {


    @BindView(R.id.vpContent)
    ViewPager2 vpContent;

    @BindView(R.id.indicator)
    CircleIndicator3 indicator;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_reservation;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initView having created mAdapter before the first resume; a loaded list
        // suppresses further requests.
        if (mAdapter.getData().size() == 0) {
            getReservationData(0);
        }
    }

    @Override
    public void initView() {
        initAdapter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private HomeReservationAdapter mAdapter;

    private void initAdapter() {
        // Starts with no data; the page is filled when the response arrives.
        mAdapter = new HomeReservationAdapter(getContext(), R.layout.item_home_reservation, null);
        vpContent.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.tvReservation:
                        // The analytics event name depends on whether the model has limited stock;
                        // both cases then open the same detail screen.
                        if (mAdapter.getItem(position).isLimitStock()) {
                            MobclickAgent.onEvent(getContext(), "BobberList-More");
                        } else {
                            MobclickAgent.onEvent(getContext(), "DC100-List-More");
                        }
                        intoReservationContent(mAdapter.getData().get(position).getId());
                        break;

                }
            }
        });
        indicator.setViewPager(vpContent);
        // The indicator must observe the adapter so its dot count follows setNewInstance;
        // setViewPager alone sees only the initially empty adapter.
        mAdapter.registerAdapterDataObserver(indicator.getAdapterDataObserver());
    }

    private void getReservationData(int page) {
        // Only page 0 is ever requested here, and the result replaces the whole carousel; failures
        // are silent.
        HttpUtils.getHomeReservation(page, this, new DefaultObserver<Response<HomeReservationEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<HomeReservationEntity> response) {
                mAdapter.setNewInstance(response.getData().getVehicleModelList());
            }

            @Override
            public void onRequestResultFail(Response<HomeReservationEntity> response, String code, String errorCode, String message) {

            }
        });
    }

    private void intoReservationContent(String id) {
        Intent in = new Intent(getContext(), ReservationContentActivity.class);
        in.putExtra("id", id);
        startActivity(in);
    }

    private void intoPay(String id) {
        // Continues only when the login check passes; otherwise nothing further happens here.
        if (MyAppUtils.isLogin(getContext(), getChildFragmentManager())) {
            getHomeReservationContent(id);
        }

    }

    private void verifyOrderIsSubmit(String id) {
        // Unlike the other requests, this observer is built without the fragment argument. When
        // ordering is allowed it goes on to fetch the content; otherwise it only shows a toast.
        HttpUtils.verifyOrderIsSubmit(id, this, new DefaultObserver<Response<VerifyOrderIsSubmitEntity>>() {
            @Override
            public void onRequestResultSuccess(Response<VerifyOrderIsSubmitEntity> response) {
                if (response.getData().isAllowedToOrder()) {
                    getHomeReservationContent(id);
                } else {
                    ToastUtils.showShortToast(getContext(), "已预订");
                }
            }

            @Override
            public void onRequestResultFail(Response<VerifyOrderIsSubmitEntity> response, String code, String errorCode, String message) {

            }
        });
    }

    private void getHomeReservationContent(String id) {
        HttpUtils.getHomeReservationContent(id, this, new DefaultObserver<Response<HomeReservationContentEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<HomeReservationContentEntity> response) {
                // The bulk-order flag selects the screen: ReservationTypeActivity when bulk orders
                // are allowed, ReservationInputDataActivity otherwise. Both receive the full
                // content entity under "content".
                if (response.getData().isAllowedBulkOrder()) {
                    Intent in = new Intent(getContext(), ReservationTypeActivity.class);
                    in.putExtra("content", response.getData());
                    startActivity(in);
                } else {
                    Intent in = new Intent(getContext(), ReservationInputDataActivity.class);
                    in.putExtra("content", response.getData());
                    startActivity(in);
                }
            }

            @Override
            public void onRequestResultFail(Response<HomeReservationContentEntity> response, String code, String errorCode, String message) {

            }
        });
    }

}
