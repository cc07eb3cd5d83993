/*
 * Connects InviteActivity to its layout. The constructor looks up each view by id under the given
 * root, stores it into the activity's field and attaches debounced click listeners that all call
 * onViewClicked. The five clickable views are also kept here, so unbind can clear the activity's
 * fields and detach their listeners. Calling unbind a second time throws IllegalStateException,
 * because target has already been cleared.
 */
package cn.dravetia.motor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

import com.youth.banner.Banner;

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private InviteActivity target;

  /**
   * These view references exist only so unbind can remove the click listeners later.
   */
  private View ivBackView;
  private View tvRuleHineView;
  private View tvInvitationCodeView;
  private View tvAllInviteView;
  private View tvShareView;

  public InviteActivity_ViewBinding(InviteActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in the message, if the id is missing or the
    // view has another type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBeInvited = Utils.findRequiredViewAsType(source, R.id.ivBeInvited, "field 'ivBeInvited'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvRuleHine, "field 'tvRuleHine' and method 'onViewClicked'");
    target.tvRuleHine = Utils.castView(view, R.id.tvRuleHine, "field 'tvRuleHine'", TextView.class);
    tvRuleHineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBeInvited = Utils.findRequiredViewAsType(source, R.id.tvBeInvited, "field 'tvBeInvited'", TextView.class);
    target.tvNotBeInvited = Utils.findRequiredViewAsType(source, R.id.tvNotBeInvited, "field 'tvNotBeInvited'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvInvitationCode, "field 'tvInvitationCode' and method 'onViewClicked'");
    target.tvInvitationCode = Utils.castView(view, R.id.tvInvitationCode, "field 'tvInvitationCode'", TextView.class);
    tvInvitationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tvHint1, "field 'tvHint1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAllInvite, "field 'tvAllInvite' and method 'onViewClicked'");
    target.tvAllInvite = Utils.castView(view, R.id.tvAllInvite, "field 'tvAllInvite'", TextView.class);
    tvAllInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvInvite = Utils.findRequiredViewAsType(source, R.id.rvInvite, "field 'rvInvite'", RecyclerView.class);
    target.tvNoInvite = Utils.findRequiredViewAsType(source, R.id.tvNoInvite, "field 'tvNoInvite'", TextView.class);
    // tvShare is bound only for its click; the activity has no field for it, so this is the only
    // reference held.
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'onViewClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is why InviteActivity null-checks banner in its lifecycle methods.
    target.banner = null;
    target.ivBack = null;
    target.ivBeInvited = null;
    target.tvRuleHine = null;
    target.tvBeInvited = null;
    target.tvNotBeInvited = null;
    target.tvInvitationCode = null;
    target.tvHint1 = null;
    target.tvAllInvite = null;
    target.rvInvite = null;
    target.tvNoInvite = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRuleHineView.setOnClickListener(null);
    tvRuleHineView = null;
    tvInvitationCodeView.setOnClickListener(null);
    tvInvitationCodeView = null;
    tvAllInviteView.setOnClickListener(null);
    tvAllInviteView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
