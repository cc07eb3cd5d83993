/*
 * Shows a bottom sheet with a single wheel of strings and reports the chosen string on confirm.
 * initView styles the wheel, attaches the selection listener, and then fills the wheel from the
 * "content" string list. The starting row comes from "position", or else from a "current" string
 * matched against the list, or else row 0. The field poition tracks the highlighted row: the
 * setData overloads set it, the wheel listener updates it on every scroll, and onClickConfirm
 * reads contentList at that index. Cancel dismisses the dialog, while confirm leaves dismissing to
 * the listener.
 */
package cn.dravetia.motor.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseDialogFragment;
import cn.dravetia.motor.utils.DialogUtils;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

public class CommonSelectDialog extends BaseDialogFragment {

    @BindView(R.id.vSelect)
    WheelView vSelect;

    /**
     * This is the same list the wheel adapter was built from, and poition is always read as an
     * index into it.
     */
    private List<String> contentList;
    private int poition;

    private OnClickConfirmListener listener;


    @OnClick({R.id.btnCancel, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnConfirm:
                onClickConfirm();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_common_select;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initView() {
        vSelect.setTextSize(16);
        vSelect.setTextColorCenter(getResources().getColor(R.color.textColor));
        vSelect.setTextColorOut(getResources().getColor(R.color.textHintColor));
        vSelect.setCyclic(false);

        // The listener is registered once here, and every later scroll writes the new row into
        // poition.
        initListener();

        Bundle bundle = getArguments();

        // With no arguments the wheel stays empty and contentList stays null.
        if (bundle != null) {
            int poition = bundle.getInt("position", -1);
            List<String> content = bundle.getStringArrayList("content");
            String current = bundle.getString("current");

            // A position of -1, or no position at all, means none was given, so the choice falls
            // through to matching current. An explicit position beats current: for example,
            // position 2 selects row 2 directly.
            if (poition != -1) {
                setData(content, poition);
            } else {
                if (!TextUtils.isEmpty(current)) {
                    setData(content, current);
                } else {
                    setData(content);
                }
            }
        }
    }

    /**
     * Selects the first entry equal to current, or row 0 if none matches. For example, [A, B, C]
     * with current "B" selects row 1. The wait dialog is shown before the search and closed after
     * the wheel is set.
     */
    private void setData(List<String> content, String current) {
        if (content != null) {
            //显示加载框
            DialogUtils.showWaitDialog(getContext());

            contentList = content;
            // This local shadows the field and is copied into it only after the search ends.
            int poition = 0;
            vSelect.setAdapter(new ArrayWheelAdapter<>(content));

            for (int i=0; i<contentList.size(); i++) {
                if (current.equals(contentList.get(i))) {
                    poition = i;
                    break;
                }
            }

            this.poition = poition;
            vSelect.setCurrentItem(poition);

            //关闭加载框
            DialogUtils.dismissWaitDialog();
        }
    }

    /**
     * The given index is used as is, without being checked against the list size.
     */
    private void setData(List<String> content, int poition) {
        if (content != null) {
            contentList = content;
            vSelect.setAdapter(new ArrayWheelAdapter<>(content));

            this.poition = poition;
            vSelect.setCurrentItem(poition);
        }
    }

    private void setData(List<String> content) {
        if (content != null) {
            contentList = content;
            vSelect.setAdapter(new ArrayWheelAdapter<>(content));

            poition = 0;
            vSelect.setCurrentItem(0);
        }
    }

    private void initListener() {
        vSelect.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                poition = index;
            }
        });
    }

    /**
     * Reads the string at the tracked row. The dialog stays open unless the listener dismisses it.
     */
    private void onClickConfirm() {
        if (listener != null) {
            listener.onClickConfirm(this, contentList.get(poition));
        }
    }

    public void setListener(OnClickConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnClickConfirmListener {
        void onClickConfirm(DialogFragment dialog, String selection);
    }

    @Override
    public boolean isTouchCancel() {
        return false;
    }

    @Override
    public boolean isCancel() {
        return false;
    }
}
