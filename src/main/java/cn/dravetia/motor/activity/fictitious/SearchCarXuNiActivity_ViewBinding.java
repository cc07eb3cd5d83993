/*
 * Binds SearchCarXuNiActivity's status view, title and four text fields, and wires five views for
 * clicks. All five clicks go to a single onViewClicked(View), which receives the tapped view so
 * that it can tell the sources apart. Each clickable view is kept in its own field so that unbind
 * can detach its listener. unbind also nulls every bound field on the activity.
 */
package cn.dravetia.motor.activity.fictitious;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class SearchCarXuNiActivity_ViewBinding implements Unbinder {
    private SearchCarXuNiActivity target;

    private View backIvView;

    private View dashLocationIvView;

    private View searchCarWhistleTvView;

    private View searchCarLightTvView;

    private View searchCarNaviTvView;

    public SearchCarXuNiActivity_ViewBinding(SearchCarXuNiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchCarXuNiActivity_ViewBinding(final SearchCarXuNiActivity target, View source) {
        this.target = target;

        // statusView is bound as a plain View with no type check, unlike the typed lookups that
        // follow.
        target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
        View view;
        // back_iv is looked up once and then cast, because the same view serves as the backIv
        // field and as a click source. The description string names both uses, so a missing view
        // reports both in the exception.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 on is what lets one handler serve all five click sources.
                target.onViewClicked(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.searchCarNameTv = Utils.findRequiredViewAsType(source, R.id.searchCarName_tv, "field 'searchCarNameTv'", TextView.class);
        target.searchCarAddressTv = Utils.findRequiredViewAsType(source, R.id.searchCarAddress_tv, "field 'searchCarAddressTv'", TextView.class);
        target.searchCarKmTv = Utils.findRequiredViewAsType(source, R.id.searchCarKm_tv, "field 'searchCarKmTv'", TextView.class);
        target.searchCarTimeTv = Utils.findRequiredViewAsType(source, R.id.searchCarTime_tv, "field 'searchCarTimeTv'", TextView.class);
        // This id and the three below are bound only for clicks, so the activity gets no field for
        // them; only this binder keeps them.
        view = Utils.findRequiredView(source, R.id.dash_location_iv, "method 'onViewClicked'");
        dashLocationIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchCarWhistle_tv, "method 'onViewClicked'");
        searchCarWhistleTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchCarLight_tv, "method 'onViewClicked'");
        searchCarLightTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchCarNavi_tv, "method 'onViewClicked'");
        searchCarNaviTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchCarXuNiActivity target = this.target;
        // A second unbind finds target null and throws before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusView = null;
        target.backIv = null;
        target.titleTv = null;
        target.searchCarNameTv = null;
        target.searchCarAddressTv = null;
        target.searchCarKmTv = null;
        target.searchCarTimeTv = null;

        // Each stored click view is detached before its reference is dropped. None of them can be
        // null here, because the constructor either sets all five or throws.
        backIvView.setOnClickListener(null);
        backIvView = null;
        dashLocationIvView.setOnClickListener(null);
        dashLocationIvView = null;
        searchCarWhistleTvView.setOnClickListener(null);
        searchCarWhistleTvView = null;
        searchCarLightTvView.setOnClickListener(null);
        searchCarLightTvView = null;
        searchCarNaviTvView.setOnClickListener(null);
        searchCarNaviTvView = null;
    }
}
