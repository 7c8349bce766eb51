package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.JsonClass

/** A text, or a button when it has an action. */
@JsonClass(generateAdapter = true)
class TViewText(
    override val kind: Kind,
    override val style: TStyleClass?,
    override val views: Array<TView>?,
    val text: String?,
    val checks: String?,
    val textContent: TextContent?,
    override val styleClass: String?,
    override val focusable: Boolean? = false,
    override val action: Action?,
) : TView()
