/*
 * Turns a RepositoryException into an error dialog and shows it through a fragment's child
 * fragment manager or an activity's support fragment manager. An ErrorResolver built by handlerOf
 * fills each text from the optional mapper when it overrides values and from defaults otherwise,
 * with getDefaultMessage deriving the message from the exception type. The companion builds
 * resolvers with fixed texts instead. The showMessageDialog extensions create the same dialog
 * directly for hosts that implement ErrorHandlerDialogCallbacks.
 */
package nl.pellatix.edition.viewmodel

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.repositories.RepositoryException
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.edition.ui.RepositoryErrorDialogFragment as ErrorDialogFragment

import nl.pellatix.edition.domain.analytics.events.DialogMessageCategory

/**
 * A failed load of an older view model, with the dialog texts its error mapper overrides (written
 * from its callers: ViewModelLiveData's onError, the goal-alert, live-feed and edition view models
 * and their screens). [handlerOf] binds it to the screen that shows the dialog; the dialog's
 * buttons come back to that screen's ErrorHandlerDialogCallbacks with the action as dialog id.
 */
class ViewModelError(val exception: RepositoryException, val errorMapper: OptionalErrorMapper? = null) {

    /**
     * UnexpectedResponse maps its own response code, PaymentRequired always maps 402, and any
     * other exception gets the generic unknown-error string.
     */
    fun getDefaultMessage(context: Context): CharSequence = when (val e = exception) {
        is RepositoryException.UnexpectedResponse -> context.getString(ResponseCodeToErrorMessageMapper.mapErrorCode(e.responseCode))
        is RepositoryException.PaymentRequired -> context.getString(ResponseCodeToErrorMessageMapper.mapErrorCode(402))
        else -> context.getString(R.string.Loader_error_unknownError)
    }

    /**
     * requireContext runs now, so the fragment must be attached when the handler is made; the
     * fragment manager is only read when the dialog is shown.
     */
    fun handlerOf(fragment: Fragment): ErrorResolver =
        resolver(fragment.requireContext(), { fragment.childFragmentManager }, isActivity = false)

    /**
     * Activity dialogs default to not cancelable and fragment ones to cancelable, unless the
     * mapper decides.
     */
    fun handlerOf(activity: FragmentActivity): ErrorResolver =
        resolver(activity, { activity.supportFragmentManager }, isActivity = true)

    /**
     * Shorthand for a fragment host: builds its handler and shows the dialog with requestCode as
     * the action.
     */
    fun showErrorDialogForFragment(requestCode: Int, target: Fragment, category: DialogMessageCategory?) =
        handlerOf(target).resolveError(requestCode, category)

    private fun resolver(context: Context, fragmentManager: () -> FragmentManager, isActivity: Boolean) =
        ErrorResolver { action, category ->
            val mapper = errorMapper?.takeIf { it.overridesValues() }
            // Each missing mapper value takes a default: the failed title, the default message,
            // close and retry buttons, no negative intent and a shown positive button.
            ErrorDialogFragment.create(
                action,
                category,
                mapper?.title(context) ?: context.getString(R.string.Loader_error_failed_title),
                mapper?.message(context) ?: getDefaultMessage(context),
                mapper?.negativeButtonText(context) ?: context.getString(R.string.Loader_error_close),
                mapper?.negativeIntent(context),
                mapper?.showPositiveButton ?: true,
                mapper?.positiveButtonText(context) ?: context.getString(R.string.Loader_error_retry)
            ).apply { isCancelable = mapper?.isCancelable() ?: !isActivity }
                .show(fragmentManager(), null)
        }

    companion object {
        /** A dialog with fixed texts, for an activity (no error behind it). */
        fun dialogResolverForActivity(
            activity: FragmentActivity,
            message: CharSequence,
            title: CharSequence?,
            positiveAction: CharSequence?,
            negativeAction: CharSequence,
            canRetry: Boolean
        ): ErrorResolver = fixed(message, title, positiveAction, negativeAction, canRetry) { activity.supportFragmentManager }

        /** A dialog with fixed texts, for a fragment (no error behind it). */
        fun dialogResolverForFragment(
            fragment: Fragment,
            message: CharSequence,
            title: CharSequence?,
            positiveAction: CharSequence?,
            negativeAction: CharSequence,
            canRetry: Boolean
        ): ErrorResolver = fixed(message, title, positiveAction, negativeAction, canRetry) { fragment.childFragmentManager }

        /**
         * Unlike the error resolver, this sets no cancelable flag and no negative intent, and
         * canRetry alone decides whether the positive button shows.
         */
        private fun fixed(
            message: CharSequence,
            title: CharSequence?,
            positiveAction: CharSequence?,
            negativeAction: CharSequence,
            canRetry: Boolean,
            fragmentManager: () -> FragmentManager
        ) = ErrorResolver { action, category ->
            ErrorDialogFragment.create(action, category, title, message, negativeAction, null, canRetry, positiveAction)
                .show(fragmentManager(), null)
        }
    }
}

/** Shows the error's dialog; [action] comes back as the dialog id to the host's callbacks. */
fun interface ErrorResolver {
    /**
     * The category is passed through to the dialog as its tracking category and may be null.
     */
    fun resolveError(action: Int, messageDialogCategory: DialogMessageCategory?)

    /**
     * Convenience overload that shows the dialog with no category.
     */
    fun resolveError(action: Int) = resolveError(action, null)
}

/**
 * The T bounds limit this to fragments that implement ErrorHandlerDialogCallbacks; the dialog goes
 * into the fragment's child fragment manager, and the cancelable flag is set before showing.
 */
fun <T> T.showMessageDialog(dialogId: Int,
                            trackingCategory: DialogMessageCategory?,
                            title: CharSequence? = null,
                            message: CharSequence,
                            buttonText: String,
                            buttonIntent: Intent? = null,
                            showPositiveButton: Boolean = false,
                            positiveButtonText: String?,
                            isCancelable: Boolean
)
        where T: Fragment, T: ErrorHandlerDialogCallbacks {
        val dialog = ErrorDialogFragment.create(dialogId, trackingCategory, title, message, buttonText, buttonIntent, showPositiveButton, positiveButtonText).also { it.isCancelable = isCancelable }
        dialog.show(childFragmentManager, null)
}

/**
 * Activity counterpart that shows through the support fragment manager; here positiveButtonText
 * must be non-null.
 */
fun <T> T.showMessageDialog(dialogId: Int,
                            trackingCategory: DialogMessageCategory?,
                            title: CharSequence? = null,
                            message: CharSequence,
                            buttonText: String,
                            buttonIntent: Intent? = null,
                            showPositiveButton: Boolean = false,
                            positiveButtonText: String,
                            isCancelable: Boolean
)
        where T: AppCompatActivity, T: ErrorHandlerDialogCallbacks {
        val dialog = ErrorDialogFragment.create(dialogId, trackingCategory, title, message, buttonText, buttonIntent, showPositiveButton, positiveButtonText).also { it.isCancelable = isCancelable }
        dialog.show(supportFragmentManager, null)
}
