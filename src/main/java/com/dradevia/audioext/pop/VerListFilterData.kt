/*
 * Selectable filter entry with an optional id, whose name is read through getNameValue.
 */
package com.dradevia.audioext.pop

import androidx.annotation.Keep

@Keep
open class VerListFilterData(
  var selected: Boolean,
  var id: Int?,
  private var name: String? = null
) : BaseFilterData() {

  override fun getNameValue(): String? {
    return name
  }
}
