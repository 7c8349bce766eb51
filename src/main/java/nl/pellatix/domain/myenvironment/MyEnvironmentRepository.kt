package nl.pellatix.domain.myenvironment

/**
 * Failures come back as a typed ApiError inside the Result.
 */
interface MyEnvironmentRepository {

    /**
     * Gets the external My Environment url
     */
    suspend fun fetchMyEnvironmentExternalUrl(): Result<Url, ApiError>
}
