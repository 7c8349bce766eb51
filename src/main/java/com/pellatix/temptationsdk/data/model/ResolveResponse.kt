package com.pellatix.temptationsdk.data.model

/**
 * The paywalls resolved for a placement. [reducedContent] says the content is shown cut short
 * (the user may not read it in full); [rawResponse] is the answer as received.
 */
data class ResolveResponse(
    val payWalls: List<PayWall>,
    val reducedContent: Boolean,
    val rawResponse: TemplatesResponseRaw,
)
