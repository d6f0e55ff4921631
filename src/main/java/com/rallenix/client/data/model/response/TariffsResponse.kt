package com.rallenix.client.data.model.response

/**
 * Subclassing keeps TariffsResponseItem in the class signature, where reflection can read it,
 * unlike an erased ArrayList<T>.
 */
class TariffsResponse : ArrayList<TariffsResponseItem>() {
    /**
     * Every override only delegates to ArrayList, so behaviour is unchanged.
     */
    override fun contains(element: TariffsResponseItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: TariffsResponseItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: TariffsResponseItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: TariffsResponseItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): TariffsResponseItem {
        return super.removeAt(index)
    }
}
