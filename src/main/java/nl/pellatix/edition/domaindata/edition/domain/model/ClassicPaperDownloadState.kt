/*
 * States of a classic paper download: Downloading carries progress, Failed carries a DomainError,
 * and Unzipping and Finished carry nothing.
 */
package nl.pellatix.edition.domaindata.edition.domain.model

import nl.pellatix.domain.base.DomainError

sealed class ClassicPaperDownloadState {
    data class Downloading(val progress: Float) : ClassicPaperDownloadState()
    data class Failed(val domainError: DomainError) : ClassicPaperDownloadState()
    data object Unzipping : ClassicPaperDownloadState()
    data object Finished : ClassicPaperDownloadState()
}
