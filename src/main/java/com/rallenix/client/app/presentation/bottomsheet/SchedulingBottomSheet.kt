/*
 * Shows a bottom sheet where the user picks a scheduled time from three wheels: day, hour and
 * minute in 5-minute steps, within a window from two hours to five days after opening.
 * onViewCreated fixes the window, builds the day list, and then sets defaults. Choosing the first
 * or last day narrows the hours, and choosing the first or last offered hour narrows the minutes.
 * The mapper arrays turn picker positions back into real hours and minute slots so that takeTime
 * can add them to the day's midnight. Saving or deleting writes appConfig.order.scheduled, emits a
 * refresh on the activity-scoped SharedViewModel, and dismisses the sheet.
 */
package com.rallenix.client.app.presentation.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.rallenix.client.R
import com.rallenix.client.app.presentation.viewmodel.SharedViewModel
import com.rallenix.client.app.util.NoNavigationBarBottomSheetDialog
import com.rallenix.client.app.util.formatDate
import com.rallenix.client.app.util.container
import com.rallenix.client.app.util.listenBottomInsetIme
import com.rallenix.client.app.util.removeSwipe
import com.rallenix.client.app.util.setupFullExpanding
import com.rallenix.client.databinding.BottomSheetSchedulingBinding
import com.rallenix.client.domain.utils.config.AppConfig
import com.shawnlin.numberpicker.NumberPicker
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class SchedulingBottomSheet : Hilt_SchedulingBottomSheet() {
    private var _binding: BottomSheetSchedulingBinding? = null
    /**
     * Valid only between onCreateView and view destruction, because the non-null assertion throws
     * outside that span.
     */
    private val binding get() = _binding!!

    private val sharedViewModel: SharedViewModel by activityViewModels()

    @Inject
    lateinit var appConfig: AppConfig

    /**
     * Epoch-millisecond bounds of the selectable window; they must be set before initTimePicker,
     * because initDayMillisArray reads them.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0

    /**
     * Local midnight of each offered day, indexed by the day picker's position.
     */
    private lateinit var dayMillisArray: LongArray
    private val fullHourArray: Array<String> = Array(24) { it.toString() }
    /**
     * Twelve labels, "00", "05" and so on up to "55".
     */
    private val fullMinuteArray: Array<String> = Array(60 / MINUTE_STEP) { "%02d".format(it * MINUTE_STEP) }

    /**
     * Maps an hour picker position to an hour of day; if only hours 12 to 23 are offered, position
     * 0 maps to 12.
     */
    private var hourArrayMapper: Array<Int> = Array(fullHourArray.size) { it }
    private var minuteArrayMapper: Array<Int> = Array(fullMinuteArray.size) { it }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return NoNavigationBarBottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetSchedulingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupFullExpanding()

        binding.root.listenBottomInsetIme(container)

        binding.header.onCloseButtonClicked {
            dismiss()
        }

        // Delete is offered only when a schedule already exists.
        binding.btnDelete.isVisible = appConfig.order.scheduled != null
        binding.btnDelete.setOnClickListener {
            appConfig.order.scheduled = null
            sharedViewModel.needToRefreshScheduledEvacuationTime.emit()
            dismiss()
        }

        binding.btnSelectTime.setOnClickListener {
            appConfig.order.scheduled = takeTime()
            sharedViewModel.needToRefreshScheduledEvacuationTime.emit()
            dismiss()
        }

        binding.llDay.removeSwipe()
        binding.llTime.removeSwipe()

        // For example, opening at 10:00 gives a window from 12:00 today to 10:00 five days later.
        val currentTimeMillis = System.currentTimeMillis()
        startTime = currentTimeMillis + MIN_TIME
        endTime = currentTimeMillis + MAX_TIME

        // Must run before setUpDefaultTime, which indexes dayMillisArray.
        initTimePicker()
        setUpDefaultTime()
    }

    private fun setUpDefaultTime() {
        binding.dayPicker.value = 0
        // Day position 0 is the picker's minimum, so it is always treated as a border day and
        // hours before startTime are dropped.
        setHourInterval(0, isOnBorder = true)
        binding.hourPicker.value = 0
        setMinuteInterval(0, 0, isOnBorder = true)
        binding.minutePicker.value = 0
    }

    private fun initTimePicker() {
        dayMillisArray = initDayMillisArray()
        val dayTextArray = initDayStringArray(dayMillisArray)
        // Only reaching the first or last day restricts hours; any other day offers all 24.
        binding.dayPicker.configureNumberPicker(dayTextArray) { picker, _, newVal ->
            setHourInterval(newVal, picker.isValueOnBorder(newVal))
        }

        // Border is judged against the hour picker's current, possibly narrowed, range.
        binding.hourPicker.configureNumberPicker(fullHourArray) { picker, _, newVal ->
            val isOnBorder = picker.isValueOnBorder(newVal)
            setMinuteInterval(binding.dayPicker.value, newVal, isOnBorder)
        }
        // No listener, because nothing depends on the minute value.
        binding.minutePicker.configureNumberPicker(fullMinuteArray)
    }

    /**
     * Sets up the wheel and attaches the change listener.
     */
    private fun NumberPicker.configureNumberPicker(valuesArray: Array<String>, listener: NumberPicker.OnValueChangeListener?) {
        configureNumberPicker(valuesArray)
        setOnValueChangedListener(listener)
    }

    private fun NumberPicker.configureNumberPicker(valuesArray: Array<String>) {
        minValue = 0
        maxValue = valuesArray.size - 1
        displayedValues = valuesArray
        // Without wrapping, minValue and maxValue are the real ends that isValueOnBorder checks.
        wrapSelectorWheel = false
    }

    // On a border day only hours overlapping [startTime, endTime] are offered
    private fun setHourInterval(chosenDayIndex: Int, isOnBorder: Boolean) {
        if (isOnBorder) {
            val availableHours = mutableListOf<String>()
            val availableHoursMapper = mutableListOf<Int>()
            for (hourIndex in fullHourArray.indices) {
                // The hour counts as the day's midnight plus whole hours, so its real position
                // comes from dayMillisArray.
                val startHourOfTheDay = dayMillisArray[chosenDayIndex] + hourIndex * MILLIS_IN_HOUR
                val endHourOfTheDay = dayMillisArray[chosenDayIndex] + hourIndex * MILLIS_IN_HOUR + MILLIS_IN_HOUR - 300001
                // An hour is kept if its start or its end lies in the window; the end is 300001 ms
                // before the next hour. With startTime at 12:07, hour 11 is dropped, and hour 12
                // is kept because 12:54:59.999 is inside.
                if (startHourOfTheDay <= endTime && startTime <= startHourOfTheDay || endHourOfTheDay <= endTime && startTime <= endHourOfTheDay) {
                    availableHours.add(fullHourArray[hourIndex])
                    availableHoursMapper.add(hourIndex)
                }
            }
            hourArrayMapper = availableHoursMapper.toTypedArray()
            binding.hourPicker.configureNumberPicker(availableHours.toTypedArray())
        } else {
            hourArrayMapper = Array(fullHourArray.size) { it }
            binding.hourPicker.configureNumberPicker(fullHourArray)
        }
        // Recomputes minutes for whatever hour position the picker now holds.
        setMinuteInterval(chosenDayIndex, binding.hourPicker.value, binding.hourPicker.isValueOnBorder())
    }

    private fun setMinuteInterval(chosenDayIndex: Int, chosenHourIndex: Int, isOnBorder: Boolean) {
        if (isOnBorder) {
            val availableMinutes = mutableListOf<String>()
            val availableMinutesMapper = mutableListOf<Int>()
            // hourArrayMapper converts the picker position into the actual hour.
            val startTimeForDay = dayMillisArray[chosenDayIndex] + hourArrayMapper[chosenHourIndex] * MILLIS_IN_HOUR
            for (minuteIndex in fullMinuteArray.indices) {
                val startMinuteOfTheDay = startTimeForDay + minuteIndex * MINUTE_STEP * MILLIS_IN_MINUTE
                // A slot is kept only if its own start is in the window; with startTime 12:07 and
                // hour 12, the first slot offered is "10", so minute position 0 maps to index 2.
                if (startMinuteOfTheDay <= endTime &&
                        startTime <= startMinuteOfTheDay) {
                    availableMinutes.add(fullMinuteArray[minuteIndex])
                    availableMinutesMapper.add(minuteIndex)
                }
            }
            minuteArrayMapper = availableMinutesMapper.toTypedArray()
            binding.minutePicker.configureNumberPicker(availableMinutes.toTypedArray())
        } else {
            minuteArrayMapper = Array(fullMinuteArray.size) { it }
            binding.minutePicker.configureNumberPicker(fullMinuteArray)
        }
    }

    private fun initDayMillisArray(): LongArray {
        val dayMillisList = mutableListOf<Long>()
        val calendar = Calendar.getInstance()
        // Truncates startTime to local midnight of its day.
        calendar.timeInMillis = startTime
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        var startDate = calendar.timeInMillis

        /** If the start time lies just before midnight, the first selectable day is the next one */
        val canBeCompensated = calendar[Calendar.DAY_OF_WEEK] != Calendar.getInstance().apply {
            timeInMillis = startTime + 300001
        }[Calendar.DAY_OF_WEEK]
        // With startTime at 23:57, the time 5 minutes later falls on another weekday, so the list
        // starts at the next midnight.
        if (canBeCompensated) {
            startDate += MILLIS_IN_DAY
        }
        /** End compensation */
        while (startDate < endTime) {
            dayMillisList.add(startDate)
            startDate += MILLIS_IN_DAY
        }
        return dayMillisList.toLongArray()
    }

    private fun initDayStringArray(dayMillisArray: LongArray): Array<String> {
        val dayTextList = mutableListOf<String>()

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dayMillisArray[0]
        val compensationDayIndex = calendar[Calendar.DAY_OF_WEEK]
        // startTime minus MIN_TIME is the moment the sheet opened.
        calendar.timeInMillis = startTime - MIN_TIME

        // Opening at 23:00 puts startTime at 01:00 tomorrow, so the first day is labelled with its
        // date instead of "today".
        val isCompensationDayToday = compensationDayIndex == calendar[Calendar.DAY_OF_WEEK]
        val dayTitle = if (isCompensationDayToday) {
            getString(R.string.fragment_scheduling_today)
        } else {
            getString(R.string.common_date_no_year_format).formatDate(dayMillisArray[0], getString(R.string.locale))
                .replace("^\\w|( \\w)".toRegex()) { it.value.uppercase() }
        }
        dayTextList.add(dayTitle)

        val dayList = dayMillisArray.drop(1).map {
            getString(R.string.common_date_no_year_format).formatDate(it, getString(R.string.locale))
                .replace("^\\w|( \\w)".toRegex()) { day -> day.value.uppercase() }
        }
        dayTextList.addAll(dayList)
        return dayTextList.toTypedArray()
    }

    private fun takeTime(): Long {
        // Day midnight plus 14 hours from the hour mapper plus minute index 2 times 5 minutes
        // gives 14:10 on that day.
        val minuteMillis = minuteArrayMapper[binding.minutePicker.value] * MINUTE_STEP * MILLIS_IN_MINUTE
        val hourMills = hourArrayMapper[binding.hourPicker.value] * MILLIS_IN_HOUR
        val dayMills = dayMillisArray[binding.dayPicker.value]
        return minuteMillis + hourMills + dayMills
    }

    /**
     * A picker holding a single entry is on both borders at once.
     */
    private fun NumberPicker.isValueOnBorder(chosenValue: Int = value) = chosenValue == minValue || chosenValue == maxValue

    private companion object {
        private const val MILLIS_IN_MINUTE: Long = 1000 * 60L
        private const val MILLIS_IN_HOUR: Long = 1000 * 60 * 60L
        private const val MILLIS_IN_DAY: Long = 1000 * 60 * 60 * 24L
        /**
         * 7200000 ms equals 2 hours, and 432000000 ms equals 5 days.
         */
        private const val MIN_TIME: Long = 7200000  // 2h
        private const val MAX_TIME: Long = 432000000  // 5d
        /**
         * Minute slot size; it sets the minute label count and the minutes added in takeTime.
         */
        private const val MINUTE_STEP = 5
    }
}
