package com.rallenix.client.data.model.response

/**
 * Subclassing keeps AddressSuggestionItem in the class signature, where reflection can read it,
 * unlike an erased ArrayList<T>.
 */
class Suggets : ArrayList<AddressSuggestionItem>() {
    /**
     * Every override only delegates to ArrayList, so behaviour is unchanged.
     */
    override fun contains(element: AddressSuggestionItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: AddressSuggestionItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: AddressSuggestionItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: AddressSuggestionItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): AddressSuggestionItem {
        return super.removeAt(index)
    }
}
