/*
 * The receiver string is a pattern: a date format or a phone mask turned into decoro slots.
 */
package com.rallenix.client.app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.slots.Slot

fun String.formatDate(date: Long, locale: String): String = SimpleDateFormat(this, Locale(locale)).format(Date(date))


fun String.formatPhone(phone: String): String {
	// The last ten digits fill the mask and any leading digits form the prefix, so 79991234567
	// gives prefix 7.
	val code = phone.takeLast(10)
	val prefix = phone.dropLast(10)
	val mask = MaskImpl.createTerminated(this.toSlotArray())
	mask.insertFront(code)
	val result = mask.toString()
	mask.clear()
	return "+$prefix $result"
}


fun String.toSlotArray(): Array<Slot> {
	val list = mutableListOf<Slot>()
	for (i in indices) {
		val char = get(i)
		// Each underscore becomes a digit slot and any other character becomes fixed decoration.
		if (char == '_') list += PredefinedSlots.digit() else list += PredefinedSlots.hardcodedSlot(char).withTags(Slot.TAG_DECORATION)
	}
	return list.toTypedArray()
}
