/*
 * Loads dossier result pages from DossierRepository into a ViewModelLiveData and keeps a growing
 * list of items across pages. fetchDossier requests the page at the current offset. The caller
 * then passes each result to updateFetchedItems, which appends its items and advances the offset
 * parsed from the result's readMoreUrl. DossierBindingModel mirrors the result and loading state
 * into bindable flags, and opens and teaser clicks are sent to analytics.
 */
package nl.pellatix.edition.viewmodel.dossier

import android.content.Intent
import android.content.Intent.EXTRA_SUBJECT
import android.content.Intent.EXTRA_TEXT
import android.net.Uri
import androidx.databinding.Bindable
import androidx.lifecycle.ViewModel
import com.q42.tolbaaken.Tolbaaken
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.Job
import nl.pellatix.data.datamodel.DossierResults
import nl.pellatix.data.datamodel.eom.FlexItem
import nl.pellatix.data.datamodel.eom.SlimTeaser
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsScope
import nl.pellatix.edition.repositories.DossierRepository
import nl.pellatix.edition.repositories.analytics.AnalyticsStateRepository
import nl.pellatix.edition.viewmodel.ViewModelLiveData
import unnamed.newDossierEvent
import unnamed.newTeaserClickEvent

@HiltViewModel
class DossierViewModel
@Inject
constructor(
    private val dossierRepository: DossierRepository,
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val analyticsStateRepository: AnalyticsStateRepository
) : ViewModel() {

    private var job: Job? = null

    var offset: Int = 0
        private set

    // For example, "...?offset=20" gives 20, while a null URL or a missing parameter gives 0 and
    // "-5" is clamped to 0. A non-numeric value makes toInt throw, and this method does not catch
    // it.
    private fun parseOffsetFromUrl(url: String?): Int {
        val offset = url
            ?.let { Uri.parse(it) }
            ?.getQueryParameter("offset")
            ?.toInt()
            ?: 0

        return max(0, offset)
    }

    private var _fetchedItems: List<FlexItem> = emptyList()

    val fetchedItems: List<FlexItem>
        get() = _fetchedItems

    val bindingModel = DossierBindingModel()
    val viewState = ViewModelLiveData<DossierResults>(
        bindingModel = bindingModel,
        errorMapper = { DossierResultsErrorMapper() }
    )

    inner class DossierBindingModel : ViewModelLiveData.LiveBindingModel<DossierResults>() {

        @Bindable
        var showProgress: Boolean = false
            set(value) {
                field = value
                notifyPropertyChanged(47)
            }

        @Bindable
        var noResults: Boolean = true
            set(value) {
                field = value
                notifyPropertyChanged(29)
            }

        // noResults is true only when teasers is present and empty; a null result or null teasers
        // sets it to false.
        override fun afterSetValue(result: DossierResults?) {
            Tolbaaken.log("Setting result: $result;")
            notifyPropertyChanged(28)
            noResults = result?.teasers?.isEmpty() == true
        }

        // Assigning showProgress goes through its setter, so the change notification fires.
        override fun afterLoadingChanged() {
            showProgress = loading
        }
    }

    // True only for the last fetched item, and only while the latest result still has a
    // readMoreUrl.
    fun showReadMore(position: Int): Boolean {
        return position == fetchedItems.size - 1
                && viewState.lastResult()?.readMoreUrl != null
    }

    fun fetchDossier(dossier: String?) {
        // A null ID never reaches the repository; an IllegalStateException is reported through
        // viewState instead.
        dossier?.let { dossierId ->
            job = viewState.loadInViewModelScope(this, isRetry = true) {
                // Tracking runs inside the load block after fetchDossier returns, so if the fetch
                // throws, no open event is sent.
                dossierRepository.fetchDossier(dossierId, offset).also {
                    trackOpenDossier(dossierId)
                }
            }
        } ?: viewState.error(IllegalStateException("Cannot fetch dossier, ID is null"))
    }

    private fun trackOpenDossier(dossier: String) {
        analyticsStateRepository.switchToTrackingScope(AnalyticsScope.newDossierScope(dossier))
        newDossierEvent(analyticsDispatcher, dossier)
    }

    fun createShareIntent(dossier: DossierResults): Intent? {
        val sendIntent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(EXTRA_SUBJECT, dossier.shareTitle)
            .putExtra(EXTRA_TEXT, dossier.shareTitle + "\n" + dossier.shareUrl)

        return Intent.createChooser(sendIntent, null)
    }

    fun updateFetchedItems(dossierResults: DossierResults): Int {
        val prevOffset = offset

        val newOffset = parseOffsetFromUrl(dossierResults.readMoreUrl)

        // For example, with offset 0 and a result whose readMoreUrl has offset=10, items are
        // appended, offset becomes 10 and 0 is returned. Delivering the same result again finds 10
        // == 10 and a non-empty list, so nothing is appended. A final page without readMoreUrl
        // parses to 0, which differs from 10, so it is appended.
        if (offset != newOffset || fetchedItems.isEmpty()) {
            offset = newOffset
            _fetchedItems += listOfNotNull(dossierResults.header) + (dossierResults.teasers
                ?: listOf())
        }
        return prevOffset
    }

    fun trackTeaserClick(teaser: SlimTeaser, position: Int, pageScreenName: String?) {
        newTeaserClickEvent(
            analyticsDispatcher,
            teaser.trackingInfo,
            position,
            pageScreenName,
            teaser.articleId
        )
    }
}
