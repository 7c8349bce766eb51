/*
 * Resolves papers from the archive, from local storage or both, and turns each one into a Paper
 * through paperDataMapper. Local papers are built from each local publication whose classic paper
 * lookup succeeds. The archive path replaces entries with local copies that share a classic paper
 * id. The local path marks its content offline, and the combined path merges both lists without
 * duplicates. Every path returns an error when it ends with no papers.
 */
package nl.pellatix.edition.feature.component.papers

import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.papers.domain.model.Paper
import nl.pellatix.edition.domain.data.papers.domain.model.PapersContent
import nl.pellatix.edition.domaindata.edition.domain.usecase.GetArchivePapersUseCase
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.GetLocalClassicPaperUseCase
import nl.pellatix.edition.feature.component.papers.converters.PaperDataMapper
import nl.pellatix.edition.feature.component.papers.model.PaperSource
import nl.pellatix.edition.local.publications.domain.usecase.GetLocalPublicationsUseCase
import javax.inject.Inject

class PapersControllerImpl @Inject constructor(
    private val getArchivePapers: GetArchivePapersUseCase,
    private val getLocalClassicPaper: GetLocalClassicPaperUseCase,
    private val getLocalPublications: GetLocalPublicationsUseCase,
    private val paperDataMapper: PaperDataMapper,
) : PapersController {
    override suspend fun getPapers(source: PaperSource): ResultOf<PapersContent> {
        return when (source) {
            PaperSource.Archive -> fetchArchivePapers()
            PaperSource.LocalStorage -> fetchLocalPapers()
            PaperSource.All -> fetchCombinedPapers()
        }
    }

    suspend fun fetchArchivePapers(): ResultOf<PapersContent> {
        val papersEntitlement = getArchivePapers()
        // The local map is built before the archive result is checked, so local storage is read
        // even when the archive call fails. If two local papers share a classic paper id,
        // associateBy keeps the last one.
        val localPapers = fetchLocalPapersList().associateBy { it.classicPaper.id }

        return when (papersEntitlement) {
            is ResultOf.Success -> {
                // An empty archive list is reported as an error rather than as an empty success.
                if (papersEntitlement.value.isNotEmpty()) {
                    // Prefer the locally stored copy of a paper when one exists
                    val resultList = papersEntitlement.value.map(paperDataMapper::invoke)
                        .map { localPapers[it.classicPaper.id] ?: it }
                    ResultOf.Success(PapersContent(resultList, isOffline = false))
                } else {
                    ResultOf.Error(GeneralDomainError.Other)
                }
            }
            is ResultOf.Error -> {
                ResultOf.Error(papersEntitlement.error)
            }
        }
    }

    suspend fun fetchLocalPapers(): ResultOf<PapersContent> {
        val localPapers = fetchLocalPapersList()

        return if (localPapers.isNotEmpty()) {
            ResultOf.Success(PapersContent(localPapers, isOffline = true))
        } else {
            ResultOf.Error(GeneralDomainError.Other)
        }
    }

    suspend fun fetchCombinedPapers(): ResultOf<PapersContent> {
        var networkFailed = false
        val archivePapers =
            when (val archivePapersEntitlement = getArchivePapers()) {
                is ResultOf.Success -> archivePapersEntitlement.value.map(paperDataMapper::invoke)
                is ResultOf.Error -> {
                    // Only a NoConnection error marks the merged content offline. Any other
                    // archive error leaves the flag false, and the merge goes on with local papers
                    // alone.
                    networkFailed = archivePapersEntitlement.error is GeneralDomainError.NoConnection
                    emptyList()
                }
            }

        val allPapers =
            buildList {
                // Archive papers are added first, so distinctBy below keeps the archive entry when
                // a local paper has the same digitalPaperId and type.
                addAll(archivePapers)
                addAll(fetchLocalPapersList())
            }

        return if (allPapers.isNotEmpty()) {
            ResultOf.Success(
                PapersContent(
                    papers = allPapers.distinctBy { it.digitalPaperId to it.type },
                    isOffline = networkFailed,
                ),
            )
        } else {
            // When neither side gives any papers, a lost connection is passed on as NoConnection
            // and anything else as Other.
            ResultOf.Error(
                if (networkFailed) GeneralDomainError.NoConnection else GeneralDomainError.Other,
            )
        }
    }

    /**
     * The classic paper lookup runs once per local publication, in order. Publications whose
     * lookup fails are left out without any error.
     */
    suspend fun fetchLocalPapersList(): List<Paper> =
        getLocalPublications()
            .mapNotNull { publication ->
                val result = getLocalClassicPaper(publication.classicPaperId, publication.digitalPaperId)
                when (result) {
                    is ResultOf.Success -> paperDataMapper(result.value)
                    is ResultOf.Error -> null
                }
            }
}
