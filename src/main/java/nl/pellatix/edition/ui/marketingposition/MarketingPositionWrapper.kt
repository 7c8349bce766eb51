package nl.pellatix.edition.ui.marketingposition

import nl.pellatix.edition.repositories.MarketingPosition
import nl.pellatix.edition.repositories.MarketingPositionsResponse

/**
 * Used to store the result gotten from a MarketingPositions call.
 *
 * Use withValue or edit to create a copy of this MarketingPositionWrapper with the same (possibly transformed) result.
 */
sealed class MarketingPositionWrapper<T>(
    val result: T
) {
    /**
     * Whether this marketing position has been shown to the user.
     */
    private var markedAsShown = false

    /**
     * Retrieve a temptation for this position based on if the position succeeded or failed.
     */
    abstract fun toMarketingPosition(): MarketingPosition?

    /**
     * Creates a copy of this MarketingPositionWrapper with all other parameters same as this wrapper.
     * @param transformation The transformation to be applied to the result.
     * @return A new MarketingPositionWrapper with the same properties as the current one, but with a transformed result.
     */
    abstract fun edit(transformation: (T) -> T): MarketingPositionWrapper<T>

    /**
     * Invokes the transformation on [result] if it exists and returns a copy of itself with the transformed result.
     * @param transformation The transformation to be applied to the result if it exists.
     * @return A MarketingPositionWrapper that is a copy of this one, but with the result transformed.
     */
    fun withValue(transformation: T.() -> Unit): MarketingPositionWrapper<T> {
        // Because apply returns its receiver, the copy holds the same result object, mutated in
        // place, and not a new instance.
        return edit {
            it.apply(transformation)
        }
    }

    fun hasBeenShown() = markedAsShown

    /**
     * Appropriate method to call when a position has been shown to the user.
     */
    fun markShown() {
        // One-way flag: nothing here resets it to false.
        markedAsShown = true
    }

    /**
     * Used for storing a successful position response. It has a 1-on-1 mapping to MarketingPositionsResponse.Success.
     */
    internal class Success<T>(
        result: T,
        private val positionsResponse: MarketingPositionsResponse.Success
    ) : MarketingPositionWrapper<T>(result) {
        override fun toMarketingPosition(): MarketingPosition {
            return positionsResponse.marketingPosition
        }

        override fun edit(transformation: (T) -> T): MarketingPositionWrapper<T> {
            // A null result skips the transformation and returns this same wrapper, not a copy.
            return result?.let {
                Success(
                    transformation(it),
                    positionsResponse
                ).apply {
                    // Carries the shown state into the copy; without this the new wrapper would
                    // start as not shown.
                    if (this@Success.hasBeenShown()) markShown()
                }
            } ?: this
        }
    }

    /**
     * Used for storing a position response that has been "soft-failed".
     */
    internal class SoftFailure<T>(result: T) : MarketingPositionWrapper<T>(result) {
        override fun toMarketingPosition(): MarketingPosition? {
            // The return type is nullable, but this always returns Invalid and never null.
            return MarketingPosition.Invalid
        }

        override fun edit(transformation: (T) -> T): MarketingPositionWrapper<T> {
            // A null result returns this same instance; otherwise the copy starts with
            // markedAsShown false.
            return result?.let {
                MarketingPositionWrapper.SoftFailure<T>(transformation(it))
            } ?: this
        }
    }
}
