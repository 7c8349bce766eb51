/*
 * Builds a vertical container that holds an ad, an "Advertisement" title, a status label and
 * optional dividers, all styled from an AdUx. The init block wraps the context in the container
 * theme and inflates the binding into this view. It then styles the container, title, status label
 * and dividers, and finally reads visibility from a theme attribute. Callers place the ad with
 * addAd and move between states with showAd, showError and hideAd. When debugViewEnabled is true,
 * touches go to the wrapped MultiTouchEventInterceptor, and a Compose debug sheet reads the shared
 * DebugInfoHolder.
 */
package be.pellatix.advertising.banner.base.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import be.pellatix.advertising.banner.base.DefaultDpPixelConverter
import be.pellatix.advertising.banner.base.R
import be.pellatix.advertising.banner.base.databinding.ViewLoadingContainerBinding
import be.pellatix.advertising.banner.base.debug.DebugInfoBottomSheet
import be.pellatix.advertising.banner.base.debug.DebugInfoHolder
import be.pellatix.advertising.banner.base.debug.DebugInfoProvider
import be.pellatix.advertising.banner.base.model.AdUx
import be.pellatix.advertising.banner.base.model.ux.DefaultAdUxValues
import be.pellatix.advertising.banner.base.model.ux.DividerUx
import be.pellatix.advertising.banner.base.util.MultiTouchEventInterceptor
import be.pellatix.advertising.banner.base.util.MultiTouchEventInterceptorImpl
import be.pellatix.advertising.banner.base.util.MultiTouchGestureObserver
import be.pellatix.advertising.banner.base.util.MultiTouchGestureObserverImpl
import be.pellatix.advertising.banner.base.util.TypefaceHelper
import be.pellatix.advertising.banner.base.util.toAndroidColor
import kotlin.math.roundToInt

/**
 * Ad container that wraps the different states of an ad view.
 */
