// Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang.wheelpicker), which no
// registry serves: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.contract;

/** Turns the values of the year, month and day wheels into their labels. */
public interface DateFormatter {
    String formatYear(int year);

    String formatMonth(int month);

    String formatDay(int day);
}
