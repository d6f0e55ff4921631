/*
 * Lists past orders in a RecyclerView, one item_order row for each entry of the list passed in at
 * construction. onBindViewHolder gives each ViewHolder its order together with a bound reference
 * to Listener.onOrderSelected. The holder fills in the date, price, both addresses and status,
 * then routes a tap on the row's root layout to that callback. The adapter has no method to change
 * the list or notify RecyclerView, so showing different orders means creating a new adapter.
 */
package com.rallenix.client.app.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.rallenix.client.R
import com.rallenix.client.app.util.OrderStatusUtils
import com.rallenix.client.app.util.formatDate
import com.rallenix.client.app.util.toCashString
import com.rallenix.client.data.model.response.OrderListResponseItem

class OrderHistoryAdapter(
    private val orderList: List<OrderListResponseItem>,
    private val listener: Listener
) :
    RecyclerView.Adapter<OrderHistoryAdapter.ViewHolder>() {

    interface Listener {
        fun onOrderSelected(order: OrderListResponseItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHistoryAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_order, parent, false
        )

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrderHistoryAdapter.ViewHolder, position: Int) {
        // listener::onOrderSelected is a bound reference, so the holder calls this adapter's
        // listener without storing it.
        holder.bind(orderList[position], listener::onOrderSelected)
    }

    override fun getItemCount() = orderList.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ccMain = itemView.findViewById<ConstraintLayout>(R.id.ccMain)
        private val tvLastOrderDate = itemView.findViewById<TextView>(R.id.tvLastOrderDate)
        private val tvLastOrderPrice = itemView.findViewById<TextView>(R.id.tvLastOrderPrice)
        private val tvLastOrderPointA = itemView.findViewById<TextView>(R.id.tvLastOrderPointA)
        private val tvLastOrderPointB = itemView.findViewById<TextView>(R.id.tvLastOrderPointB)
        private val tvStatus = itemView.findViewById<TextView>(R.id.tvStatus)

        fun bind(item: OrderListResponseItem, onItemClick: (item: OrderListResponseItem) -> Unit) {
            // formatDate is called on the date-time pattern taken from resources, with createdDate
            // and a locale string also taken from resources, so both the pattern and the locale
            // follow the app's resource configuration.
            tvLastOrderDate.text = itemView.context.getString(R.string.common_date_time_format).formatDate(
                item.createdDate,
                itemView.context.getString(R.string.locale)
            )

            // amount passes through toInt and toCashString, and the result is inserted into the
            // cost format string from resources.
            tvLastOrderPrice.text = String.format(
                itemView.context.getString(R.string.common_ruble_cost_format),
                item.amount.toInt().toCashString()
            )

            tvLastOrderPointA.text = item.sourceAddress
            tvLastOrderPointB.text = item.destAddress

            // Mapping the status to display text is left to OrderStatusUtils, which receives the
            // context along with the status.
            tvStatus.text = OrderStatusUtils.fetchOrderStatusText(itemView.context, item.status)

            // Only the ccMain layout receives the tap; the listener is replaced on each bind so
            // that a recycled row reports the order it currently shows.
            ccMain.setOnClickListener { onItemClick.invoke(item) }
        }
    }
}
