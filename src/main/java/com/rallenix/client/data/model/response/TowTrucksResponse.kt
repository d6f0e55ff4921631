package com.rallenix.client.data.model.response

/**
 * Subclassing keeps TowTrucksResponseItem in the class signature, where reflection can read it,
 * unlike an erased ArrayList<T>.
 */
class TowTrucksResponse : ArrayList<TowTrucksResponseItem>() {
    /**
     * Every override only delegates to ArrayList, so this list behaves like any other ArrayList.
     */
    override fun contains(element: TowTrucksResponseItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: TowTrucksResponseItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: TowTrucksResponseItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: TowTrucksResponseItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): TowTrucksResponseItem {
        return super.removeAt(index)
    }
}
