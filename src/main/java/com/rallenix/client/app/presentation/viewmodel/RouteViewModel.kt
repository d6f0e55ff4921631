/*
 * Holds the state of a from/to route form: each field's text, the chosen pair of addresses and one
 * address suggestion result per field. Each is exposed as a read-only StateFlow over a private
 * MutableStateFlow. Typing goes through setTextFrom or setTextTo, which store the text, clear that
 * field's chosen address and start a suggestion search. Choosing an address or a whole route
 * writes the route first, then sets the field text to the address name. Every update runs as a
 * coroutine in viewModelScope.
 */
package com.rallenix.client.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallenix.client.app.model.Address
import com.rallenix.client.app.util.Result
import com.rallenix.client.app.util.emitResult
import com.rallenix.client.data.model.response.Suggets
import com.rallenix.client.data.repository.MainRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RouteViewModel @Inject constructor() : ViewModel() {
    private companion object {
        /**
         * Searches start only when the text has at least 3 characters, so "ab" leaves the last
         * suggestion result unchanged.
         */
        private const val MIN_TEXT_SIZE_TO_SEARCH = 3
    }

    /**
     * Field injection: mainRepository must be set before any suggestion search runs, or reading it
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mainRepository: MainRepository

    private val _isFromFieldHasFocusFlow = MutableStateFlow(false)
    val isFromFieldHasFocusFlow: StateFlow<Boolean> get() = _isFromFieldHasFocusFlow

    private val _textFromFlow = MutableStateFlow("")
    val textFromFlow: StateFlow<String> get() = _textFromFlow

    private val _textToFlow = MutableStateFlow("")
    val textToFlow: StateFlow<String> get() = _textToFlow

    private val _routeFlow = MutableStateFlow<Pair<Address?, Address?>>(Pair(null, null))
    val routeFlow: StateFlow<Pair<Address?, Address?>> get() = _routeFlow

    private val _suggestionListFromFlow = MutableStateFlow<Result<Suggets>?>(null)
    val suggestionListFromFlow: StateFlow<Result<Suggets>?> get() = _suggestionListFromFlow

    private val _suggestionListToFlow = MutableStateFlow<Result<Suggets>?>(null)
    val suggestionListToFlow: StateFlow<Result<Suggets>?> get() = _suggestionListToFlow

    fun setTextFrom(text: String) {
        viewModelScope.launch {
            // Skipping equal text means the name just written by setAddressFrom, if sent back
            // here, does not clear the chosen from address.
            if (textFromFlow.value == text) return@launch
            _textFromFlow.emit(text)
            _routeFlow.emit(_routeFlow.value.copy(first = null))
            loadSuggestionListFrom(text)
        }
    }

    fun setTextTo(text: String) {
        viewModelScope.launch {
            if (textToFlow.value == text) return@launch
            _textToFlow.emit(text)
            _routeFlow.emit(_routeFlow.value.copy(second = null))
            loadSuggestionListTo(text)
        }
    }

    fun loadSuggestionListFrom(text: String) {
        viewModelScope.launch {
            if (text.length >= MIN_TEXT_SIZE_TO_SEARCH) _suggestionListFromFlow.emitResult {
                // The `!!` throws inside the emitResult block when the repository returns null.
                val suggets = mainRepository.getAddressSuggestionList(text)!!
                // Drop suggestions for text that has changed meanwhile
                if (text != textFromFlow.value) throw IllegalStateException()
                suggets
            }
        }
    }

    fun loadSuggestionListTo(text: String) {
        viewModelScope.launch {
            if (text.length >= MIN_TEXT_SIZE_TO_SEARCH) _suggestionListToFlow.emitResult {
                val suggets = mainRepository.getAddressSuggestionList(text)!!
                // Drop suggestions for text that has changed meanwhile
                if (text != textToFlow.value) throw IllegalStateException()
                suggets
            }
        }
    }

    fun setFromFieldHasFocus(hasFocus: Boolean) {
        viewModelScope.launch {
            _isFromFieldHasFocusFlow.emit(hasFocus)
        }
    }

    fun setAddressFrom(address: Address?) {
        viewModelScope.launch {
            _routeFlow.emit(_routeFlow.value.copy(first = address))
            // A null address empties the field text.
            _textFromFlow.emit(address?.name ?: "")
        }
    }

    fun setAddressTo(address: Address?) {
        viewModelScope.launch {
            _routeFlow.emit(_routeFlow.value.copy(second = address))
            _textToFlow.emit(address?.name ?: "")
        }
    }

    /**
     * Replaces both ends at once: Pair(a, null) sets the from text to a's name and empties the to
     * text.
     */
    fun setRoute(route: Pair<Address?, Address?>) {
        viewModelScope.launch {
            _routeFlow.emit(route)
            _textFromFlow.emit(route.first?.name ?: "")
            _textToFlow.emit(route.second?.name ?: "")
        }
    }
}
