package nl.garnolin.mcdpg.amalia.sdk.result

/**
 * Representation of a successful or failed operation.
 * This sealed interface will never throw errors:
 * - a failed operation will have a [Failure] instance representing it
 * - a successful operation will have a [Success] instance, with the return value if there is one.
 */
public sealed interface AmaliaResult<out T> {
    public data class Success<T>(public val value: T) : AmaliaResult<T>
    /**
     * Failure carries Nothing, so through out variance it fits an AmaliaResult of any type.
     */
    public data class Failure(val e: Throwable) : AmaliaResult<Nothing>
}
