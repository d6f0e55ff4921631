/*
 * Subclassing ArrayList fixes the element type, so Gson can map a JSON array straight to category
 * items.
 */
package com.rallenix.client.data.model.response

class CarCategoriesResponse : ArrayList<CarCategoriesResponseItem>()
