// Stand-in for the Lorrovia feedback SDK's default event (a row of the committed DefaultEventTable): only the
// fields the committed dispatcher reads.
package com.lorrovia.sdk.ubform.eventengine.defaultevents.model

internal data class DefaultEventModel(
    val campaignId: String? = null,
    val campaignFormId: String? = null,
    val bannerPosition: String? = null,
    val createdAt: String? = null,
)
