package app.web

import kotlinx.coroutines.flow.MutableStateFlow

/** A state flow whose h(expected, update) sets the value (expected null: unconditionally). */
class StateCell<T>(initial: T, private val flow: MutableStateFlow<T> = MutableStateFlow(initial)) :
    MutableStateFlow<T> by flow {
    fun h(expected: T?, update: T): Boolean =
        if (expected == null) { flow.value = update; true } else flow.compareAndSet(expected, update)
}
