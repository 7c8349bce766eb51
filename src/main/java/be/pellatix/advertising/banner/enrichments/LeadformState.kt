/*
 * Holds Compose-observable state for a lead form: an open flag, the current page, a submit-error
 * flag and one state per field, keyed by field name. Field states are created on first read or
 * write. formData snapshots their current values into JSON.
 */
package be.pellatix.advertising.banner.enrichments

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

import be.pellatix.advertising.banner.base.util.toJsonElement

import kotlinx.serialization.json.JsonElement

class LeadformState {
    val isOpen = mutableStateOf(false)
    val currentPage = mutableIntStateOf(0)
    val hasSubmitError = mutableStateOf(false)
    private var stateData: MutableMap<String, MutableState<Any?>> = mutableMapOf()

    fun formData(): JsonElement =
        stateData.map { it.key to it.value.value }.toMap().toJsonElement()

    /**
     * getOrPut keeps an existing state object and only sets its value, so composables already
     * reading that field see the update.
     */
    fun updateData(key: String, newData: String) {
        val stateKey = stateData.getOrPut(key) { mutableStateOf(newData) }
        stateKey.value = newData
    }

    fun updateData(key: String, newData: Boolean) {
        val stateKey = stateData.getOrPut(key) { mutableStateOf(newData) }
        stateKey.value = newData
    }

    /**
     * Dropped states are orphaned, and later reads create fresh ones with defaults. hasSubmitError
     * is left unchanged.
     */
    fun clear() {
        stateData.clear()
        currentPage.intValue = 0
        isOpen.value = false
    }

    /**
     * The cast is unchecked, so each field name must keep one type. For example, updateData("x",
     * true) followed by getStringValue("x") returns a state that actually holds a Boolean.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(fieldName: String, default: T): MutableState<T> =
        stateData.getOrPut(fieldName) { mutableStateOf(default) } as MutableState<T>

    fun getStringValue(fieldName: String, default: String = ""): MutableState<String> =
        getValue(fieldName, default)

    fun getBooleanValue(fieldName: String, default: Boolean = false): MutableState<Boolean> =
        getValue(fieldName, default)
}
