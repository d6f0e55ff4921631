/*
 * Names a concrete ArrayList of address suggestion items, adding no members.
 */
package com.rallenix.client.data.model.response

class Suggets : ArrayList<AddressSuggestionItem>()
