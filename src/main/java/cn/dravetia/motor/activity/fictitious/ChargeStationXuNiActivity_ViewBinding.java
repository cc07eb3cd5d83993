/*
 * Binds the views of ChargeStationXuNiActivity to its fields, wires up its click handling, and
 * undoes both in unbind. The constructor looks up each view under a root view, checks its type and
 * stores it on the activity. For the nine clickable views it also installs a listener that
 * forwards to onViewClicked. Each clickable view is kept in a field here so unbind can detach its
 * listener, and unbind may run only once.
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

public class ChargeStationXuNiActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ChargeStationXuNiActivity target;

  /**
   * The clickable views are held here as well because unbind clears the activity's fields first
   * and still needs these views to remove their listeners.
   */
  private View searchBackIvClickView;

  private View searchBarLayoutClickView;

  private View chargeCloseLlClickView;

  private View chargeGuihualujingClickView;

  private View dashLocation2ClickView;

  private View dashLocationClickView;

  private View xuNiAddress1ClickView;

  private View xuNiAddress2ClickView;

  private View xuNiAddress3ClickView;

  /**
   * Uses the activity's window decor view as the root, so every id is searched for across the
   * whole window.
   */
  public ChargeStationXuNiActivity_ViewBinding(ChargeStationXuNiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type makes a lookup throw here, before the activity can
   * use any field.
   */
  public ChargeStationXuNiActivity_ViewBinding(final ChargeStationXuNiActivity target,
      View source) {
    this.target = target;

    View view;
    // Views with no click handler are only looked up and stored.
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    // The description string names both the field and the method, so a lookup failure says what
    // needed the view.
    view = Utils.findRequiredView(source, R.id.search_back_iv, "field 'searchBackIv' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before storing it.
    target.searchBackIv = Utils.castView(view, R.id.search_back_iv, "field 'searchBackIv'", ImageView.class);
    searchBackIvClickView = view;
    // The debouncing listener ignores a second click posted before the first has been processed.
    // It passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_bar_layout, "field 'searchBarLayout' and method 'onViewClicked'");
    target.searchBarLayout = Utils.castView(view, R.id.search_bar_layout, "field 'searchBarLayout'", LinearLayout.class);
    searchBarLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call.
    target.chargeNameTv = Utils.findRequiredViewAsType(source, R.id.chargeName_tv, "field 'chargeNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chargeCloseLl_iv, "field 'chargeCloseLlIv' and method 'onViewClicked'");
    target.chargeCloseLlIv = Utils.castView(view, R.id.chargeCloseLl_iv, "field 'chargeCloseLlIv'", ImageView.class);
    chargeCloseLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chargeAddressTv = Utils.findRequiredViewAsType(source, R.id.chargeAddress_tv, "field 'chargeAddressTv'", TextView.class);
    target.chargeKmTv = Utils.findRequiredViewAsType(source, R.id.chargeKm_tv, "field 'chargeKmTv'", TextView.class);
    target.chargeMinTv = Utils.findRequiredViewAsType(source, R.id.chargeMin_tv, "field 'chargeMinTv'", TextView.class);
    target.chargePhoneTv = Utils.findRequiredViewAsType(source, R.id.chargePhone_tv, "field 'chargePhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.charge_guihualujing_tv, "field 'chargeGuihualujingTv' and method 'onViewClicked'");
    target.chargeGuihualujingTv = Utils.castView(view, R.id.charge_guihualujing_tv, "field 'chargeGuihualujingTv'", TextView.class);
    chargeGuihualujingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dashBottomGoLl = Utils.findRequiredViewAsType(source, R.id.dash_bottomGo_ll, "field 'dashBottomGoLl'", LinearLayout.class);
    target.textList = Utils.findRequiredViewAsType(source, R.id.textList, "field 'textList'", TextView.class);
    // line and statusView are typed as plain View, so no narrower type check applies.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewRl2 = Utils.findRequiredViewAsType(source, R.id.recyclerView_rl2, "field 'recyclerViewRl2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dash_location2_iv, "field 'dashLocation2Iv' and method 'onViewClicked'");
    target.dashLocation2Iv = Utils.castView(view, R.id.dash_location2_iv, "field 'dashLocation2Iv'", ImageView.class);
    dashLocation2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewRl = Utils.findRequiredViewAsType(source, R.id.recyclerView_rl, "field 'recyclerViewRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dash_location_iv, "field 'dashLocationIv' and method 'onViewClicked'");
    target.dashLocationIv = Utils.castView(view, R.id.dash_location_iv, "field 'dashLocationIv'", ImageView.class);
    dashLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // xuNiLocationIv is bound but gets no listener.
    target.xuNiLocationIv = Utils.findRequiredViewAsType(source, R.id.xuNiLocation_iv, "field 'xuNiLocationIv'", ImageView.class);
    // All three marker images go to the same onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.xuNiAddress1_iv, "field 'xuNiAddress1Iv' and method 'onViewClicked'");
    target.xuNiAddress1Iv = Utils.castView(view, R.id.xuNiAddress1_iv, "field 'xuNiAddress1Iv'", ImageView.class);
    xuNiAddress1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xuNiAddress2_iv, "field 'xuNiAddress2Iv' and method 'onViewClicked'");
    target.xuNiAddress2Iv = Utils.castView(view, R.id.xuNiAddress2_iv, "field 'xuNiAddress2Iv'", ImageView.class);
    xuNiAddress2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xuNiAddress3_iv, "field 'xuNiAddress3Iv' and method 'onViewClicked'");
    target.xuNiAddress3Iv = Utils.castView(view, R.id.xuNiAddress3_iv, "field 'xuNiAddress3Iv'", ImageView.class);
    xuNiAddress3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every view reference on the activity and detaches every listener, so the views no
   * longer call back into it.
   */
  @Override
  public void unbind() {
    ChargeStationXuNiActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared; the rest of the method works on the local copy.
    this.target = null;

    target.statusView = null;
    target.searchBackIv = null;
    target.searchBarLayout = null;
    target.chargeNameTv = null;
    target.chargeCloseLlIv = null;
    target.chargeAddressTv = null;
    target.chargeKmTv = null;
    target.chargeMinTv = null;
    target.chargePhoneTv = null;
    target.chargeGuihualujingTv = null;
    target.dashBottomGoLl = null;
    target.textList = null;
    target.line = null;
    target.recyclerView = null;
    target.recyclerViewRl2 = null;
    target.dashLocation2Iv = null;
    target.recyclerViewRl = null;
    target.dashLocationIv = null;
    target.xuNiLocationIv = null;
    target.xuNiAddress1Iv = null;
    target.xuNiAddress2Iv = null;
    target.xuNiAddress3Iv = null;

    // Each listener holds the activity, so it is removed from its view before the reference here
    // is dropped.
    searchBackIvClickView.setOnClickListener(null);
    searchBackIvClickView = null;
    searchBarLayoutClickView.setOnClickListener(null);
    searchBarLayoutClickView = null;
    chargeCloseLlClickView.setOnClickListener(null);
    chargeCloseLlClickView = null;
    chargeGuihualujingClickView.setOnClickListener(null);
    chargeGuihualujingClickView = null;
    dashLocation2ClickView.setOnClickListener(null);
    dashLocation2ClickView = null;
    dashLocationClickView.setOnClickListener(null);
    dashLocationClickView = null;
    xuNiAddress1ClickView.setOnClickListener(null);
    xuNiAddress1ClickView = null;
    xuNiAddress2ClickView.setOnClickListener(null);
    xuNiAddress2ClickView = null;
    xuNiAddress3ClickView.setOnClickListener(null);
    xuNiAddress3ClickView = null;
  }
}
