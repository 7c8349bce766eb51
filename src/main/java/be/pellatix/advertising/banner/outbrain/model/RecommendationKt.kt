/*
 * Builds a one-line debug description of an OBRecommendation from its getters, which
 * Recommendation.toString uses; being internal, it is visible only within this module.
 */
package be.pellatix.advertising.banner.outbrain.model

import com.outbrain.OBSDK.Entities.OBRecommendation

internal val OBRecommendation.toHumanReadableString: String
    get() {
        // The disclosure is printed using its own toString.
        return "OBRecommendation(getPosition:$position, isVideo:$isVideo, isPaid:$isPaid, getContent:$content," +
                " getAuthor:$author, getAdvertiserName:$advertiserName, getPaidContentId:$paidContentId, isSameSource:$isSameSource" +
                ", getSourceName:$sourceName, getCategoryName:$categoryName, shouldDisplayDisclosureIcon:${shouldDisplayDisclosureIcon()}" +
                ", getDisclosure:$disclosure, getAudienceCampaignsLabel:$audienceCampaignsLabel)"
    }
