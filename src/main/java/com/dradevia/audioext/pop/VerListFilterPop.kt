/*
 * Shows a drop-down list of filter options in a part-shadow popup and reports which one was
 * tapped. The caller passes the options to setList, which only stores them. onCreate then builds
 * the vertical RecyclerView, its divider and a FilterAdapter, and gives the stored list to the
 * adapter. A tap on a row goes from the row's click listener through the adapter's listener to
 * onSelected, and then the popup dismisses itself.
 */
package com.dradevia.audioext.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradevia.audioext.R
import com.lxj.xpopup.impl.PartShadowPopupView

/**
 * Popup listing filter options. onSelected receives the tapped item and then the popup calls dismiss().
 */
class VerListFilterPop<T : VerListFilterData>(context: Context, private var onSelected: ((T?) -> Unit)?) : PartShadowPopupView(context) {

    /**
     * Held until onCreate hands it to the adapter; calling setList later does not change rows that
     * are already shown.
     */
    private var filterList: List<T>? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: FilterAdapter<T>? = null

    override fun onCreate() {
        super.onCreate()
        // findViewById is treated as nullable here, so a missing rv_filters leaves recyclerView
        // null and the later divider and adapter steps do nothing.
        recyclerView = findViewById<RecyclerView>(R.id.rv_filters).apply {
            this?.layoutManager = LinearLayoutManager(this@VerListFilterPop.context, LinearLayoutManager.VERTICAL, false)
        }
        // A divider line between the rows.
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(this@VerListFilterPop.context, R.drawable.item_divider_line)?.let {
                setDrawable(it)
            }
            recyclerView?.addItemDecoration(this)
        }
        // The selection callback runs before dismiss(), so it sees the item before the popup reacts.
        adapter = FilterAdapter<T>({
            onSelected?.invoke(it)
            dismiss()
        }).apply {
            recyclerView?.adapter = this
        }
        // A null list gives an item count of 0, so the popup shows no rows.
        adapter?.setItems(filterList)
    }

    /**
     * Returns this so it can be chained before showing; it must run before onCreate for the list
     * to appear.
     */
    fun setList(list: List<T>?): VerListFilterPop<T> {
        filterList = list
        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_ver_list_filter
    }


    class FilterAdapter<T : VerListFilterData>(private var listener: ((T?) -> Unit)?) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

        private var items: List<T>? = null

        fun setItems(list: List<T>?) {
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {

            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ver_filter, parent, false)
            return FilterViewHolder(view)
        }

        override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
            holder.nameView.text = items?.get(position)?.getNameValue()
            holder.itemView.setOnClickListener {
                onItemClick(position, it)
            }
        }

        private fun onItemClick(position: Int, view: View) {
            listener?.invoke(items?.get(position))
        }


        class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            val nameView: TextView = view.findViewById(R.id.filterName)

        }
    }
}
