/*
 * Formats Ints for display: amounts grouped in threes with spaces and a dash prefix when negative,
 * and seconds as a minutes:seconds timer.
 */
package com.rallenix.client.app.util

import kotlin.math.abs

fun Int.toCashString(): String {
    val builder = StringBuilder()
    val positive = this >= 0
    var number = abs(this).toString()
    // Example: -1234567 peels off "567" and "234", leaving "1", then prefixes the dash, giving "–
    // 1 234 567".
    while (number.length > 3) {
        val part = number.takeLast(3)
        number = number.dropLast(3)
        builder.insert(0, part)
        builder.insert(0, " ")
    }
    builder.insert(0, number)
    if (!positive) builder.insert(0, "– ")
    return builder.toString()
}

fun Int.toMinuteSecondsTimer(): String {
    if (this <= 0) return "00:00"
    val minutes = this / 60
    val seconds = this % 60
    // Minutes are not capped at 59, so 3600 gives "60:00".
    val minText = if (minutes < 10) "0$minutes" else minutes
    val secText = if (seconds < 10) "0$seconds" else seconds
    return "$minText:$secText"
}
