/*
 * Describes one car category with its name, section, optional icon and two sort keys.
 */
package com.rallenix.client.data.model.response

import com.google.gson.annotations.SerializedName

data class CarCategoriesResponseItem(
    val id: String,
    val name: String,
    val section: String,
    val icon: String?,
    val brandsort: Int,
    val modelsort: Int,
    @SerializedName("brand_id")
    val brandId: String
)
