package com.pellatix.temptationsdk.data.model

import com.pellatix.temptationsdk.viewEngine.model.TView

/**
 * One paywall of the decision service's answer: where to show it and the view template to render.
 */
data class Page(
    val position: String? = null,
    val template: TView? = null,
)