class AdContainer(
    context: Context,
    private val adUx: AdUx = DefaultAdUxValues.defaultAdUx,
    private val debugInfoHolder: DebugInfoHolder = DebugInfoHolder.create(),
    private val debugViewEnabled: Boolean = false,
    private val multiTouchEventListener: MultiTouchEventInterceptor = MultiTouchEventInterceptorImpl(
        MultiTouchGestureObserverImpl()
    ),
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LifecycleObserver, MultiTouchEventInterceptor {

    /**
     * Uses the default AdUx and the defaults of every other parameter, so no debug view is added;
     * createEmpty relies on this.
     */
    constructor(context: Context) : this(context, DefaultAdUxValues.defaultAdUx)

    companion object Factory {
        private fun getThemedContext(context: Context): Context {
            // Use the theme set through the adContainerTheme attribute, or fall back to the default ad container theme.
            val typedValue = TypedValue()
            // With resolveRefs true the attribute's data is used as the theme resource when the
            // current theme defines it; otherwise the library's default container theme applies.
            val adContainerTheme = if (context.theme.resolveAttribute(R.attr.adContainerTheme, typedValue, true)) {
                typedValue.data
            } else {
                R.style.Theme_Target_AdContainer
            }
            return ContextThemeWrapper(context, adContainerTheme)
        }

        private fun applyContainerVisibility(container: AdContainer, context: Context) {
            // The attribute's raw data becomes the visibility, so the theme must store one of the
            // View visibility constants there.
            container.visibility = context.theme.resolveAttribute(R.attr.adContainerVisibility).data
        }

        // Builds a full-width View whose height is strokeWeight converted from dp to px; its
        // background is only set when the colour converts, and its margins come from the divider
        // padding via toDp.
        private fun createDivider(context: Context, container: AdContainer, ux: DividerUx) = View(context).apply {
            toAndroidColor(ux.strokeColor, context)?.also { setBackgroundColor(it) }
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, container.dpPixelConverter.dpToPx(context, ux.strokeWeight)).apply {
                setMargins(
                    container.toDp(ux.padding.left),
                    container.toDp(ux.padding.top),
                    container.toDp(ux.padding.right),
                    container.toDp(ux.padding.bottom),
                )
            }
        }

        fun create(
            context: Context,
            adUx: AdUx,
            debugInfoHolder: DebugInfoHolder,
            debugViewEnabled: Boolean
        ): AdContainer {
            return AdContainer(context, adUx, debugInfoHolder, debugViewEnabled)
        }

        fun createEmpty(context: Context): AdContainer {
            return AdContainer(context)
        }
    }

    /**
     * Lazily returns the shared converter object; every dp/px conversion in this class goes
     * through it.
     */
    private val dpPixelConverter by lazy { DefaultDpPixelConverter }
    val binding: ViewLoadingContainerBinding

    val titleTextView
        get() = binding.adContainerTitleTextView

    val stateLabelTextView
        get() = binding.adContainerLabelTextView

    /**
     * Searches descendants by the id that addAd assigns, so this is null before addAd and after
     * hideAd clears the children.
     */
    val ad
        get() = findViewById<View?>(R.id.adContainerAd)

    /**
     * Based on the laid-out width, so it reads 0 before the first layout pass.
     */
    val widthDp get() = dpPixelConverter.pxToDp(context, binding.root.width)

    init {
        id = R.id.adContainer
        contentDescription = "Ad Container"
        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        // This themed context shadows the constructor's, so inflation and all styling below use
        // the container theme while the view itself keeps the raw context.
        val context = getThemedContext(context)
        // Must run before the setup calls, which all read views from the binding.
        binding = ViewLoadingContainerBinding.inflate(LayoutInflater.from(context), this)

        setupAdContainer(context)
        setupAdLabel(context)
        setupStatusLabel(context)
        setupDividers(context)
        applyContainerVisibility(this, context)

        if (debugViewEnabled) {
            addDebugView()
        }
    }

    /*
    * Apply UX changes for the Ad container layout.
    * */
    private fun setupAdContainer(context: Context) {
        // Either a missing colour or a failed conversion leaves the background from the layout
        // untouched.
        adUx.adContainer.backgroundColor?.also { toAndroidColor(it, context)?.also { setBackgroundColor(it) } }
    }

    /*
    * Apply UX changes to the 'Advertisement' text label.
    * */
    fun setupAdLabel(context: Context): Unit? = titleTextView.run {
        // The title text is always set, but its styling only applies when adUx.adLabel is present;
        // otherwise the function returns null.
        text = context.getText(R.string.loading_container_title)
        gravity = Gravity.CENTER

        adUx.adLabel?.let { adLabel ->
            toAndroidColor(adLabel.fontColor, context)?.also { textColor -> setTextColor(textColor) }
            setTextSize(adLabel.fontSize)

            // The typeface is applied inside the callback, so it may arrive after the rest of the
            // styling.
            TypefaceHelper.requestTypeface(context, adLabel.fontAndroid) { setTypeface(it) }
            toAndroidColor(adLabel.backgroundColor, context)?.also { bgColor -> setBackgroundColor(bgColor) }

            // Replaces the title's layout params; toDp rounds each padding before converting, e.g.
            // 8.6 dp becomes 9 dp, then pixels.
            val params = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            params.setMargins(
                toDp(adLabel.padding.left),
                toDp(adLabel.padding.top),
                toDp(adLabel.padding.right),
                toDp(adLabel.padding.bottom)
            )
            layoutParams = params
        }
    }

    /*
    * Apply UX changes to the label that displays the status of the ad: loading, error, not visible, ...
    * */
    fun setupStatusLabel(context: Context): Unit? = stateLabelTextView.run {
        text = context.getText(R.string.loading_container_loading_label_text)
        // As with the title, the loading text is always set, while colour, size and font only
        // apply when a status label UX exists.
        adUx.statusLabel?.let { statusLabel ->
            toAndroidColor(statusLabel.fontColor, context)?.also { textColor -> setTextColor(textColor) }
            setTextSize(statusLabel.fontSize)
            TypefaceHelper.requestTypeface(context, statusLabel.fontAndroid) { typeface = it }
        }
    }

    /*
    * Apply UX changes to show the different dividers.
    * */
    fun setupDividers(context: Context): Unit? = adUx.run {
        // Order matters: the middle divider goes at the content layout's current index, pushing it
        // down by one; the bottom index is read afterwards. Example: content at index 2 gets
        // middle at 2 (content moves to 3) and bottom at 4, directly below it.
        dividerTop?.also { addView(createDivider(context, this@AdContainer, it), 0) }
        dividerMiddle?.also { addView(createDivider(context, this@AdContainer, it), indexOfChild(binding.adViewContainerLayout)) }
        dividerBottom?.let { addView(createDivider(context, this@AdContainer, it), indexOfChild(binding.adViewContainerLayout) + 1) }
    }

    /**
     * In debug mode every touch is consumed and forwarded to the interceptor, and the
     * interceptor's result is ignored.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (debugViewEnabled) {
            onInterceptMultiTouchEvent(event)
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    /**
     * In debug mode the interceptor's answer decides whether children still receive the gesture.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (debugViewEnabled) {
            onInterceptMultiTouchEvent(event)
        } else {
            super.onInterceptTouchEvent(event)
        }
    }

    fun addDebugView() = binding.adViewContainerLayout.run {
        // setDebugInfo calls this on every update, so this check prevents stacking several debug
        // sheets.
        if (findViewById<View>(R.id.adContainerDebugView) != null) {
            // Only allow showing once
            return@run
        }

        addView(
            ComposeView(context).apply {
                id = R.id.adContainerDebugView
                setContent {
                    // Passing the interceptor's gestureObserver lets the sheet react to gestures
                    // captured by this container.
                    DebugInfoBottomSheet(gestureObserver, debugInfoHolder)
                }
            }
        )
    }

    fun removeDebugView() = binding.adViewContainerLayout.run {
        findViewById<View>(R.id.adContainerDebugView)?.let { removeView(it) }
    }

    /*
    * Adds the ad view to the loading container to position it underneath the 'Advertisement' text label.
    * */
    fun addAd(ad: View) = binding.adViewContainerLayout.run {
        // The fixed id is what the ad getter looks up; if several ads are added, findViewById
        // returns whichever it finds first.
        ad.id = R.id.adContainerAd
        addView(
            ad,
            ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                // Constraining all four sides to the parent centres the ad, and constrainedHeight
                // keeps it within the parent's height.
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                constrainedHeight = true

                //Define parent container min height
                minimumHeight = adUx.adView.minimumHeight

                //Apply the ad view padding as margins of the ad view
                adUx.adView.apply { setMargins(toDp(padding?.left), toDp(padding?.top), toDp(padding?.right), toDp(padding?.bottom)) }
            })
    }

    /**
     * The container is made visible even when no ad was added, and INVISIBLE keeps the status
     * label's space in the layout.
     */
    fun showAd() {
        ad?.run { visibility = VISIBLE }
        this@AdContainer.visibility = VISIBLE
        stateLabelTextView.visibility = INVISIBLE
    }

    fun hideAd() {
        // Removes every child, including the title, labels and dividers, so a later showAd only
        // makes an empty container visible.
        removeAllViews()
        this@AdContainer.visibility = GONE
    }

    fun showError() {
        ad?.visibility = INVISIBLE
        // The error text only appears when a status label UX is configured; otherwise the label
        // keeps its current text and visibility.
        adUx.statusLabel?.also {
            stateLabelTextView.apply {
                visibility = VISIBLE
                text = context.getText(R.string.loading_container_error_label_text)
            }
        }
    }

    fun setDebugInfo(debugInfo: Map<String, Any?>, additionalDebugInfoProvider: DebugInfoProvider) {
        // Adds the debug sheet even when debugViewEnabled is false, but touches are only routed to
        // the interceptor when that flag is true.
        addDebugView()
        debugInfoHolder.updateDebugInfo(debugInfo)
        debugInfoHolder.addAdditionalDebugProvider(additionalDebugInfoProvider)
    }

    /**
     * Rounds to whole dp before converting; roundToInt rounds halves up, so 1.5 becomes 2 dp, and
     * null gives 0 px.
     */
    fun toDp(dp: Double?): Int = dpPixelConverter.dpToPx(context, dp?.roundToInt() ?: 0)

    /**
     * Both members delegate to the injected interceptor, so the container and the debug sheet
     * share one gesture observer.
     */
    override val gestureObserver: MultiTouchGestureObserver
        get() = multiTouchEventListener.gestureObserver

    override fun onInterceptMultiTouchEvent(event: MotionEvent): Boolean {
        return multiTouchEventListener.onInterceptMultiTouchEvent(event)
    }
}
