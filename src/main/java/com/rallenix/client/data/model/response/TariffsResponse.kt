/*
 * Names a concrete ArrayList of tariff entries, adding no members of its own.
 */
package com.rallenix.client.data.model.response

class TariffsResponse : ArrayList<TariffsResponseItem>()
