package nl.pellatix.edition.viewmodel

import kotlinx.coroutines.Dispatchers
import nl.pellatix.data.datamodel.Edition
import nl.pellatix.data.datamodel.EditionArchiveItem
import nl.pellatix.domain.RepositoryResult

/**
 * Runs [editionLoader], the load of [editionArchiveItem] for [viewModel] (written from its caller,
 * TabletIntermediateLoadViewModel.load): the item is kept for a retry, and the view model hears of the loaded edition
 * or of the error on the main thread, where it sets its view state.
 */
internal suspend fun loadEdition(
    editionLoader: suspend () -> RepositoryResult<Edition?>,
    viewModel: TabletIntermediateLoadViewModel,
    editionArchiveItem: EditionArchiveItem,
) {
    viewModel.itemToLoad = editionArchiveItem
    editionLoader().handleResult(
        Dispatchers.Main,
        onError = viewModel::handleLoadError,
        onSuccess = { viewModel.handleLoadComplete(editionArchiveItem) },
    )
}

/**
 * The archive's task after an edition was chosen from it (written from its caller,
 * TabletIntermediateLoadViewModel.getArchiveToLoad): the archive was downloaded before the choice, so nothing is
 * left to load.
 */
internal suspend fun archiveLoadingTask() = Unit
