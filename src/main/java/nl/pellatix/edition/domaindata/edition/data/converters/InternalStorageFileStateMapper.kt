package nl.pellatix.edition.domaindata.edition.data.converters

import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.domaindata.edition.domain.model.ClassicPaperDownloadState
import nl.pellatix.edition.internal.storage.file.FileState

class InternalStorageFileStateMapper {

    operator fun invoke(fileStateFlow: Flow<FileState>): Flow<ClassicPaperDownloadState> =
        fileStateFlow.toModel()

}
