package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.Json

/**
 * What tapping an element of a paywall asks the app to do.
 */
@Suppress("EnumEntryName")
enum class ActionType {
    @Json(name = "login") login,
    @Json(name = "logout") logout,
    @Json(name = "dismiss") dismiss,
    @Json(name = "linkSubscription") linkSubscription,
    @Json(name = "startSubscription") startSubscription,
    @Json(name = "navigate") navigate,
    @Json(name = "url") url,
}
