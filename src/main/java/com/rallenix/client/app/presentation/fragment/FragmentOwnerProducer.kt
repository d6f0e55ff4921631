/*
 * Returns the very fragment it was built with, for use as an owner producer.
 */
package com.rallenix.client.app.presentation.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
