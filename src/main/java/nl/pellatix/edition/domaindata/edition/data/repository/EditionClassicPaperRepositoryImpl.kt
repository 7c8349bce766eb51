/*
 * Downloads a classic paper by id and reports the outcome as a flow of download states. An API
 * error becomes a single Failed state, while a successful body is saved to a file by the data
 * source and the file state mapper's states are re-emitted.
 */
package nl.pellatix.edition.domaindata.edition.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.domain.base.mapErrorSuspend
import nl.pellatix.domain.base.mapSuspend
import nl.pellatix.domain.base.toResultOf
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.ClassicPaperDataSource
import nl.pellatix.edition.domaindata.edition.data.converters.InternalStorageFileStateMapper
import nl.pellatix.edition.domaindata.edition.data.datasource.remote.PapersApi
import nl.pellatix.edition.domaindata.edition.domain.model.ClassicPaperDownloadState
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionClassicPaperRepository
import javax.inject.Inject

internal class EditionClassicPaperRepositoryImpl @Inject constructor(
    private val classicPaperDataSource: ClassicPaperDataSource,
    private val internalStorageFileStateMapper: InternalStorageFileStateMapper,
    private val papersApi: PapersApi
) : EditionClassicPaperRepository {

    /**
     * The flow is cold, so the download starts only when collected, and cancellable() checks for
     * cancellation on each emission.
     */
    override fun downloadClassicPaper(newspaperId: String): Flow<ClassicPaperDownloadState> = flow {
        // The error lambda returns the error unchanged, so emitting is its only effect; saving
        // runs only on success.
        papersApi.downloadClassicPaperFile(newspaperId)
            .toResultOf()
            .mapErrorSuspend { emit(ClassicPaperDownloadState.Failed(it.generateGeneralDomainError())); it }
            .mapSuspend { body ->
                emitAll(
                    internalStorageFileStateMapper.invoke(
                        classicPaperDataSource.saveResponseBodyToFile(body, newspaperId)
                    )
                )
            }
    }.cancellable()

}
