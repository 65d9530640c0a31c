// Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang.wheelpicker), which no
// registry serves: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Three wheels side by side (year, month, day), kept inside the range: the month wheel only
 * offers the months of the selected year that are in range, the day wheel only the days of the
 * selected month that exist and are in range. Without setRange the range is ten years either
 * side of today; the initial selection is today, moved into the range.
 */
public class DateWheelLayout extends LinearLayout {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private DateEntity startValue;
    private DateEntity endValue;
    private DateFormatter dateFormatter;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateMonths());
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
        DateEntity today = DateEntity.today();
        setRange(DateEntity.target(today.getYear() - 10, 1, 1),
                DateEntity.target(today.getYear() + 10, 12, 31));
        setDefaultValue(today);
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
        // Values are picked by scrolling; the wheel's text field never opens the keyboard.
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // That field's own filter keeps digits only, which would cut 年/月/日 from the middle row.
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if (wheel.getChildAt(i) instanceof EditText) {
                ((EditText) wheel.getChildAt(i)).setFilters(new InputFilter[0]);
            }
        }
        // Three rows of 40dp: NumberPicker alone asks for up to 180dp.
        int height = Math.round(3 * 40 * context.getResources().getDisplayMetrics().density);
        addView(wheel, new LayoutParams(0, height, 1f));
        return wheel;
    }

    /** Limits the wheels to start..end (both included) and keeps the selection inside it. */
    public void setRange(DateEntity startValue, DateEntity endValue) {
        if (startValue == null || endValue == null) {
            return;
        }
        if (key(startValue) > key(endValue)) {
            DateEntity swap = startValue;
            startValue = endValue;
            endValue = swap;
        }
        DateEntity selected = hasRange()
                ? DateEntity.target(getSelectedYear(), getSelectedMonth(), getSelectedDay())
                : startValue;
        this.startValue = startValue;
        this.endValue = endValue;
        select(selected);
    }

    /** Sets the labels of the three wheels. */
    public void setDateFormatter(DateFormatter dateFormatter) {
        this.dateFormatter = dateFormatter;
        applyFormatters();
    }

    /** Selects this day, moved into the range if it lies outside. */
    public void setDefaultValue(DateEntity defaultValue) {
        if (defaultValue != null) {
            select(defaultValue);
        }
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }

    private boolean hasRange() {
        return startValue != null && endValue != null;
    }

    private void select(DateEntity date) {
        if (!hasRange()) {
            return;
        }
        if (key(date) < key(startValue)) {
            date = startValue;
        } else if (key(date) > key(endValue)) {
            date = endValue;
        }
        setBounds(yearWheel, startValue.getYear(), endValue.getYear());
        yearWheel.setValue(date.getYear());
        updateMonths();
        monthWheel.setValue(Math.max(monthWheel.getMinValue(),
                Math.min(date.getMonth(), monthWheel.getMaxValue())));
        updateDays();
        dayWheel.setValue(Math.max(dayWheel.getMinValue(),
                Math.min(date.getDay(), dayWheel.getMaxValue())));
    }

    /** Fits the month wheel to the selected year, then the day wheel to the month. */
    private void updateMonths() {
        int year = getSelectedYear();
        int min = year == startValue.getYear() ? startValue.getMonth() : 1;
        int max = year == endValue.getYear() ? endValue.getMonth() : 12;
        setBounds(monthWheel, min, max);
        updateDays();
    }

    private void updateDays() {
        int year = getSelectedYear();
        int month = getSelectedMonth();
        int min = year == startValue.getYear() && month == startValue.getMonth()
                ? startValue.getDay() : 1;
        int max = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endValue.getYear() && month == endValue.getMonth()) {
            max = Math.min(max, endValue.getDay());
        }
        setBounds(dayWheel, Math.min(min, max), max);
    }

    /** Sets a wheel's bounds, keeping its value as close as the bounds allow. */
    private void setBounds(NumberPicker wheel, int min, int max) {
        int value = Math.max(min, Math.min(wheel.getValue(), max));
        // Widen first so min never exceeds max on the way.
        wheel.setMinValue(Math.min(min, wheel.getMinValue()));
        wheel.setMaxValue(Math.max(max, wheel.getMaxValue()));
        wheel.setValue(value);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
    }

    private void applyFormatters() {
        if (dateFormatter == null) {
            yearWheel.setFormatter(null);
            monthWheel.setFormatter(null);
            dayWheel.setFormatter(null);
            return;
        }
        yearWheel.setFormatter(dateFormatter::formatYear);
        monthWheel.setFormatter(dateFormatter::formatMonth);
        dayWheel.setFormatter(dateFormatter::formatDay);
    }

    private static int key(DateEntity date) {
        return date.getYear() * 10000 + date.getMonth() * 100 + date.getDay();
    }
}
