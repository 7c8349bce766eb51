package nl.pellatix.edition.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.databinding.Observable
import nl.pellatix.edition.viewmodel.ViewModelLiveData

/**
 * The value of an older view model's binding model as Compose state (written from its caller,
 * EditionServiceMenuActivity): it follows the model's changes while it is in the composition.
 */
@Composable
fun <T> ViewModelLiveData.LiveBindingModel<T>.observeAsState(): State<T?> {
    val state = remember(this) { mutableStateOf(value) }
    DisposableEffect(this) {
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                state.value = value
            }
        }
        addOnPropertyChangedCallback(callback)
        onDispose { removeOnPropertyChangedCallback(callback) }
    }
    return state
}
