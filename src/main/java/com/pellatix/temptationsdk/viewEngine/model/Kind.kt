package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.Json

/**
 * The element type of a view template node; chooses the [TView] subclass a node is read as.
 */
enum class Kind {
    @Json(name = "container") CONTAINER,
    @Json(name = "text") TEXT,
    @Json(name = "checkbox") CHECKBOX,
    @Json(name = "radioButton") RADIO_BUTTON,
}
