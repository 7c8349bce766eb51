package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.JsonClass

/** A radio button of the group [radioButtonGroupId]; [value] is its label. */
@JsonClass(generateAdapter = true)
class TViewRadioButton(
    override val kind: Kind,
    override val style: TStyleClass?,
    override val views: Array<TView>?,
    val id: String?,
    val radioButtonGroupId: String,
    override val styleClass: String?,
    val checked: Boolean = false,
    val value: String?,
    override val focusable: Boolean? = false,
    override val action: Action?,
) : TView()
