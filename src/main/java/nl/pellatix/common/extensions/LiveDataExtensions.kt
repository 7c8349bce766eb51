package nl.pellatix.common.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchInScope
import nl.pellatix.common.utils.SingleLiveEvent

/**
 * The writable side of a LiveData that a ViewModel exposes read-only; it must have been created
 * as a MutableLiveData.
 */
fun <T> LiveData<T>.mutable(): MutableLiveData<T> = this as MutableLiveData<T>

/** The writable side of a LiveData that was created as a [SingleLiveEvent]. */
fun <T> LiveData<T>.single(): SingleLiveEvent<T> = this as SingleLiveEvent<T>

/** Starts [block] in this ViewModel's scope; it is cancelled when the ViewModel is cleared. */
fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launchInScope(block = block)

/** Makes a `when` used as a statement exhaustive: `when (x) { ... }.exhaustive`. */
val <T> T.exhaustive: T
    get() = this
