package be.pellatix.advertising.userprofile.builder

/**
 * Builds a [Result] from a [Param]; the contract of the SDK's builder objects.
 */
interface Builder<Param, Result> {
    fun build(param: Param): Result
}
