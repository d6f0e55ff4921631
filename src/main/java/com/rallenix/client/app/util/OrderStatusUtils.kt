/*
 * Maps each order status to a localized label from the string resources. The when expression has
 * no else branch, so it must name every status to compile. A status added later fails to build
 * until it gets a branch. Several statuses share one label.
 */
package com.rallenix.client.app.util

import android.content.Context

import com.rallenix.client.R
import com.rallenix.client.data.model.enumeration.OrderStatus

object OrderStatusUtils {
    fun fetchOrderStatusText(context: Context, status: OrderStatus) = when (status) {
        OrderStatus.scheduled -> context.getString(R.string.order_status_scheduled)
        // An accepted scheduled order shows the same text as a plain scheduled one.
        OrderStatus.scheduledAccepted -> context.getString(R.string.order_status_scheduled)
        OrderStatus.awaitPayment -> context.getString(R.string.order_status_await_payment)
        OrderStatus.created -> context.getString(R.string.order_status_created)
        // Manual search is shown to the user with the same text as a created order.
        OrderStatus.manualSearch -> context.getString(R.string.order_status_created)
        OrderStatus.assigned -> context.getString(R.string.order_status_assigned)
        OrderStatus.loading -> context.getString(R.string.order_status_loading)
        OrderStatus.delivering -> context.getString(R.string.order_status_delivering)
        OrderStatus.completed -> context.getString(R.string.order_status_completed)
        OrderStatus.closed -> context.getString(R.string.order_status_closed)
        OrderStatus.paymentError -> context.getString(R.string.order_status_payment_error)
        OrderStatus.cancelled -> context.getString(R.string.order_status_cancelled)
        OrderStatus.notAccepted -> context.getString(R.string.order_status_not_accepted)
    }
}
