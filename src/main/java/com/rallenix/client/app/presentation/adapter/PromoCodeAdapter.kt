/*
 * Shows promo codes in a RecyclerView and keeps the chosen code in currentPromoCode. Each bind
 * fills a row's code, discount and optional end date, dims inactive items and marks the row whose
 * code matches currentPromoCode. A tap on the matching row clears currentPromoCode and tells the
 * listener. A tap on another active row only reports its id and code and leaves local state
 * unchanged.
 */
package com.rallenix.client.app.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rallenix.client.R
import com.rallenix.client.app.util.formatDate
import com.rallenix.client.app.util.toCashString
import com.rallenix.client.data.model.response.PromoCode
import com.rallenix.client.data.model.response.PromoCodeItem
import com.rallenix.client.databinding.ItemPromoCodeBinding
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The item whose code equals currentPromoCode is drawn selected; tapping it again unselects it,
 * tapping another active item selects that one.
 */
class PromoCodeAdapter(
    private val promoCodeList: PromoCode,
    private var currentPromoCode: String,
    private val listener: Listener
) : RecyclerView.Adapter<PromoCodeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemPromoCodeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(promoCodeList[position])
    }

    override fun getItemCount(): Int {
        return promoCodeList.size
    }

    inner class ViewHolder(private val binding: ItemPromoCodeBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PromoCodeItem) {
            val context = itemView.context
            binding.tvPromoCodeTitle.text = item.code
            // A percent item shows its amount with a percent sign, so 10 gives "10%". Otherwise
            // the amount goes through toCashString into the ruble cost string resource.
            binding.tvPromoCodeDiscount.text = if (item.percent) {
                "${item.amount}%"
            } else {
                String.format(context.getString(R.string.common_ruble_cost_format), item.amount.toCashString())
            }
            // The server sends the end as an ISO-8601 instant; anything else leaves the comment out.
            val endMillis = (item.endDate as? String)?.let { endDate ->
                SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ROOT)
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .runCatching { parse(endDate)?.time }
                    .getOrNull()
            }
            // Visibility is set on every bind, so a recycled row never keeps the date of the item
            // it showed before.
            binding.tvPromoCodeComment.visibility = if (endMillis != null) View.VISIBLE else View.GONE
            endMillis?.let {
                // The app's locale string resource is passed to formatDate instead of relying on
                // the device locale.
                binding.tvPromoCodeComment.text = context.getString(R.string.common_date_time_format)
                    .formatDate(it, context.getString(R.string.locale))
            }

            // A used or expired code stays in the list, dimmed, and cannot be chosen.
            binding.ccMain.alpha = if (item.promoCodeActive) 1f else 0.5f
            // Selection is matched by code text, so two items with the same code would both be
            // drawn selected.
            binding.ccMain.isSelected = item.code == currentPromoCode
            binding.ccMain.setOnClickListener {
                // Taps on an inactive item do nothing. The listener is still set, so it replaces
                // the one left by the row's previous item.
                if (!item.promoCodeActive) return@setOnClickListener
                if (item.code == currentPromoCode) {
                    // The field is cleared before notifyItemChanged, so the rebind draws this row
                    // unselected.
                    currentPromoCode = ""
                    listener.onPromoCodeUnselected()
                    // absoluteAdapterPosition is read at tap time, so it follows the row if items
                    // moved after binding.
                    notifyItemChanged(absoluteAdapterPosition)
                } else {
                    listener.onPromoCodeSelected(item.id, item.code)
                }
            }
        }
    }

    interface Listener {
        fun onPromoCodeSelected(promoId: String, promoCode: String)
        fun onPromoCodeUnselected()
    }

    private companion object {
        /**
         * The pattern has no zone or fraction. Each parse sets the formatter to UTC, so the text
         * is read as UTC wall time.
         */
        const val SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    }
}
