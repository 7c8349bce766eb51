/*
 * Loads a section list and a featured top list through the sections use case, maps them to UI
 * models and exposes them as LiveData for a screen. It also finds a puzzles URL in the service
 * menu and forwards analytics events. fetchSections starts the featured fetch itself, then sets
 * Loading before launching the section request, so observers of viewState see Loading before
 * Success or Failure. The three LiveData fields are read-only in type but created mutable, and are
 * written here through mutable().
 */
package nl.pellatix.edition.ui.sections

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nl.pellatix.common.extensions.exhaustive
import nl.pellatix.common.extensions.launch
import nl.pellatix.common.extensions.mutable
import nl.pellatix.common.ui.UnknownViewError
import nl.pellatix.common.ui.ViewError
import nl.pellatix.common.ui.ViewState
import nl.pellatix.common.utils.SingleLiveEvent
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.data.base.mapGeneralViewErrorOrElse
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.Result
import nl.pellatix.domain.sections.model.SectionItem
import nl.pellatix.domain.sections.usecase.GetListOfSections
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.servicemenu.ServiceMenuItemType
import nl.pellatix.edition.repositories.servicemenu.ServiceMenuRepository
import nl.pellatix.edition.ui.sections.mapper.FeaturedSectionItemToUiModel
import nl.pellatix.edition.ui.sections.model.FeatureSectionUiModel
import nl.pellatix.edition.ui.sections.model.SectionUiModel
import unnamed.newSectionsScreenOpenEvent
import unnamed.sectionNavClickEvent

@HiltViewModel
class SectionsViewModel @Inject constructor(
    private val getListOfSections: GetListOfSections,
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val serviceMenuRepository: ServiceMenuRepository,
    private val featuredSectionItemToUiModel: FeaturedSectionItemToUiModel,
    private val configProvider: ConfigProvider
) : ViewModel() {
    /**
     * Moves from Loading to Success with the mapped sections, or to Failure with a view error.
     */
    val viewState: LiveData<ViewState<List<SectionUiModel>>> = MutableLiveData()
    val topList: LiveData<List<FeatureSectionUiModel>> = MutableLiveData()
    /**
     * Carries the puzzles URL found by openPuzzles, which is null when no section has a puzzles
     * item with a url.
     */
    val openPuzzles: LiveData<String> = SingleLiveEvent()

    fun fetchFeaturedList() {
        launch {
            val result = getListOfSections.fetchTopListSections()
            // The raw fetch result goes to the mapper as is, without the Success/Error split that
            // fetchSections applies.
            val featuredList = featuredSectionItemToUiModel.map(result)
            topList.mutable().value = featuredList
        }
    }

    fun fetchSections() {
        fetchFeaturedList()
        // Set synchronously before the coroutine starts, so Loading always comes before the state
        // that the fetch produces.
        viewState.mutable().value = ViewState.Loading
        launch {
            when (val result = getListOfSections.fetchSections()) {
                is Result.Error -> handleFetchFailure(result.error)
                is Result.Success -> handleFetchSuccess(result.value)
            }
        }
    }

    fun openPuzzles() {
        launch {
            when (val result = serviceMenuRepository.getServiceMenuItems()) {
                is Result.Error -> result.error.printStackTrace()
                is Result.Success -> {
                    // The last section that has a puzzles item with a url wins
                    var puzzleUrl: String? = null
                    // Only the first puzzles item in each section is checked. For example, with
                    // section A's item url "a" and section B's item url "b", the result is "b". If
                    // B's item has a null url, "a" stays.
                    result.value.sections.forEach { serviceMenuSection ->
                        serviceMenuSection.items
                            .find { serviceMenuItem ->
                                serviceMenuItem.type == ServiceMenuItemType.PUZZLES
                            }?.url?.let { url ->
                                puzzleUrl = url
                            }
                    }

                    // postValue is used, so the value is delivered on the main thread, and it is
                    // posted even when null.
                    openPuzzles.mutable().postValue(puzzleUrl)
                }
            }.exhaustive
        }
    }

    private fun handleFetchSuccess(result: List<SectionItem>) {
        viewState.mutable().value = ViewState.Success(result.map { sectionItem ->
            sectionItem.toViewData()
        })
    }

    /**
     * Subsections are mapped with this same extension, so nested sections keep their full depth.
     */
    private fun SectionItem.toViewData(): SectionUiModel {
        return SectionUiModel(
            id = this.id,
            title = this.title,
            menuTitle = this.menuTitle,
            emphasis = this.emphasis,
            subsections = this.subsections.map { item ->
                item.toViewData()
            }
        )
    }

    private fun handleFetchFailure(error: DomainError) {
        // Uses the shared mapping where it gives a view error; for every other domain error the
        // lambda supplies UnknownViewError.
        viewState.mutable().value = ViewState.Failure(error.mapGeneralViewErrorOrElse {
            UnknownViewError
        })
    }

    /**
     * Each call sends two events: the screen-open event with the given title and a second event
     * with a fixed name.
     */
    fun newSectionsScreenOpenEvent(title: String) {
        analyticsDispatcher.newSectionsScreenOpenEvent(title)
        analyticsDispatcher.trackLorroviaEvent("Rubrieken")
    }

    fun trackOpenSection(sectionName: String) {
        analyticsDispatcher.sectionNavClickEvent(sectionName)
    }

    /**
     * Reads the flag from the config provider on each call instead of caching it.
     */
    fun isNativeFeed(): Boolean = configProvider.nativeFeed.enabled

    sealed class SectionsViewError {
        object Unknown : SectionsViewError()
    }
}
