/*
 * Drives a home screen showing vehicle status, with a demo mode that fills in canned values when
 * LocalVariable reports it active. A Handler with numeric message codes runs all deferred UI work:
 * closing the pull-to-refresh spinner, showing and hiding the lock animation, and applying the
 * demo lock state. initData starts a short auto-refresh, hides the ride and navigation bars, and
 * registers listeners. The custom refresh layout reports an upward drag, which swaps the
 * car-safety panel for a second panel, and a downward drag, which restores it. A long-press view
 * toggles the demo lock. Clicks either open detail activities or switch demo mode on and off.
 */
package cn.dravetia.motor.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.activity.fictitious.BatteryDetailActivity;
import cn.dravetia.motor.activity.fictitious.ChargeStationXuNiActivity;
import cn.dravetia.motor.activity.fictitious.ChargingActivity;
import cn.dravetia.motor.activity.fictitious.CycleStatisticsActivity;
import cn.dravetia.motor.activity.fictitious.FreeCycleXuNiActivity;
import cn.dravetia.motor.activity.fictitious.SearchCarXuNiActivity;
import cn.dravetia.motor.activity.fictitious.TireDetailActivity;
import cn.dravetia.motor.base.BaseFragment;
import cn.dravetia.motor.constant.LocalVariable;
import cn.dravetia.motor.dialog.ToolsDialog;
import cn.dravetia.motor.entity.ToolsBean;
import cn.dravetia.motor.utils.MyAppUtils;
import cn.dravetia.motor.utils.StatusBarUtils;
import cn.dravetia.motor.view.MySwipeRefreshLayout;
import cn.dravetia.motor.view.circleprogress.CircleProgress;
import cn.dravetia.motor.view.circleprogress.LongClickView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 启动  第一界面
 */
public class GoFragment extends BaseFragment {


