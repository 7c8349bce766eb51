/*
 * Shows a native video ad in Compose and reports to its ImaManager when the ad scrolls on or off
 * screen. ComposedView creates the manager once, stores it in the shared VideoState and requests
 * ads. ImaManagerView then hosts it as an Android view only while an ad is in progress, checking
 * visibility after every layout.
 */
package be.pellatix.advertising.banner.xandr.viewmodel

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.video.ima.ImaManager
import be.pellatix.advertising.video.ima.VideoState

class VideoViewModel(
    val nativeAdModel:NativeAdModel.Video,
    val adResponseListener: AdResponseListener,
    var videoState:VideoState,
    var adTag: String?,
    var autoplay:Boolean,
    var muted:Boolean,
    val lifecycle: Lifecycle):NativeAdViewModel()  {


    @Composable
    override fun ComposedView(modifier:Modifier) {
        val ctx = LocalContext.current

        // The manager lives in videoState, so recomposition reuses it and ads are requested only
        // once per state object.
        if(videoState.imaManager.value == null){
            videoState.imaManager.value = ImaManager.create(ctx,adResponseListener,videoState,adTag,autoplay,muted,lifecycle).apply {
                requestAds()
            }
        }

        ImaManagerView(videoState.imaManager.value!!)


    }

    @Composable
    fun ImaManagerView(content: ImaManager) {
        // The inAd holder is remembered across recompositions. While its value is false nothing is
        // emitted, so no view is hosted and no visibility is tracked.
        val inAd = remember{videoState.inAd}
        if(!inAd.value)return

       val modifier = Modifier.onGloballyPositioned {
           val onscreen = isOnScreen(it,content)
           // Comparing with the stored flag turns the repeated layout callbacks into a single
           // onAppear or onDisappear per change.
           if(videoState.onscreen.value != onscreen){
               if(onscreen) content.onAppear() else content.onDisappear()
               videoState.onscreen.value = onscreen
           }

        }

        // When the view is released, the manager is told it disappeared and the flag is cleared,
        // so showing it again fires onAppear.
        AndroidView(
            factory = { content },
            modifier = modifier,
            onReset = {},
            onRelease = {
                content.onDisappear()
                videoState.onscreen.value = false
            }
        )
    }

    fun intersects(rect1: androidx.compose.ui.geometry.Rect, rect2: Rect):Boolean{
        // Only vertical overlap counts, and edges must cross strictly: top 100 and bottom 300
        // against 0 to 100 gives 100 < 100, which is false.
        return ((rect1.top < rect2.bottom) && (rect2.top < rect1.bottom))
    }

    fun isOnScreen(it:LayoutCoordinates,content:View):Boolean{
        // Visible when attached, partly drawn and vertically overlapping the visible window frame
        if (!it.isAttached) {
            return false
        }

        val localRect = Rect()
        val localVisibleRect = content.getGlobalVisibleRect(localRect)

        // No part of the view is drawn, for example when it is fully clipped.
        if (!localVisibleRect) {
            return false
        }

        val globalRect = Rect()

        content.getWindowVisibleDisplayFrame(globalRect)

        val boundsInWindow = it.boundsInWindow()

        return intersects(boundsInWindow,globalRect)
    }
}
