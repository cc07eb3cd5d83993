/*
 * Connects PersonalFragment to its layout through ButterKnife. The constructor finds the required
 * views in the inflated source view and assigns four of them to the fragment's fields. It attaches
 * a click listener to nine ids, each forwarding to PersonalFragment.onViewClicked, and keeps each
 * clicked view so its listener can be removed later. unbind reverses this exactly once: it nulls
 * the fragment fields, detaches every listener and drops the stored views. It must follow
 * construction, and a second call throws.
 */
package cn.dravetia.motor.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalFragment_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound/unbound flag, since unbind checks it for null and then clears it.
     */
    private PersonalFragment target;

    /**
     * Each clicked view is kept here only so unbind can detach its listener. Apart from tvLogout,
     * these views have no field in the fragment.
     */
    private View tvLogoutView;
    private View clUserInfoView;
    private View tvOrderView;
    private View tvCollectView;
    private View clMsgView;
    private View llInviteView;
    private View tvFeedbackView;
    private View tvCustomerView;
    private View tvSetupView;

    public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
        this.target = target;

        // findRequiredView* throws when an id is missing from the layout, so binding fails early
        // instead of leaving a null field. These four views are display-only and get no listener.
        target.tvNotLogin = Utils.findRequiredViewAsType(source, R.id.tvNotLogin, "field 'tvNotLogin'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", CircleImageView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
        target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tvUserType, "field 'tvUserType'", TextView.class);
        View view;
        // tvLogout is both a fragment field and a click target, so it is found once, then cast for
        // the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onViewClicked'");
        target.tvLogout = Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
        tvLogoutView = view;
        // DebouncingOnClickListener drops rapid repeat taps. The same onViewClicked receives every
        // view and tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clUserInfo, "method 'onViewClicked'");
        clUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOrder, "method 'onViewClicked'");
        tvOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCollect, "method 'onViewClicked'");
        tvCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clMsg, "method 'onViewClicked'");
        clMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llInvite, "method 'onViewClicked'");
        llInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFeedback, "method 'onViewClicked'");
        tvFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCustomer, "method 'onViewClicked'");
        tvCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSetup, "method 'onViewClicked'");
        tvSetupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // A second unbind fails loudly rather than working on fields that are already null.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        PersonalFragment target = this.target;
        // The binding's reference is cleared first, and a local copy is used for the rest of the
        // teardown.
        this.target = null;

        target.tvNotLogin = null;
        target.ivIcon = null;
        target.tvPhoneNumber = null;
        target.tvUserType = null;
        target.tvLogout = null;

        // Removing the listeners stops the views from holding the fragment through their anonymous
        // listeners once the binding is gone.
        tvLogoutView.setOnClickListener(null);
        tvLogoutView = null;
        clUserInfoView.setOnClickListener(null);
        clUserInfoView = null;
        tvOrderView.setOnClickListener(null);
        tvOrderView = null;
        tvCollectView.setOnClickListener(null);
        tvCollectView = null;
        clMsgView.setOnClickListener(null);
        clMsgView = null;
        llInviteView.setOnClickListener(null);
        llInviteView = null;
        tvFeedbackView.setOnClickListener(null);
        tvFeedbackView = null;
        tvCustomerView.setOnClickListener(null);
        tvCustomerView = null;
        tvSetupView.setOnClickListener(null);
        tvSetupView = null;
    }
}
