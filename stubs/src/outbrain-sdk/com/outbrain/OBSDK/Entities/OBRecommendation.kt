// Stand-in for the Outbrain Android SDK (com.outbrain.OBSDK, not served). Called members only. A plain stand-in:
// it fetches nothing, and every recommendations request answers with an empty list (no fill).
package com.outbrain.OBSDK.Entities

interface OBThumbnail {
    val url: String?
}

interface OBDisclosure {
    val clickUrl: String?
    val iconUrl: String?
}

interface OBRecommendation {
    val position: String?
    val isVideo: Boolean
    val isPaid: Boolean
    val content: String?
    val author: String?
    val advertiserName: String?
    val paidContentId: String?
    val isSameSource: Boolean
    val sourceName: String?
    val categoryName: String?
    val thumbnail: OBThumbnail
    val disclosure: OBDisclosure
    val audienceCampaignsLabel: String?

    fun shouldDisplayDisclosureIcon(): Boolean
}

class OBRecommendationsResponse(val all: ArrayList<OBRecommendation>)
