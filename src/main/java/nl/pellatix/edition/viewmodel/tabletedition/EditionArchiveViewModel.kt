/*
 * Loads the tablet edition archive and pairs each archive item with whether its content is already
 * stored locally. Construction marks the state as loading and immediately starts the download in
 * the view model's scope. forceRefresh reruns the same load. The result is a map keyed by item, so
 * equal items collapse into one entry.
 */
package nl.pellatix.edition.viewmodel.tabletedition

import android.content.Context

import androidx.lifecycle.ViewModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

import nl.pellatix.edition.domain.editionviewer.EditionArchiveItem
import nl.pellatix.edition.repositories.TabletEditionArchiveRepository
import nl.pellatix.edition.repositories.article.TabletEditionContentRepository
import nl.pellatix.edition.viewmodel.ViewModelLiveData

class EditionArchiveViewModel(
    private val tabletEditionArchiveRepository: TabletEditionArchiveRepository,
    private val tabletEditionContentRepository: TabletEditionContentRepository,
    private val main: CoroutineContext = Dispatchers.Main
) : ViewModel() {

    /**
     * Each value is true when the content repository reports that item as locally available.
     */
    val viewState = ViewModelLiveData<Map<EditionArchiveItem, Boolean>>()

    init {
        // Set loading state as initial value
        viewState.bindingModel.loading = true
        download()
    }

    private fun download(){
        // Runs on the injected coroutine context, which defaults to Dispatchers.Main.
        viewState.loadInViewModelScope(this, context = main) {
            tabletEditionArchiveRepository
                .downloadArchive()
                .mapResult { editionArchiveItems ->
                    editionArchiveItems.associateWith { editionArchiveItem ->
                        tabletEditionContentRepository
                            .isLocallyAvailable(editionArchiveItem)
                    }
                }
        }
    }

    fun forceRefresh() = download()

    companion object {
        fun getInstance(context: Context): EditionArchiveViewModel = EditionArchiveViewModel(
            tabletEditionContentRepository = TabletEditionContentRepository.getInstance(context),
            tabletEditionArchiveRepository = TabletEditionArchiveRepository.getInstance(context),
            main = Dispatchers.Main
        )
    }

}
