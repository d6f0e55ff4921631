/*
 * Order states named in lowerCamelCase; valueOf needs exactly these case-sensitive spellings.
 */
package com.rallenix.client.data.model.enumeration

enum class OrderStatus {

    assigned,
    awaitPayment,
    cancelled,
    closed,
    completed,
    created,
    manualSearch,
    delivering,
    loading,
    notAccepted,
    paymentError,
    scheduled,
    scheduledAccepted
}
