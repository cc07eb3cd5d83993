/*
 * Connects UserInfoActivity to its layout. It looks up each view by id, stores six of them in the
 * activity's fields, and routes clicks on seven views to onViewClicked. Every lookup is required,
 * so the constructor must run after the layout is set. unbind reverses all of this and may be
 * called only once.
 */
package cn.dravetia.motor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value means the bindings have already been cleared.
     */
    private UserInfoActivity target;

    /**
     * Kept so unbind can detach each click listener. ivImageIconClick has no matching field in the
     * activity.
     */
    private View ivImageClick ;
    private View tvNameClick ;
    private View tvWeightClick ;
    private View tvGenderClick ;
    private View tvBirthdayClick ;
    private View tvCityClick ;
    private View ivImageIconClick ;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole window
     * content.
     */
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws when an id is absent from the source tree. A layout missing any of
     * these seven views therefore fails here, rather than later with a null field.
     */
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onViewClicked'");
        target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
        ivImageClick = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // opens one dialog or picker, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
        tvNameClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWeight, "field 'tvWeight' and method 'onViewClicked'");
        target.tvWeight = Utils.castView(view, R.id.tvWeight, "field 'tvWeight'", TextView.class);
        tvWeightClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGender, "field 'tvGender' and method 'onViewClicked'");
        target.tvGender = Utils.castView(view, R.id.tvGender, "field 'tvGender'", TextView.class);
        tvGenderClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'onViewClicked'");
        target.tvBirthday = Utils.castView(view, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
        tvBirthdayClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
        tvCityClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound only for its click; the activity keeps no field for this icon, and onViewClicked
        // treats it the same as the avatar.
        view = Utils.findRequiredView(source, R.id.ivImageIcon, "method 'onViewClicked'");
        ivImageIconClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target was nulled on the first call.
     * Clearing the fields and listeners removes the references between the views and the activity
     * in both directions.
     */
    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.tvName = null;
        target.tvWeight = null;
        target.tvGender = null;
        target.tvBirthday = null;
        target.tvCity = null;

        ivImageClick.setOnClickListener(null);
        ivImageClick = null;
        tvNameClick.setOnClickListener(null);
        tvNameClick = null;
        tvWeightClick.setOnClickListener(null);
        tvWeightClick = null;
        tvGenderClick.setOnClickListener(null);
        tvGenderClick = null;
        tvBirthdayClick.setOnClickListener(null);
        tvBirthdayClick = null;
        tvCityClick.setOnClickListener(null);
        tvCityClick = null;
        ivImageIconClick.setOnClickListener(null);
        ivImageIconClick = null;
    }
}
