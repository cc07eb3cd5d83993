/*
 * ButterKnife binding for CycleStatisticsActivity. The constructor looks up each required view
 * from the source and assigns it to the activity's fields. The source is the window's decor view
 * unless another view is passed in. Six views also get a debounced click listener that calls
 * target.onViewClicked: back, right icon, the day, week and month tabs, and the filter icon. Each
 * of those views is kept in its own field so unbind() can remove its listener. unbind() nulls all
 * the activity's fields, then clears the listeners. It may run only once.
 */
package cn.dravetia.motor.activity.fictitious;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class CycleStatisticsActivity_ViewBinding implements Unbinder {
  private CycleStatisticsActivity target;

  /**
   * Views kept only for unbind(). Each holds one clickable view so its listener can be detached
   * later; add a field here for any new click target.
   */
  private View viewBackIv;

  private View viewRightIv;

  private View viewCycleDayLl;

  private View viewCycleWeekLl;

  private View viewCycleMonthLl;

  private View viewCycleShaiXuanIv;

  public CycleStatisticsActivity_ViewBinding(CycleStatisticsActivity target) {
    // The decor view serves as the lookup root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public CycleStatisticsActivity_ViewBinding(final CycleStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // The status view is bound as a plain View, so no cast is applied.
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    // back_iv serves as both a field and a click target, so it is found once, cast to ImageView,
    // stored, and given a listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    viewBackIv = view;
    // Every click listener forwards to the same onViewClicked, which must tell clicks apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // right_iv is also a field and a click target.
    view = Utils.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'onViewClicked'");
    target.rightIv = Utils.castView(view, R.id.right_iv, "field 'rightIv'", ImageView.class);
    viewRightIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    // findRequiredViewAsType fails at bind time if the id is missing or the view has a different
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.saomiaoIv = Utils.findRequiredViewAsType(source, R.id.saomiao_iv, "field 'saomiaoIv'", ImageView.class);
    target.cycleTotalMileageNubTv = Utils.findRequiredViewAsType(source, R.id.cycle_TotalMileageNub_tv, "field 'cycleTotalMileageNubTv'", TextView.class);
    target.cycleTotalTimeNubTv = Utils.findRequiredViewAsType(source, R.id.cycle_TotalTimeNub_tv, "field 'cycleTotalTimeNubTv'", TextView.class);
    target.cycleTotalDayNubTv = Utils.findRequiredViewAsType(source, R.id.cycle_TotalDayNub_tv, "field 'cycleTotalDayNubTv'", TextView.class);
    // The day tab container is clickable; its text and underline views are bound separately below.
    view = Utils.findRequiredView(source, R.id.cycle_day_ll, "field 'cycleDayLl' and method 'onViewClicked'");
    target.cycleDayLl = Utils.castView(view, R.id.cycle_day_ll, "field 'cycleDayLl'", LinearLayout.class);
    viewCycleDayLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cycleDayTextTv = Utils.findRequiredViewAsType(source, R.id.cycle_dayText_tv, "field 'cycleDayTextTv'", TextView.class);
    // The underline views are bound as plain Views with no cast.
    target.cycleDayLineView = Utils.findRequiredView(source, R.id.cycle_dayLine_view, "field 'cycleDayLineView'");
    // The week tab follows the same pattern as the day tab.
    view = Utils.findRequiredView(source, R.id.cycle_week_ll, "field 'cycleWeekLl' and method 'onViewClicked'");
    target.cycleWeekLl = Utils.castView(view, R.id.cycle_week_ll, "field 'cycleWeekLl'", LinearLayout.class);
    viewCycleWeekLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cycleWeekTextTv = Utils.findRequiredViewAsType(source, R.id.cycle_weekText_tv, "field 'cycleWeekTextTv'", TextView.class);
    target.cycleWeekLineView = Utils.findRequiredView(source, R.id.cycle_weekLine_view, "field 'cycleWeekLineView'");
    // The month tab follows the same pattern as the day and week tabs.
    view = Utils.findRequiredView(source, R.id.cycle_month_ll, "field 'cycleMonthLl' and method 'onViewClicked'");
    target.cycleMonthLl = Utils.castView(view, R.id.cycle_month_ll, "field 'cycleMonthLl'", LinearLayout.class);
    viewCycleMonthLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cycleMonthTextTv = Utils.findRequiredViewAsType(source, R.id.cycle_monthText_tv, "field 'cycleMonthTextTv'", TextView.class);
    target.cycleMonthLineView = Utils.findRequiredView(source, R.id.cycle_monthLine_view, "field 'cycleMonthLineView'");
    target.cycleMileageNubTv = Utils.findRequiredViewAsType(source, R.id.cycle_mileageNub_tv, "field 'cycleMileageNubTv'", TextView.class);
    target.cycleTimeNubTv = Utils.findRequiredViewAsType(source, R.id.cycle_timeNub_tv, "field 'cycleTimeNubTv'", TextView.class);
    target.cycleFactorTextTv = Utils.findRequiredViewAsType(source, R.id.cycle_factorText_tv, "field 'cycleFactorTextTv'", TextView.class);
    target.cycleQixinglichengTv = Utils.findRequiredViewAsType(source, R.id.cycle_qixinglicheng_tv, "field 'cycleQixinglichengTv'", TextView.class);
    target.cycleQixinglichengitemTv = Utils.findRequiredViewAsType(source, R.id.cycle_qixinglichengitem_tv, "field 'cycleQixinglichengitemTv'", TextView.class);
    target.cycleQixingshichangTv = Utils.findRequiredViewAsType(source, R.id.cycle_qixingshichang_tv, "field 'cycleQixingshichangTv'", TextView.class);
    target.cycleQixingyongshiitemTv = Utils.findRequiredViewAsType(source, R.id.cycle_qixingyongshiitem_tv, "field 'cycleQixingyongshiitemTv'", TextView.class);
    target.cyclePingjunsuduTv = Utils.findRequiredViewAsType(source, R.id.cycle_pingjunsudu_tv, "field 'cyclePingjunsuduTv'", TextView.class);
    target.cycleZuigaosuduTv = Utils.findRequiredViewAsType(source, R.id.cycle_zuigaosudu_tv, "field 'cycleZuigaosuduTv'", TextView.class);
    target.cycleAverageSpeedTv = Utils.findRequiredViewAsType(source, R.id.cycle_averageSpeed_tv, "field 'cycleAverageSpeedTv'", TextView.class);
    target.cycleMaxSpeedTv = Utils.findRequiredViewAsType(source, R.id.cycle_maxSpeed_tv, "field 'cycleMaxSpeedTv'", TextView.class);
    // The filter icon is the last click target, with the same find, cast, store and listen steps.
    view = Utils.findRequiredView(source, R.id.cycle_shaiXuan_iv, "field 'cycleShaiXuanIv' and method 'onViewClicked'");
    target.cycleShaiXuanIv = Utils.castView(view, R.id.cycle_shaiXuan_iv, "field 'cycleShaiXuanIv'", ImageView.class);
    viewCycleShaiXuanIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last bound field; anything after this would need a matching null in unbind().
    target.cycleCheliangshiyongtianshuTv = Utils.findRequiredViewAsType(source, R.id.cycle_cheliangshiyongtianshu_tv, "field 'cycleCheliangshiyongtianshuTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CycleStatisticsActivity target = this.target;
    // A second unbind() throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so the binding keeps
    // no view references.
    target.statusView = null;
    target.backIv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleTv = null;
    target.titleRl = null;
    target.recyclerView = null;
    target.saomiaoIv = null;
    target.cycleTotalMileageNubTv = null;
    target.cycleTotalTimeNubTv = null;
    target.cycleTotalDayNubTv = null;
    target.cycleDayLl = null;
    target.cycleDayTextTv = null;
    target.cycleDayLineView = null;
    target.cycleWeekLl = null;
    target.cycleWeekTextTv = null;
    target.cycleWeekLineView = null;
    target.cycleMonthLl = null;
    target.cycleMonthTextTv = null;
    target.cycleMonthLineView = null;
    target.cycleMileageNubTv = null;
    target.cycleTimeNubTv = null;
    target.cycleFactorTextTv = null;
    target.cycleQixinglichengTv = null;
    target.cycleQixinglichengitemTv = null;
    target.cycleQixingshichangTv = null;
    target.cycleQixingyongshiitemTv = null;
    target.cyclePingjunsuduTv = null;
    target.cycleZuigaosuduTv = null;
    target.cycleAverageSpeedTv = null;
    target.cycleMaxSpeedTv = null;
    target.cycleShaiXuanIv = null;
    target.cycleCheliangshiyongtianshuTv = null;

    // Listeners are cleared on the stored views, because the activity's own fields are already
    // null by now.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewRightIv.setOnClickListener(null);
    viewRightIv = null;
    viewCycleDayLl.setOnClickListener(null);
    viewCycleDayLl = null;
    viewCycleWeekLl.setOnClickListener(null);
    viewCycleWeekLl = null;
    viewCycleMonthLl.setOnClickListener(null);
    viewCycleMonthLl = null;
    viewCycleShaiXuanIv.setOnClickListener(null);
    viewCycleShaiXuanIv = null;
  }
}
