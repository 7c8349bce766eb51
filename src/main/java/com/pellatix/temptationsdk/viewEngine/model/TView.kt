package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Action

/**
 * A node of a paywall's view template. [isRoot] and [parent] are set while a template is read.
 */
abstract class TView {
    abstract val kind: Kind
    abstract val style: TStyleClass?
    abstract val views: Array<TView>?
    abstract val styleClass: String?
    abstract val focusable: Boolean?
    abstract val action: Action?
    var isRoot: Boolean = false
    var parent: TView? = null
}
