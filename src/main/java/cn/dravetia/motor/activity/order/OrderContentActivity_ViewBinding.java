/*
 * Binds the views of an order detail screen into fields of an OrderContentActivity, routes clicks
 * on eight of those views to that activity's single onClick method, and undoes both on unbind. The
 * constructor looks up each view by resource id under a source view and casts it to the field's
 * declared type where needed. A missing or wrongly typed view throws right there, and the quoted
 * field description goes into the error. Views that carry a click handler are also kept in private
 * fields so that unbind can detach their listeners later. unbind is meant to run once after
 * construction; a second call throws because target has already been cleared.
 */
package cn.dravetia.motor.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class OrderContentActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this instance fills in; unbind sets it to null, and that null is
     * how a repeated unbind is detected.
     */
    private OrderContentActivity target;
    /**
     * Each of these eight fields holds a view that got a click listener, kept only so unbind can
     * remove that listener and then drop the reference.
     */
    private View view7f0903cd;
    private View view7f09041b;
    private View view7f09009f;
    private View view7f0901e0;
    private View view7f0903e6;
    private View view7f090097;
    private View view7f090098;
    private View view7f09009e;

    public OrderContentActivity_ViewBinding(OrderContentActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content layout must
        // already be set when this runs, or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    public OrderContentActivity_ViewBinding(final OrderContentActivity target, View source) {
        this.target = target;
        // Each required lookup throws if the id is not found under source; the string argument
        // only names the field for that error message.
        target.clStepParent = Utils.findRequiredViewAsType(source, R.id.clStepParent, "field 'clStepParent'", ConstraintLayout.class);
        // The step views are bound as plain View with no cast, so any view type in the layout is
        // accepted for them.
        target.vStep1 = Utils.findRequiredView(source, R.id.vStep1, "field 'vStep1'");
        target.vStep2 = Utils.findRequiredView(source, R.id.vStep2, "field 'vStep2'");
        target.vStep3 = Utils.findRequiredView(source, R.id.vStep3, "field 'vStep3'");
        target.vStep4 = Utils.findRequiredView(source, R.id.vStep4, "field 'vStep4'");
        target.vStep5 = Utils.findRequiredView(source, R.id.vStep5, "field 'vStep5'");
        target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tvStep1, "field 'tvStep1'", TextView.class);
        target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tvStep2, "field 'tvStep2'", TextView.class);
        target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tvStep3, "field 'tvStep3'", TextView.class);
        target.tvTopHint = Utils.findRequiredViewAsType(source, R.id.tvTopHint, "field 'tvTopHint'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        target.tvReservationAmount = Utils.findRequiredViewAsType(source, R.id.tvReservationAmount, "field 'tvReservationAmount'", TextView.class);
        target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tvAllAmount, "field 'tvAllAmount'", TextView.class);
        target.ivBigCustomerSign = Utils.findRequiredViewAsType(source, R.id.ivBigCustomerSign, "field 'ivBigCustomerSign'", ImageView.class);
        target.tvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tvPhoneHint, "field 'tvPhoneHint'", TextView.class);
        target.tvNameHint = Utils.findRequiredViewAsType(source, R.id.tvNameHint, "field 'tvNameHint'", TextView.class);
        target.tvSiteHint = Utils.findRequiredViewAsType(source, R.id.tvSiteHint, "field 'tvSiteHint'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
        target.llInvitationCodeParent = Utils.findRequiredViewAsType(source, R.id.llInvitationCodeParent, "field 'llInvitationCodeParent'", LinearLayout.class);
        target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tvInvitationCode, "field 'tvInvitationCode'", TextView.class);
        // tvBankInfo is both a field and a click target, so the view is looked up once, cast for
        // the field, and the uncast reference kept for unbinding; the next two blocks follow the
        // same pattern.
        View view = Utils.findRequiredView(source, R.id.tvBankInfo, "field 'tvBankInfo' and method 'onClick'");
        target.tvBankInfo = Utils.castView(view, R.id.tvBankInfo, "field 'tvBankInfo'", TextView.class);
        this.view7f0903cd = view;
        // The debouncing listener filters out rapid repeat clicks before calling doClick, so a
        // fast double tap reaches the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every handler in this constructor forwards to the same target.onClick, which has
                // to tell the views apart by the view passed in, for example by its id.
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tvProtocol, "field 'tvProtocol' and method 'onClick'");
        target.tvProtocol = Utils.castView(view2, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
        this.view7f09041b = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llChangeOrderParent = Utils.findRequiredViewAsType(source, R.id.llChangeOrderParent, "field 'llChangeOrderParent'", LinearLayout.class);
        target.tvPayTimeHint = Utils.findRequiredViewAsType(source, R.id.tvPayTimeHint, "field 'tvPayTimeHint'", TextView.class);
        target.llPayParent = Utils.findRequiredViewAsType(source, R.id.llPayParent, "field 'llPayParent'", LinearLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.btnRestore, "field 'btnRestore' and method 'onClick'");
        target.btnRestore = Utils.castView(view3, R.id.btnRestore, "field 'btnRestore'", Button.class);
        this.view7f09009f = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivOrderNumberCopy and the four views after it have a click handler but no field on the
        // activity, so the private reference here is the only way unbind can reach them.
        this.view7f0901e0 = Utils.findRequiredView(source, R.id.ivOrderNumberCopy, "method 'onClick'");
        this.view7f0901e0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        this.view7f0903e6 = Utils.findRequiredView(source, R.id.tvDescriptionOfRights, "method 'onClick'");
        this.view7f0903e6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        this.view7f090097 = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
        this.view7f090097.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        this.view7f090098 = Utils.findRequiredView(source, R.id.btnChange, "method 'onClick'");
        this.view7f090098.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        this.view7f09009e = Utils.findRequiredView(source, R.id.btnPay, "method 'onClick'");
        this.view7f09009e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Keeps the activity in a local so its fields can still be cleared after this.target is
        // reset just below.
        OrderContentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes a second unbind call fail at the check above
        // instead of working on views that were already released.
        this.target = null;
        // Nulling every bound field drops the activity's references into the view tree, so the old
        // views are not held after the screen is torn down.
        target.clStepParent = null;
        target.vStep1 = null;
        target.vStep2 = null;
        target.vStep3 = null;
        target.vStep4 = null;
        target.vStep5 = null;
        target.tvStep1 = null;
        target.tvStep2 = null;
        target.tvStep3 = null;
        target.tvTopHint = null;
        target.ivImage = null;
        target.tvTitle = null;
        target.tvNumber = null;
        target.tvReservationAmount = null;
        target.tvAllAmount = null;
        target.ivBigCustomerSign = null;
        target.tvPhoneHint = null;
        target.tvNameHint = null;
        target.tvSiteHint = null;
        target.tvOrderNumber = null;
        target.tvStatus = null;
        target.tvTime = null;
        target.tvPhone = null;
        target.tvUsername = null;
        target.tvCity = null;
        target.llInvitationCodeParent = null;
        target.tvInvitationCode = null;
        target.tvBankInfo = null;
        target.tvProtocol = null;
        target.llChangeOrderParent = null;
        target.tvPayTimeHint = null;
        target.llPayParent = null;
        target.btnRestore = null;
        // Listeners are removed before their views are dropped because each anonymous listener
        // captures target; left attached, the views would keep the activity reachable.
        this.view7f0903cd.setOnClickListener(null);
        this.view7f0903cd = null;
        this.view7f09041b.setOnClickListener(null);
        this.view7f09041b = null;
        this.view7f09009f.setOnClickListener(null);
        this.view7f09009f = null;
        this.view7f0901e0.setOnClickListener(null);
        this.view7f0901e0 = null;
        this.view7f0903e6.setOnClickListener(null);
        this.view7f0903e6 = null;
        this.view7f090097.setOnClickListener(null);
        this.view7f090097 = null;
        this.view7f090098.setOnClickListener(null);
        this.view7f090098 = null;
        this.view7f09009e.setOnClickListener(null);
        this.view7f09009e = null;
    }
}
