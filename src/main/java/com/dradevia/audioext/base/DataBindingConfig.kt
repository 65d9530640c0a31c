/*
 * Holds the layout id, the main variable id and the view model, plus extra variables keyed by id,
 * which both base classes bind.
 */
package com.dradevia.audioext.base

import androidx.lifecycle.ViewModel

/**
 * DataBinding使用常用的配置信息
 */
class DataBindingConfig
    (
    /*
    * 布局文件的ID
    */
    val layoutId: Int,

    /*
    *  BR 的 ID
    */
    val variableId: Int,

    /*
    * 默认的ViewModel
    */
    val stateViewModel: ViewModel
) {
    val bindingParams = HashMap<Int, Any>()

    /**
     * 添加绑定参数，已存在的ID不会被覆盖
     */
    fun addBindingParam(variableId: Int, value: Any): DataBindingConfig {
        // The first value given for an id is kept. Returning this allows calls to be chained.
        if (bindingParams[variableId] == null) {
            bindingParams[variableId] = value
        }
        return this
    }
}
