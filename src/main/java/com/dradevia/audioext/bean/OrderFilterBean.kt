/*
 * Builds one filter entry for each OrderType, in enum order, and marks at most one of them as
 * selected.
 */
package com.dradevia.audioext.bean

import androidx.annotation.Keep
import com.dradevia.audioext.pop.VerListFilterData

@Keep
class OrderFilterBean(value: Int? = null, label: String?, selected: Boolean) : VerListFilterData(selected, value, label) {
    companion object{
        fun buildList(selectedValue : Int?) : ArrayList<OrderFilterBean>{
            val groupList : ArrayList<OrderFilterBean> = ArrayList()
            OrderType.values().forEach {
                // A selectedValue of 1 marks only TIME_ASC, and a null selectedValue marks none.
                groupList.add(OrderFilterBean(it.value, it.label, selectedValue != null && it.value == selectedValue))
            }
            return groupList
        }
    }
}
