/*
 * Translates each FileState emitted by a flow into the matching ClassicPaperDownloadState,
 * carrying download progress and the failure's domain error across. It emits one output per input,
 * in the same order.
 */
package nl.pellatix.edition.domaindata.edition.data.converters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.pellatix.edition.domaindata.edition.domain.model.ClassicPaperDownloadState
import nl.pellatix.edition.internal.storage.file.FileState

fun Flow<FileState>.toModel(): Flow<ClassicPaperDownloadState> = object :
    Flow<ClassicPaperDownloadState> {
    // The returned flow is cold: the upstream is collected afresh on each collect call. The when
    // expression has no else branch, so it must cover every FileState case to compile.
    override suspend fun collect(collector: FlowCollector<ClassicPaperDownloadState>) =
        this@toModel.collect { state ->
            val collectorState = when (state) {
                is FileState.Downloading -> ClassicPaperDownloadState.Downloading(state.progress)
                FileState.Unzipping -> ClassicPaperDownloadState.Unzipping
                FileState.Finished -> ClassicPaperDownloadState.Finished
                is FileState.Failed -> ClassicPaperDownloadState.Failed(state.domainError)
            }
            collector.emit(collectorState)
        }
}
