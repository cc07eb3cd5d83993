/*
 * Shows a date-and-time picker in a dialog built in code: a title, the system DatePicker, a
 * 24-hour TimePicker and a confirm label. The constructor limits the selectable dates to the range
 * from startDate to endDate. show(time) sets both pickers to time and opens the dialog. Confirming
 * clamps the chosen moment into the range, formats it and passes the text to timeHandle, then
 * closes the dialog. Every string going in or out uses the sdf pattern.
 */
package cn.dravetia.motor.view.time;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择弹框,时间格式 "yyyy-MM-dd HH:mm"
 */
public class TimeCustomDatePicker {

    /**
     * Parses startDate, endDate and the time given to show, and formats the result; a string in
     * another pattern throws ParseException.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    private final ResultHandler handler;
    private final Dialog dialog;
    private final TextView titleTv;
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    public interface ResultHandler {
        void timeHandle(String time);

        void allTimeHandle(String startTime, String endTime, String time);
    }

    public TimeCustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.handler = resultHandler;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextColor(Color.parseColor("#262626"));
        titleTv.setTextSize(16);
        titleTv.setPadding(0, 30, 0, 30);
        layout.addView(titleTv);

        datePicker = new DatePicker(context);
        layout.addView(datePicker);

        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        layout.addView(timePicker);

        TextView confirmTv = new TextView(context);
        confirmTv.setText("确定");
        confirmTv.setGravity(Gravity.CENTER);
        confirmTv.setTextColor(Color.parseColor("#008675"));
        confirmTv.setTextSize(16);
        confirmTv.setPadding(0, 30, 0, 30);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // handler may be null; the dialog still closes in that case.
                if (handler != null) {
                    handler.timeHandle(getSelectTime());
                }
                // dialog is assigned at the end of the constructor, which always comes before any
                // click can run this.
                dialog.dismiss();
            }
        });
        layout.addView(confirmTv);

        // 可选时间范围
        try {
            // Both bounds share one try, so a startDate that fails to parse also skips setMaxDate,
            // and both limits stay at the picker's defaults.
            datePicker.setMinDate(sdf.parse(startDate).getTime());
            datePicker.setMaxDate(sdf.parse(endDate).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        dialog = new Dialog(context);
        dialog.setContentView(layout);
    }

    //是否显示时、分
    public void showSpecificTime(boolean show) {
        timePicker.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    //是否循环滚动 (系统日期控件不支持循环,保持默认)
    public void setIsLoop(boolean isLoop) {
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    //显示弹框,time 为默认选中的时间
    @SuppressWarnings("deprecation")
    public void show(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            // If time does not parse, calendar keeps the current moment, so the pickers open on
            // now.
            calendar.setTime(sdf.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.MONTH is zero-based, which is the form DatePicker.updateDate takes.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        dialog.show();
    }

    @SuppressWarnings("deprecation")
    private String getSelectTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
        //时、分也不超出可选时间范围
        calendar.setTimeInMillis(Math.max(datePicker.getMinDate(), Math.min(datePicker.getMaxDate(), calendar.getTimeInMillis())));
        return sdf.format(calendar.getTime());
    }
}
