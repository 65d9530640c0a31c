/*
 * Lets the user pick a time range, passes it to the callback as start and end millisecond
 * timestamps, then closes. Four shortcut labels give ranges that end now and reach back one,
 * three, seven or fifteen days. The confirm label instead reads the two wheels, starting at
 * midnight of the start day and ending at the last second of the end day. onCreate binds the
 * views, limits both wheels to the last five years and wires the clicks.
 */
package com.dradevia.audioext.pop

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import com.dotools.umlibrary.UMPostUtils
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
import com.dradevia.audioext.R
import com.lxj.xpopup.impl.PartShadowPopupView
import lib.common.utils.TimeUtils

class DatePickerPop(context: Context, val callback: (startTime: Long, endTime: Long) -> Unit) :
  PartShadowPopupView(context) {
  var todayTv: TextView? = null
  var pass3Tv: TextView? = null
  var pass7Tv: TextView? = null
  var pass15Tv: TextView? = null
  var cancelTv: TextView? = null
  var sureTv: TextView? = null
  var startDatePicker: DateWheelLayout? = null
  var endDatePicker: DateWheelLayout? = null

  /**
   * Passes a colon-separated date with a time to TimeUtils.toMillis, and endOfDay selects 23:59:59
   * so the chosen end day is included in full.
   */
  private fun DateWheelLayout.toTimestamp(endOfDay: Boolean): Long {
    return if (endOfDay) {
      TimeUtils.toMillis("$selectedYear:$selectedMonth:$selectedDay 23:59:59")
    } else {
      TimeUtils.toMillis("$selectedYear:$selectedMonth:$selectedDay 00:00:00")
    }
  }

  private fun onTodayClick(v: View) {
    UMPostUtils.onEvent(context, "time_pop_today_click")
    // Whole seconds drop the sub-second part, e.g. 1,700,000,000 s becomes 1,700,000,000,000 ms.
    val nowMillis = TimeUtils.currentSeconds() * DateUtils.SECOND_IN_MILLIS
    // Today means the last 24 hours, not since midnight. For example, now 1,700,000,000,000 gives
    // a start of 1,699,913,600,000.
    callback((nowMillis - (DateUtils.DAY_IN_MILLIS)), nowMillis)
    dismiss()
  }

  private fun onPass3Click(v: View) {
    UMPostUtils.onEvent(context, "time_pop_3days_click")
    val nowMillis = TimeUtils.currentSeconds() * DateUtils.SECOND_IN_MILLIS
    callback(nowMillis - (3 * DateUtils.DAY_IN_MILLIS), nowMillis)
    dismiss()
  }

  private fun onPass7Click(v: View) {
    UMPostUtils.onEvent(context, "time_pop_7days_click")
    val nowMillis = TimeUtils.currentSeconds() * DateUtils.SECOND_IN_MILLIS
    callback(nowMillis - (7 * DateUtils.DAY_IN_MILLIS), nowMillis)
    dismiss()
  }

  private fun onPass15Click(v: View) {
    UMPostUtils.onEvent(context, "time_pop_15days_click")
    val nowMillis = TimeUtils.currentSeconds() * DateUtils.SECOND_IN_MILLIS
    callback(
      nowMillis - (15 * DateUtils.DAY_IN_MILLIS),
      nowMillis
    )
    dismiss()
  }

  private fun onCancelClick(v: View) {
    dismiss()
  }

  private fun onSureClick(v: View) {
    // The !! relies on onCreate having bound both wheels, because before that they are null and
    // this throws.
    val startDate = startDatePicker!!.toTimestamp(false)
    val endDate = endDatePicker!!.toTimestamp(true)
    callback(startDate, endDate)
    dismiss()
  }

  override fun onCreate() {
    super.onCreate()
    todayTv = findViewById(R.id.tv_today)
    pass3Tv = findViewById(R.id.tv_3days)
    pass7Tv = findViewById(R.id.tv_7days)
    pass15Tv = findViewById(R.id.tv_15days)
    cancelTv = findViewById(R.id.tv_cancel)
    sureTv = findViewById(R.id.tv_ok)
    startDatePicker = findViewById(R.id.wheel_layout_start)
    endDatePicker = findViewById(R.id.wheel_layout_end)
    val today = DateEntity.today()
    // The lower bound keeps today's month and day and moves the year back by five.
    val fiveYearsAgo = DateEntity.target(today.year - 5, today.month, today.day)
    startDatePicker?.setDateFormatter(UnitDateFormatter())
    endDatePicker?.setDateFormatter(UnitDateFormatter())
    startDatePicker?.setRange(fiveYearsAgo, today)
    endDatePicker?.setRange(fiveYearsAgo, today)
    // Both wheels start on today, so confirming without scrolling gives today from 00:00:00 to
    // 23:59:59.
    endDatePicker?.setDefaultValue(today)
    startDatePicker?.setDefaultValue(today)
    todayTv?.setOnClickListener(::onTodayClick)
    pass3Tv?.setOnClickListener(::onPass3Click)
    pass7Tv?.setOnClickListener(::onPass7Click)
    pass15Tv?.setOnClickListener(::onPass15Click)
    cancelTv?.setOnClickListener(::onCancelClick)
    sureTv?.setOnClickListener(::onSureClick)
  }

  override fun getImplLayoutId(): Int {
    return R.layout.pop_date_picker
  }
}
