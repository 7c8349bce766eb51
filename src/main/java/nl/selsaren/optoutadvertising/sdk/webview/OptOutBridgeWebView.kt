/*
 * Shows one ad's HTML in a WebView and exposes an MRAID bridge to the page's scripts. configure
 * records the ad slot and a maximum size. loadAd then resets per-load state, runs setup if needed,
 * and either renders a bundled debug page or requests a network ad. A network result is kept as a
 * deferred load that runs at once if the view is already viewable, or later when updateViewability
 * reports lazy-load readiness. loadHtml sizes the parent and loads the page; the web view client's
 * page-finished callback sets the MRAID state, injects helper scripts, scales the page and binds
 * the listener wrappers. loadAdLock guards the slot, the pending load and the stored ad size.
 */
package nl.selsaren.optoutadvertising.sdk.webview

import android.content.Context
import android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import nl.selsaren.optoutadvertising.sdk.AdResultHandler
import nl.selsaren.optoutadvertising.sdk.AdView
import nl.selsaren.optoutadvertising.sdk.OptOutAdView
import nl.selsaren.optoutadvertising.sdk.config.AdSlot
import nl.selsaren.optoutadvertising.sdk.di.ServiceLocator
import nl.selsaren.optoutadvertising.sdk.events.EventLogger
import nl.selsaren.optoutadvertising.sdk.events.EventType
import nl.selsaren.optoutadvertising.sdk.network.NetworkDataRequester
import nl.selsaren.optoutadvertising.sdk.usecase.Base64EncodeUseCase
import nl.selsaren.optoutadvertising.sdk.usecase.LoadAdUseCase
import nl.selsaren.optoutadvertising.sdk.webview.mraid.MraidEvents
import nl.selsaren.optoutadvertising.sdk.webview.mraid.MraidJavaScriptInterface
import nl.selsaren.optoutadvertising.sdk.webview.mraid.MraidState

class OptOutBridgeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs),
    AdView {

    /**
     * Called from adjustParentHeight with the new height in pixels, and only when that height
     * differs from the parent's current layout height.
     */
    @Volatile
    private var onHeightChangedListener: ((Int) -> Unit)? = null

    /**
     * configure reads this container's size, and loadHtml, the failure path and adjustParentHeight
     * write its layout params; while it is null, those resizings are skipped.
     */
    @Volatile
    override var parentAdView: OptOutAdView? = null

    // region util classes
    private val base64EncodeUseCase: Base64EncodeUseCase by lazy {
        Base64EncodeUseCase()
    }
    private val optOutWebChromeClient: OptOutWebChromeClient by lazy {
        // logError is passed in, so messages the chrome client reports go to eventLogger as ERROR
        // events.
        OptOutWebChromeClient(::logError)
    }
    private val optOutWebViewClient: OptOutWebViewClient by lazy {
        // These callbacks drive the MRAID state (loading, then default), the post-load scripts and
        // click handling.
        OptOutWebViewClient(
            context,
            ::onPageFinished,
            ::onContentClicked,
            ::onPageLoad
        )
    }
    // endregion

    // region Objects injected or used for use by this webview
    val resultHandler: Handler =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and later, messages go to an async handler on the WebView's own looper;
            // older versions use a handler on the constructing thread's looper.
            Handler.createAsync(webViewLooper)
        } else {
            Handler()
        }
    /**
     * The gambling.js asset is read synchronously during construction, so a missing asset makes
     * the constructor throw.
     */
    internal val loadAdUseCase: LoadAdUseCase =
        ServiceLocator.getLoadAdUseCase(context, openAssetFile("gambling.js"))
    /**
     * Filled in by the ServiceLocator callback in init. While it is null, onPageFinished skips the
     * helper functions and all scaling.
     */
    var jsFunctions: String? = null

    val networkDataRequester: NetworkDataRequester = NetworkDataRequester
    val eventLogger: EventLogger = EventLogger(networkDataRequester)
    /**
     * The callback reads the AtomicBoolean on each call, so the interface always sees current
     * viewability rather than a copy.
     */
    val mraidJavascriptInterface: MraidJavaScriptInterface =
        MraidJavaScriptInterface(
            context = context,
            adsRepository = ServiceLocator.getAdsRepository(context = context),
            eventLogger = eventLogger,
            isViewableCallback = {
                isViewable.get()
            }
        )
    // endregion

    // region Locks
    private val loadAdLock: Any = Any()
    /**
     * Set by updateViewability and cleared by resetObjectVars. loadNetworkAd reads it to decide
     * whether to render right away.
     */
    private val isViewable: AtomicBoolean = AtomicBoolean(false)
    // endregion

    // region Object properties
    // adslot to be used for requesting new ads. Set in ::configure
    @Volatile
    var mAdSlot: AdSlot? = null
    // maximum size this view can be. Note that this does not nessesarily mean the size the view is.
    // A scroll view containing one of these will give the height as zero, but we need a height to work with
    @Volatile
    var maxSize: Size? = null
    // booleans for rather things have been initialized or not
    @Volatile
    var isSetup: Boolean = false
    // Nullable function which needs to be executed after the ad has been loaded
    @Volatile
    var maybeFutureAdLoad: FutureAdLoad? = null
    // properties from the response of an ad.
    @Volatile
    internal var maybePlacementAdSize: PlacementAdSize? = null
    // Set custom parameters before configuring the webview. After configuring custom parameters
    // should be set using the adslot itself.
    @Volatile
    var customParams: MutableMap<String, String> = emptyMap<String, String>().toMutableMap()
    // endregion

    init {
        // The value may arrive after construction; the callback just stores it for the next
        // onPageFinished.
        ServiceLocator.getJsFunctions(context) { jsFunctions = it }
    }

    // region AdView methods
    private fun resetObjectVars() = synchronized(loadAdLock) {
        // Drops any pending deferred load and stored ad size from the previous request. After a
        // reset, viewability counts as false until updateViewability reports it again.
        isViewable.set(false)
        maybePlacementAdSize = null
        maybeFutureAdLoad = null
    }

    /**
     * The maximum size starts as the screen size in pixels and is narrowed to the parent's size
     * only when both parent dimensions are nonzero. Example: screen 1080x2340 and parent 1080x600
     * give Size(1080, 600); a parent height of 0 keeps 1080x2340.
     */
    override fun configure(adSlot: AdSlot) {
        resetObjectVars()
        synchronized(loadAdLock) {
            var height = Resources.getSystem().displayMetrics.heightPixels
            var width = Resources.getSystem().displayMetrics.widthPixels
            parentAdView?.let { parentAdView ->
                if (parentAdView.height != 0 && parentAdView.width != 0) {
                    height = min(parentAdView.height, height)
                    width = min(parentAdView.width, width)
                }
            }
            maxSize = Size(width, height)
            mAdSlot = adSlot
            // Parameters collected before configuring are merged into the slot, then cleared.
            // After this, addCustomParam writes to the cached slot instead.
            adSlot.updateWithParams(
                customParams
            )
            customParams.clear()
        }
    }

    /**
     * Here the parent is not consulted: each dimension is clamped to the screen. Example: 2000x500
     * on a 1080x2340 screen gives 1080x500.
     */
    override fun configure(adSlot: AdSlot, maxSize: Size) {
        resetObjectVars()
        synchronized(loadAdLock) {
            mAdSlot = adSlot
            this.maxSize = Size(
                min(
                    maxSize.width,
                    Resources.getSystem().displayMetrics.widthPixels
                ),
                min(
                    maxSize.height,
                    Resources.getSystem().displayMetrics.heightPixels
                )
            )
            adSlot.updateWithParams(
                customParams
            )
            customParams.clear()
        }
    }

    /**
     * Uses the configured slot's adSlot key to fetch the cached instance. It throws before
     * configure, and so do isDebug and loadAd.
     */
    private fun getAdSlot() = ServiceLocator.adsCache.getAdSlot(
        (mAdSlot
            ?: throw IllegalStateException("Ad slot not set. Did you call ::configure?"))
            .adSlot
    )

    fun isDebug() = getAdSlot() is AdSlot.Debug

    fun isConfigured() = mAdSlot != null

    /**
     * The order matters: state is reset before setup, and the slot decides debug or network. A
     * debug slot renders at once; a network ad goes through the deferred path.
     */
    override fun loadAd(adResultHandler: AdResultHandler?) {
        println("Adslot: ${getAdSlot()} loadAd()")
        resetObjectVars()
        if (!isSetup) setup()
        if (isDebug()) loadLocalAd() else loadNetworkAd(adResultHandler)
    }

    override fun addCustomParam(key: String, value: String) {
        synchronized(loadAdLock) {
            // Before configure, parameters are buffered in customParams. After it, they go
            // straight to the cached slot.
            when (isConfigured()) {
                false -> customParams[key] = value
                true -> ServiceLocator.adsCache.getAdSlot(getAdSlot().adSlot)
                    .updateWithParams(mapOf(key to value))
            }
        }
    }

    override fun removeCustomParam(key: String) {
        synchronized(loadAdLock) {
            when (isConfigured()) {
                false -> customParams.remove(key)
                true -> ServiceLocator.adsCache.getAdSlot(getAdSlot().adSlot).removeParam(key)
            }
        }
    }

    override fun setOnHeightChangedListener(listener: ((Int) -> Unit)?) {
        onHeightChangedListener = listener
    }
    // endregion

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, which re-applies the settings and re-adds the interface. loadAd
        // only skips setup once isSetup is true.
        setup()
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        // Reports no over-scroll. Together with the empty computeScroll and scrollTo below, these
        // paths never move the view's scroll position.
        return false
    }

    override fun computeScroll() {
        // Nothing
    }

    override fun scrollTo(x: Int, y: Int) {
        // Nothing
    }

    fun updateViewability(
        isViewable: Boolean,
        isLazyLoadReady: Boolean
    ) {
        // ViewableChange listeners fire only on a real change. Each listener is a JavaScript
        // function name called as name(true) or name(false). Reporting true while already true
        // sends nothing.
        if (this.isViewable.get() != isViewable) {
            this.isViewable.set(isViewable)
            mraidJavascriptInterface.getListenersFor(MraidEvents.ViewableChange)
                .forEach { listener ->
                    runJavaScript("$listener($isViewable)")
                }
        }

        // Runs the pending load under the lock. The load clears itself first, so repeated ready
        // signals render the ad only once.
        if (isLazyLoadReady) {
            synchronized(loadAdLock) {
                maybeFutureAdLoad?.loadAd()
            }
        }
    }

    fun setup() {
        setBackgroundColor(Color.TRANSPARENT)
        settings.apply {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            // For now we don't support zooming
            builtInZoomControls = false
        }
        webChromeClient = optOutWebChromeClient
        webViewClient = optOutWebViewClient
        setupMraid()
        // Remote debugging of page contents is enabled only when the host app is built debuggable.
        if (0 != context.applicationInfo.flags and FLAG_DEBUGGABLE) {
            setWebContentsDebuggingEnabled(true)
        }
        isSetup = true
    }

    fun setupMraid() {
        // Exposed to the page as window.mraidoptout, which loadHtml's prefix script and
        // bindMraidToJavascriptWindow alias as mraid.
        addJavascriptInterface(mraidJavascriptInterface, "mraidoptout")
    }

    fun loadNetworkAd(adResultHandler: AdResultHandler?) {
        loadAdUseCase.execute(getAdSlot()) {
            it.onSuccess { loadAdResponse ->
                synchronized(loadAdLock) {
                    // The deferred load nulls itself before loading the HTML, so a second trigger
                    // finds nothing to run.
                    maybeFutureAdLoad = object : FutureAdLoad {
                        override fun loadAd() {
                            maybeFutureAdLoad = null
                            loadHtml(
                                data = loadAdResponse.ad,
                                adWidth = loadAdResponse.width,
                                adHeight = loadAdResponse.height,
                                noScale = loadAdResponse.optOutExt.noScaling
                            )
                        }
                    }
                    // This size and scaling flag are later read by onPageFinished, scalePage and
                    // resizeAdToFit.
                    maybePlacementAdSize = PlacementAdSize(
                        AdSize(
                            width = loadAdResponse.width,
                            height = loadAdResponse.height
                        ),
                        loadAdResponse.optOutExt.noScaling
                    )
                }

                // If the view is already viewable, the ad renders now; otherwise it waits for
                // updateViewability. Success is reported to adResultHandler either way.
                if (isViewable.get()) {
                    synchronized(loadAdLock) {
                        maybeFutureAdLoad?.loadAd()
                    }
                }
                adResultHandler?.onSuccess(loadAdResponse)
            }
            // On failure, a blank page is loaded, the parent is collapsed to 1x1 and this view is
            // hidden.
            it.onFailure { throwable ->
                // Make sure that blank ad is loaded before hiding webview
                loadUrl("about:blank")
                parentAdView?.layoutParams?.height = 1
                parentAdView?.layoutParams?.width = 1
                visibility = View.GONE
                adResultHandler?.onFailure(throwable)
            }
        }
    }

    /**
     * The debug ad is the bundled ad.html at a fixed 300x600, with scaling enabled.
     */
    fun loadLocalAd() = loadHtml(openAssetFile("ad.html"), 300, 600, false)

    fun loadHtml(
        data: String,
        adWidth: Int,
        adHeight: Int,
        noScale: Boolean
    ) {
        // If configure was never called, Size(1, 1) is used as the limit.
        val maxSize = maxSize ?: Size(1, 1)
        // When scaling, the view stays hidden until the page has finished and been scaled. Parent
        // height is the ad height times the smaller fit ratio. Example: max 1080x2000 and ad
        // 320x50 give ratios 40 and 3.375, so the scale is 3.375 and the height is 168. Parent
        // width is always the max width.
        if (!noScale) {
            visibility = View.GONE
            val accHeight = maxSize.height
            val accWidth = maxSize.width

            val dHeight = accHeight.toFloat() / adHeight.toFloat()
            val dWidth = accWidth.toFloat() / adWidth.toFloat()
            val scale = min(dHeight, dWidth)
            parentAdView?.layoutParams?.height = (adHeight * scale).toInt()
        } else {
            parentAdView?.layoutParams?.height = maxSize.height
        }
        parentAdView?.layoutParams?.width = maxSize.width
        // The alias script comes before the ad markup, so the ad's own scripts find mraid already
        // defined.
        loadDataBase64Encoded("<script>window.mraid = mraidoptout;</script>$data")
    }

    fun loadDataBase64Encoded(data: String) {
        // Because the data is base64-encoded, characters such as '#' and '%' in the markup need no
        // URL escaping.
        loadData(
            base64EncodeUseCase(data),
            "text/html; charset=utf-8",
            "base64"
        )
    }

    fun onPageLoad() { mraidJavascriptInterface.state = MraidState.LOADING }

    fun onContentClicked(url: String) = mraidJavascriptInterface.open(url)

    /**
     * jsFunctions defines the helpers that scalePage calls, so it must run first. Without it, no
     * scaling happens, and the view is shown only when scaling was requested.
     */
    fun onPageFinished() {
        mraidJavascriptInterface.state = MraidState.DEFAULT
        removePageMargins()
        jsFunctions?.let {
            runJavaScript(it)
            scalePage()
        } ?: run {
            if (maybePlacementAdSize?.noScaling == false) visibility = View.VISIBLE
        }
        bindMraidToJavascriptWindow()
    }

    fun bindMraidToJavascriptWindow() {
        // addEventListener stores the page's function on window under 'OOSDK_' plus its source
        // text with non-word characters removed, cut to 255 characters, and registers that name
        // natively. removeEventListener derives the same name, so functions with identical source
        // share one entry.
        this.runJavaScript(
            """
            mraid = mraidoptout;
            mraid.addEventListener = (name, fun) => { 
            if (typeof fun == 'function') {
                let funName =  'OOSDK_' + fun.toString().replace(/\W+/g, '');
                funName = funName.substring(0,255);
                window[funName] = fun.bind(window);
                window.mraid.addCustomEventListener(name, funName);
             }  
             };
             mraid.removeEventListener = (name, fun) => {
                let funName = 'OOSDK_' + fun.toString().replace(/\W+/g, '');
                funName = funName.substring(0,255);
                window.mraid.removeCustomEventListener(name, funName);
            };
             """.trimIndent()
        )
        this.runJavaScript("window.mraid = mraid;")
    }

    fun removePageMargins() {
        runJavaScript(openAssetFile("margins.js"))
    }

    fun scalePage() {
        // No-scaling ads get a meta scale and a measured parent height; other ads are resized to
        // fit within maxSize.
        if (maybePlacementAdSize?.noScaling == true) {
            setMetaScale()
            adjustParentHeight()
        } else {
            resizeAdToFit()
        }
    }

    fun setMetaScale() {
        runJavaScript("setMetaScale()")
    }

    fun adjustParentHeight() {
        runJavaScript("getRenderedHeight()") {
            // The script result is parsed as an integer (0 if it is not one) and converted from dp
            // to px. Example: "250" at density 3.0 becomes 750. Nothing changes when the result
            // already equals the parent height.
            val height = (it.toIntOrNull() ?: 0).getPx()
            if (parentAdView?.layoutParams?.height == height) return@runJavaScript
            onHeightChangedListener?.invoke(height)
            parentAdView?.updateDimensions(newHeight = height)
        }
    }

    fun resizeAdToFit() {
        val maxSize = maxSize ?: Size(1, 1)
        // Passes the max size and the ad size. With no stored size, the last two arguments appear
        // as null in the script.
        runJavaScript(
            "resizeAdToFit(${maxSize.width}, ${maxSize.height}, ${maybePlacementAdSize?.size?.width}, ${maybePlacementAdSize?.size?.height})"
        )
        visibility = View.VISIBLE
        setBackgroundColor(Color.TRANSPARENT)
    }

    // region private utility methods
    fun runJavaScript(script: String, resultCallback: ValueCallback<String>? = null) =
        this.evaluateJavascript(script, resultCallback)

    /**
     * Reads the whole asset as text with the default UTF-8 reader and closes the stream
     * afterwards.
     */
    fun openAssetFile(fileName: String) =
        resources.assets.open(fileName).bufferedReader().use { it.readText() }

    fun logError(error: String) = this.eventLogger.logEvent(EventType.ERROR, error)

    fun Int.getPx() = (this * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Reassigning layoutParams makes the view request a new layout. Each dimension left out keeps
     * its current value.
     */
    fun View.updateDimensions(
        newWidth: Int = layoutParams.width,
        newHeight: Int = layoutParams.height
    ) {
        layoutParams.apply {
            height = newHeight
            width = newWidth
        }.also {
            layoutParams = it
        }
    }
    // endregion
}
