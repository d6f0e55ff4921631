/*
 * Response type that is simply a list of PromoCodeItem entries.
 */
package com.rallenix.client.data.model.response

class PromoCode : ArrayList<PromoCodeItem>()
