package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result

/**
 * Models the direct output of the [nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.LocalStorageVerifier].
 */
sealed class LocalStorageVerifiedResult : WebViewVerifierResult {
    /**
     * Successful local storage verification result.
     *
     * @param result the result of the local storage verification
     */
    data class Success(override val result: Result) : LocalStorageVerifiedResult()

    /**
     * Erroneous local storage verification result.
     *
     * @param result the result of the local storage verification
     * @param exceptions the list of exceptions that occurred during the local storage verification
     */
    data class Failure(
        override val result: Result,
        val exceptions: List<WebViewVerifierException>
    ) : LocalStorageVerifiedResult()

    /**
     * Value object for the result of the local storage verification.
     *
     * @property isEnabled whether local storage is enabled or not
     * @property isOperational whether local storage is operational or not
     * @property sizeInKb the size of local storage in KB
     * @property maxRecommendedSizeInKb the maximum recommended size of local storage in KB
     */
    data class Result(
        val isEnabled: Boolean,
        val isOperational: Boolean,
        val sizeInKb: Double,
        val maxRecommendedSizeInKb: Double
    )

    /**
     * Gets the result of the local storage verification.
     *
     * @return the result of the local storage verification which contains:
     *    * [Result.isEnabled] whether local storage is enabled or not
     *    * [Result.isOperational] whether local storage is operational or not
     *    * [Result.sizeInKb] the size of local storage in KB
     *    * [Result.maxRecommendedSizeInKb] the maximum recommended size of local storage in KB
     */
    abstract override val result: Result
}
