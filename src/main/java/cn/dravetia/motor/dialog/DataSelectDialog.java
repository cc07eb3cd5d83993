/*
 * Shows a bottom sheet with year, month and day wheels and reports the picked date on confirm.
 * Years run from 1950 to the current year. When the current year or month is selected, the month
 * and day lists stop at today, so no future date can be chosen. Scrolling the year rebuilds months
 * and days, and scrolling the month rebuilds days; each rebuild resets the dependent wheels to
 * their first row. The three *Poition fields index into the three lists and are read together in
 * onClickConfirm.
 */
package cn.dravetia.motor.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseDialogFragment;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DataSelectDialog extends BaseDialogFragment {

    @BindView(R.id.vYear)
    WheelView vYear;
    @BindView(R.id.vMonth)
    WheelView vMonth;
    @BindView(R.id.vDay)
    WheelView vDay;

    /**
     * Years, months and days are kept as strings for the wheel adapters and parsed back with
     * Integer.valueOf whenever a number is needed.
     */
    private List<String> yearList;
    private int yearPoition;

    private List<String> monthList;
    private int monthPoition;

    private List<String> dayList;
    private int dayPoition;

    /**
     * Today's date, with a 1-based month, read once in initView and used as the upper bound when
     * building the lists.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;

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
        return R.layout.dialog_data_select;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initView() {
        vYear.setTextSize(16);
        vYear.setTextColorCenter(getResources().getColor(R.color.textColor));
        vYear.setTextColorOut(getResources().getColor(R.color.textHintColor));
        vYear.setCyclic(false);

        vMonth.setTextSize(16);
        vMonth.setTextColorCenter(getResources().getColor(R.color.textColor));
        vMonth.setTextColorOut(getResources().getColor(R.color.textHintColor));
        vMonth.setCyclic(false);

        vDay.setTextSize(16);
        vDay.setTextColorCenter(getResources().getColor(R.color.textColor));
        vDay.setTextColorOut(getResources().getColor(R.color.textHintColor));
        vDay.setCyclic(false);

        Calendar calendar = Calendar.getInstance();

        this.currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to match the 1..12 month list; for example,
        // March reads as 2 and is stored as 3.
        this.currentMonth = calendar.get(Calendar.MONTH) + 1;
        this.currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        initListener();

        // yearList must exist before any listener reads it, and monthList and dayList must be
        // filled before confirm. Year 1 is never the current year, so the first wheels show 1990,
        // all 12 months, and January's 31 days.
        setYearData();
        setMonthData(1);
        setDayData(1990, 1);
    }

    private void initListener() {
        vYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                yearPoition = index;
                int year = Integer.valueOf(yearList.get(yearPoition));
                setMonthData(year);
                // The month wheel resets to row 0, which is January, so days are rebuilt for
                // January of the new year.
                setDayData(year, 1);
            }
        });

        vMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                monthPoition = index;
                // The year comes from the stored year row, so it stays correct no matter which
                // wheel scrolled last.
                int year = Integer.valueOf(yearList.get(yearPoition));
                int month = Integer.valueOf(monthList.get(monthPoition));
                setDayData(year, month);
            }
        });

        vDay.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                dayPoition = index;
            }
        });
    }

    private void setYearData() {
        yearList = new ArrayList<>();
        int poition = 0;
        // Counting the years below 1990 finds their row: 1950 to 1989 is 40 entries, so 1990 sits
        // at index 40.
        for (int i=1950; i<=currentYear; i++) {
            yearList.add(String.valueOf(i));

            if (i < 1990) {
                poition++;
            }
        }

        yearPoition = poition;

        vYear.setAdapter(new ArrayWheelAdapter<>(yearList));
        vYear.setCurrentItem(poition);
    }

    private void setMonthData(int year) {
        int maxMonth = 12;

        // Only the current year is capped; for example, in May of the current year the list is
        // 1..5.
        if (year == currentYear) {
            maxMonth = currentMonth;
        }

        // The list object is reused and cleared rather than replaced, then given to a fresh
        // adapter.
        if (monthList == null) {
            monthList = new ArrayList<>();
        } else {
            monthList.clear();
        }

        for (int i=1; i<=maxMonth; i++) {
            monthList.add(String.valueOf(i));
        }

        monthPoition = 0;
        vMonth.setAdapter(new ArrayWheelAdapter<>(monthList));
        vMonth.setCurrentItem(monthPoition);
    }

    private void setDayData(int year, int month) {
        int maxDay = 0;

        // Today's year and month cap the days at today; for example, on the 14th the list is
        // 1..14.
        if (year == currentYear && month == currentMonth) {
            maxDay = currentDay;
        } else {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    maxDay = 31;
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    maxDay = 30;
                    break;
                case 2:
                    // This is the Gregorian leap rule: 2000 and 2024 give 29 days, while 1900 and
                    // 2023 give 28.
                    boolean isLeap = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
                    if (isLeap) {
                        maxDay = 29;
                    } else {
                        maxDay = 28;
                    }
                    break;
            }
        }

        if (dayList == null) {
            dayList = new ArrayList<>();
        } else {
            dayList.clear();
        }
        for (int i=1; i<=maxDay; i++) {
            dayList.add(String.valueOf(i));
        }

        // Every rebuild goes back to day 1, so a day chosen earlier is not kept.
        dayPoition = 0;
        vDay.setAdapter(new ArrayWheelAdapter<>(dayList));
        vDay.setCurrentItem(dayPoition);
    }

    private void onClickConfirm() {
        if (listener != null) {
            // Starts from the current moment and replaces year, month and day, so the time of day
            // stays the current time. The month is turned back to 0-based; for example, rows for
            // 2001, 3 and 15 give 15 March 2001.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, Integer.valueOf(yearList.get(yearPoition)));
            calendar.set(Calendar.MONTH, Integer.valueOf(monthList.get(monthPoition)) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(dayList.get(dayPoition)));
            Date date = calendar.getTime();

            listener.onClickConfirm(this, date);
        }
    }

    public void setListener(OnClickConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnClickConfirmListener {
        void onClickConfirm(DialogFragment dialog, Date date);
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
