/*
 * Draws one histogram bar per item. handleData sizes the bar text view from the model's total and
 * fixes the bar container as a 600-pixel-tall column one fifth as wide as the window width minus
 * 80. It also marks the bar selected from the model. A null model yields an invisible full-height
 * placeholder, and tapping a bar reports its position through the optional callback.
 */
package cn.dravetia.motor.adapter.ficadapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dravetia.motor.R;
import cn.dravetia.motor.constant.LocalVariable;
import cn.dravetia.motor.entity.TestBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CycleStatisticsAdapter implements AdapterItem<TestBean> {

    private final Context ctx;
    private ItemClickInterface itemClickInterface;
    private RelativeLayout item_histogram_ll;
    private TextView item_histogram_tv;
    private final int selectPosition = -1;

    public CycleStatisticsAdapter(Context ctx) {
        this.ctx = ctx;
    }

    public CycleStatisticsAdapter(Context ctx, ItemClickInterface itemClickInterface) {
        this.ctx = ctx;
        this.itemClickInterface = itemClickInterface;
    }

    public interface ItemClickInterface {
        void itemClick(int position);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_cycle_statistics;
    }

    @Override
    public void bindViews(View view) {
        item_histogram_ll = view.findViewById(R.id.item_histogram_ll);
        item_histogram_tv = view.findViewById(R.id.item_histogram_tv);
    }

    @Override
    public void setViews() {
    }

    /**
     * 数字保留小点后两位;
     */
    public static Double toFloat(int v1, int v2) {
        // Divides in float, formats to two decimals with US symbols so the separator is always
        // '.', which Double.valueOf can parse; toFloat(1, 3) gives 0.33.
        DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // 先转为float再相除
        return Double.valueOf(decimalFormat.format((float) v1 / v2));
    }

    @Override
    public void handleData(TestBean _model, final int position) {


        // 控制柱状图高度
        RelativeLayout.LayoutParams tvParams = ((RelativeLayout.LayoutParams) item_histogram_tv.getLayoutParams());
        if (_model != null) {
            // Height is the total scaled against 600 and rounded to two decimals, then cut to int:
            // total 300 gives 0.50 and 300 px, total 100 gives 0.17 and 102 px. Totals above 600
            // exceed the 600-pixel container.
            tvParams.height = (int) (600 * toFloat(_model.getTotal(), 600));
        } else {
            tvParams.height = 600;
        }

        item_histogram_tv.setLayoutParams(tvParams);

        //控制柱状图位置
        LinearLayout.LayoutParams llParams = ((LinearLayout.LayoutParams) item_histogram_ll.getLayoutParams());
        llParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        llParams.height = 600;
        // Integer division of the static window width minus 80, read at bind time: a 1080-pixel
        // window gives 200 per bar.
        llParams.width = (LocalVariable.windowWidth - 80) / 5;
        item_histogram_ll.setLayoutParams(llParams);


        if (_model != null) {
            item_histogram_tv.setVisibility(View.VISIBLE);
            item_histogram_tv.setSelected(_model.isSelect());
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space in the row.
            item_histogram_tv.setVisibility(View.INVISIBLE);

        }
        // A new listener per bind carries the current position.
        item_histogram_tv.setOnClickListener(new MyClick(position));

    }

    /**
     * Forwards only item_histogram_tv clicks, and passes the position but not types.
     */
    public class MyClick implements View.OnClickListener {

        private final int mPosition;
        private int types;

        public MyClick(int mPosition) {
            this.mPosition = mPosition;
        }

        public MyClick(int mPosition, int types) {
            this.mPosition = mPosition;
            this.types = types;
        }


        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.item_histogram_tv:   //跳转详情
                    if (itemClickInterface != null) {
                        itemClickInterface.itemClick(mPosition);
                    }
                    break;
                default:
                    break;
            }

        }
    }
}
