/*
 * Supplies fixed strings for the search screen's error dialog: a failure title, a message, a close
 * label and a retry label, all read from the given context's resources.
 */
package nl.pellatix.edition.viewmodel.search

import android.content.Context
import android.content.Intent

import be.pellatix.android.news.mobilevk.R

import nl.pellatix.edition.viewmodel.OptionalErrorMapper

class SearchResultsErrorMapper : OptionalErrorMapper {
    /**
     * Always true, so the retry label from positiveButtonText is offered on every error.
     */
    override val showPositiveButton: Boolean
        get() = true

    override fun message(context: Context): CharSequence =
        context.getString(R.string.Loader_error_unknown_title)

    override fun title(context: Context): CharSequence =
        context.getString(R.string.Loader_error_failed_title)

    override fun negativeButtonText(context: Context): CharSequence? =
        context.getString(R.string.Loader_error_close)

    override fun positiveButtonText(context: Context): CharSequence? =
        context.getString(R.string.Loader_error_retry)

    /**
     * The close button carries no intent, unlike the text methods, which always return a string.
     */
    override fun negativeIntent(context: Context): Intent? = null

    override fun overridesValues(): Boolean = true
}
