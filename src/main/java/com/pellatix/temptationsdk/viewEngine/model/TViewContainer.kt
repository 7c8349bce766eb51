package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.JsonClass

/** A vertical group of nodes. */
@JsonClass(generateAdapter = true)
class TViewContainer(
    override val kind: Kind,
    override val style: TStyleClass?,
    override val views: Array<TView>?,
    val checks: String?,
    override val focusable: Boolean? = false,
    override val styleClass: String?,
    override val action: Action?,
) : TView()
