package com.rallenix.client.util.livedata

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * One-shot events: each emitted value reaches the observers active at that moment once, and is not
 * replayed to observers that subscribe later or come back from the background.
 */
open class LiveDataEventWithData<T> {

    private val events = MutableLiveData<Event<T>>()
    private val handler = Handler(Looper.getMainLooper())
    private var emitted = 0

    fun observe(owner: LifecycleOwner, onEvent: (T) -> Unit) {
        var seen = emitted
        events.observe(owner) { event ->
            if (event.number > seen) {
                seen = event.number
                onEvent(event.data)
            }
        }
    }

    /**
     * Safe from any thread: off the main thread the event is handed to it, keeping the order.
     */
    protected fun send(data: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            events.value = Event(++emitted, data)
        } else {
            handler.post { events.value = Event(++emitted, data) }
        }
    }

    private class Event<T>(val number: Int, val data: T)
}

class MutableLiveDataEventWithData<T> : LiveDataEventWithData<T>() {
    fun emit(data: T) = send(data)
}

open class LiveDataEvent : LiveDataEventWithData<Unit>()

class MutableLiveDataEvent : LiveDataEvent() {
    fun emit() = send(Unit)
}
