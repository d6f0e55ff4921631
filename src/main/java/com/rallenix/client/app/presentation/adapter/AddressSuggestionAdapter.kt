/*
 * RecyclerView adapter that shows a fixed list of address suggestions, one row per item with its
 * name. When a row is tapped, it reports that suggestion to the listener along with the
 * isFromPoint flag the adapter was built with. The divider line is hidden on the first row only.
 */
package com.rallenix.client.app.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rallenix.client.data.model.response.AddressSuggestionItem
import com.rallenix.client.databinding.ItemAddressSuggestionBinding

/**
 * The list is held as given, and nothing here replaces it, so a new set of suggestions needs a new
 * adapter.
 */
class AddressSuggestionAdapter(
    private val suggestionList: List<AddressSuggestionItem>,
    private val listener: Listener,
    private val isFromPoint: Boolean
) : RecyclerView.Adapter<AddressSuggestionAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemAddressSuggestionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AddressSuggestionItem, listener: Listener, isFirst: Boolean) {
            binding.tvAddress.text = item.name
            // A fresh click listener is set on every bind, so a recycled holder always reports the
            // item it was last bound to.
            binding.llSuggest.setOnClickListener {
                listener.onAddressSuggestionClicked(item, isFromPoint)
            }
            // Both branches set visibility because holders are recycled. A holder that once showed
            // position 0 would otherwise keep its line hidden at a later position.
            if (isFirst) {
                binding.vLine.visibility = View.GONE
            }else {
                binding.vLine.visibility = View.VISIBLE
            }
        }
    }

    interface Listener {
        fun onAddressSuggestionClicked(item: AddressSuggestionItem, isFromPoint: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        return ViewHolder(ItemAddressSuggestionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(suggestionList[position], listener, position == 0)
    }

    override fun getItemCount(): Int {
        return suggestionList.size
    }

}
