/*
 * Fetches recent archive papers from the papers API, maps them to domain models, and remembers the
 * last selected archive paper as two string preferences. setLastSelectedPaperReference and
 * clearLastSelectedPaperReference change both keys as one batch of preference operations. Reads
 * combine the two keys into one PaperReference flow. Only the stored id decides whether a
 * reference exists; the type string only picks the PaperType.
 */
package nl.pellatix.edition.domaindata.edition.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

import nl.pellatix.data.datasource.PrefsOperation
import nl.pellatix.data.datasource.UserPreferencesDataSource
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.domain.base.map
import nl.pellatix.domain.base.mapError
import nl.pellatix.domain.base.toResultOf
import nl.pellatix.edition.domain.data.classic.paper.domain.model.PaperType
import nl.pellatix.edition.domaindata.edition.data.converters.LivePapersDtoResponseMapper
import nl.pellatix.edition.domaindata.edition.data.datasource.remote.PapersApi
import nl.pellatix.edition.domaindata.edition.domain.model.PaperReference
import nl.pellatix.edition.domaindata.edition.domain.repository.ArchivePapersRepository
import javax.inject.Inject

class ArchivePapersRepositoryImpl @Inject constructor(
    private val livePapersDtoMapper: LivePapersDtoResponseMapper,
    private val preferencesStorage: UserPreferencesDataSource,
    private val papersApi: PapersApi
) : ArchivePapersRepository {

    /**
     * Built once per instance. combine emits only after both keys have emitted, then again on each
     * change of either key, and distinctUntilChanged drops consecutive equal references.
     */
    private val lastSelectedPaperReference: Flow<PaperReference> = combine(
        preferencesStorage.getString(preferencesLastSelectedArchiveDigitalPaperIdKey),
        preferencesStorage.getString(
            preferencesLastSelectedArchiveTypeStringKey
        )
    ) { digitalPaperId, type ->
        getLastSelectedPaperReference(digitalPaperId, type)
    }.distinctUntilChanged()

    /**
     * The API Result becomes the domain result type and failures become a general domain error;
     * the DTO list is mapped only on success.
     */
    override suspend fun getLastArchivePapers(limit: Int) =
        papersApi.getAvailablePapers(limit)
            .toResultOf()
            .mapError { it.generateGeneralDomainError() }
            .map { livePapersDtoMapper(it) }

    override suspend fun setLastSelectedPaperReference(paperReference: PaperReference) {
        // The id and the type name go into one array of operations, so a single apply call stores
        // both.
        when (paperReference) {
            is PaperReference.Available -> preferencesStorage.apply(arrayOf(
                PrefsOperation.AddString(
                    preferencesLastSelectedArchiveDigitalPaperIdKey,
                    paperReference.digitalPaperId
                ),
                PrefsOperation.AddString(
                    preferencesLastSelectedArchiveTypeStringKey,
                    paperReference.type.name
                )
            ))

            // An Empty reference leaves the stored values untouched; removing them needs
            // clearLastSelectedPaperReference.
            PaperReference.Empty -> {}
        }
    }

    override suspend fun clearLastSelectedPaperReference() {
        preferencesStorage.apply(arrayOf(
            PrefsOperation.RemoveString(preferencesLastSelectedArchiveDigitalPaperIdKey),
            PrefsOperation.RemoveString(preferencesLastSelectedArchiveTypeStringKey)
        ))
    }

    override fun getLastSelectedPaperReference(): Flow<PaperReference> {
        return lastSelectedPaperReference
    }

    // Falls back to Newspaper when the stored type is missing or unknown.
    fun getLastSelectedPaperReference(digitalPaperId: String?, type: String?): PaperReference {
        // A missing id yields Empty even when a type string is still stored.
        if (digitalPaperId == null) {
            return PaperReference.Empty
        }

        // For example, id "abc" with a stored type of null, or a name that matches no entry, gives
        // Available("abc", Newspaper).
        return PaperReference.Available(
            digitalPaperId,
            PaperType.entries.firstOrNull { it.name == type } ?: PaperType.Newspaper,
        )
    }
}

/**
 * These keys are shared by the writes and the combined read, and renaming either one stops reads
 * from finding previously stored selections.
 */
private const val preferencesLastSelectedArchiveDigitalPaperIdKey =
    "lastSelectedArchiveDigitalPaperId"
private const val preferencesLastSelectedArchiveTypeStringKey =
    "lastSelectedArchiveTypeString"
