package nl.pellatix.feature.eom.archive

import nl.pellatix.common.ui.ViewError
import nl.pellatix.domain.eom.archive.FetchEditionArchiveError

fun FetchEditionArchiveError.toViewError(): ViewError {
    // This when has no else branch, so a new error subtype will not compile until it is mapped
    // here.
    return when (this) {
        is FetchEditionArchiveError.EmptyArchive -> EomArchiveViewModel.EomArchiveViewError.EmptyArchive
        FetchEditionArchiveError.AppUpdateRequired -> ViewError.GeneralViewError.UpdateRequired
        is FetchEditionArchiveError.Unknown -> EomArchiveViewModel.EomArchiveViewError.Unknown
    }
}
