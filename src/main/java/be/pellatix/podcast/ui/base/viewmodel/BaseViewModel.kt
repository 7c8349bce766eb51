package be.pellatix.podcast.ui.base.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The base of the view models of the podcast screens and dialogs.
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * The screen showing this model started.
     */
    open fun onStart() = Unit

    /**
     * The screen showing this model stopped.
     */
    open fun onStop() = Unit
}
