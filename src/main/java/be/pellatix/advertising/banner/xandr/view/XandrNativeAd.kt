/*
 * Shows a native ad, described by a template of NativeAdModel nodes, as a Compose view inside the
 * classic View tree. Construction creates one video, tracking and leadform state each. It also
 * picks the click handler's interaction mode from the template and enrichments and feeds
 * enrichment values to the value retriever. Content then turns the main template, an optional
 * political disclaimer template and an optional leadform template into view model trees through
 * buildNativeAdViewModel, which recurses over the node shapes. Nodes built from the same instance
 * share its state, so a play/pause button or a form button acts on what other nodes read. Image
 * nodes get a callback that re-measures the view and reports each new dp size to the loaded
 * handler.
 */
package be.pellatix.advertising.banner.xandr.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Size
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.Lifecycle
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.DefaultDpPixelConverter
import be.pellatix.advertising.banner.base.DpPixelConverter
import be.pellatix.advertising.banner.base.tracking.TrackingEventsManager
import be.pellatix.advertising.banner.enrichments.LeadformState
import be.pellatix.advertising.banner.enrichments.SubmissionConnectionManager
import be.pellatix.advertising.banner.xandr.CarouselEventListener
import be.pellatix.advertising.banner.xandr.DefaultCarouselEventListener
import be.pellatix.advertising.banner.xandr.DefaultLeadformEventListener
import be.pellatix.advertising.banner.xandr.LeadformClickInteractionTypes
import be.pellatix.advertising.banner.xandr.LeadformEventListener
import be.pellatix.advertising.banner.xandr.XandrAdLoadedHandler
import be.pellatix.advertising.banner.xandr.model.NativeAdEnrichmentData
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.Box
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.Budget
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.Button
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.Carousel
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.DSA
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.Default
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.HeaderText
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.Html
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.Image
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.Label
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.Leadform
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.LeadformCheckbox
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.LeadformClose
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.LeadformGoToPage
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.LeadformInput
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.LeadformSubmit
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.Line
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.LinearGradient
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.RichLabel
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.Row
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.Separator
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.Space
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.ValidationLabel
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.Video
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.VideoCountdown
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.VideoMute
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.VideoPlayPause
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.Vimeo
import be.pellatix.advertising.banner.xandr.model.NativeAdModel.YouTube
import be.pellatix.advertising.banner.xandr.model.NativeAdResponseModel
import be.pellatix.advertising.banner.xandr.model.NativeAdResponseModelValueRetriever
import be.pellatix.advertising.banner.xandr.model.TrackingState
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig
import be.pellatix.advertising.banner.xandr.util.FieldValidator
import be.pellatix.advertising.banner.xandr.util.format
import be.pellatix.advertising.banner.xandr.viewmodel.BoxViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.ButtonViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.CarouselViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.ColumnViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.DSAViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.DefaultViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.HeaderTextViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.ImageViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.LeadformCheckboxViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.LeadformInputViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.LeadformViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.LineViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.LinearGradientViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.NativeAdViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.RowViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.SpaceViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.TextViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.ValidationLabelViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.VideoCountdownModel
import be.pellatix.advertising.banner.xandr.viewmodel.VideoMuteViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.VideoPlayPauseViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.VideoViewModel
import be.pellatix.advertising.video.ima.VideoState
import be.pellatix.advertising.xandr.R

/**
 * The view has no (Context, AttributeSet) constructor that XML inflation could use, so it is built
 * in code, through Factory.create or directly, and the lint check for that is suppressed.
 * Properties initialize in declaration order, and the requestRemeasure initializer relies on the
 * click handler declared before it.
 */