    @BindView(R.id.home_xuNi_rl)
    RelativeLayout homeXuNiRl;
    @BindView(R.id.home_xuNi_tv)
    TextView homeXuNiTv;
    @BindView(R.id.home_layout_ll)
    LinearLayout homeLayoutLl;
    @BindView(R.id.circle_progress_bar2)
    CircleProgress circleProgressBar2;
    @BindView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @BindView(R.id.homeGuanLi_iv)
    ImageView homeGuanLiIv;
    @BindView(R.id.mainCar_iv)
    ImageView mainCarIv;
    @BindView(R.id.mainCar_lock_iv)
    ImageView mainCarLockIv;
    @BindView(R.id.homeDianChiText_tv)
    TextView homeDianChiTextTv;
    @BindView(R.id.homeDianChiStatus_tv)
    TextView homeDianChiStatusTv;
    @BindView(R.id.dianChiProgressBar)
    ProgressBar dianChiProgressBar;
    @BindView(R.id.homeCarContent_ll)
    LinearLayout homeCarContentLl;
    @BindView(R.id.homeDianChiDetail_rl)
    RelativeLayout homeDianChiDetailRl;
    @BindView(R.id.homeChongDianZhan_click_view)
    RelativeLayout homeChongDianZhanClickView;
    @BindView(R.id.homeChongDianTime_tv)
    TextView homeChongDianTimeTv;
    @BindView(R.id.homeTireText_tv)
    TextView homeTireTextTv;
    @BindView(R.id.homeGuZhang_tv)
    TextView homeGuZhangTv;
    @BindView(R.id.homeTongJi_click_view)
    RelativeLayout homeTongJiClickView;
    @BindView(R.id.homeUpDataTime_tv)
    TextView homeUpDataTimeTv;
    @BindView(R.id.homeCarSafeQuan_tv)
    TextView homeCarSafeQuanTv;
    @BindView(R.id.homeCarSafeQuanItem_ll)
    LinearLayout homeCarSafeQuanItemLl;
    @BindView(R.id.homeLockGif_iv)
    ImageView homeLockGifIv;
    @BindView(R.id.homeSuo_click_iv)
    ImageView homeSuoClickIv;
    @BindView(R.id.homeSuo_click_tv)
    TextView homeSuoClickTv;
    @BindView(R.id.homeSuo_click_view)
    LongClickView homeSuoClickView;
    @BindView(R.id.homeSearchCar_click_view)
    RelativeLayout homeSearchCarClickView;
    @BindView(R.id.homeGo_ll)
    LinearLayout homeGoLl;
    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.homeDaoHang_ll)
    LinearLayout homeDaoHangLl;
    @BindView(R.id.homeLanYa_iv)
    public ImageView homeLanYaIv;
    @BindView(R.id.homeLanYa_tv)
    public TextView homeLanYaTv;
    @BindView(R.id.homeLanYa_ll)
    LinearLayout homeLanYaLl;
    @BindView(R.id.homeCar_tv)
    TextView homeCarTv;
    @BindView(R.id.homeDianLiang_tv)
    TextView homeDianLiangTv;
    @BindView(R.id.homeQiXing_tv)
    TextView homeQiXingTv;
    @BindView(R.id.homeKm_tv)
    TextView homeKmTv;
    @BindView(R.id.homeCarSafeQuan_ll)
    LinearLayout homeCarSafeQuanLl;
    @BindView(R.id.homeCarSafe_ll)
    RelativeLayout homeCarSafeLl;
    @BindView(R.id.homeTireStatus_tv)
    TextView homeTireStatusTv;
    @BindView(R.id.homeTireDetail_rl)
    RelativeLayout homeTireDetailRl;
    @BindView(R.id.homeDaoHang_tv)
    TextView homeDaoHangTv;
    @BindView(R.id.homeOutTiYan_tv)
    TextView homeOutTiYanTv;
    //0:自动刷新数据    1：关闭刷新
    private long time;
    /**
     * Lock state for demo mode only; longClickFinish flips it and setXuNiLock then draws the
     * matching icons and bars, so flip first, then post message 6.
     */
    private boolean isLockOpen = false;
    /**
     * Built with a Callback, so it handles messages on the looper of the thread that created the
     * fragment. All senders below post to it, even with zero delay, so UI changes run as queued
     * messages and not inline.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Code 0 comes from autoRefresh and only forwards to code 1, so the spinner closes
                // right after the 500 ms wait.
                case 0:
                    mHandler.sendEmptyMessage(1);
                    break;
                // Code 1 follows a pull-to-refresh and code 2 a load-more; both just stop the
                // spinner, because no data is fetched here.
                case 1:
                    colseRefresh();
                    break;
                case 2:
                    colseRefresh();
                    break;
                // Nothing in this class posts code 5; it is handled only for senders that hold
                // this Handler.
                case 5:
                    showToast("请连接蓝牙");
                    break;
                // Posted after a long press ends in demo mode, once isLockOpen has been flipped.
                case 6:     //虚拟车辆  车辆状况
                    setXuNiLock();
                    break;
                // Codes 7 and 8 bracket a long press: 7 shows the looping unlock image and 8 hides
                // it on finish, cancel or a plain tap.
                case 7:
                    homeLockGifIv.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(R.drawable.lock_open).into(homeLockGifIv);
                    break;
                case 8:
                    homeLockGifIv.setVisibility(View.GONE);
                    break;
            }
            return false;
        }
    });

    @Override
    public int getLayoutID() {
        return R.layout.fragment_go;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initView() {
    }


    /**
     * Runs its steps in order: the spinner first, then the ride and navigation bars hidden so the
     * screen starts in the locked layout, then the delayed position read, then the listeners.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        autoRefresh();

        homeGoLl.setVisibility(View.GONE);
        homeDaoHangLl.setVisibility(View.GONE);

        setData();
        addListeners();
    }

    /**
     * In demo mode, fills in a fixed model name, a connected Bluetooth state and a 90 battery bar,
     * and counts the range text up. Outside demo mode it only swaps the exit label back for the
     * update-time label.
     */
    public void setFictitiousText() {

        if (LocalVariable.getFictitious()) {
            homeCarTv.setText("Davinci DC100");
            homeOutTiYanTv.setVisibility(View.VISIBLE);
            homeUpDataTimeTv.setVisibility(View.GONE);
            homeLanYaIv.setImageResource(R.mipmap.icon_lanya_open);
            homeLanYaTv.setText("已连接");

            dianChiProgressBar.setProgress(90);


            // Linear count from 0 to 296 over 1500 ms, so the text reads about 148 halfway
            // through. The battery percentage below is set on the same 1500 ms mark, so both
            // finish together.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 296);
            valueAnimator.setDuration(1500);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    homeKmTv.setText(animation.getAnimatedValue().toString());
                }
            });
            valueAnimator.start();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //1.5秒内已退出虚拟体验或界面已销毁时不再写入
                    if (LocalVariable.getFictitious() && homeDianLiangTv != null) {
                        homeDianLiangTv.setText("74%");
                    }
                }
            }, 1500);


        } else {
            // Outside demo mode, only the exit label and the update-time label change; the other
            // texts keep what they had.
            homeOutTiYanTv.setVisibility(View.GONE);
            homeUpDataTimeTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets every view that demo mode changed: percentage back to "--%", lock drawn closed with
     * the ride bar hidden and disabled, and the car-safety panel restored in place of the second
     * panel.
     */
    public void setFictitiousOutText() {
        homeDianLiangTv.setText("--%");
        isLockOpen = false;
        mainCarLockIv.setImageResource(R.mipmap.icon_shangsuo_bg);
        homeSuoClickIv.setImageResource(R.mipmap.icon_suo_bg);
        homeSuoClickTv.setText("长按解锁");
        homeGoLl.setEnabled(false);
        homeGoLl.setVisibility(View.GONE);
        homeDaoHangLl.setVisibility(View.GONE);

        // These are static flags on the refresh layout class, so the change reaches every
        // instance, not just this fragment's.
        MySwipeRefreshLayout.isShowCarSafe = true;
        MySwipeRefreshLayout.isShowCarSafeQuan = false;
        refresh.setEnabled(true);
        homeCarSafeQuanItemLl.setVisibility(View.GONE);
        homeCarContentLl.setVisibility(View.VISIBLE);
        homeCarSafeLl.setVisibility(View.VISIBLE);
        homeCarSafeQuanLl.setVisibility(View.GONE);

    }

    /**
     * Reads isLockOpen and applies either the unlocked set (open icons, ride bar visible and
     * enabled) or the locked set. The navigation bar is hidden in both branches.
     */
    public void setXuNiLock() {
        if (isLockOpen) {
            isLockOpen = true;
            mainCarLockIv.setImageResource(R.mipmap.icon_jiesuo_bg);
            homeSuoClickIv.setImageResource(R.mipmap.icon_home_lock_open);
            homeSuoClickTv.setText("长按闭锁");
            homeGoLl.setEnabled(true);
            homeGoLl.setVisibility(View.VISIBLE);
            homeDaoHangLl.setVisibility(View.GONE);

        } else {
            isLockOpen = false;
            mainCarLockIv.setImageResource(R.mipmap.icon_shangsuo_bg);
            homeSuoClickIv.setImageResource(R.mipmap.icon_suo_bg);
            homeSuoClickTv.setText("长按解锁");
            homeGoLl.setEnabled(false);
            homeGoLl.setVisibility(View.GONE);
            homeDaoHangLl.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the window positions of both safety panels and hands them to the refresh layout. The
     * 200 ms delay lets the views be laid out first, since positions read before layout can still
     * be zero.
     */
    public void setData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getCarSafeXY();
                getCarSafeQuanXY();
            }
        }, 200);
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * If the panel view is null, the location array stays {0, 0} and those zeros are still passed
     * to the refresh layout.
     */
    private void getCarSafeXY() {
        int[] location = new int[2];
        if (homeCarSafeLl != null) {
            homeCarSafeLl.getLocationInWindow(location);
        }
        int x = location[0];
        int y = location[1];

        if (refresh != null) {
            refresh.setClickCarSafe(true, x, y);
        }
    }

    /**
     * Passes false where getCarSafeXY passes true, giving the refresh layout a different flag for
     * each panel's coordinates.
     */
    private void getCarSafeQuanXY() {
        int[] location = new int[2];
        if (homeCarSafeLl != null) {
            homeCarSafeQuanLl.getLocationInWindow(location);
        }
        int x = location[0];
        int y = location[1];

        if (refresh != null) {

            refresh.setClickCarSafeQuan(false, x, y);
        }
    }

    /**
     * Wires the refresh layout's three callbacks and the lock button's long-press callbacks; every
     * callback posts to mHandler or changes views directly.
     */
    public void addListeners() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // No data is loaded; the refresh only ends the spinner through code 1.
                mHandler.sendEmptyMessageDelayed(1, 0);
            }
        });
        refresh.setOnLoadMoreListener(new MySwipeRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more also only ends the spinner, through code 2 after 200 ms.
                mHandler.sendEmptyMessageDelayed(2, 200);
            }
        });
        // An upward drag shows the second panel and a downward drag hides it again; the refresh
        // layout decides which callback fires.
        refresh.setOnLoadSollviewListener(new MySwipeRefreshLayout.OnLoadSollviewListener() {
            @Override
            public void onLoadSollUp() {

                MobclickAgent.onEvent(getContext(), "CarSafeView-topGestures");


                homeCarSafeQuanItemLl.setVisibility(View.VISIBLE);
                // Slides the safety panel 150 px up over 200 ms. The delayed task below uses the
                // same 200 ms, so the swap happens as the slide ends.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(homeCarSafeLl, "translationY", -150);
                final AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(objectAnimator);
                animatorSet.setDuration(200);
                animatorSet.start();
                //200毫秒后执行改变的刷新动作
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pull-to-refresh is switched off while the second panel is shown;
                        // dissmisCarSafeQuan switches it back on.
                        refresh.setEnabled(false);
                        homeCarSafeQuanLl.setVisibility(View.VISIBLE);
                        homeCarContentLl.setVisibility(View.VISIBLE);
                        homeCarSafeLl.setVisibility(View.GONE);
                        homeCarSafeQuanItemLl.setVisibility(View.GONE);

                        // Moves the now hidden panel back to offset 0, so it reappears in its
                        // normal place when dissmisCarSafeQuan shows it again.
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(homeCarSafeLl, "translationY", 0);
                        objectAnimator.setDuration(10).start();

                    }
                }, 200);

            }

            @Override
            public void onLoadSollDown() {
                dissmisCarSafeQuan();

            }
        });

        homeSuoClickView.setMyClickListener(new LongClickView.MyClickListener() {
            @Override
            public void longClickStart() {
                // The press start time is stored so longClickFinish can report how long the press
                // lasted.
                mHandler.sendEmptyMessageDelayed(7, 0);
                time = System.currentTimeMillis();
            }

            @Override
            public void longClickFinish() {
                mHandler.sendEmptyMessageDelayed(8, 0);

                // The lock only toggles in demo mode; outside it a finished long press just hides
                // the image and logs the duration.
                if (LocalVariable.getFictitious()) {
                    isLockOpen = !isLockOpen;
                    mHandler.sendEmptyMessageDelayed(6, 0);
                }

                Map<String, Object> map = new HashMap<>();

                // Duration is finish time minus start time, e.g. a press started at 1000 ms and
                // finished at 2500 ms is logged as "1500毫秒".
                map.put("time", (System.currentTimeMillis() - time) + "毫秒");

                MobclickAgent.onEventObject(getContext(), "VehicleDetails-lock", map);

            }

            @Override
            public void longClickCancel() {
                // A cancelled long press or a plain tap only hides the lock image; the lock state
                // stays as it was.
                mHandler.sendEmptyMessageDelayed(8, 0);
            }

            @Override
            public void singleClickFinish() {
                mHandler.sendEmptyMessageDelayed(8, 0);
            }
        });

    }


    /**
     * Undoes the panel swap from the upward drag: refresh back on, safety panel visible, second
     * panel and its item row hidden.
     */
    public void dissmisCarSafeQuan() {

        refresh.setEnabled(true);
        homeCarSafeQuanItemLl.setVisibility(View.GONE);
        homeCarContentLl.setVisibility(View.VISIBLE);
        homeCarSafeLl.setVisibility(View.VISIBLE);
        homeCarSafeQuanLl.setVisibility(View.GONE);
    }

    /**
     * Each click gets a fresh Intent, and most cases log an analytics event before starting an
     * activity. Listed ids with no case below, such as the Bluetooth row or the fault text, are
     * bound here but take no action.
     */
    @OnClick({R.id.home_xuNi_tv, R.id.homeCar_tv, R.id.homeLanYa_ll, R.id.homeGuanLi_iv, R.id.homeOutTiYan_tv,
            R.id.homeGuZhang_tv, R.id.homeChongDianTime_tv, R.id.homeChongDianZhan_click_view,
            R.id.homeSearchCar_click_view, R.id.homeTongJi_click_view, R.id.homeGo_ll, R.id.homeDaoHang_tv,
            R.id.homeQiXing_tv, R.id.homeCarSafe_ll, R.id.homeCarSafeQuan_tv, R.id.homeDianChiDetail_rl,
            R.id.homeTireDetail_rl})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.homeDianChiDetail_rl:  //电池详情
                MobclickAgent.onEvent(getContext(), "CarSafeView-battery");
                intent.setClass(getContext(), BatteryDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.homeTireDetail_rl:
                MobclickAgent.onEvent(getContext(), "CarSafeView-trip");
                intent.setClass(getContext(), TireDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.homeChongDianZhan_click_view: //充电站
                MobclickAgent.onEvent(getContext(), "VehicleDetails-chargeStation");
                intent.setClass(getContext(), ChargeStationXuNiActivity.class);
                startActivity(intent);
                break;
            case R.id.homeTongJi_click_view://骑行统计
                MobclickAgent.onEvent(getContext(), "VehicleDetails-rideStatistical");
                intent.setClass(getContext(), CycleStatisticsActivity.class);
                startActivity(intent);

                break;
            case R.id.homeSearchCar_click_view:    //查找车辆
                MobclickAgent.onEvent(getContext(), "VehicleDetails-lookForVehicle");
                intent.setClass(getContext(), SearchCarXuNiActivity.class);
                startActivity(intent);
                break;


            // The event is logged in both modes. In demo mode the ride activity opens; otherwise
            // the ride bar is swapped for the navigation bar.
            case R.id.homeGo_ll:    //骑行
                MobclickAgent.onEvent(getContext(), "VehicleDetails-GO");
                if (LocalVariable.getFictitious()) {
                    intent.setClass(getContext(), FreeCycleXuNiActivity.class);
                    startActivity(intent);
                } else {
                    homeGoLl.setVisibility(View.GONE);
                    homeDaoHangLl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.homeGuanLi_iv:         //充电详情
                intent.setClass(getContext(), ChargingActivity.class);
                startActivity(intent);
                break;
            case R.id.home_xuNi_tv:
                // Demo mode only starts when the login check passes. The static flag is set before
                // setFictitiousText, which reads it to pick the demo branch.
                if (MyAppUtils.isLogin(getContext(), getChildFragmentManager())) {
                    StatusBarUtils.setStatusBarTextColorDark(getActivity());
                    StatusBarUtils.setStatusBarColor(getActivity(), 0xfffafafa);
                    LocalVariable.isFictitious = true;
                    homeLayoutLl.setVisibility(View.VISIBLE);
                    homeXuNiRl.setVisibility(View.GONE);
                    setFictitiousText();
                }

                break;
            case R.id.homeOutTiYan_tv:
                // Turns demo mode off before setFictitiousOutText resets the views. homeLayoutLl
                // becomes INVISIBLE rather than GONE, so it still takes up layout space.
                StatusBarUtils.setTransparentStatusBar(getActivity());
                LocalVariable.isFictitious = false;
                homeXuNiRl.setVisibility(View.VISIBLE);
                homeLayoutLl.setVisibility(View.INVISIBLE);
                setFictitiousOutText();
                break;
            case R.id.homeCar_tv://选择车辆
                // Only in demo mode: shows a picker with the single demo model and writes the
                // chosen name back, ignoring a null choice.
                if (LocalVariable.getFictitious()) {
                    List<ToolsBean> data = new ArrayList<>();
                    ToolsBean bean = new ToolsBean();
                    bean.setName("Davinci DC100");
                    data.add(bean);
                    ToolsDialog.showCarDialog(getActivity(), data, new ToolsDialog.ShowDialogCarInterface() {
                        @Override
                        public void getCarIndex(ToolsBean model) {
                            if (model != null) {
                                homeCarTv.setText(model.getName());
                            }
                        }
                    });

                }

                break;
            case R.id.homeChongDianTime_tv:
                intent.setClass(getContext(), ChargingActivity.class);
                startActivity(intent);
                break;


        }
    }


    /**
     * Shows the spinner at once and schedules code 0, which closes it after about 500 ms.
     */
    private void autoRefresh() {
        refresh.setRefreshing(true);
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Skips the call when the view field is null, for example if a delayed message arrives after
     * the views are cleared.
     */
    private void colseRefresh() {
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
    }
}
