/*
 * Names a concrete ArrayList of tow truck entries, adding no members.
 */
package com.rallenix.client.data.model.response

class TowTrucksResponse : ArrayList<TowTrucksResponseItem>()
