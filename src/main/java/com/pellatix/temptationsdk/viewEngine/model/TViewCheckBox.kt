package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.JsonClass

/** A check box with a label. */
@JsonClass(generateAdapter = true)
class TViewCheckBox(
    override val kind: Kind,
    override val style: TStyleClass?,
    override val views: Array<TView>?,
    val textContent: TextContent?,
    override val styleClass: String?,
    override val action: Action?,
    override val focusable: Boolean? = false,
    val checked: Boolean?,
    val toggleButton: String?,
) : TView()
