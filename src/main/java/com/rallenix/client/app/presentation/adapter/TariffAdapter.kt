/*
 * Lists tariffs in a RecyclerView and tracks one selected index, selectedPosition. The listener
 * hears onTariffSelected at construction if the start index exists, and again on each valid
 * chooseItem, which row taps call. Each change rebinds only the old and new rows. showLoading
 * swaps every price for a progress bar through the shared isLoading flag. The info icon hands the
 * tapped position and the whole list to the listener.
 */
package com.rallenix.client.app.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rallenix.client.R
import com.rallenix.client.app.util.toCashString
import com.rallenix.client.data.model.response.TariffsResponseItem
import com.rallenix.client.databinding.ItemTariffBinding

/**
 * The tariff at selectedPosition is drawn selected and reported to the listener as soon as the
 * adapter is built, so the order always carries a price of the list on screen.
 */
class TariffAdapter(
    private val tariffList: List<TariffsResponseItem>,
    private val listener: Listener,
    private var selectedPosition: Int
) : RecyclerView.Adapter<TariffAdapter.ViewHolder>() {

    /**
     * Set only by showLoading and never cleared in this class.
     */
    private var isLoading = false

    init {
        // An out-of-range start index, such as -1 or tariffList.size, reports nothing, and no row
        // matches it when drawn.
        tariffList.getOrNull(selectedPosition)?.let { listener.onTariffSelected(it) }
    }

    fun chooseItem(position: Int) {
        // Invalid positions are ignored before any state changes. This includes
        // RecyclerView.NO_POSITION (-1) from a tap on a row being removed.
        val item = tariffList.getOrNull(position) ?: return
        val oldPosition = selectedPosition
        selectedPosition = position
        listener.onTariffSelected(item)
        // Choosing the row that is already selected still reports it and rebinds that row twice.
        notifyItemChanged(oldPosition)
        notifyItemChanged(position)
    }

    /**
     * Prices are replaced by a progress indicator until a new adapter brings the new list.
     */
    fun showLoading() {
        isLoading = true
        // Rebinds rows 0 to itemCount - 1, so every bound row hides its price.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemTariffBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(tariffList[position], position == selectedPosition)
    }

    override fun getItemCount(): Int {
        return tariffList.size
    }

    inner class ViewHolder(private val binding: ItemTariffBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TariffsResponseItem, isSelected: Boolean) {
            val context = itemView.context
            binding.tvName.text = item.tariffName
            binding.tvCost.text = String.format(
                context.getString(R.string.common_cost_format), item.price.toCashString(), item.currencySign
            )
            binding.tvTime.text =
                String.format(context.getString(R.string.tariff_description_adapter_minutes), item.supplierTime)
            // INVISIBLE rather than GONE keeps the cost view's space reserved while the progress
            // bar shows.
            binding.tvCost.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.ccMain.isSelected = isSelected

            binding.ccMain.setOnClickListener {
                chooseItem(absoluteAdapterPosition)
            }
            binding.ivInfo.setOnClickListener {
                listener.onTariffDescriptionSelect(absoluteAdapterPosition, tariffList)
            }
        }
    }

    interface Listener {
        fun onTariffSelected(tariffsResponseItem: TariffsResponseItem)
        fun onTariffDescriptionSelect(position: Int, tariffList: List<TariffsResponseItem>)
    }
}
