/*
 * Connects ForgetNewPasswordActivity's annotated fields and click handler to the views in its
 * layout, and undoes that link on unbind. The constructor looks up each required view by id, fills
 * the five fields, and attaches debouncing click listeners to the submit view and both hint
 * labels, all routed to onViewClicked. The three clicked views are kept so that unbind can detach
 * their listeners; unbind may run only once.
 */
package cn.dravetia.motor.activity.forget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class ForgetNewPasswordActivity_ViewBinding implements Unbinder {
  private ForgetNewPasswordActivity target;

  private View tvSubmitView;
  private View tvPasswordHint1View;
  private View tvPasswordHint2View;

  public ForgetNewPasswordActivity_ViewBinding(ForgetNewPasswordActivity target) {
    // The window's decor view serves as the root, so every id lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetNewPasswordActivity_ViewBinding(final ForgetNewPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the description string names the
    // field in that error.
    target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.etPassword1, "field 'etPassword1'", EditText.class);
    target.cbPasswordVisible1 = Utils.findRequiredViewAsType(source, R.id.cbPasswordVisible1, "field 'cbPasswordVisible1'", CheckBox.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.etPassword2, "field 'etPassword2'", EditText.class);
    target.cbPasswordVisible2 = Utils.findRequiredViewAsType(source, R.id.cbPasswordVisible2, "field 'cbPasswordVisible2'", CheckBox.class);
    // tvSubmit is both a field and a click target, so it is looked up once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive right after one it has just
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The hint labels have no field in the activity; the view is stored here only so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tvPasswordHint1, "method 'onViewClicked'");
    tvPasswordHint1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPasswordHint2, "method 'onViewClicked'");
    tvPasswordHint2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetNewPasswordActivity target = this.target;
    // target is nulled just below, so a second call to unbind fails here instead of clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword1 = null;
    target.cbPasswordVisible1 = null;
    target.etPassword2 = null;
    target.cbPasswordVisible2 = null;
    target.tvSubmit = null;

    // Removing each listener drops that listener's reference to the activity before the stored
    // view is released.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvPasswordHint1View.setOnClickListener(null);
    tvPasswordHint1View = null;
    tvPasswordHint2View.setOnClickListener(null);
    tvPasswordHint2View = null;
  }
}
