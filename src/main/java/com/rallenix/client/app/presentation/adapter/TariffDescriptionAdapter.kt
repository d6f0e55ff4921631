/*
 * Shows tariff descriptions in a RecyclerView, one card per TariffsResponseItem. getItemViewType
 * turns each item's tariff category into one of four view-type codes, and onCreateViewHolder
 * inflates the layout for that code. Every layout is bound by the same ViewHolder, which fills
 * price, time and header and sends its close button to the shared Listener.
 */
package com.rallenix.client.app.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rallenix.client.R
import com.rallenix.client.app.util.toCashString
import com.rallenix.client.data.model.enumeration.TowCategory
import com.rallenix.client.data.model.response.TariffsResponseItem

class TariffDescriptionAdapter(
    private val list: List<TariffsResponseItem>,
    private val listener: Listener
) :
    RecyclerView.Adapter<TariffDescriptionAdapter.ViewHolder>() {

    /**
     * View-type codes passed from getItemViewType to onCreateViewHolder and onBindViewHolder; they
     * only need to be distinct.
     */
    companion object {
        const val TYPE_ECONOM = 1
        const val TYPE_FAST = 2
        const val TYPE_SLIDING = 3
        const val TYPE_MANIPULATOR = 4
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it must name every TowCategory value; a new category
        // will not compile until it gets a code here.
        return when (list[position].tariff) {
            TowCategory.OW -> TYPE_ECONOM
            TowCategory.F -> TYPE_FAST
            TowCategory.C -> TYPE_SLIDING
            TowCategory.P -> TYPE_MANIPULATOR
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            TYPE_ECONOM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_tariff_description_item_on_way, parent, false)
                ViewHolder(view)
            }
            TYPE_FAST -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_tariff_description_item_fast, parent, false)
                ViewHolder(view)
            }
            TYPE_SLIDING -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_tariff_description_item_sliding, parent, false)
                ViewHolder(view)
            }
            TYPE_MANIPULATOR -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_tariff_description_item_manupulator, parent, false)
                ViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_tariff_description_item_on_way, parent, false)
                ViewHolder(view)
            }
        }
    }


    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // All four known types bind the same way; a holder with any other view type keeps its
        // views unfilled.
        if (holder.itemViewType == TYPE_ECONOM)
            holder.bind(list[position])

        if (holder.itemViewType == TYPE_FAST)
            holder.bind(list[position])

        if (holder.itemViewType == TYPE_SLIDING)
            holder.bind(list[position])

        if (holder.itemViewType == TYPE_MANIPULATOR)
            holder.bind(list[position])
    }


    /**
     * Inner so the close button can reach the adapter's listener. Every layout inflated above must
     * contain these four ids, with ivClose a Button; a missing id gives null, which throws when
     * assigned to these non-null fields.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        private val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        private val tvHeader: TextView = itemView.findViewById(R.id.tvHeader)
        private val ivClose: Button = itemView.findViewById(R.id.ivClose)
        fun bind(item: TariffsResponseItem) {
            // Each string resource is a format template filled in order: the price from
            // toCashString and the currency sign, then the supplier time.
            tvPrice.text = String.format(itemView.context.getString(R.string.common_cost_format), item.price.toCashString(), item.currencySign)
            tvTime.text =
                String.format(itemView.context.getString(R.string.tariff_description_adapter_minutes),item.supplierTime)
            tvHeader.text = item.tariffName
            // The listener gets no item or position, so every card's button triggers the same
            // close action.
            ivClose.setOnClickListener {
                listener.onFragmentClose()
            }
        }
    }

    interface Listener {
        fun onFragmentClose()
    }

}
