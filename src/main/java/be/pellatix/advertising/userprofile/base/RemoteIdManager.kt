package be.pellatix.advertising.userprofile.base

interface RemoteIdManager {

    /**
     * Fetches advertising ids from the server and cache for future usage.
     *
     * @return [Result] containing either an error or success. Returns null if the ids are already cached
     *
     */
    suspend fun fetch(): Result?

    sealed class Result {

        /**
         * Represents success. Ids have been loaded.
         */
        data object Success : Result()

        /**
         * Represents failure. Ids haven't been loaded.
         */
        data class Failure(val throwable: Throwable) : Result()
    }
}
