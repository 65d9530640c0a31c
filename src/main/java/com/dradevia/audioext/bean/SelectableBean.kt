/*
 * Open base that gives subclasses a mutable selected flag, false by default.
 */
package com.dradevia.audioext.bean

open class SelectableBean (
    var isSelected : Boolean = false
)
