/*
 * Turns a GoalAlert settings conflict into dialog content for the shared error-mapper interface.
 * The companion factory accepts only an unexpected-response error with HTTP status 409 and returns
 * null for any other error. It parses the response body with the Moshi parser into a
 * GoalAlertErrorConflict and wraps it. The dialog uses the server's description as its message,
 * has no title and a close label, is cancelable, and overrides the default values.
 */
package nl.pellatix.edition.viewmodel.goalalert

import android.content.Context
import android.content.Intent
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.data.datamodel.GoalAlertErrorConflict
import nl.pellatix.edition.repositories.RepositoryException
import nl.pellatix.edition.push.data.moshi.PageRenderingParser
import nl.pellatix.edition.viewmodel.OptionalErrorMapper

/**
 * Simple [OptionalErrorMapper] implementation of the GoalAlert.
 */
internal class GoalAlertSettingsErrorMapper private constructor(
    private val errorResponse: GoalAlertErrorConflict
) : OptionalErrorMapper {

    /**
     * Reports no positive button, even though a retry label is supplied below.
     */
    override val showPositiveButton: Boolean
        get() = false

    override fun message(context: Context): CharSequence {
        return errorResponse.description
    }

    override fun negativeButtonText(context: Context): CharSequence =
        context.getString(R.string.Loader_error_close)

    override fun positiveButtonText(context: Context): CharSequence =
        context.getString(R.string.Loader_error_retry)

    override fun isCancelable(): Boolean = true

    override fun negativeIntent(context: Context): Intent? = null

    override fun overridesValues(): Boolean = true

    override fun title(context: Context): CharSequence? = null

    companion object {
        /**
         * Initializes a [GoalAlertSettingsErrorMapper] instance from a [RepositoryException].
         */
        fun of(exception: RepositoryException): GoalAlertSettingsErrorMapper? {
            // For example, an UnexpectedResponse with code 500, or any other exception subtype,
            // yields null here.
            if (exception !is RepositoryException.UnexpectedResponse ||
                exception.responseCode != 409
            ) {
                return null
            }

            // Parsing throws on a body that is not a valid conflict object. The !! throws if Moshi
            // returns null, for example for the JSON literal null.
            val response = PageRenderingParser.moshiParserInstance().adapter(
                GoalAlertErrorConflict::class.java
            ).fromJson(exception.body)!!

            return GoalAlertSettingsErrorMapper(response)
        }
    }
}
