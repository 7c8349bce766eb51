/*
 * Wraps a marketing position result of type T as either a success, which carries the repository
 * response it came from, or a soft failure, which maps to MarketingPosition.Invalid. edit never
 * changes a wrapper in place. A non-null result yields a new wrapper of the same kind holding the
 * transformed value, and a null result returns the same instance. A mutable shown flag sits
 * outside equality. Success.edit copies it onto the new wrapper, so a position that was marked
 * shown stays marked after edits.
 */
package nl.pellatix.edition.viewmodel.marketingposition

import nl.pellatix.edition.repositories.marketingposition.MarketingPositionsResponse
import nl.pellatix.edition.repositories.marketingposition.data.MarketingPosition

sealed class MarketingPositionWrapper<T> protected constructor(val result: T?) {
    class Success<T> internal constructor(
        result: T,
        private val positionsResponse: MarketingPositionsResponse.Success
    ) :
        MarketingPositionWrapper<T>(result) {
        /**
         * Builds a new Success around the transformed value and the same response, and copies the
         * shown flag so that an edit does not reset it. A null result returns this unchanged.
         */
        override fun edit(transformation: (T) -> T) =
            result?.let {
                MarketingPositionWrapper.Success(
                    transformation(it),
                    positionsResponse
                ).also { newWrapper ->
                    if (hasBeenShown()) {
                        newWrapper.markShown()
                    }
                }
            }
                ?: this

        override fun toMarketingPosition() =
            positionsResponse.marketingPosition

        /**
         * Because javaClass must match, other is a Success here. Equality therefore needs both an
         * equal result and an equal positionsResponse, and the shown flag is ignored.
         */
        override fun equals(other: Any?) =
            this === other || javaClass == other?.javaClass &&
                    (other !is Success<*> || result == other.result) && (other is Success<*> && positionsResponse == other.positionsResponse)

        /**
         * Hashes only the response, which agrees with equals because equal wrappers share an equal
         * response.
         */
        override fun hashCode(): Int {
            return positionsResponse.hashCode()
        }
    }

    class SoftFailure<T> internal constructor(result: T?) :
        MarketingPositionWrapper<T>(result = result) {
        /**
         * The new SoftFailure starts with the shown flag unset, whatever this instance had.
         */
        override fun edit(transformation: (T) -> T) =
            result?.let {
                MarketingPositionWrapper.SoftFailure(transformation(it))
            }
                ?: this

        override fun toMarketingPosition() =
            MarketingPosition.Invalid

        override fun equals(other: Any?) =
            this === other || javaClass == other?.javaClass &&
                    (other as? SoftFailure<T>)?.result == result

        /**
         * Every SoftFailure hashes to the same value, which agrees with equals because equals
         * compares only result.
         */
        override fun hashCode() =
            SoftFailure::class.java.hashCode()
    }

    /**
     * Runs a side effect on the current value and keeps that same value. For a non-null result it
     * returns a new wrapper of the same kind holding that value. For a null result the
     * transformation is not called.
     */
    fun withValue(transformation: (T) -> Unit): MarketingPositionWrapper<T> {
        return edit {
            it.also { transformation(it) }
        }
    }

    abstract fun edit(transformation: (T) -> T): MarketingPositionWrapper<T>

    fun hasBeenShown() =
        markedAsShown

    fun markShown() {
        markedAsShown = true
    }

    abstract fun toMarketingPosition(): MarketingPosition

    private var markedAsShown = false
}
