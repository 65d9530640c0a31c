/*
 * Base for filter entries that expose a display name, which may be null.
 */
package com.dradevia.audioext.pop

import androidx.annotation.Keep

@Keep
abstract class BaseFilterData {

  abstract fun getNameValue(): String?
}
