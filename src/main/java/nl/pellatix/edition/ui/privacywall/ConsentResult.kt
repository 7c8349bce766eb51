package nl.pellatix.edition.ui.privacywall

/**
 * How a consent check or the consent UI ended (written from its callers, the two consent clients).
 */
sealed class ConsentResult {
    object Success : ConsentResult()

    data class Failure(val cause: Exception) : ConsentResult()

    companion object {
        fun success(): ConsentResult = Success

        fun error(cause: Exception): ConsentResult = Failure(cause)
    }
}
