// Stand-in for the AppNexus/Xandr Mobile SDK (com.appnexus.opensdk:appnexus-sdk, not served). Called members
// only. A plain stand-in: no ad server is asked and no paid ad is ever filled; a load reports UNABLE_TO_FILL.
package com.appnexus.opensdk

import android.content.Context

class ANUserId(val source: String, val userId: String?)

class ANDSATransparencyInfo(val domain: String, val dsaParams: List<Int>)

object ANDSASettings {
    fun setDSARequired(required: Int) = Unit
    fun setPubRender(pubRender: Int) = Unit
    fun setDataToPub(dataToPub: Int) = Unit
    fun setTransparencyList(list: ArrayList<ANDSATransparencyInfo>) = Unit
}

object SDKSettings {
    fun enableTestMode(enabled: Boolean) = Unit
    fun setDoNotTrack(doNotTrack: Boolean) = Unit
    fun setUserIds(userIds: List<ANUserId>) = Unit
    fun setPublisherUserId(publisherUserId: String?) = Unit
    fun disableAAIDUsage(disable: Boolean) = Unit
}

class ANVideoPlayerSettings private constructor() {
    fun shouldShowTopBar(show: Boolean) = Unit
    fun shouldShowAdText(show: Boolean) = Unit
    fun setAdText(text: String) = Unit
    fun shouldShowFullScreenControl(show: Boolean) = Unit
    fun shouldShowClickThroughControl(show: Boolean) = Unit
    fun setClickThroughText(text: String) = Unit
    fun shouldShowVolumeControl(show: Boolean) = Unit

    companion object {
        private val settings = ANVideoPlayerSettings()

        @JvmStatic
        fun getVideoPlayerSettings(): ANVideoPlayerSettings = settings
    }
}

/** SDK initialisation: reports itself initialised (there is nothing to set up). */
object XandrAd {
    fun init(memberId: Int, context: Context, preCacheContent: Boolean, preCacheMraid: Boolean, listener: (Boolean) -> Unit) {
        listener(true)
    }
}
