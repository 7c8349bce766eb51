package nl.pellatix.edition.domain

/**
 * Interface describing a use case abstraction.
 */
@Deprecated("Remove whenever possible, we have small use cases, this is not maintainable")
interface UseCase<ParamType, out ReturnType> {
    /**
     * The param is nullable, so implementations must handle a missing argument.
     */
    suspend fun execute(param: ParamType?): ReturnType
}
