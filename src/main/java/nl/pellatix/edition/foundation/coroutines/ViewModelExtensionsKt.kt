/*
 * Launches a block in viewModelScope, which is cancelled when the ViewModel is cleared; the
 * default context is Coroutines.Default as it stands at call time.
 */
package nl.pellatix.edition.foundation.coroutines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ViewModel.launch(
    context: CoroutineContext = Coroutines.Default,
    block: suspend CoroutineScope.() -> Unit,
) = viewModelScope.launch(context, block = block)
