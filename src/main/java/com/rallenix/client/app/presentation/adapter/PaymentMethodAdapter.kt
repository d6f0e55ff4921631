/*
 * Shows a list of payment methods in a RecyclerView, with one extra "add card" row always placed
 * after them. getItemViewType maps each entry to a view type, onCreateViewHolder inflates the
 * matching layout, and each holder's bind draws the row from selectedPosition. Tapping an
 * unselected row calls selectItem, which asks the Listener to accept the choice and then rebinds
 * the affected rows. The add-card row and the trash icon on a selected card report to the Listener
 * directly and do not change the selection.
 */
package com.rallenix.client.app.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rallenix.client.R
import com.rallenix.client.app.util.onClickSelect
import com.rallenix.client.data.model.enumeration.CardType
import com.rallenix.client.data.model.enumeration.PaymentType
import com.rallenix.client.data.model.response.CardInfo
import com.rallenix.client.data.model.response.PaymentMethod
import com.rallenix.client.databinding.ItemCardBinding
import com.rallenix.client.databinding.ItemCardOtherBinding

class PaymentMethodAdapter(
    paymentMethodList: List<PaymentMethod>,
    private val listener: Listener,
    private var selectedPosition: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter positions index this list directly, so its size is the item count and its last index
     * is the add-card entry.
     */
    private val extendedPaymentMethodList: MutableList<PaymentMethod?> = mutableListOf()

    /**
     * These are view type ids only; any payment type other than card or googlePay is drawn with
     * the cash layout.
     */
    companion object {
        private const val TYPE_CARD = 2
        private const val TYPE_ADD_CARD = 1
        private const val TYPE_CASH = 3
        private const val TYPE_GOOGLE_PAY = 4
    }

    init {
        extendedPaymentMethodList.addAll(paymentMethodList)
        // Trailing null entry is shown as the "add card" item
        extendedPaymentMethodList.add(null)
    }

    /**
     * A card entry whose cardInfo is null is not bound, so the holder keeps whatever a recycled
     * view last showed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_CARD -> {
                val cardInfo = extendedPaymentMethodList[position]?.cardInfo
                cardInfo?.let { (holder as ViewHolderCard).bind(cardInfo) }
            }
            TYPE_ADD_CARD -> (holder as ViewHolderAddCard).bind()
            TYPE_GOOGLE_PAY -> (holder as ViewHolderGooglePay).bind()
            else -> (holder as ViewHolderCash).bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ADD_CARD -> {
                val binding = ItemCardOtherBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolderAddCard(binding)
            }
            TYPE_CARD -> {
                val binding = ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolderCard(binding)
            }
            TYPE_GOOGLE_PAY -> {
                val binding = ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolderGooglePay(binding)
            }
            else -> {
                val binding = ItemCardOtherBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolderCash(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return extendedPaymentMethodList.size
    }

    /**
     * Only the trailing null entry becomes TYPE_ADD_CARD, because every supplied PaymentMethod is
     * non-null when added in init.
     */
    override fun getItemViewType(position: Int): Int {
        return when (extendedPaymentMethodList[position]?.type) {
            null -> TYPE_ADD_CARD
            PaymentType.card -> TYPE_CARD
            PaymentType.googlePay -> TYPE_GOOGLE_PAY
            else -> TYPE_CASH
        }
    }

    /**
     * The Listener decides whether the selection is taken. If it returns true, selectedPosition
     * moves and both rows rebind: with 0 selected and a tap on 2, rows 2 and 0 redraw, so 2 gains
     * the highlight and 0 loses it. If it returns false, only the tapped row rebinds, which keeps
     * it unselected.
     */
    internal fun selectItem(newPosition: Int, paymentType: PaymentType, cardId: String?) {
        if (listener.onPaymentMethodSelected(paymentType, cardId)) {
            val oldPosition = selectedPosition
            selectedPosition = newPosition
            notifyItemChanged(newPosition)
            notifyItemChanged(oldPosition)
        } else
            notifyItemChanged(newPosition)
    }

    inner class ViewHolderCash(val binding: ItemCardOtherBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // The selected row gets no new click handler, so tapping it again does not go through
            // selectItem.
            if (absoluteAdapterPosition == selectedPosition) {
                binding.mainLayout.isSelected = true
            } else {
                binding.mainLayout.isSelected = false
                binding.mainLayout.onClickSelect {
                    selectItem(absoluteAdapterPosition, PaymentType.cash, null)
                }
            }

            // The cash and add-card rows share one layout, so each bind must set the discount
            // label's visibility explicitly or a recycled view would keep the other row's setting.
            binding.discountLabel.visibility = View.GONE

            Glide.with(itemView.context)
                .load(AppCompatResources.getDrawable(itemView.context, R.drawable.ic_cash))
                .into(binding.icon)

            binding.name.text = itemView.context.getString(R.string.payment_type_cash)
        }
    }

    inner class ViewHolderGooglePay(val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // Google Pay reuses the card layout, so the trash icon and expiration date are hidden
            // on every bind.
            if (absoluteAdapterPosition == selectedPosition) {
                binding.mainLayout.isSelected = true
            } else {
                binding.mainLayout.isSelected = false
                binding.mainLayout.onClickSelect {
                    selectItem(absoluteAdapterPosition, PaymentType.googlePay, null)
                }
            }

            Glide.with(itemView.context)
                .load(AppCompatResources.getDrawable(itemView.context, R.drawable.ic_logo_google_pay))
                .into(binding.logo)

            binding.cardNumber.text = itemView.context.getString(R.string.payment_type_google_pay)
            binding.trashIcon.visibility = View.GONE
            binding.expirationDate.visibility = View.GONE
        }
    }

    inner class ViewHolderAddCard(val binding: ItemCardOtherBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // This row never becomes selected; its tap goes straight to the Listener instead of
            // through selectItem.
            binding.mainLayout.setOnClickListener {
                listener.onAddCardClicked()
            }

            binding.discountLabel.visibility = View.VISIBLE

            Glide.with(itemView.context)
                .load(AppCompatResources.getDrawable(itemView.context, R.drawable.ic_add_card))
                .into(binding.icon)

            binding.name.text = itemView.context.getString(R.string.payment_type_new)
        }
    }

    inner class ViewHolderCard(val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(cardInfo: CardInfo) {

            // A selected card swaps its expiration date for the trash icon, and an unselected card
            // shows the reverse, so only the selected card can be removed.
            if (absoluteAdapterPosition == selectedPosition) {
                binding.mainLayout.isSelected = true
                binding.trashIcon.visibility = View.VISIBLE
                binding.expirationDate.visibility = View.GONE
            } else {
                binding.mainLayout.isSelected = false
                binding.trashIcon.visibility = View.GONE
                binding.expirationDate.visibility = View.VISIBLE
                binding.mainLayout.onClickSelect {
                    selectItem(absoluteAdapterPosition, PaymentType.card, cardInfo.id)
                }
            }

            // Because this when is used as an expression without an else branch, it must cover
            // every CardType, and a new enum value will not compile until it has a logo here.
            val logoResId = when (cardInfo.type) {
                CardType.MIR -> R.drawable.ic_logo_mir
                CardType.Maestro -> R.drawable.ic_logo_maestro
                CardType.MasterCard -> R.drawable.ic_logo_mastercard
                CardType.Visa -> R.drawable.ic_visa_logo
            }

            Glide.with(itemView.context)
                .load(logoResId)
                .into(binding.logo)

            // The last digits are inserted into the formatted string resource, so the rest of the
            // shown number comes from that resource.
            binding.cardNumber.text =
                String.format(itemView.context.getString(R.string.fragment_create_order_card_number_last_digits), cardInfo.lastDigits)
            binding.expirationDate.text = cardInfo.expDate

            // This handler is set on every bind, but it can only be tapped while the icon is
            // visible, which is when the card is selected.
            binding.trashIcon.setOnClickListener {
                listener.onCardRemove(cardInfo.id)
            }
        }
    }

    /**
     * onPaymentMethodSelected returns whether the adapter should move its selection; cardId is
     * null for cash and Google Pay.
     */
    interface Listener {
        fun onAddCardClicked()
        fun onPaymentMethodSelected(paymentType: PaymentType, cardId: String?): Boolean
        fun onCardRemove(cardId: String)
    }
}
