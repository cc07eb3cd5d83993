/*
 * Binds the views of a GoFragment's layout to the fragment's fields, wires every clickable one to
 * the fragment's single onViewClicked handler, and undoes both in unbind. The constructor looks up
 * each view by resource id in the given root and casts it where the field has a narrower type. A
 * missing id or a wrong view type therefore fails at bind time rather than at first use. Views
 * that take clicks are also kept in this object's own fields, because unbind clears the fragment's
 * fields first and still needs these references to detach the listeners. The constructor must run
 * once against the inflated layout before the fragment reads its fields, and unbind may run only
 * once after that.
 */
package cn.dravetia.motor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;
import cn.dravetia.motor.view.MySwipeRefreshLayout;
import cn.dravetia.motor.view.circleprogress.CircleProgress;
import cn.dravetia.motor.view.circleprogress.LongClickView;

public class GoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private GoFragment target;

  /**
   * Holds the same View object that is stored in the fragment, so unbind can remove its listener
   * after the fragment's fields are cleared; every other field ending in Click follows this
   * pattern.
   */
  private View homeCarTvClick;

  private View homeLanYaLlClick;

  private View homeGuZhangTvClick;

  private View homeChongDianTimeTvClick;

  private View homeGoLlClick;

  private View homeDaoHangTvClick;

  private View homeQiXingTvClick;

  private View homeCarSafeLlClick;

  private View homeChongDianZhanClickViewClick;

  private View homeSearchCarClickViewClick;

  private View homeTongJiClickViewClick;

  private View homeCarSafeQuanTvClick;

  private View homeDianChiDetailRlClick;

  private View homeTireDetailRlClick;

  private View homeGuanLiIvClick;

  private View homeOutTiYanTvClick;

  private View homeXuNiTvClick;

  /**
   * Looks up the views one after another, and each required lookup throws IllegalStateException
   * naming the field from its description string if source lacks the id. Binding therefore stops
   * at the first missing view, leaving the fragment only partly filled.
   */
  public GoFragment_ViewBinding(final GoFragment target, View source) {
    this.target = target;

    // statusView is taken as a plain View, so no type check applies to it.
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    // Reused holder for each view that is both stored in a field and given a click listener.
    View view;
    // Clickable views are found once as View and then cast with castView, which throws
    // IllegalStateException if the view is not a TextView. The uncast reference goes into
    // homeCarTvClick for unbind.
    view = Utils.findRequiredView(source, R.id.homeCar_tv, "field 'homeCarTv' and method 'onViewClicked'");
    target.homeCarTv = Utils.castView(view, R.id.homeCar_tv, "field 'homeCarTv'", TextView.class);
    homeCarTvClick = view;
    // The debouncing listener ignores rapid repeat clicks and passes the clicked view on, so
    // onViewClicked can branch on its id. The anonymous class keeps a reference to target, which
    // is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only displayed are looked up and cast in one findRequiredViewAsType call and
    // get no listener.
    target.homeLanYaIv = Utils.findRequiredViewAsType(source, R.id.homeLanYa_iv, "field 'homeLanYaIv'", ImageView.class);
    target.homeLanYaTv = Utils.findRequiredViewAsType(source, R.id.homeLanYa_tv, "field 'homeLanYaTv'", TextView.class);
    // Same pattern as homeCarTv but cast to LinearLayout; all clickable views share one handler,
    // so the choice of action by id happens in the fragment.
    view = Utils.findRequiredView(source, R.id.homeLanYa_ll, "field 'homeLanYaLl' and method 'onViewClicked'");
    target.homeLanYaLl = Utils.castView(view, R.id.homeLanYa_ll, "field 'homeLanYaLl'", LinearLayout.class);
    homeLanYaLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeUpDataTimeTv = Utils.findRequiredViewAsType(source, R.id.homeUpDataTime_tv, "field 'homeUpDataTimeTv'", TextView.class);
    target.homeKmTv = Utils.findRequiredViewAsType(source, R.id.homeKm_tv, "field 'homeKmTv'", TextView.class);
    target.homeDianLiangTv = Utils.findRequiredViewAsType(source, R.id.homeDianLiang_tv, "field 'homeDianLiangTv'", TextView.class);
    target.mainCarIv = Utils.findRequiredViewAsType(source, R.id.mainCar_iv, "field 'mainCarIv'", ImageView.class);
    // Another clickable TextView bound the same way; its listener and stored reference are
    // released in unbind.
    view = Utils.findRequiredView(source, R.id.homeGuZhang_tv, "field 'homeGuZhangTv' and method 'onViewClicked'");
    target.homeGuZhangTv = Utils.castView(view, R.id.homeGuZhang_tv, "field 'homeGuZhangTv'", TextView.class);
    homeGuZhangTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeChongDianTime_tv, "field 'homeChongDianTimeTv' and method 'onViewClicked'");
    target.homeChongDianTimeTv = Utils.castView(view, R.id.homeChongDianTime_tv, "field 'homeChongDianTimeTv'", TextView.class);
    homeChongDianTimeTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // homeGoLl is a LinearLayout, so a change to its type in the layout would make castView throw
    // here.
    view = Utils.findRequiredView(source, R.id.homeGo_ll, "field 'homeGoLl' and method 'onViewClicked'");
    target.homeGoLl = Utils.castView(view, R.id.homeGo_ll, "field 'homeGoLl'", LinearLayout.class);
    homeGoLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeDaoHang_tv, "field 'homeDaoHangTv' and method 'onViewClicked'");
    target.homeDaoHangTv = Utils.castView(view, R.id.homeDaoHang_tv, "field 'homeDaoHangTv'", TextView.class);
    homeDaoHangTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeQiXing_tv, "field 'homeQiXingTv' and method 'onViewClicked'");
    target.homeQiXingTv = Utils.castView(view, R.id.homeQiXing_tv, "field 'homeQiXingTv'", TextView.class);
    homeQiXingTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // homeDaoHangLl is only stored, while the two text views just before it take clicks.
    target.homeDaoHangLl = Utils.findRequiredViewAsType(source, R.id.homeDaoHang_ll, "field 'homeDaoHangLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.homeCarSafe_ll, "field 'homeCarSafeLl' and method 'onViewClicked'");
    target.homeCarSafeLl = Utils.castView(view, R.id.homeCarSafe_ll, "field 'homeCarSafeLl'", RelativeLayout.class);
    homeCarSafeLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // homeSuoClickView is bound as a LongClickView but gets no listener in this binding, so
    // unbind's listener cleanup does not touch it.
    target.homeSuoClickView = Utils.findRequiredViewAsType(source, R.id.homeSuo_click_view, "field 'homeSuoClickView'", LongClickView.class);
    // The three click-view containers are cast to RelativeLayout; if the layout gave any of them
    // another container type, castView would throw at bind time.
    view = Utils.findRequiredView(source, R.id.homeChongDianZhan_click_view, "field 'homeChongDianZhanClickView' and method 'onViewClicked'");
    target.homeChongDianZhanClickView = Utils.castView(view, R.id.homeChongDianZhan_click_view, "field 'homeChongDianZhanClickView'", RelativeLayout.class);
    homeChongDianZhanClickViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeSearchCar_click_view, "field 'homeSearchCarClickView' and method 'onViewClicked'");
    target.homeSearchCarClickView = Utils.castView(view, R.id.homeSearchCar_click_view, "field 'homeSearchCarClickView'", RelativeLayout.class);
    homeSearchCarClickViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeTongJi_click_view, "field 'homeTongJiClickView' and method 'onViewClicked'");
    target.homeTongJiClickView = Utils.castView(view, R.id.homeTongJi_click_view, "field 'homeTongJiClickView'", RelativeLayout.class);
    homeTongJiClickViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeCarSafeQuan_tv, "field 'homeCarSafeQuanTv' and method 'onViewClicked'");
    target.homeCarSafeQuanTv = Utils.castView(view, R.id.homeCarSafeQuan_tv, "field 'homeCarSafeQuanTv'", TextView.class);
    homeCarSafeQuanTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Two container layouts bound for display only.
    target.homeCarSafeQuanLl = Utils.findRequiredViewAsType(source, R.id.homeCarSafeQuan_ll, "field 'homeCarSafeQuanLl'", LinearLayout.class);
    target.homeCarContentLl = Utils.findRequiredViewAsType(source, R.id.homeCarContent_ll, "field 'homeCarContentLl'", LinearLayout.class);
    // The battery and tire detail rows take clicks and route to the same onViewClicked as the
    // rest.
    view = Utils.findRequiredView(source, R.id.homeDianChiDetail_rl, "field 'homeDianChiDetailRl' and method 'onViewClicked'");
    target.homeDianChiDetailRl = Utils.castView(view, R.id.homeDianChiDetail_rl, "field 'homeDianChiDetailRl'", RelativeLayout.class);
    homeDianChiDetailRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeTireDetail_rl, "field 'homeTireDetailRl' and method 'onViewClicked'");
    target.homeTireDetailRl = Utils.castView(view, R.id.homeTireDetail_rl, "field 'homeTireDetailRl'", RelativeLayout.class);
    homeTireDetailRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // refresh must be an instance of MySwipeRefreshLayout; a view of another class under this id
    // makes the lookup throw.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MySwipeRefreshLayout.class);
    // homeGuanLiIv is the only clickable ImageView, cast to ImageView before storing.
    view = Utils.findRequiredView(source, R.id.homeGuanLi_iv, "field 'homeGuanLiIv' and method 'onViewClicked'");
    target.homeGuanLiIv = Utils.castView(view, R.id.homeGuanLi_iv, "field 'homeGuanLiIv'", ImageView.class);
    homeGuanLiIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Tire, battery and lock-state views follow, all display-only.
    target.homeTireTextTv = Utils.findRequiredViewAsType(source, R.id.homeTireText_tv, "field 'homeTireTextTv'", TextView.class);
    target.homeTireStatusTv = Utils.findRequiredViewAsType(source, R.id.homeTireStatus_tv, "field 'homeTireStatusTv'", TextView.class);
    target.homeDianChiTextTv = Utils.findRequiredViewAsType(source, R.id.homeDianChiText_tv, "field 'homeDianChiTextTv'", TextView.class);
    target.homeDianChiStatusTv = Utils.findRequiredViewAsType(source, R.id.homeDianChiStatus_tv, "field 'homeDianChiStatusTv'", TextView.class);
    target.mainCarLockIv = Utils.findRequiredViewAsType(source, R.id.mainCar_lock_iv, "field 'mainCarLockIv'", ImageView.class);
    target.homeSuoClickIv = Utils.findRequiredViewAsType(source, R.id.homeSuo_click_iv, "field 'homeSuoClickIv'", ImageView.class);
    target.homeSuoClickTv = Utils.findRequiredViewAsType(source, R.id.homeSuo_click_tv, "field 'homeSuoClickTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.homeOutTiYan_tv, "field 'homeOutTiYanTv' and method 'onViewClicked'");
    target.homeOutTiYanTv = Utils.castView(view, R.id.homeOutTiYan_tv, "field 'homeOutTiYanTv'", TextView.class);
    homeOutTiYanTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The circular and linear progress views are bound for display only.
    target.circleProgressBar2 = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar2, "field 'circleProgressBar2'", CircleProgress.class);
    target.homeLockGifIv = Utils.findRequiredViewAsType(source, R.id.homeLockGif_iv, "field 'homeLockGifIv'", ImageView.class);
    target.homeCarSafeQuanItemLl = Utils.findRequiredViewAsType(source, R.id.homeCarSafeQuanItem_ll, "field 'homeCarSafeQuanItemLl'", LinearLayout.class);
    // Last clickable view; its id is home_xuNi_tv while the field is homeXuNiTv, so a rename must
    // keep the id and the description strings in step.
    view = Utils.findRequiredView(source, R.id.home_xuNi_tv, "field 'homeXuNiTv' and method 'onViewClicked'");
    target.homeXuNiTv = Utils.castView(view, R.id.home_xuNi_tv, "field 'homeXuNiTv'", TextView.class);
    homeXuNiTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeXuNiRl = Utils.findRequiredViewAsType(source, R.id.home_xuNi_rl, "field 'homeXuNiRl'", RelativeLayout.class);
    target.homeLayoutLl = Utils.findRequiredViewAsType(source, R.id.home_layout_ll, "field 'homeLayoutLl'", LinearLayout.class);
    // After this last lookup succeeds, every fragment field handled by this binding is set.
    target.dianChiProgressBar = Utils.findRequiredViewAsType(source, R.id.dianChiProgressBar, "field 'dianChiProgressBar'", ProgressBar.class);
  }

  /**
   * Reverses the constructor in three steps: read and clear target so that a repeat call throws,
   * null each view field on the fragment, then detach the listeners through the stored Click
   * references.
   */
  @Override
  public void unbind() {
    GoFragment target = this.target;
    // A second unbind finds target already null and fails here with a clear message instead of
    // touching fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment instance outlive its view without keeping the view tree
    // reachable; fragment code that runs after this point sees null in these fields.
    target.statusView = null;
    target.homeCarTv = null;
    target.homeLanYaIv = null;
    target.homeLanYaTv = null;
    target.homeLanYaLl = null;
    target.homeUpDataTimeTv = null;
    target.homeKmTv = null;
    target.homeDianLiangTv = null;
    target.mainCarIv = null;
    target.homeGuZhangTv = null;
    target.homeChongDianTimeTv = null;
    target.homeGoLl = null;
    target.homeDaoHangTv = null;
    target.homeQiXingTv = null;
    target.homeDaoHangLl = null;
    target.homeCarSafeLl = null;
    target.homeSuoClickView = null;
    target.homeChongDianZhanClickView = null;
    target.homeSearchCarClickView = null;
    target.homeTongJiClickView = null;
    target.homeCarSafeQuanTv = null;
    target.homeCarSafeQuanLl = null;
    target.homeCarContentLl = null;
    target.homeDianChiDetailRl = null;
    target.homeTireDetailRl = null;
    target.refresh = null;
    target.homeGuanLiIv = null;
    target.homeTireTextTv = null;
    target.homeTireStatusTv = null;
    target.homeDianChiTextTv = null;
    target.homeDianChiStatusTv = null;
    target.mainCarLockIv = null;
    target.homeSuoClickIv = null;
    target.homeSuoClickTv = null;
    target.homeOutTiYanTv = null;
    target.circleProgressBar2 = null;
    target.homeLockGifIv = null;
    target.homeCarSafeQuanItemLl = null;
    target.homeXuNiTv = null;
    target.homeXuNiRl = null;
    target.homeLayoutLl = null;
    target.dianChiProgressBar = null;

    // Removing each listener drops the anonymous object and the fragment reference it captured.
    // Clearing the Click field then leaves this binding holding no views.
    homeCarTvClick.setOnClickListener(null);
    homeCarTvClick = null;
    homeLanYaLlClick.setOnClickListener(null);
    homeLanYaLlClick = null;
    homeGuZhangTvClick.setOnClickListener(null);
    homeGuZhangTvClick = null;
    homeChongDianTimeTvClick.setOnClickListener(null);
    homeChongDianTimeTvClick = null;
    homeGoLlClick.setOnClickListener(null);
    homeGoLlClick = null;
    homeDaoHangTvClick.setOnClickListener(null);
    homeDaoHangTvClick = null;
    homeQiXingTvClick.setOnClickListener(null);
    homeQiXingTvClick = null;
    homeCarSafeLlClick.setOnClickListener(null);
    homeCarSafeLlClick = null;
    homeChongDianZhanClickViewClick.setOnClickListener(null);
    homeChongDianZhanClickViewClick = null;
    homeSearchCarClickViewClick.setOnClickListener(null);
    homeSearchCarClickViewClick = null;
    homeTongJiClickViewClick.setOnClickListener(null);
    homeTongJiClickViewClick = null;
    homeCarSafeQuanTvClick.setOnClickListener(null);
    homeCarSafeQuanTvClick = null;
    homeDianChiDetailRlClick.setOnClickListener(null);
    homeDianChiDetailRlClick = null;
    homeTireDetailRlClick.setOnClickListener(null);
    homeTireDetailRlClick = null;
    homeGuanLiIvClick.setOnClickListener(null);
    homeGuanLiIvClick = null;
    homeOutTiYanTvClick.setOnClickListener(null);
    homeOutTiYanTvClick = null;
    homeXuNiTvClick.setOnClickListener(null);
    homeXuNiTvClick = null;
  }
}
