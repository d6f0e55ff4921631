package com.rallenix.client.data.model.response

/**
 * Named subclass of ArrayList holding CarCategoriesResponseItem elements.
 */
class CarCategoriesResponse : ArrayList<CarCategoriesResponseItem>(){

    /**
     * Only delegates to ArrayList, so an index outside 0 until size throws
     * IndexOutOfBoundsException.
     */
    override fun removeAt(index: Int): CarCategoriesResponseItem {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}
