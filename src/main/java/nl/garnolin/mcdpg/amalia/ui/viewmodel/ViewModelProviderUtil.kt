package nl.garnolin.mcdpg.amalia.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates a [ViewModelProvider.Factory] that builds the ViewModel with the given lambda.
 *
 * @param create the lambda that initializes the ViewModel
 */
inline fun <reified VM : ViewModel> viewModelFactory(crossinline create: () -> VM): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {

        // modelClass is ignored and the cast is unchecked, so this only holds when T is VM.
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }
