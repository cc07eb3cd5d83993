/*
 * Drives a three-tab bottom bar, each tab an icon and a label, found in the activity's layout. The
 * constructor looks up the views, shows the first tab as selected and wires clicks; after that the
 * icon and the label of one tab both report the same event to an OnClickItemListener. Clicks only
 * notify the listener and do not change the highlight, so the caller must call the matching
 * switchItemNView to move the selection.
 */
package cn.dravetia.motor.view;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.dravetia.motor.R;

public class HomeBottomView {
    private final Activity activity;
    private final ConstraintLayout clParent;
    private final ImageView ivIcon1;
    private final ImageView ivIcon2;
    private final ImageView ivIcon3;
    private final TextView tvIcon1;
    private final TextView tvIcon2;
    private final TextView tvIcon3;

    public HomeBottomView(Activity activity) {
        this.activity = activity;
        // findViewById matches the view it is called on, so clParent is this same root. The
        // activity layout must contain it, or the lookups below throw NullPointerException.
        View view = activity.findViewById(R.id.clBottomParent);

        this.clParent = view.findViewById(R.id.clBottomParent);
        this.ivIcon1 = view.findViewById(R.id.ivIcon1);
        this.ivIcon2 = view.findViewById(R.id.ivIcon2);
        this.ivIcon3 = view.findViewById(R.id.ivIcon3);
        this.tvIcon1 = view.findViewById(R.id.tvIcon1);
        this.tvIcon2 = view.findViewById(R.id.tvIcon2);
        this.tvIcon3 = view.findViewById(R.id.tvIcon3);

        // Tab 1 starts highlighted before any listener exists.
        switchItem1View();
        initListener();
    }

    private void initListener() {
        // Handlers read the listener field at click time, so setListener may be called after
        // construction; clicks before that are ignored.
        ivIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickHome();
                }
            }
        });
        tvIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickHome();
                }
            }
        });
        ivIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickGo();
                }
            }
        });
        tvIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickGo();
                }
            }
        });
        ivIcon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickPersonal();
                }
            }
        });
        tvIcon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickPersonal();
                }
            }
        });
    }

    /**
     * Each switch method sets all three tabs: the chosen one gets its select drawable and
     * textColor, the other two get unselect drawables and colorAccent. The result never depends on
     * the previous state.
     */
    public void switchItem1View() {
        ivIcon1.setImageResource(R.drawable.icon_home_select);
        setTextColor(tvIcon1, R.color.textColor);
        ivIcon2.setImageResource(R.drawable.icon_go_unselect);
        setTextColor(tvIcon2, R.color.colorAccent);
        ivIcon3.setImageResource(R.drawable.icon_my_unselect);
        setTextColor(tvIcon3, R.color.colorAccent);
    }

    public void switchItem2View() {
        ivIcon1.setImageResource(R.drawable.icon_home_unselect);
        setTextColor(tvIcon1, R.color.colorAccent);
        ivIcon2.setImageResource(R.drawable.icon_go_select);
        setTextColor(tvIcon2, R.color.textColor);
        ivIcon3.setImageResource(R.drawable.icon_my_unselect);
        setTextColor(tvIcon3, R.color.colorAccent);
    }

    public void switchItem3View() {
        ivIcon1.setImageResource(R.drawable.icon_home_unselect);
        setTextColor(tvIcon1, R.color.colorAccent);
        ivIcon2.setImageResource(R.drawable.icon_go_unselect);
        setTextColor(tvIcon2, R.color.colorAccent);
        ivIcon3.setImageResource(R.drawable.icon_my_select);
        setTextColor(tvIcon3, R.color.textColor);
    }

    /**
     * Resolves through the activity's resources; API 23 and up use the two-argument getColor with
     * no theme.
     */
    private void setTextColor(TextView textView, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextColor(activity.getResources().getColor(colorId, null));
        } else {
            textView.setTextColor(activity.getResources().getColor(colorId));
        }
    }

    public interface OnClickItemListener {
        void onClickHome();

        void onClickGo();

        void onClickPersonal();
    }

    /**
     * Null until setListener is called; setting it to null again silences the clicks.
     */
    private OnClickItemListener listener;

    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
    }
}
