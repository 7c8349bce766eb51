/*
 * Supplies fixed dialog content for a failed dossier load: resource-based title, message and
 * button texts. The dialog is cancelable, shows a retry positive button and a close negative
 * button, has no negative intent, and reports that it overrides values.
 */
package nl.pellatix.edition.viewmodel.dossier

import android.content.Context
import android.content.Intent
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.viewmodel.OptionalErrorMapper

class DossierResultsErrorMapper : OptionalErrorMapper {

    override fun title(context: Context): CharSequence = context.getString(R.string.Loader_error_failed_title)

    override fun message(context: Context): CharSequence = context.getString(R.string.Loader_error_unknown_title)

    override fun isCancelable(): Boolean = true

    override fun negativeIntent(context: Context): Intent? = null

    override val showPositiveButton: Boolean = true

    override fun negativeButtonText(context: Context): CharSequence = context.getString(R.string.Loader_error_close)

    override fun positiveButtonText(context: Context): CharSequence = context.getString(R.string.Loader_error_retry)

    override fun overridesValues(): Boolean = true
}
