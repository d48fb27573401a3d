package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

import cn.qqtheme.framework.widget.WheelView;

/**
 * Replacement for the AndroidPicker library's date picker (not served): year, month and day
 * wheels limited to the range from setRangeStart to setRangeEnd (months 1 to 12); the day wheel
 * follows the month's length. Submit reports the date as strings, month and day with two digits.
 */
public class DatePicker extends WheelPicker {
    private int startYear = 2000, startMonth = 1, startDay = 1;
    private int endYear = 2050, endMonth = 12, endDay = 31;
    private int selectedYear = -1, selectedMonth = 1, selectedDay = 1;
    private WheelView yearView, monthView, dayView;
    private OnYearMonthDayPickListener onDatePickListener;

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        if (yearView != null) {
            yearView.setValue(year);
            updateMonths();
            monthView.setValue(month);
            updateDays();
            dayView.setValue(day);
        }
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        yearView = makeWheel();
        monthView = makeWheel();
        dayView = makeWheel();
        yearView.setFormatter(new Suffix("%d年"));
        monthView.setFormatter(new Suffix("%02d月"));
        dayView.setFormatter(new Suffix("%02d日"));
        yearView.setMinValue(startYear);
        yearView.setMaxValue(Math.max(startYear, endYear));
        int year = selectedYear < 0 ? startYear : selectedYear;
        yearView.setValue(year);
        updateMonths();
        monthView.setValue(selectedMonth);
        updateDays();
        dayView.setValue(selectedDay);
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == yearView) {
                    updateMonths();
                }
                updateDays();
            }
        };
        yearView.setOnValueChangedListener(listener);
        monthView.setOnValueChangedListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(yearView, params);
        layout.addView(monthView, new LinearLayout.LayoutParams(params));
        layout.addView(dayView, new LinearLayout.LayoutParams(params));
        return layout;
    }

    private void updateMonths() {
        int year = yearView.getValue();
        int min = year == startYear ? startMonth : 1;
        int max = year == endYear ? endMonth : 12;
        setRange(monthView, min, Math.max(min, max));
    }

    private void updateDays() {
        int year = yearView.getValue();
        int month = monthView.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int min = year == startYear && month == startMonth ? startDay : 1;
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endYear && month == endMonth) {
            max = Math.min(max, endDay);
        }
        setRange(dayView, min, Math.max(min, max));
    }

    private void setRange(WheelView wheel, int min, int max) {
        int value = wheel.getValue();
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(Math.max(min, Math.min(max, value)));
        wheel.setWrapSelectorWheel(!cycleDisable);
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(String.valueOf(yearView.getValue()),
                    String.format(Locale.ROOT, "%02d", monthView.getValue()),
                    String.format(Locale.ROOT, "%02d", dayView.getValue()));
        }
    }

    private static class Suffix implements NumberPicker.Formatter {
        private final String format;

        Suffix(String format) {
            this.format = format;
        }

        @Override
        public String format(int value) {
            return String.format(Locale.ROOT, format, value);
        }
    }
}