@SuppressLint("ViewConstructor")
class XandrNativeAd(
    adId: String?,
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val nativeAdResponseModel: NativeAdResponseModel,
    private val adConfig: XandrAdConfig,
    private val xandrAdLoadedHandler: XandrAdLoadedHandler,
    private val adResponseListener: AdResponseListener,
    private val trackingEventsManager: TrackingEventsManager?,
    private val template: NativeAdModel,
    private val enrichmentData: NativeAdEnrichmentData?,
    private val lifecycle: Lifecycle,
    private val dpPixelConverter: DpPixelConverter = DefaultDpPixelConverter,
    carouselEventListenerFactory: CarouselEventListener.Factory = DefaultCarouselEventListener.Factory,
    leadformEventListenerFactory: LeadformEventListener.Factory = DefaultLeadformEventListener.Factory,
    xandrNativeAdClickHandlerFactory: XandrNativeAdClickHandler.Factory = XandrNativeAdClickHandler.Factory,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Builds the view with the default carousel, leadform and click handler factories, which only
     * the constructor lets a caller replace.
     */
    companion object Factory {

        /**
         * The parameter order differs from the constructor's: trackingEventsManager comes before
         * adResponseListener here. The call below passes them in the constructor's order, so
         * reordering either list needs care.
         */
        fun create(
            adId: String?,
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0,
            nativeAdResponseModel: NativeAdResponseModel,
            adConfig: XandrAdConfig,
            xandrAdLoadedHandler: XandrAdLoadedHandler,
            trackingEventsManager: TrackingEventsManager?,
            adResponseListener: AdResponseListener,
            template: NativeAdModel,
            enrichmentData: NativeAdEnrichmentData?,
            lifecycle: Lifecycle,
            dpPixelConverter: DpPixelConverter = DefaultDpPixelConverter,
        ): XandrNativeAd = XandrNativeAd(
            adId, context, attrs, defStyleAttr,
            nativeAdResponseModel, adConfig,
            xandrAdLoadedHandler,
            adResponseListener, trackingEventsManager,
            template, enrichmentData,
            lifecycle,
            dpPixelConverter
        )
    }

    /**
     * Set to true while a Carousel node is built during composition. It stays false until Content
     * first composes, so canScrollHorizontally reports false before then.
     */
    private var hasCarousel = false
    /**
     * Last size in dp reported to the loaded handler, and null until the first report. Because
     * null differs from any width, the first re-measure always reports.
     */
    private var lastMeasurement: Size? = null
    /**
     * Shared by the Video, VideoPlayPause, VideoMute and VideoCountdown view models, so the
     * controls and the countdown follow the one player.
     */
    private val videoState = VideoState()
    /**
     * Only the carousel view model receives this state.
     */
    private val trackingState = TrackingState()
    /**
     * Current page, open flag, form data and submit error of the lead form. The validator, the
     * event listener, the click handler and the form's view models all read and change this one
     * instance.
     */
    private val leadformState = LeadformState()
    /**
     * Collects the validations that Submit, Input and Checkbox nodes register while they are
     * built, and checks them when a form button is pressed.
     */
    private val fieldValidator = FieldValidator(leadformState)
    /**
     * Null when there is no leadgen enrichment or it has no submitUrl. Being lazy, it is created
     * on the first submit press.
     */
    private val submissionConnectionManager: SubmissionConnectionManager? by lazy {
        enrichmentData?.leadgen?.let {
            it.submitUrl?.let { url ->
                SubmissionConnectionManager(url, output = it.output)
            }
        }
    }
    /**
     * Resolves a node's valueType to text from the response. An optional index picks a carousel
     * sub item, and enrichment values are added during construction.
     */
    private val nativeAdResponseModelValueRetriever = NativeAdResponseModelValueRetriever(nativeAdResponseModel)

    /**
     * The same listener goes to the click handler and to every CarouselViewModel, so clicks and
     * page events report through one object.
     */
    private val carouselEventListener: CarouselEventListener =
        carouselEventListenerFactory.create(nativeAdResponseModel, trackingEventsManager)

    private val leadformEventListener: LeadformEventListener =
        leadformEventListenerFactory.create(leadformState, trackingEventsManager)

    /**
     * getClickType runs here, during construction, so it uses the hasCarousel function on the
     * template rather than the field, which is still false. The view itself is the click overlay.
     */
    private val xandrNativeAdClickHandler: XandrNativeAdClickHandler = xandrNativeAdClickHandlerFactory.create(
        clickType = getClickType(),
        adId = adId,
        nativeAdResponseModel = nativeAdResponseModel,
        clickOverlay = this,
        adResponseListener = adResponseListener,
        adConfig = adConfig,
        carouselEventListener = carouselEventListener,
        leadformState = leadformState,
    )

    // Re-measures on the next loop pass and reports the ad as loaded whenever its size in dp changes
    private var requestRemeasure: (() -> Unit)? = {
        postDelayed({
            // The posted runnable can run after the view was detached. In that case nothing is
            // measured or reported.
            if (isAttachedToWindow) {
                // The width stays at the current measured width, and the height is left
                // unconstrained, so measuredHeight becomes the content's natural height.
                measure(
                    MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                // Sizes are compared and reported in dp, so a change smaller than one dp after
                // conversion triggers no new report.
                val width: Int = dpPixelConverter.pxToDp(context, measuredWidth)
                val height: Int = dpPixelConverter.pxToDp(context, measuredHeight)

                // Reports only when the width or the height changed. Example: with a last report
                // of 320x250, a new 320x250 is skipped, while 320x260 is reported and stored.
                if (lastMeasurement?.width != width || lastMeasurement?.height != height) {
                    lastMeasurement = Size(width, height)
                    xandrAdLoadedHandler.handleAdLoaded(
                        this,
                        adResponseListener,
                        width,
                        height
                    )
                }
            }
        }, 0L)
        Unit
    }.also {
        // Runs once while the requestRemeasure property is initialized, after the click handler
        // exists. Tracking is therefore registered when the view is built, not when it is
        // attached.
        xandrNativeAdClickHandler.registerTracking()
        if (enrichmentData != null) {
            // Leadgen and disclaimer values are merged into one map. On a duplicate key, Kotlin's
            // map plus keeps the disclaimer's value, e.g. both having "title" yields the
            // disclaimer title.
            nativeAdResponseModelValueRetriever.enrichmentData = (
                ((enrichmentData.leadgen?.data ?: emptyMap()) + (enrichmentData.politicalAdDisclaimer?.data ?: emptyMap()))
            )
        }
    }

    /**
     * Each composition of Content calls buildNativeAdViewModel without remember. New view models
     * are built each time, and side effects such as registerValidation and
     * leadformEventListener.setup run again.
     */
    @Composable
    override fun Content() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The main template is laid out first in the column, and the disclaimer, when present,
            // is placed below it.
            buildNativeAdViewModel(template).ComposedView(
                modifier = Modifier.testTag("Xandr Ad")
            )

            // Drawn only when the disclaimer template exists. The enrichment values it reads were
            // merged into the retriever during construction.
            enrichmentData?.politicalAdDisclaimerTemplate?.let {
                buildNativeAdViewModel(it).ComposedView(
                    modifier = Modifier
                        .pointerInput(Unit) {
                            // Consume the tap gesture
                            detectTapGestures(onTap = {})
                        }
                        .testTag("Political Ad Disclaimer"),
                )
            }
        }

        // The leadform template is emitted outside the Column, so it is not part of the vertical
        // stack with the ad and the disclaimer.
        enrichmentData?.leadgenTemplate?.let {
            buildNativeAdViewModel(it).ComposedView(modifier = Modifier.testTag("Leadform"))
        }
    }

    /**
     * The first matching case wins. A leadform needs both the leadgen data and its template, and
     * it beats a carousel, which beats a feed. Example: a template with a carousel and a non-null
     * feed gives CAROUSEL.
     */
    private fun getClickType(): XandrNativeAdClickHandler.InteractionMode {
        return when {
            enrichmentData?.leadgen != null && enrichmentData?.leadgenTemplate != null -> XandrNativeAdClickHandler.InteractionMode.LEADFORM
            hasCarousel(template) -> XandrNativeAdClickHandler.InteractionMode.CAROUSEL
            nativeAdResponseModel.feed != null -> XandrNativeAdClickHandler.InteractionMode.FEED
            else -> XandrNativeAdClickHandler.InteractionMode.DEFAULT
        }
    }

    /**
     * valueTypeIdx is used to determine the relevant index for a carousel, set to null if not used
     */
    fun buildNativeAdViewModel(
        model: NativeAdModel,
        valueTypeIdx: Int? = null
    ): NativeAdViewModel {
        // Maps each node shape to its view model. The carousel index in valueTypeIdx is handed
        // down to children, so nodes inside a carousel page read that page's sub item.
        return when (model) {
            is Box -> BoxViewModel(model) {
                // Children are built inside a lambda the view model receives, each paired with its
                // source node, and keep the same carousel index.
                model.nativeAdModels.map { buildNativeAdViewModel(it, valueTypeIdx) to it }
            }
            is NativeAdModel.Column -> ColumnViewModel(model) {
                model.nativeAdModels.map { buildNativeAdViewModel(it, valueTypeIdx) to it }
            }
            is Row -> RowViewModel(model) {
                model.nativeAdModels.map { buildNativeAdViewModel(it, valueTypeIdx) to it }
            }
            is Carousel -> {
                // A side effect on the view: once any carousel is built, canScrollHorizontally
                // returns true.
                hasCarousel = true

                // The number of pages is the response's sub item count, not the template's child
                // count. Every page is built from the first child template with its own index, so
                // 3 sub items give 3 pages from that one template, with indices 0, 1 and 2.
                CarouselViewModel(
                    nativeAdModel = model,
                    count = nativeAdResponseModel.subItems.size,
                    clickHandler = xandrNativeAdClickHandler.clickHandler,
                    carouselEventListener = carouselEventListener,
                    trackingState = trackingState,
                    testTag = "Carousel test tag",
                    testTagPage = "Carousel pane"
                ) { index ->
                    return@CarouselViewModel model.nativeAdModels.first().let {
                        // Passing the page index makes each value lookup below this page read sub
                        // item index.
                        buildNativeAdViewModel(it, index) to it
                    }
                }
            }
            is Leadform -> {
                // Each direct child of a Leadform node is one form page, so the page count is the
                // child count.
                val leadformItemCount = model.nativeAdModels.size
                // A missing productName is passed as an empty string.
                leadformEventListener.setup(formPageCount = leadformItemCount, auctionId = nativeAdResponseModel.auctionId, productName = nativeAdResponseModel.productName ?: "")

                LeadformViewModel(
                    nativeAdModel = model,
                    leadformState = leadformState,
                    leadformEventListener = leadformEventListener,
                    fieldValidator = fieldValidator,
                    testTag = "Leadform container",
                ) {
                    // Pages are built without a carousel index, so their values resolve with a
                    // null index.
                    model.nativeAdModels[it].let { model ->
                        buildNativeAdViewModel(model) to model
                    }
                }
            }
            is HeaderText -> HeaderTextViewModel(
                nativeAdModel = model,
                text = model.label.textFormatAndroid.format(
                    nativeAdResponseModelValueRetriever.value(
                        model.label.valueType,
                        valueTypeIdx
                    )
                ).let { it.ifBlank { context.getString(R.string.xandr_native_advertentie) } },
            )
            is Image -> ImageViewModel(model, nativeAdResponseModelValueRetriever.value(model.valueType, valueTypeIdx), requestRemeasure)
            is Line -> LineViewModel(model)
            is Space -> SpaceViewModel(model)
            is Label -> TextViewModel(model, model.format(nativeAdResponseModelValueRetriever.value(model.valueType, valueTypeIdx)))
            is RichLabel -> TextViewModel(model, model.format(nativeAdResponseModelValueRetriever.value(model.valueType, valueTypeIdx)))
            is Button -> {
                // The label text is resolved once at build time. The same string is shown on the
                // button and passed to leadform click tracking.
                val clickedText = model.label.format(nativeAdResponseModelValueRetriever.value(model.label.valueType, valueTypeIdx))

                ButtonViewModel(
                    nativeAdModel = model,
                    text = clickedText,
                    clickHandler = { _ ->
                        when {
                            // A target URL is used only when valueType is not "none" and resolves
                            // to non-empty text, read without the carousel index. Otherwise the
                            // generic click handler runs with this node's carousel index, so a
                            // "none" button inside page 2 reports index 2.
                            model.valueType != "none" && nativeAdResponseModelValueRetriever.value(model.valueType).isNotEmpty() -> {
                                when {
                                    // With a leadform present, a clickUrl button opens the URL
                                    // directly and is tracked as a leadform CLICKOUT. It does not
                                    // go through onAdWasClicked.
                                    enrichmentData?.leadgen != null && model.valueType == "clickUrl" ->
                                    {
                                        xandrNativeAdClickHandler.openUrl(context, nativeAdResponseModelValueRetriever.value(model.valueType), null)
                                        leadformEventListener.onLeadformClick(clickedText, LeadformClickInteractionTypes.CLICKOUT)
                                    }
                                    else -> xandrNativeAdClickHandler.onAdWasClicked(context, nativeAdResponseModelValueRetriever.value(model.valueType), null)
                                }

                            }
                            else -> xandrNativeAdClickHandler.clickHandler.invoke(valueTypeIdx)
                        }
                    },
                    indexInCarousel = valueTypeIdx
                )
            }
            is LinearGradient -> LinearGradientViewModel(model)
            is Video -> VideoViewModel(
                model,
                adResponseListener,
                videoState,
                nativeAdResponseModel.vastTag,
                autoplay = adConfig.adUx.videoAutoPlays,
                muted = adConfig.adUx.videoStartsMuted,
                lifecycle = lifecycle
            )
            is VideoPlayPause -> VideoPlayPauseViewModel(
                model,
                videoState,
                testTag = "Play/Pause button"
            )
            is VideoMute -> VideoMuteViewModel(
                model,
                videoState,
                testTag = "Mute/Unmute button"
            )
            is VideoCountdown -> VideoCountdownModel(model, videoState)
            is LeadformGoToPage -> {
                // Navigation buttons have no URL action, and the label only supplies the text.
                val clickedText = model.label.format(nativeAdResponseModelValueRetriever.value(model.label.valueType, valueTypeIdx))
                // The tag carries the target page, so buttons to different pages are told apart in
                // tests.
                val testTag = "Leadform go to page ${model.pageNumber}"

                ButtonViewModel(
                    nativeAdModel = model,
                    text = clickedText,
                    clickHandler = { _ ->
                        if (fieldValidator.validate()) {
                            // The page changes only when all registered validations pass. On
                            // failure the form stays on the current page.
                            leadformState.currentPage.intValue = model.pageNumber
                        }
                    },
                    testTag = testTag
                )
            }
            is LeadformSubmit -> {
                // The submit node registers itself with the validator before the button exists, so
                // validate() covers it from the start.
                fieldValidator.registerValidation(model)
                val clickedText = model.label.format(nativeAdResponseModelValueRetriever.value(model.label.valueType, valueTypeIdx))

                ButtonViewModel(
                    nativeAdModel = model,
                    text = clickedText,
                    clickHandler = { _ ->
                        if (fieldValidator.validate()) {
                            try {
                                // SUBMIT is tracked before the request is sent. A submit that then
                                // throws records both SUBMIT and SUBMIT_FAILURE.
                                leadformEventListener.onLeadformClick(clickedText, LeadformClickInteractionTypes.SUBMIT)
                                // Without a submission endpoint the submit counts as an error
                                leadformState.hasSubmitError.value =
                                    submissionConnectionManager?.submit(leadformState.formData(), nativeAdResponseModel.auctionId)?.not() ?: true
                            } catch (e: Exception) {
                                // If the submit throws, it counts as an error.
                                leadformState.hasSubmitError.value = true
                                leadformEventListener.onLeadformClick(clickedText, LeadformClickInteractionTypes.SUBMIT_FAILURE)
                            }

                            // Uses the submit error just stored. A pageNumber of -1 closes the
                            // form, and any other value moves to that page, for example 2 shows
                            // page 2 after a successful submit.
                            if (fieldValidator.validateSubmissionResult()) {
                                model.pageNumber.let {
                                    if (it != -1) {
                                        leadformState.currentPage.intValue = it
                                    } else {
                                        leadformState.isOpen.value = false
                                    }
                                }
                            }
                        }
                    },
                    testTag = "Leadform submit"
                )
            }
            is LeadformClose -> {
                // Closing is tracked with the label text before the form state is cleared.
                val clickedText = model.label.format(nativeAdResponseModelValueRetriever.value(model.label.valueType, valueTypeIdx))

                ButtonViewModel(
                    nativeAdModel = model,
                    text = clickedText,
                    clickHandler = { _ ->
                        leadformEventListener.onLeadformClick(clickedText, LeadformClickInteractionTypes.CLOSE)
                        leadformState.clear()
                    },
                    testTag = "Leadform close"
                )
            }
            is LeadformInput -> {
                // Inputs register before their view model is created, so validate() run by Submit
                // or GoToPage checks them.
                fieldValidator.registerValidation(model)

                LeadformInputViewModel(
                    model,
                    leadformState,
                    fieldValidator,
                    placeholder = model.placeholder,
                    fieldName = model.fieldName,
                    testTag = "Leadform input ${model.fieldName}"
                )
            }
            is LeadformCheckbox -> {
                // Checkboxes register like inputs, and their default value is given to the view
                // model.
                fieldValidator.registerValidation(model)

                LeadformCheckboxViewModel(
                    model,
                    leadformState,
                    fieldValidator,
                    default = model.default,
                    fieldName = model.fieldName,
                    testTag = "Leadform checkbox ${model.fieldName}"
                )
            }
            is DSA -> DSAViewModel(
                model,
                clickHandler = { _ ->
                    nativeAdResponseModel.privacyLink?.let {
                        // The click does nothing when the response has no privacy link. The same
                        // link is also passed to the view model.
                        xandrNativeAdClickHandler.openUrl(context, it, null)
                    }
                },
                privacyLink = nativeAdResponseModel.privacyLink,
                dsa = nativeAdResponseModel.dsa,
            ) {
                // The wrapped child is built lazily with the same carousel index as the DSA node.
                buildNativeAdViewModel(model.nativeAdModel, valueTypeIdx)
            }

            is Default -> DefaultViewModel(model)
            // Shapes of another template version, which the init config's parser does not produce: drawn as nothing
            is Budget, is Html, is Separator, is Vimeo, is YouTube -> DefaultViewModel(
                Default(model.padding, model.weight, model.cornerRadius, model.borderColor, model.borderWidth)
            )
            is ValidationLabel -> ValidationLabelViewModel(model, fieldValidator)
        }
    }

    /**
     * Searches only through Box, Column and Row children. A Carousel nested in any other node,
     * such as a DSA or a Leadform, is not found and gives false.
     */
    fun hasCarousel(model: NativeAdModel): Boolean {
        return when (model) {
            is Box -> model.nativeAdModels.any(::hasCarousel)
            is NativeAdModel.Column -> model.nativeAdModels.any(::hasCarousel)
            is Row -> model.nativeAdModels.any(::hasCarousel)
            is Carousel -> true
            else -> false
        }
    }

    /**
     * A carousel enables horizontal scroll within this [XandrNativeAd],
     * so the carousel can be scrolled by touch
     */
    override fun canScrollHorizontally(direction: Int): Boolean =
        hasCarousel // support for other models with horizontal scroll should add their flag here as well
}
