/*
 * Runs a simulated ride dashboard. It shows fixed mileage, tyre pressure and temperature values,
 * plus a short animated speed run from 0 up to 65 and back to 0. Three containers share the
 * screen: naviShuLl under portrait, and naviHengLl and naviHengQuanLl under landscape; each layout
 * method leaves exactly one of them visible. Swipes on the containers and the switch buttons move
 * between them, while isShuPing, isHengPing and isBtnChangePing tell onConfigurationChanged
 * whether the rotation that follows still needs a relayout. initData shows the half landscape
 * layout first, then fills values and starts the animation, then wires the gestures.
 */
package cn.dravetia.motor.activity.fictitious;

import android.animation.ValueAnimator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.utils.ToolsUtil;
import cn.dravetia.motor.view.circleprogress.CircleProgress;
import cn.dravetia.motor.view.circleprogress.ProgressCircleNiView;
import cn.dravetia.motor.view.circleprogress.ProgressViewNew;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FreeCycleXuNiActivity extends BaseTransparentActivity {

    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.navi_shu_time_tv)
    TextView naviShuTimeTv;
    @BindView(R.id.navi_shu_speed_iv)
    TextView naviShuSpeedIv;
    @BindView(R.id.navi_shu_kmNub_tv)
    TextView naviShuKmNubTv;
    @BindView(R.id.navi_shu_abs_iv)
    ImageView naviShuAbsIv;
    @BindView(R.id.navi_shu_bat_iv)
    ImageView naviShuBatIv;
    @BindView(R.id.navi_shu_rnd_iv)
    ImageView naviShuRndIv;
    @BindView(R.id.navi_shu_ready_iv)
    ImageView naviShuReadyIv;
    @BindView(R.id.navi_shu_duanxin_iv)
    ImageView naviShuDuanxinIv;
    @BindView(R.id.naviShuQie_tv)
    TextView naviShuQieTv;
    @BindView(R.id.navi_shu_ll)
    LinearLayout naviShuLl;
    @BindView(R.id.navi_heng_time_tv)
    TextView naviHengTimeTv;
    @BindView(R.id.navi_heng_kmNub_tv)
    TextView naviHengKmNubTv;
    @BindView(R.id.navi_heng_abs_iv)
    ImageView naviHengAbsIv;
    @BindView(R.id.navi_heng_bat_iv)
    ImageView naviHengBatIv;
    @BindView(R.id.navi_heng_rnd_iv)
    ImageView naviHengRndIv;
    @BindView(R.id.navi_heng_duanxin_iv)
    ImageView naviHengDuanxinIv;
    @BindView(R.id.navi_heng_speekHeng_tv)
    TextView naviHengSpeekHengTv;
    @BindView(R.id.navi_heng_speekHengLine_tv)
    View naviHengSpeekHengLineTv;
    @BindView(R.id.navi_heng_guzhang_iv)
    ImageView naviHengGuzhangIv;
    @BindView(R.id.navi_heng_longguang_iv)
    ImageView naviHengLongguangIv;
    @BindView(R.id.navi_heng_lunkuo_iv)
    ImageView naviHengLunkuoIv;
    @BindView(R.id.navi_heng_diankm_iv)
    ImageView naviHengDiankmIv;
    @BindView(R.id.navi_heng_dongneng_iv)
    ImageView naviHengDongnengIv;
    @BindView(R.id.navi_heng_ready_iv)
    ImageView naviHengReadyIv;
    @BindView(R.id.naviHengQie_tv)
    TextView naviHengQieTv;
    @BindView(R.id.dash_location_iv)
    ImageView dashLocationIv;
    @BindView(R.id.navi_circle_view)
    View naviCircleView;
    @BindView(R.id.navi_heng_phone_iv)
    ImageView naviHengPhoneIv;
    @BindView(R.id.navi_heng_ll)
    LinearLayout naviHengLl;
    @BindView(R.id.navi_shu_speekLine_view)
    View naviShuSpeekLineView;
    @BindView(R.id.navi_shu_guzhang_iv)
    ImageView naviShuGuzhangIv;
    @BindView(R.id.navi_shu_longguang_iv)
    ImageView naviShuLongguangIv;
    @BindView(R.id.navi_shu_lunkuo_iv)
    ImageView naviShuLunkuoIv;
    @BindView(R.id.navi_shu_diankm_iv)
    ImageView naviShuDiankmIv;
    @BindView(R.id.navi_shu_phone_iv)
    ImageView naviShuPhoneIv;
    @BindView(R.id.mapLayout)
    LinearLayout mapLayout;
    @BindView(R.id.navi_hengQuan_houBar_tv)
    TextView naviHengQuanHouBarTv;
    @BindView(R.id.navi_hengQuan_houTem_tv)
    TextView naviHengQuanHouTemTv;
    @BindView(R.id.navi_hengQuan_kmNub_tv)
    TextView naviHengQuanKmNubTv;
    @BindView(R.id.navi_hengQuan_qianBar_tv)
    TextView naviHengQuanQianBarTv;
    @BindView(R.id.navi_hengQuan_qianTem_tv)
    TextView naviHengQuanQianTemTv;
    @BindView(R.id.navi_hengQuan_abs_iv)
    ImageView naviHengQuanAbsIv;
    @BindView(R.id.navi_hengQuan_bat_iv)
    ImageView naviHengQuanBatIv;
    @BindView(R.id.navi_hengQuan_time_tv)
    TextView naviHengQuanTimeTv;
    @BindView(R.id.circle_progress_bar2)
    CircleProgress circleProgressBar2;
    @BindView(R.id.naviHengQuankm_rl)
    RelativeLayout naviHengQuankmRl;
    @BindView(R.id.navi_hengQuan_speek_tv)
    TextView naviHengQuanSpeekTv;
    @BindView(R.id.navi_hengQuan_right_iv)
    ImageView naviHengQuanRightIv;
    @BindView(R.id.navi_hengQuan_ready_iv)
    ImageView naviHengQuanReadyIv;
    @BindView(R.id.naviHengQuanrnd_iv)
    ImageView naviHengQuanrndIv;
    @BindView(R.id.navi_hengQuan_ll)
    RelativeLayout naviHengQuanLl;
    @BindView(R.id.progressCircleNiView)
    ProgressCircleNiView progressCircleNiView;
    @BindView(R.id.naviQuanProgNub_rl)
    RelativeLayout naviQuanProgNubRl;
    @BindView(R.id.navi_hengQuan_left_iv)
    ImageView naviHengQuanLeftIv;
    @BindView(R.id.navi_shu_left_iv)
    ImageView naviShuLeftIv;
    @BindView(R.id.navi_shu_right_iv)
    ImageView naviShuRightIv;
    @BindView(R.id.navi_heng_left_iv)
    ImageView naviHengLeftIv;
    @BindView(R.id.navi_heng_right_iv)
    ImageView naviHengRightIv;
    @BindView(R.id.navi_shu_speekLine_progress)
    ProgressBar naviShuSpeekLineProgress;
    @BindView(R.id.navi_heng_speekHengLine_progress)
    ProgressBar naviHengSpeekHengLineProgress;
    @BindView(R.id.navi_hengQuan_lunkuo_iv)
    ImageView naviHengQuanLunkuoIv;
    @BindView(R.id.navi_hengQuan_longguang_iv)
    ImageView naviHengQuanLongguangIv;
    @BindView(R.id.navi_hengQuan_dongneng_iv)
    ImageView naviHengQuanDongnengIv;
    @BindView(R.id.navi_hengQuan_diankm_iv)
    ImageView naviHengQuanDiankmIv;
    @BindView(R.id.navi_hengQuan_guzhang_iv)
    ImageView naviHengQuanGuzhangIv;
    @BindView(R.id.navi_hengQuan_close_iv)
    ImageView naviHengQuanCloseIv;
    @BindView(R.id.navi_hengQuan_close_ll)
    LinearLayout naviHengQuanCloseLl;
    @BindView(R.id.navi_heng_close_iv)
    ImageView naviHengCloseIv;
    @BindView(R.id.navi_heng_close_ll)
    LinearLayout naviHengCloseLl;
    @BindView(R.id.navi_shu_close_iv)
    ImageView naviShuCloseIv;
    @BindView(R.id.navi_shu_close_ll)
    LinearLayout naviShuCloseLl;
    @BindView(R.id.naviQuanPhone_iv)
    ImageView naviQuanPhoneIv;
    @BindView(R.id.naviQuanXinxi_iv)
    ImageView naviQuanXinxiIv;
    @BindView(R.id.mapImg)
    ImageView mapview;
    @BindView(R.id.progressViewNew)
    ProgressViewNew progressViewNew;

    /**
     * Set when the full landscape layout was entered by an upward swipe on the portrait layout.
     * While set, a left swipe on the full layout returns to portrait and a landscape rotation does
     * not swap to the half layout.
     */
    boolean isShuPing = false;
    /**
     * Set when the full landscape layout was entered by a right swipe on the half layout. While
     * set, a left swipe returns to the half layout and a portrait rotation skips the portrait
     * relayout.
     */
    boolean isHengPing = false;
    /**
     * True for one rotation callback after a switch button has already laid out the target screen;
     * onConfigurationChanged clears it again.
     */
    boolean isBtnChangePing = false;
    ValueAnimator speedUpAnimator, speedDownAnimator;    //速度升、降的动画

    @Override
    public int getLayoutID() {
        // requestWindowFeature has to run before the content view is set, so the window is made
        // title-less and full screen here, next to supplying the layout id.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_free_cycle_xu_ni;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both bars go to 120, so the animation's peak of 65 fills them to 65/120, a little over
        // half.
        naviShuSpeekLineProgress.setMax(120);
        naviHengSpeekHengLineProgress.setMax(120);

        // Gauges start at zero before the animators drive them.
        progressCircleNiView.setCurrentCount(0);
        circleProgressBar2.setValue(0);
        // The clock is formatted once as 24-hour HH:mm, for example 09:05, and nothing in this
        // class refreshes it afterwards.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        String   strTime = sdf.format(curDate);
        naviHengQuanTimeTv.setText(strTime);
        naviHengTimeTv.setText(strTime);
        // The layout is set first so the half landscape screen is visible when setTextXuNi fills
        // it; the gestures are attached last.
        setHengBanLayout();
        setTextXuNi();
        setGestureListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The analytics event name depends on which layout is on screen when the activity closes:
        // full landscape or any other.
        if (naviHengQuanLl.getVisibility() == View.VISIBLE) {
            MobclickAgent.onEvent(getContext(), "FullScreenDashbord-Close");
        } else {
            MobclickAgent.onEvent(getContext(), "HalfScreenDashbord-Close");
        }
        // Both animators are created together in setTextXuNi, so one null check covers both;
        // cancelling stops them from running their update listeners against this activity's views
        // after it is destroyed.
        if (speedUpAnimator != null) {
            speedUpAnimator.cancel();
            speedDownAnimator.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.naviHengQie_tv, R.id.navi_hengQuan_close_ll, R.id.navi_heng_close_ll, R.id.navi_shu_close_ll,
            R.id.naviShuQie_tv})
    public void onViewClicked(View view) {
        // The two switch buttons flip between the half landscape and portrait layouts; each of the
        // three close rows ends the activity.
        switch (view.getId()) {
            case R.id.naviHengQie_tv:
                // The flag is set after the layout call because setShuLayout itself resets it to
                // false.
                setShuLayout();
                isBtnChangePing = true;     //转屏回调时不再重复布局
                break;
            case R.id.naviShuQie_tv:
                // Same order as above: setHengBanLayout clears the flag, then it is set so the
                // coming landscape callback leaves this layout alone.
                setHengBanLayout();
                isBtnChangePing = true;
                break;
            case R.id.navi_hengQuan_close_ll:
                finish();
                break;


            case R.id.navi_heng_close_ll:
                finish();
                break;

            case R.id.navi_shu_close_ll:
                finish();
                break;
        }
    }

    /**
     * Fills every layout with fixed display values, then plays the speed animation and updates the
     * close rows. Calling it again cancels any running animators and restarts the run from zero,
     * which is what setHengQuanLayout does each time the full layout opens.
     */
    public void setTextXuNi() {
        naviHengQuanKmNubTv.setText("296");
        naviHengKmNubTv.setText("296");
        naviShuKmNubTv.setText("296");

        naviHengQuanQianBarTv.setText("2.6 Bar");
        naviHengQuanQianTemTv.setText("25 ℃");
        naviHengQuanHouBarTv.setText("2.6 Bar");
        naviHengQuanHouTemTv.setText("25 ℃");

        naviHengQuanReadyIv.setImageResource(R.mipmap.icon_dash_ready_lv);
        naviHengQuanrndIv.setImageResource(R.mipmap.icon_dash_rnd_dquan_white);
        // Speeds are shown as two digits; the animators below keep that padding.
        naviHengQuanSpeekTv.setText("00");
        naviHengSpeekHengTv.setText("00");
        naviShuSpeedIv.setText("00");

        //上一遍的速度动画还没跑完时先停下
        if (speedUpAnimator != null) {
            speedUpAnimator.cancel();
            speedDownAnimator.cancel();
        }
        // The rise goes from 0 to 65 with a 500 ms delay over 800 ms, so it runs from about 0.5 s
        // to 1.3 s after start.
        speedUpAnimator = ValueAnimator.ofInt(0, 65);
        speedUpAnimator.setStartDelay(500);
        speedUpAnimator.setDuration(800);
        speedUpAnimator.setRepeatCount(0);
        speedUpAnimator.setRepeatMode(ValueAnimator.RESTART);
        speedUpAnimator.setInterpolator(new LinearInterpolator());
        //设置监听（更新UI）
        speedUpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // Each frame reads the same int value several ways. halfSpeed is value/2 as a
                // float, so 65 gives 32.5, and it is sent negated to progressCircleNiView, which
                // receives -32.5 at the peak.
                float halfSpeed = Float.parseFloat(animation.getAnimatedValue().toString()) / 2;
                int speed = Integer.parseInt(animation.getAnimatedValue().toString());
                progressViewNew.setCurrentCount(Float.parseFloat(animation.getAnimatedValue().toString()));
                progressCircleNiView.setCurrentCount(-halfSpeed);
                // Values below 10 get a leading zero, so 7 shows as 07 while 65 shows as 65.
                if (speed < 10 && speed >= 0) {
                    naviHengQuanSpeekTv.setText("0" + speed);
                    naviHengSpeekHengTv.setText("0" + speed);
                    naviShuSpeedIv.setText("0" + speed);
                } else {
                    naviHengQuanSpeekTv.setText((animation.getAnimatedValue()).toString());
                    naviHengSpeekHengTv.setText((animation.getAnimatedValue()).toString());
                    naviShuSpeedIv.setText((animation.getAnimatedValue()).toString());
                }

                naviShuSpeekLineProgress.setProgress(Integer.parseInt((animation.getAnimatedValue()).toString()));

                naviHengSpeekHengLineProgress.setProgress(Integer.parseInt((animation.getAnimatedValue()).toString()));

                circleProgressBar2.setValue(Float.parseFloat((animation.getAnimatedValue()).toString()));
                // halfSpeed is positive exactly when the int speed is at least 1, so the close
                // rows hide while the speed is above zero and reappear when a frame reaches 0.
                if (halfSpeed > 0) {
                    naviHengQuanCloseLl.setVisibility(View.GONE);
                    naviHengCloseLl.setVisibility(View.GONE);
                    naviShuCloseLl.setVisibility(View.GONE);
                } else {
                    naviHengQuanCloseLl.setVisibility(View.VISIBLE);
                    naviHengCloseLl.setVisibility(View.VISIBLE);
                    naviShuCloseLl.setVisibility(View.VISIBLE);
                }
            }
        });
        //启动动画
        speedUpAnimator.start();

        // The fall from 65 to 0 uses a 1800 ms delay and an 800 ms duration, running from about
        // 1.8 s to 2.6 s, so the needle holds at 65 for the half second between runs. Both
        // animators are started in the same call, so this timing rests only on the two delays.
        speedDownAnimator = ValueAnimator.ofInt(65, 0);
        speedDownAnimator.setStartDelay(1800);
        speedDownAnimator.setDuration(800);
        speedDownAnimator.setRepeatCount(0);
        speedDownAnimator.setInterpolator(new LinearInterpolator());
        //设置监听（更新UI）
        speedDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // Same frame handling as the rise; the final frame at 0 brings the close rows
                // back.
                float halfSpeed = Float.parseFloat(animation.getAnimatedValue().toString()) / 2;
                int speed = Integer.parseInt(animation.getAnimatedValue().toString());
                progressViewNew.setCurrentCount(Float.parseFloat(animation.getAnimatedValue().toString()));
                progressCircleNiView.setCurrentCount(-halfSpeed);
                if (speed < 10 && speed >= 0) {
                    naviHengQuanSpeekTv.setText("0" + speed);
                    naviHengSpeekHengTv.setText("0" + speed);
                    naviShuSpeedIv.setText("0" + speed);
                } else {
                    naviHengQuanSpeekTv.setText((animation.getAnimatedValue()).toString());
                    naviHengSpeekHengTv.setText((animation.getAnimatedValue()).toString());
                    naviShuSpeedIv.setText((animation.getAnimatedValue()).toString());
                }
                naviShuSpeekLineProgress.setProgress(Integer.parseInt((animation.getAnimatedValue()).toString()));

                naviHengSpeekHengLineProgress.setProgress(Integer.parseInt((animation.getAnimatedValue()).toString()));

                circleProgressBar2.setValue(Float.parseFloat((animation.getAnimatedValue()).toString()));
                if (halfSpeed > 0) {
                    naviHengQuanCloseLl.setVisibility(View.GONE);
                    naviHengCloseLl.setVisibility(View.GONE);
                    naviShuCloseLl.setVisibility(View.GONE);
                } else {
                    naviHengQuanCloseLl.setVisibility(View.VISIBLE);
                    naviHengCloseLl.setVisibility(View.VISIBLE);
                    naviShuCloseLl.setVisibility(View.VISIBLE);
                }
            }
        });
        //启动动画
        speedDownAnimator.start();

        // If this text passes ToolsUtil.isNoEmpty it is parsed as an int, which needs digits only;
        // both the "00" written above and the animator values qualify. A value of 0 shows the
        // close row and anything above hides it.
        if (ToolsUtil.isNoEmpty(naviHengQuanSpeekTv.getText().toString())) {
            if (Integer.parseInt(naviHengQuanSpeekTv.getText().toString()) > 0) {
                naviHengQuanCloseLl.setVisibility(View.GONE);
            } else {
                naviHengQuanCloseLl.setVisibility(View.VISIBLE);
            }
        }
        // The half landscape and portrait layouts get their own ready and rnd icons, and their
        // close rows follow the same speed check.
        naviHengReadyIv.setImageResource(R.mipmap.icon_dash_ready_lv);
        naviHengRndIv.setImageResource(R.mipmap.icon_dash_rnd_d_white);

        if (ToolsUtil.isNoEmpty(naviHengSpeekHengTv.getText().toString())) {
            if (Integer.parseInt(naviHengSpeekHengTv.getText().toString()) > 0) {
                naviHengCloseLl.setVisibility(View.GONE);
            } else {
                naviHengCloseLl.setVisibility(View.VISIBLE);
            }
        }

        naviShuReadyIv.setImageResource(R.mipmap.icon_dash_ready_lv);
        naviShuRndIv.setImageResource(R.mipmap.icon_dash_rnd_d_white);

        if (ToolsUtil.isNoEmpty(naviShuSpeedIv.getText().toString())) {
            if (Integer.parseInt(naviShuSpeedIv.getText().toString()) > 0) {
                naviShuCloseLl.setVisibility(View.GONE);
            } else {
                naviShuCloseLl.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Switches to the full landscape layout. It logs the switch, asks for landscape, hides the
     * other two containers and the map image, and restarts the speed run through setTextXuNi.
     * Unlike the other two layout methods, it leaves isBtnChangePing as it is.
     */
    public void setHengQuanLayout() {

        MobclickAgent.onEvent(getContext(), "ScreenDashbord-switch");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        naviHengQuanLl.setVisibility(View.VISIBLE);
        naviHengLl.setVisibility(View.GONE);
        naviShuLl.setVisibility(View.GONE);

        mapview.setVisibility(View.GONE);
        setTextXuNi();
    }

    /**
     * Half landscape layout with the landscape map image. It clears isBtnChangePing, so callers
     * that need the flag set must set it after this call.
     */
    public void setHengBanLayout() {
        MobclickAgent.onEvent(getContext(), "ScreenDashbord-switch");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        naviHengQuanLl.setVisibility(View.GONE);
        naviHengLl.setVisibility(View.VISIBLE);
        naviShuLl.setVisibility(View.GONE);

        mapview.setImageResource(R.mipmap.icon_xuni_map_heng);
        mapview.setVisibility(View.VISIBLE);
        isBtnChangePing = false;
    }

    /**
     * Portrait layout with the portrait map image. Unlike the two landscape methods it logs no
     * analytics event, and it also clears isBtnChangePing.
     */
    public void setShuLayout() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        naviHengQuanLl.setVisibility(View.GONE);
        naviHengLl.setVisibility(View.GONE);
        naviShuLl.setVisibility(View.VISIBLE);
        mapview.setImageResource(R.mipmap.icon_xuni_map_shu);
        mapview.setVisibility(View.VISIBLE);
        isBtnChangePing = false;
    }

    float nubA = 0;
    /**
     * Touch positions are shared by all three listeners. Each ACTION_DOWN resets both start and
     * current to the touch point, so a tap without movement gives a zero delta and counts as no
     * swipe.
     */
    float mPosX, mPosY, mCurPosX, mCurPosY;

    /**
     * A swipe counts only past 25 px along one axis. On naviShuLl only an upward swipe acts: down
     * at y=400 and up at y=350 gives -50, beyond 25, and opens the full layout, while y=390 gives
     * -10 and is ignored. On naviHengQuanLl a right swipe reruns the full layout and a left swipe
     * goes back. On naviHengLl a right swipe opens the full layout.
     */
    private void setGestureListener() {

        naviShuLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = mCurPosX = event.getX();
                        mPosY = mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCurPosY - mPosY > 0
                                && (Math.abs(mCurPosY - mPosY) > 25)) {
                        } else if (mCurPosY - mPosY < 0
                                && (Math.abs(mCurPosY - mPosY) > 25)) {
                            // The origin is marked before switching, so the landscape rotation
                            // callback keeps the full layout and a later left swipe returns to
                            // portrait.
                            isShuPing = true;
                            setHengQuanLayout();

                        }
                        break;
                }
                // Returning true consumes ACTION_DOWN, which keeps the MOVE and UP events of the
                // gesture coming to this listener.
                return true;
            }
        });
        naviHengQuanLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = mCurPosX = event.getX();
                        mPosY = mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCurPosX - mPosX > 0
                                && (Math.abs(mCurPosX - mPosX) > 25)) {
                            //向右滑动
                            setHengQuanLayout();

                        } else if (mCurPosX - mPosX < 0
                                && (Math.abs(mCurPosX - mPosX) > 25)) {
                            // If neither flag is set, a left swipe does nothing. Each flag is
                            // cleared as it is used, so the rotation callback that follows is free
                            // to lay out again.
                            if (isShuPing) {
                                isShuPing = false;
                                setShuLayout();
                            } else if (isHengPing) {
                                isHengPing = false;
                                setHengBanLayout();
                            }

                        }
                        break;
                }
                return true;
            }
        });
        naviHengLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = mCurPosX = event.getX();
                        mPosY = mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCurPosX - mPosX > 0
                                && (Math.abs(mCurPosX - mPosX) > 25)) {
                            //向右滑动
                            isHengPing = true;
                            setHengQuanLayout();

                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Runs for orientation changes the activity receives itself. Portrait picks the portrait
     * layout unless the full layout came from half landscape or a button already laid it out.
     * Landscape picks the half layout unless the full layout came from portrait or a button did.
     * Example: an upward swipe sets isShuPing and requests landscape, so this callback skips
     * setHengBanLayout and the full layout stays.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!isHengPing && !isBtnChangePing) {
                setShuLayout();
            }
        } else if (!isShuPing && !isBtnChangePing) {
            setHengBanLayout();
        }
        // The button flag covers only the one callback that follows the button's own orientation
        // request.
        isBtnChangePing = false;
    }
}
