/*
 * Shows one Monday-to-Sunday week as a start-to-end label, with arrows to step a week back or
 * forward but never past the current week. initView sets startDate/endDate to this week and saves
 * endDate as maxEndDate. The left arrow goes back through showPrevious. onClick handles the right
 * arrow itself and hides it again once the range reaches maxEndDate. After either arrow, the
 * listener gets the new bounds as yyyy-MM-dd strings.
 */
package com.syrelio.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrelio.driver.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeTable extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout leftButton;
    private RelativeLayout rightButton;
    private TextView dateText;

    private DateListener dateListener;
    /**
     * 开始日期（周）
     */
    private String startDate;
    /**
     * 结束日期（周）
     */
    private String endDate;

    /**
     * 最大结束日期（本周）
     */
    private String maxEndDate;

    public TimeTable(Context context) {
        this(context, null);
    }

    public TimeTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * 时间向后或向前移动
     *
     * @param curDate 日期(起始日期）
     * @param days    天数
     * @return 前后多少天的日期
     */
    private String shiftDate(String curDate, int days) {
        Date date = parseDate(curDate);
        Calendar cale = Calendar.getInstance();
        cale.setTime(date);
        // All dates here are yyyy-MM-dd; for example, shiftDate(startDate, 6) turns a Monday into
        // its Sunday.
        cale.add(Calendar.DATE, days);

        return formatDate(cale.getTime());
    }

    /**
     * 获得一周的起始日期（周一）
     *
     * @param date 日期
     * @return the format Date
     */
    private String weekStart(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int dayOfWeek = 0;

        // Monday has no case and keeps offset 0; Sunday goes back 6, so the week runs Monday to
        // Sunday.
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                dayOfWeek = -6;
                break;
            case Calendar.TUESDAY:
                dayOfWeek = -1;
                break;
            case Calendar.WEDNESDAY:
                dayOfWeek = -2;
                break;
            case Calendar.THURSDAY:
                dayOfWeek = -3;
                break;
            case Calendar.FRIDAY:
                dayOfWeek = -4;
                break;
            case Calendar.SATURDAY:
                dayOfWeek = -5;
                break;
        }

        cal.add(Calendar.DATE, dayOfWeek);
        String startDate = formatDate(cal.getTime());

        return startDate;
    }

    /**
     * 根据指定的格式将字符串转换成Date
     *
     * @param strDate 需要转换的时间
     * @return Date
     */
    private Date parseDate(String strDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // Returns null when the text isn't yyyy-MM-dd; the exception is only printed.
            date = format.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return date;
    }

    /**
     * 格式化时间
     *
     * @param date 时间
     * @return String
     */
    private String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void clearSelection() {
    }

    /**
     * 向前移动一周
     */
    private void showPrevious() {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setClickable(true);
        // The end is derived from the old start before the start is overwritten; the right arrow
        // is shown because the range is now earlier than the current week.
        endDate = shiftDate(startDate, -1);
        startDate = shiftDate(endDate, -6);
        dateText.setText(startDate + getResources().getString(R.string.to) + endDate);
    }

    /**
     * 初始化界面
     */
    public void initView() {
        // 初始化一个自定义的布局，作为主界面
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_time_table, null);

        leftButton = (RelativeLayout) view.findViewById(R.id.rl_left);
        rightButton = (RelativeLayout) view.findViewById(R.id.rl_right);
        dateText = (TextView) view.findViewById(R.id.tv_date);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        addView(view);

        startDate = weekStart(new Date());
        endDate = shiftDate(startDate, 6);

        // maxEndDate fixes the current week's Sunday at creation time as the furthest week the
        // forward arrow may reach.
        maxEndDate = endDate;
        dateText.setText(startDate + getResources().getString(R.string.to) + endDate);

        // yyyyMMdd digits compare as integers in date order; here endDate equals maxEndDate, so
        // the day after it is always larger and the forward arrow starts hidden.
        int endDays = Integer.valueOf(shiftDate(endDate, 1).replace("-", ""));

        int nowDays = Integer.valueOf(maxEndDate.replace("-", ""));

        if (endDays > nowDays) {
            rightButton.setVisibility(View.GONE);
            rightButton.setClickable(false);
        }

    }

    /**
     * 获得结束日期
     *
     * @return String endDate
     */
    public String getEndDate() {
        return this.endDate;
    }

    /**
     * 获得开始日期
     *
     * @return String startDate
     */
    public String getStartDate() {
        return this.startDate;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                showPrevious();
                break;
            case R.id.rl_right:
                // Moves to the next week: the Monday after the old Sunday, then that Monday's
                // Sunday.
                startDate = shiftDate(endDate, 1);
                endDate = shiftDate(startDate, 6);

                // Hides the arrow once the new week's Sunday equals maxEndDate, since the day
                // after it exceeds the limit; an earlier week keeps the arrow visible.
                int endDays = Integer.valueOf(shiftDate(endDate, 1).replace("-", ""));
                int nowDays = Integer.valueOf(maxEndDate.replace("-", ""));

                if (endDays > nowDays) {
                    rightButton.setVisibility(View.GONE);
                    rightButton.setClickable(false);
                    dateText.setText(startDate + getResources().getString(R.string.to) + endDate);

                } else {
                    rightButton.setVisibility(View.VISIBLE);
                    rightButton.setClickable(true);
                    dateText.setText(startDate + getResources().getString(R.string.to) + endDate);
                }

                clearSelection();
                break;
        }

        // Runs after either arrow with the updated yyyy-MM-dd bounds; the left path goes through
        // showPrevious first.
        if (dateListener != null) {
            dateListener.onDateRangeChanged(startDate, endDate);
        }
    }

    /**
     * 设置日期监听器
     *
     * @param dateListener 日期监听器
     */
    public void setDateListener(DateListener dateListener) {
        this.dateListener = dateListener;
    }

    public interface DateListener {
        /**
         * Receives the start first, then the end, both as yyyy-MM-dd.
         */
        void onDateRangeChanged(String ben, String end);
    }
}
