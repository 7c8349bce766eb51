/*
 * Runs a feedback screen backed by the Lorrovia form SDK and publishes its view state and toolbar
 * data as StateFlows. The screen calls initLorrovia with a Context. Initialization runs on the IO
 * dispatcher, and the ready callback then loads the form named by the saved-state form id. Load
 * callbacks move the state from Loading to Success or Error. The same coroutine then collects the
 * SDK's closing-form flow, which turns passive-feedback and campaign closes into Closed.
 */
package nl.pellatix.edition.settings.feedback

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import com.lorrovia.sdk.ubform.Lorrovia
import com.lorrovia.sdk.ubform.LorroviaFormCallback
import com.lorrovia.sdk.ubform.LorroviaReadyCallback
import com.lorrovia.sdk.ubform.sdk.form.FormClient
import com.lorrovia.sdk.ubform.sdk.form.FormType
import com.lorrovia.sdk.ubform.utils.ClosingFormData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.settings.model.SettingsToolbarViewData
import nl.pellatix.edition.viewdata.RawString

@HiltViewModel
class FeedbackViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Navigation must supply "form id"; if it is absent, construction throws IllegalStateException
     * with this message.
     */
    private val formId: String = checkNotNull(savedStateHandle["form id"]) { "Form ID is required" }
    /**
     * Optional; when it is null, the toolbar gets a null title.
     */
    private val toolbarTitle: String? = savedStateHandle["toolbar_content"]

    private val _viewState = MutableStateFlow<FeedbackViewState>(FeedbackViewState.Loading)
    val viewState: StateFlow<FeedbackViewState> = _viewState.asStateFlow()

    /**
     * Built once at construction, which works because toolbarTitle is declared above and property
     * initializers run in declaration order.
     */
    private val _toolbarViewData = MutableStateFlow(createToolbarViewData())
    val toolbarViewData: StateFlow<SettingsToolbarViewData> = _toolbarViewData.asStateFlow()

    fun initLorrovia(context: Context) {
        launch {
            // The form load runs inside the SDK's ready callback, on whatever thread the SDK
            // invokes it from.
            initLorrovia(context) {
                loadLorroviaForm(formId)
            }
            // Reached once initialize returns, possibly before the ready callback fires;
            // collection keeps this coroutine suspended while the flow stays active.
            collectLorroviaEvents()
        }
    }

    private suspend fun initLorrovia(
        context: Context,
        onReady: () -> Unit,
    ) {
        // Suspends only until initialize returns, not until the SDK reports ready.
        withContext(Coroutines.IO) {
            Lorrovia.initialize(
                context,
                callback = object : LorroviaReadyCallback {
                    override fun onLorroviaInitialized() {
                        onReady.invoke()
                    }
                },
            )
        }
    }

    private fun loadLorroviaForm(formId: String) {
        Lorrovia.loadFeedbackForm(
            formId,
            callback = object : LorroviaFormCallback {
                override fun mainButtonTextUpdated(buttonText: String) = Unit

                // Failure replaces Loading with the generic unknown-error string resource.
                override fun formLoadFail() {
                    _viewState.value =
                        FeedbackViewState.Error(R.string.Loader_error_unknown_message)
                }

                override fun formLoadSuccess(formClient: FormClient) {
                    _viewState.value = FeedbackViewState.Success(formClient)
                }
            },
        )
    }

    private suspend fun collectLorroviaEvents() {
        Lorrovia.sharedFlowClosingForm.collectLatest { data: ClosingFormData ->
            when (data.formType) {
                FormType.PASSIVE_FEEDBACK,
                FormType.CAMPAIGN,
                -> _viewState.value = FeedbackViewState.Closed

                // Leaves the state unchanged and only logs the feedback result at debug level, and
                // only when a logger is set.
                FormType.CAMPAIGN_BEFORE_SHOW -> {
                    val logger = Tolbaaken.logger
                    if (logger != null) {
                        Tolbaaken.log(
                            logger,
                            null,
                            "Form components data ${data.feedbackResult}",
                            null,
                            TolbaakenLogLevel.Debug,
                        )
                    }
                }
            }
        }
    }

    /**
     * A null toolbarTitle yields a null title rather than a RawString; navigation is always Back.
     */
    private fun createToolbarViewData() = SettingsToolbarViewData(
        title = toolbarTitle?.let { RawString(it) },
        toolbarNavigation = ToolbarViewData.ToolbarNavigation.Back,
    )
}
