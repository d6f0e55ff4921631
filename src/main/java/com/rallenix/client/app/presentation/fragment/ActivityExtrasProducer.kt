/*
 * Supplies view model creation extras for a fragment, preferring the extras from a caller-given
 * producer.
 */
package com.rallenix.client.app.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer(
    private val extrasProducer: (()-> CreationExtras?)?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer and a null result both fall back to the host activity's default extras.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
