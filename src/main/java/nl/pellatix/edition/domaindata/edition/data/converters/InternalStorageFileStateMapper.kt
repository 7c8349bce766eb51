/*
 * Injectable wrapper that converts a flow of internal-storage file states into classic paper
 * download states by delegating to the Flow.toModel extension.
 */
package nl.pellatix.edition.domaindata.edition.data.converters

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.domaindata.edition.domain.model.ClassicPaperDownloadState
import nl.pellatix.edition.internal.storage.file.FileState

class InternalStorageFileStateMapper @Inject constructor() {

    operator fun invoke(fileStateFlow: Flow<FileState>): Flow<ClassicPaperDownloadState> =
        fileStateFlow.toModel()

}
