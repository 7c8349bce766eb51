/*
 * Loads a key's record through the repository's cache-then-DAO path, then passes that record back
 * to have its read count increased.
 */
package nl.pellatix.edition.domaindata.readhistory.domain

import javax.inject.Inject

internal class IncrementHistoryReadCountUseCase @Inject constructor(
    private val repository: ReadHistoryRepository,
) {
    suspend operator fun invoke(key: String) {
        val current = repository.getReadHistoryInfo(key)
        repository.increaseHistoryReadCount(current)
    }
}
