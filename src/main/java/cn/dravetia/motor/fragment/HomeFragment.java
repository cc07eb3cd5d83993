/*
 * Hosts a two-page ViewPager2, with a reservation page at index 0 and a news page at index 1, that
 * changes page only through its two tab TextViews or a sticky EventBus event, never by swiping.
 * Each switch enlarges the active tab's text and shrinks the other. The page-change callback
 * applies the same text change, so tab styling follows the pager whichever path moved it. The
 * fragment registers with EventBus in onStart and unregisters in onDestroy.
 */
package cn.dravetia.motor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.adapter.HomeFragmentAdapter;
import cn.dravetia.motor.base.BaseFragment;
import cn.dravetia.motor.entity.event.EventEntity;
import cn.dravetia.motor.fragment.home.NewsFragment;
import cn.dravetia.motor.fragment.home.ReservationFragment;
import cn.dravetia.motor.utils.StatusBarUtils;

import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    /**
     * Set by HomeFragment_ViewBinding and set back to null by its unbind, which is why the helpers
     * below null-check these views.
     */
    @BindView(R.id.tvReservation)
    TextView tvReservation;
    @BindView(R.id.tvNews)
    TextView tvNews;
    @BindView(R.id.vpContent)
    ViewPager2 vpContent;

    private HomeFragmentAdapter mAdapter;


    @Override
    public int getLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * onStart can run many times for one instance, so registration is guarded; registering
     * delivers any stored sticky EventEntity to event().
     */
    @Override
    public void onStart() {
        super.onStart();
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        StatusBarUtils.setStatusBarTextColorDark(getActivity());
        StatusBarUtils.setStatusBarColor(getActivity(), Color.WHITE);
    }


    /**
     * Unregistering happens only here, so the fragment keeps receiving events while it is stopped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Logs an analytics event through MobclickAgent before switching; no other id is handled.
     */
    @OnClick({R.id.tvReservation, R.id.tvNews})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvReservation:
                MobclickAgent.onEvent(getContext(), "Home-Reserve");
                switchReservation();
                break;
            case R.id.tvNews:
                MobclickAgent.onEvent(getContext(), "Home-Information");
                switchNew();
                break;
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.setViewMarginTop(getContext(), tvReservation);
        initViewPager();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Only entities with id "my" are consumed: type 0 shows page 0, type 1 shows page 1, and any
     * other type changes nothing. The entity is still removed, so it is not redelivered at the
     * next onStart; entities with other ids stay sticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(EventEntity entity){
        // Handle the sticky event shortly after delivery so the pager is ready
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if("my".equals(entity.getId())){
                            int type = entity.getType();
                            if(type == 0){
                                switchReservation();
                            }else if(type == 1){
                                switchNew();
                            }
                            EventBus.getDefault().removeStickyEvent(entity);
                        }
                    }
                });
    }


    /**
     * List order fixes the page indexes that switchReservation (0), switchNew (1) and
     * onPageSelected rely on.
     */
    private void initViewPager() {
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(new ReservationFragment());
        mFragmentList.add(new NewsFragment());
        mAdapter = new HomeFragmentAdapter(getActivity(), mFragmentList);
        // With saving off, the pager does not restore its last page from saved state.
        vpContent.setSaveEnabled(false);
        vpContent.setAdapter(mAdapter);
        // Swiping is disabled, so pages change only through setCurrentItem.
        vpContent.setUserInputEnabled(false);

        vpContent.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }


            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    changeReservationText();
                } else if (position == 1) {
                    changeNewText();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }


    /**
     * Sets the tab text itself, because setCurrentItem on the page already shown need not fire
     * onPageSelected. The null check covers calls that arrive after unbind cleared vpContent.
     */
    private void switchReservation(){
        changeReservationText();
        if(vpContent != null){
            vpContent.setCurrentItem(0);
        }

    }

    private void switchNew(){
        changeNewText();
        if(vpContent != null){
            vpContent.setCurrentItem(1);
        }
    }

    /**
     * setTextSize(float) uses sp: 26 for the active tab, 12 for the other.
     */
    private void changeReservationText() {
        if(tvReservation != null){
            tvReservation.setTextSize(26);
        }
        if(tvNews != null){
            tvNews.setTextSize(12);
        }
    }

    private void changeNewText() {
        if(tvReservation != null){
            tvReservation.setTextSize(12);
        }
        if(tvNews != null){
            tvNews.setTextSize(26);
        }

    }
}
