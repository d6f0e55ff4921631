/*
 * Renders a chat as a RecyclerView list of text and image bubbles, split by sender.
 * getItemViewType maps each message's contentType and isClient flag to a number from 1 to 5 (or
 * -1), onCreateViewHolder inflates the matching layout and holder for that number, and
 * onBindViewHolder casts the holder back by the same number before binding. The list starts with
 * one placeholder entry of content type "start" that is shown with the stub layout, and setData
 * and add only append after it, so callers supply messages in display order. Image holders report
 * taps through the Listener given to the constructor.
 */
package com.rallenix.client.app.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.rallenix.client.R
import com.rallenix.client.data.model.response.ChatMessagesResponseItem

class ChatMessageAdapter(private val listener: Listener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Seeded with a single placeholder whose content type "start" makes it view type 5; it stays
     * at position 0 until clearData replaces the list.
     */
    private var listItems: MutableList<ChatMessagesResponseItem> = mutableListOf(
        ChatMessagesResponseItem(
            "",
            "start",
            0,
            "",
            false
        )
    )

    /**
     * Appends rather than replaces, so calling it twice with the same list shows every message
     * twice and the seed entry stays first; the whole list is then redrawn.
     */
    fun setData(list: List<ChatMessagesResponseItem>) {
        listItems.addAll(list)
        notifyDataSetChanged()
    }

    fun clearData() {
        // Swaps in a new empty list, so the "start" placeholder is gone as well and no later call
        // here puts it back; getItemCount becomes 0.
        listItems = arrayListOf()
        notifyDataSetChanged()
    }

    fun add(item: ChatMessagesResponseItem) {
        listItems.add(item)
        // After the add, size - 1 is the index of the new item: for example, 5 entries become 6
        // and position 5 is announced, so only that row is inserted rather than the whole list
        // redrawn.
        notifyItemInserted(listItems.size - 1)
    }

    /**
     * Counts the placeholder too while it is present, so after setData with three messages on a
     * fresh adapter this returns 4.
     */
    fun getListSize() = listItems.size

    interface Listener {
        fun onImageClick(urlImage: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each number must match what getItemViewType returns and what onBindViewHolder casts to,
        // or the cast there throws ClassCastException.
        return when (viewType) {
            3 -> {
                // client - text message
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_chat_from, parent, false)
                ViewHolderFromText(view)
            }

            1 -> {
                // server - text message
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_chat_to, parent, false)
                ViewHolderToText(view)
            }

            4 -> {
                // client - image message
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_chat_from_image, parent, false)
                ViewHolderFromImage(view, listener)
            }

            2 -> {
                // server - image message
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_chat_to_image,
                    parent, false
                )
                ViewHolderToImage(view, listener)
            }

            // Placeholder row for the "start" entry; its holder binds nothing.
            5 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_chat_stub, parent, false)
                ViewHolderStart(view)
            }

            else -> {
                // unknown type - shown as a server text message
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_chat_to, parent, false)
                ViewHolderToText(view)
            }
        }
    }

    /**
     * Holders of type -1 are bound as server text messages, like the holder they are created with.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder's own type selects the cast, and getItemViewType only returns 1 to 5 or -1,
        // so every holder created above is bound by exactly one of these checks.
        if (holder.itemViewType == 1 || holder.itemViewType == -1) (holder as ViewHolderToText).bind(listItems[position])
        if (holder.itemViewType == 2) (holder as ViewHolderToImage).bind(listItems[position])
        if (holder.itemViewType == 3) (holder as ViewHolderFromText).bind(listItems[position])
        if (holder.itemViewType == 4) (holder as ViewHolderFromImage).bind(listItems[position])
        if (holder.itemViewType == 5) (holder as ViewHolderStart).bind(listItems[position])
    }

    override fun getItemCount() = listItems.size

    /**
     * The checks run in order and a later match overwrites an earlier one, so "start" gives 5
     * whatever isClient is; contentType "image" with isClient true gives 4, and a contentType such
     * as "video" matches nothing and stays -1.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType = -1
        if (listItems[position].contentType == "text" && !listItems[position].isClient) viewType = 1
        if (listItems[position].contentType == "image" && !listItems[position].isClient) viewType =
            2

        if (listItems[position].contentType == "text" && listItems[position].isClient) viewType =
            3
        if (listItems[position].contentType == "image" && listItems[position].isClient) viewType =
            4

        if (listItems[position].contentType == "start") viewType = 5
        return viewType
    }

    /**
     * Also serves any message whose content type is not recognised, through type -1 and the else
     * branch above.
     */
    class ViewHolderToText(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val tvMessage = itemView.findViewById<TextView>(R.id.tv_message)
        private val tvMessageDate = itemView.findViewById<TextView>(R.id.tv_message_date)

        fun bind(message: ChatMessagesResponseItem) {
            tvMessage.text = message.content
        }
    }

    class ViewHolderStart(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(message: ChatMessagesResponseItem) {

        }
    }

    class ViewHolderToImage(
        itemView: View,
        private val listener: Listener
    ) : RecyclerView.ViewHolder(itemView) {

        private val ivMessage = itemView.findViewById<ImageView>(R.id.iv_message)
        private val tvMessageDate = itemView.findViewById<TextView>(R.id.tv_message_date)

        fun bind(message: ChatMessagesResponseItem) {

            // message.content is used as the image source; Glide.into on the same view cancels any
            // load still pending from a message previously bound to this recycled holder.
            Glide.with(ivMessage.context)
                .load(message.content)
                .into(ivMessage)

            // Set again on every bind so that a recycled holder reports the content of the message
            // it now shows, not the one it first displayed.
            itemView.setOnClickListener {
                listener.onImageClick(message.content)
            }
        }
    }

    class ViewHolderFromText(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val tvMessage = itemView.findViewById<TextView>(R.id.tv_message)
        private val tvMessageDate = itemView.findViewById<TextView>(R.id.tv_message_date)

        fun bind(message: ChatMessagesResponseItem) {
            tvMessage.text = message.content
        }
    }

    class ViewHolderFromImage(
        itemView: View,
        private val listener: Listener
    ) : RecyclerView.ViewHolder(itemView) {
        private val ivMessage = itemView.findViewById<ImageView>(R.id.iv_message)
        private val tvMessageDate = itemView.findViewById<TextView>(R.id.tv_message_date)

        /**
         * Same loading and click handling as ViewHolderToImage; only the inflated layout differs.
         */
        fun bind(message: ChatMessagesResponseItem) {
            Glide.with(ivMessage.context)
                .load(message.content)
                .into(ivMessage)

            itemView.setOnClickListener {
                listener.onImageClick(message.content)
            }
        }
    }
}
