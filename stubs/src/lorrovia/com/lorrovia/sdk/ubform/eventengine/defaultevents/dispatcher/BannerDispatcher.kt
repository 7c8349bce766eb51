// Stand-in for the Lorrovia feedback SDK's banner dispatcher interface, which the committed DefaultEventDispatcher
// implements.
package com.lorrovia.sdk.ubform.eventengine.defaultevents.dispatcher

import com.lorrovia.sdk.ubform.eventengine.defaultevents.model.DefaultEventModel

internal interface BannerDispatcher {
    suspend fun onEventCreated(model: DefaultEventModel)
    fun onEventDisplay()
    suspend fun refreshEvents()
}
