package nl.pellatix.domain.base

/**
 * A use case that takes no input and answers with a [Result].
 */
interface NoParamsResultUseCase<R, E> {
    suspend fun execute(): Result<R, E>
}
