package com.rallenix.client.data.model.response

/**
 * Each override only forwards to ArrayList, so contains, indexOf, lastIndexOf and remove match
 * items by data-class equality across every PromoCodeItem field.
 */
class PromoCode : ArrayList<PromoCodeItem>(){
    override val size: Int get() = super.size
    override fun contains(element: PromoCodeItem): Boolean {
        return super.contains(element)
    }
    override fun indexOf(element: PromoCodeItem): Int {
        return super.indexOf(element)
    }
    override fun lastIndexOf(element: PromoCodeItem): Int {
        return super.lastIndexOf(element)
    }
    override fun remove(element: PromoCodeItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): PromoCodeItem {
        return super.removeAt(index)
    }

}
