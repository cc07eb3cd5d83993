/*
 * Looks up views under one root view by resource id and stores them into the fields of a
 * FreeCycleXuNiActivity, so the activity can use them without its own lookups. Five of those views
 * also get click listeners, and each listener forwards to the activity's single onViewClicked
 * method. Only the target and those five clickable views are kept, because unbind needs them
 * later. Construction must happen after the activity's layout is in place, since every lookup is
 * required. unbind must be called at most once; it clears every bound field on the activity and
 * removes each listener.
 */
package cn.dravetia.motor.activity.fictitious;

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
import cn.dravetia.motor.view.circleprogress.CircleProgress;
import cn.dravetia.motor.view.circleprogress.ProgressCircleNiView;
import cn.dravetia.motor.view.circleprogress.ProgressViewNew;

/**
 * Holds the binding between one activity instance and its views from construction until unbind;
 * the views themselves are stored on the activity, not here.
 */
public class FreeCycleXuNiActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, so a null value marks a binding that has
   * already been cleared and makes a second unbind fail.
   */
  private FreeCycleXuNiActivity target;

  /**
   * This and the next four fields keep the clickable views so unbind can detach their listeners;
   * the listener objects themselves are not stored.
   */
  private View naviHengQieClickView;

  private View naviHengQuanCloseClickView;

  private View naviHengCloseClickView;

  private View naviShuQieClickView;

  private View naviShuCloseClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the first required lookup throws IllegalStateException.
   */
  public FreeCycleXuNiActivity_ViewBinding(FreeCycleXuNiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws IllegalStateException when the id is absent under source,
   * and each findRequiredViewAsType call also throws when the view found is not of the given
   * class. A layout missing any id listed here therefore aborts the whole binding partway through.
   */
  public FreeCycleXuNiActivity_ViewBinding(final FreeCycleXuNiActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which must be both stored on the activity and given a
    // listener.
    View view;
    // Found with no type check, so statusView can be any View subclass in the layout.
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    target.naviHengQuanLeftIv = Utils.findRequiredViewAsType(source, R.id.navi_hengQuan_left_iv, "field 'naviHengQuanLeftIv'", ImageView.class);
    target.naviHengQuanTimeTv = Utils.findRequiredViewAsType(source, R.id.navi_hengQuan_time_tv, "field 'naviHengQuanTimeTv'", TextView.class);
    target.naviHengQuanLongguangIv = Utils.findRequiredViewAsType(source, R.id.navi_hengQuan_longguang_iv, "field 'naviHengQuanLongguangIv'", ImageView.class);
    target.naviHengQuanLunkuoIv = Utils.findRequiredViewAsType(source, R.id.navi_hengQuan_lunkuo_iv, "field 'naviHengQuanLunkuoIv'", ImageView.class);
    target.naviHengQuanRightIv = Utils.findRequiredViewAsType(source, R.id.navi_hengQuan_right_iv, "field 'naviHengQuanRightIv'", ImageView.class);
    // The layout must use this custom view class (or a subclass) at this id, or the cast check
    // throws.
    target.progressCircleNiView = Utils.findRequiredViewAsType(source, R.id.progressCircleNiView, "field 'progressCircleNiView'", ProgressCircleNiView.class);
    target.naviHengQuanDongnengIv = Utils.findRequiredViewAsType(source, R.id.navi_hengQuan_dongneng_iv, "field 'naviHengQuanDongnengIv'", ImageView.class);
    // Found with no type check, like statusView.
    target.naviCircleView = Utils.findRequiredView(source, R.id.navi_circle_view, "field 'naviCircleView'");
    target.progressViewNew = Utils.findRequiredViewAsType(source, R.id.progressViewNew, "field 'progressViewNew'", ProgressViewNew.class);
    target.naviHengQuanDiankmIv = Utils.findRequiredViewAsType(source, R.id.navi_hengQuan_diankm_iv, "field 'naviHengQuanDiankmIv'", ImageView.class);
    target.naviHengQuanKmNubTv = Utils.findRequiredViewAsType(source, R.id.navi_hengQuan_kmNub_tv, "field 'naviHengQuanKmNubTv'", TextView.class);
    target.naviHengQuankmRl = Utils.findRequiredViewAsType(source, R.id.naviHengQuankm_rl, "field 'naviHengQuankmRl'", RelativeLayout.class);
    target.naviHengQuanrndIv = Utils.findRequiredViewAsType(source, R.id.naviHengQuanrnd_iv, "field 'naviHengQuanrndIv'", ImageView.class);
    target.naviHengQuanReadyIv = Utils.findRequiredViewAsType(source, R.id.navi_hengQuan_ready_iv, "field 'naviHengQuanReadyIv'", ImageView.class);
    target.naviHengQuanSpeekTv = Utils.findRequiredViewAsType(source, R.id.navi_hengQuan_speek_tv, "field 'naviHengQuanSpeekTv'", TextView.class);
    target.naviQuanProgNubRl = Utils.findRequiredViewAsType(source, R.id.naviQuanProgNub_rl, "field 'naviQuanProgNubRl'", RelativeLayout.class);
    target.naviHengQuanGuzhangIv = Utils.findRequiredViewAsType(source, R.id.navi_hengQuan_guzhang_iv, "field 'naviHengQuanGuzhangIv'", ImageView.class);
    target.naviHengQuanBatIv = Utils.findRequiredViewAsType(source, R.id.navi_hengQuan_bat_iv, "field 'naviHengQuanBatIv'", ImageView.class);
    target.naviHengQuanAbsIv = Utils.findRequiredViewAsType(source, R.id.navi_hengQuan_abs_iv, "field 'naviHengQuanAbsIv'", ImageView.class);
    target.naviHengQuanQianBarTv = Utils.findRequiredViewAsType(source, R.id.navi_hengQuan_qianBar_tv, "field 'naviHengQuanQianBarTv'", TextView.class);
    target.naviHengQuanQianTemTv = Utils.findRequiredViewAsType(source, R.id.navi_hengQuan_qianTem_tv, "field 'naviHengQuanQianTemTv'", TextView.class);
    target.naviHengQuanHouBarTv = Utils.findRequiredViewAsType(source, R.id.navi_hengQuan_houBar_tv, "field 'naviHengQuanHouBarTv'", TextView.class);
    target.naviHengQuanHouTemTv = Utils.findRequiredViewAsType(source, R.id.navi_hengQuan_houTem_tv, "field 'naviHengQuanHouTemTv'", TextView.class);
    target.naviHengQuanCloseIv = Utils.findRequiredViewAsType(source, R.id.navi_hengQuan_close_iv, "field 'naviHengQuanCloseIv'", ImageView.class);
    target.naviQuanPhoneIv = Utils.findRequiredViewAsType(source, R.id.naviQuanPhone_iv, "field 'naviQuanPhoneIv'", ImageView.class);
    target.naviQuanXinxiIv = Utils.findRequiredViewAsType(source, R.id.naviQuanXinxi_iv, "field 'naviQuanXinxiIv'", ImageView.class);
    target.naviHengQuanLl = Utils.findRequiredViewAsType(source, R.id.navi_hengQuan_ll, "field 'naviHengQuanLl'", RelativeLayout.class);
    target.naviHengLeftIv = Utils.findRequiredViewAsType(source, R.id.navi_heng_left_iv, "field 'naviHengLeftIv'", ImageView.class);
    target.naviHengLongguangIv = Utils.findRequiredViewAsType(source, R.id.navi_heng_longguang_iv, "field 'naviHengLongguangIv'", ImageView.class);
    target.naviHengReadyIv = Utils.findRequiredViewAsType(source, R.id.navi_heng_ready_iv, "field 'naviHengReadyIv'", ImageView.class);
    target.naviHengLunkuoIv = Utils.findRequiredViewAsType(source, R.id.navi_heng_lunkuo_iv, "field 'naviHengLunkuoIv'", ImageView.class);
    target.naviHengRightIv = Utils.findRequiredViewAsType(source, R.id.navi_heng_right_iv, "field 'naviHengRightIv'", ImageView.class);
    target.naviHengRndIv = Utils.findRequiredViewAsType(source, R.id.navi_heng_rnd_iv, "field 'naviHengRndIv'", ImageView.class);
    // The description names both the field and the click method, so a missing view reports both in
    // its error message.
    view = Utils.findRequiredView(source, R.id.naviHengQie_tv, "field 'naviHengQieTv' and method 'onViewClicked'");
    // Casts the view already found instead of looking it up a second time, so the field and the
    // listener share the same view object.
    target.naviHengQieTv = Utils.castView(view, R.id.naviHengQie_tv, "field 'naviHengQieTv'", TextView.class);
    // Kept so unbind can later detach this listener.
    naviHengQieClickView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // turns it back on by posting to the main thread. A second click on any of these five views
    // before that post runs is therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.naviHengSpeekHengTv = Utils.findRequiredViewAsType(source, R.id.navi_heng_speekHeng_tv, "field 'naviHengSpeekHengTv'", TextView.class);
    // Bound as a plain View with no cast, so the layout may use any view type at this id.
    target.naviHengSpeekHengLineTv = Utils.findRequiredView(source, R.id.navi_heng_speekHengLine_tv, "field 'naviHengSpeekHengLineTv'");
    target.naviHengDongnengIv = Utils.findRequiredViewAsType(source, R.id.navi_heng_dongneng_iv, "field 'naviHengDongnengIv'", ImageView.class);
    target.naviHengGuzhangIv = Utils.findRequiredViewAsType(source, R.id.navi_heng_guzhang_iv, "field 'naviHengGuzhangIv'", ImageView.class);
    target.naviHengBatIv = Utils.findRequiredViewAsType(source, R.id.navi_heng_bat_iv, "field 'naviHengBatIv'", ImageView.class);
    target.naviHengAbsIv = Utils.findRequiredViewAsType(source, R.id.navi_heng_abs_iv, "field 'naviHengAbsIv'", ImageView.class);
    target.naviHengCloseIv = Utils.findRequiredViewAsType(source, R.id.navi_heng_close_iv, "field 'naviHengCloseIv'", ImageView.class);
    target.naviHengDuanxinIv = Utils.findRequiredViewAsType(source, R.id.navi_heng_duanxin_iv, "field 'naviHengDuanxinIv'", ImageView.class);
    target.naviHengPhoneIv = Utils.findRequiredViewAsType(source, R.id.navi_heng_phone_iv, "field 'naviHengPhoneIv'", ImageView.class);
    target.naviHengTimeTv = Utils.findRequiredViewAsType(source, R.id.navi_heng_time_tv, "field 'naviHengTimeTv'", TextView.class);
    target.naviHengDiankmIv = Utils.findRequiredViewAsType(source, R.id.navi_heng_diankm_iv, "field 'naviHengDiankmIv'", ImageView.class);
    target.naviHengKmNubTv = Utils.findRequiredViewAsType(source, R.id.navi_heng_kmNub_tv, "field 'naviHengKmNubTv'", TextView.class);
    target.naviHengLl = Utils.findRequiredViewAsType(source, R.id.navi_heng_ll, "field 'naviHengLl'", LinearLayout.class);
    // The field name differs from the id name (mapImg), so renaming either one needs this line
    // changed to match.
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapImg, "field 'mapview'", ImageView.class);
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.mapLayout, "field 'mapLayout'", LinearLayout.class);
    target.dashLocationIv = Utils.findRequiredViewAsType(source, R.id.dash_location_iv, "field 'dashLocationIv'", ImageView.class);
    // Same steps as the first clickable view: look up once, cast to LinearLayout, keep the view
    // for unbind and forward clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.navi_hengQuan_close_ll, "field 'naviHengQuanCloseLl' and method 'onViewClicked'");
    target.naviHengQuanCloseLl = Utils.castView(view, R.id.navi_hengQuan_close_ll, "field 'naviHengQuanCloseLl'", LinearLayout.class);
    naviHengQuanCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern again, for the third of the five clickable views.
    view = Utils.findRequiredView(source, R.id.navi_heng_close_ll, "field 'naviHengCloseLl' and method 'onViewClicked'");
    target.naviHengCloseLl = Utils.castView(view, R.id.navi_heng_close_ll, "field 'naviHengCloseLl'", LinearLayout.class);
    naviHengCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.naviShuLeftIv = Utils.findRequiredViewAsType(source, R.id.navi_shu_left_iv, "field 'naviShuLeftIv'", ImageView.class);
    target.naviShuLongguangIv = Utils.findRequiredViewAsType(source, R.id.navi_shu_longguang_iv, "field 'naviShuLongguangIv'", ImageView.class);
    target.naviShuReadyIv = Utils.findRequiredViewAsType(source, R.id.navi_shu_ready_iv, "field 'naviShuReadyIv'", ImageView.class);
    target.naviShuLunkuoIv = Utils.findRequiredViewAsType(source, R.id.navi_shu_lunkuo_iv, "field 'naviShuLunkuoIv'", ImageView.class);
    target.naviShuRightIv = Utils.findRequiredViewAsType(source, R.id.navi_shu_right_iv, "field 'naviShuRightIv'", ImageView.class);
    target.naviShuRndIv = Utils.findRequiredViewAsType(source, R.id.navi_shu_rnd_iv, "field 'naviShuRndIv'", ImageView.class);
    // Fourth clickable view; its cast to TextView is checked against the same view instance that
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.naviShuQie_tv, "field 'naviShuQieTv' and method 'onViewClicked'");
    target.naviShuQieTv = Utils.castView(view, R.id.naviShuQie_tv, "field 'naviShuQieTv'", TextView.class);
    naviShuQieClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound and type-checked as a TextView despite the field's suffix, so the layout must hold a
    // TextView (or subclass) at this id.
    target.naviShuSpeedIv = Utils.findRequiredViewAsType(source, R.id.navi_shu_speed_iv, "field 'naviShuSpeedIv'", TextView.class);
    // Plain View lookup with no type check.
    target.naviShuSpeekLineView = Utils.findRequiredView(source, R.id.navi_shu_speekLine_view, "field 'naviShuSpeekLineView'");
    target.naviShuGuzhangIv = Utils.findRequiredViewAsType(source, R.id.navi_shu_guzhang_iv, "field 'naviShuGuzhangIv'", ImageView.class);
    target.naviShuBatIv = Utils.findRequiredViewAsType(source, R.id.navi_shu_bat_iv, "field 'naviShuBatIv'", ImageView.class);
    target.naviShuAbsIv = Utils.findRequiredViewAsType(source, R.id.navi_shu_abs_iv, "field 'naviShuAbsIv'", ImageView.class);
    target.naviShuCloseIv = Utils.findRequiredViewAsType(source, R.id.navi_shu_close_iv, "field 'naviShuCloseIv'", ImageView.class);
    // Fifth and last clickable view, stored in naviShuCloseClickView for removal of its listener
    // during unbind.
    view = Utils.findRequiredView(source, R.id.navi_shu_close_ll, "field 'naviShuCloseLl' and method 'onViewClicked'");
    target.naviShuCloseLl = Utils.castView(view, R.id.navi_shu_close_ll, "field 'naviShuCloseLl'", LinearLayout.class);
    naviShuCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.naviShuDuanxinIv = Utils.findRequiredViewAsType(source, R.id.navi_shu_duanxin_iv, "field 'naviShuDuanxinIv'", ImageView.class);
    target.naviShuPhoneIv = Utils.findRequiredViewAsType(source, R.id.navi_shu_phone_iv, "field 'naviShuPhoneIv'", ImageView.class);
    target.naviShuTimeTv = Utils.findRequiredViewAsType(source, R.id.navi_shu_time_tv, "field 'naviShuTimeTv'", TextView.class);
    target.naviShuDiankmIv = Utils.findRequiredViewAsType(source, R.id.navi_shu_diankm_iv, "field 'naviShuDiankmIv'", ImageView.class);
    target.naviShuKmNubTv = Utils.findRequiredViewAsType(source, R.id.navi_shu_kmNub_tv, "field 'naviShuKmNubTv'", TextView.class);
    target.naviShuLl = Utils.findRequiredViewAsType(source, R.id.navi_shu_ll, "field 'naviShuLl'", LinearLayout.class);
    // Requires a CircleProgress (or subclass) at this id.
    target.circleProgressBar2 = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar2, "field 'circleProgressBar2'", CircleProgress.class);
    // Both line progress bars are checked as ProgressBar, so replacing them in the layout with
    // another view type makes binding fail.
    target.naviShuSpeekLineProgress = Utils.findRequiredViewAsType(source, R.id.navi_shu_speekLine_progress, "field 'naviShuSpeekLineProgress'", ProgressBar.class);
    target.naviHengSpeekHengLineProgress = Utils.findRequiredViewAsType(source, R.id.navi_heng_speekHengLine_progress, "field 'naviHengSpeekHengLineProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Works on a local copy so that this.target can be cleared first while the fields are still
    // reachable.
    FreeCycleXuNiActivity target = this.target;
    // A second call finds target already null and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so that a later call is rejected even if nulling the fields is
    // interrupted.
    this.target = null;

    // Every bound field is set back to null, so the activity holds no view references after
    // unbind, and any later code that reads these fields gets null.
    target.statusView = null;
    target.naviHengQuanLeftIv = null;
    target.naviHengQuanTimeTv = null;
    target.naviHengQuanLongguangIv = null;
    target.naviHengQuanLunkuoIv = null;
    target.naviHengQuanRightIv = null;
    target.progressCircleNiView = null;
    target.naviHengQuanDongnengIv = null;
    target.naviCircleView = null;
    target.progressViewNew = null;
    target.naviHengQuanDiankmIv = null;
    target.naviHengQuanKmNubTv = null;
    target.naviHengQuankmRl = null;
    target.naviHengQuanrndIv = null;
    target.naviHengQuanReadyIv = null;
    target.naviHengQuanSpeekTv = null;
    target.naviQuanProgNubRl = null;
    target.naviHengQuanGuzhangIv = null;
    target.naviHengQuanBatIv = null;
    target.naviHengQuanAbsIv = null;
    target.naviHengQuanQianBarTv = null;
    target.naviHengQuanQianTemTv = null;
    target.naviHengQuanHouBarTv = null;
    target.naviHengQuanHouTemTv = null;
    target.naviHengQuanCloseIv = null;
    target.naviQuanPhoneIv = null;
    target.naviQuanXinxiIv = null;
    target.naviHengQuanLl = null;
    target.naviHengLeftIv = null;
    target.naviHengLongguangIv = null;
    target.naviHengReadyIv = null;
    target.naviHengLunkuoIv = null;
    target.naviHengRightIv = null;
    target.naviHengRndIv = null;
    target.naviHengQieTv = null;
    target.naviHengSpeekHengTv = null;
    target.naviHengSpeekHengLineTv = null;
    target.naviHengDongnengIv = null;
    target.naviHengGuzhangIv = null;
    target.naviHengBatIv = null;
    target.naviHengAbsIv = null;
    target.naviHengCloseIv = null;
    target.naviHengDuanxinIv = null;
    target.naviHengPhoneIv = null;
    target.naviHengTimeTv = null;
    target.naviHengDiankmIv = null;
    target.naviHengKmNubTv = null;
    target.naviHengLl = null;
    target.mapview = null;
    target.mapLayout = null;
    target.dashLocationIv = null;
    target.naviHengQuanCloseLl = null;
    target.naviHengCloseLl = null;
    target.naviShuLeftIv = null;
    target.naviShuLongguangIv = null;
    target.naviShuReadyIv = null;
    target.naviShuLunkuoIv = null;
    target.naviShuRightIv = null;
    target.naviShuRndIv = null;
    target.naviShuQieTv = null;
    target.naviShuSpeedIv = null;
    target.naviShuSpeekLineView = null;
    target.naviShuGuzhangIv = null;
    target.naviShuBatIv = null;
    target.naviShuAbsIv = null;
    target.naviShuCloseIv = null;
    target.naviShuCloseLl = null;
    target.naviShuDuanxinIv = null;
    target.naviShuPhoneIv = null;
    target.naviShuTimeTv = null;
    target.naviShuDiankmIv = null;
    target.naviShuKmNubTv = null;
    target.naviShuLl = null;
    target.circleProgressBar2 = null;
    target.naviShuSpeekLineProgress = null;
    target.naviHengSpeekHengLineProgress = null;

    // The listeners are anonymous classes that capture target, so they are removed here so the
    // views stop referring to the activity; the stored click views are dereferenced without null
    // checks, which relies on the constructor having set all five.
    naviHengQieClickView.setOnClickListener(null);
    naviHengQieClickView = null;
    naviHengQuanCloseClickView.setOnClickListener(null);
    naviHengQuanCloseClickView = null;
    naviHengCloseClickView.setOnClickListener(null);
    naviHengCloseClickView = null;
    naviShuQieClickView.setOnClickListener(null);
    naviShuQieClickView = null;
    // After the last view reference is dropped, this object refers to no views or activity and
    // cannot be unbound again.
    naviShuCloseClickView.setOnClickListener(null);
    naviShuCloseClickView = null;
  }
}
