package nl.pellatix.edition.ui

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import nl.pellatix.edition.viewmodel.ErrorResolver
import nl.pellatix.edition.viewmodel.ViewModelError

/**
 * Button callbacks of the older error dialog (written from its callers: the older screens and
 * ErrorHandlerDialogCallbacksAdapter implement it, viewmodel/ViewModelError's showMessageDialog
 * requires its host to).
 */
interface ErrorHandlerDialogCallbacks {
    fun onDialogPositiveButtonPressed(dialogId: Int)
    fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?)
}

/** The resolver that shows [error]'s dialog on [fragment] (its callbacks get the buttons). */
fun handlerOf(error: ViewModelError, fragment: Fragment): ErrorResolver = error.handlerOf(fragment)

/** The resolver that shows [error]'s dialog on [activity] (its callbacks get the buttons). */
fun handlerOf(error: ViewModelError, activity: FragmentActivity): ErrorResolver = error.handlerOf(activity)
