@file:JvmName("TeaserViewDataKt")

package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * Maps a generic `TrackingData` object to [TeaserTrackingViewData].
 */
fun TrackingData.toTrackingViewData(): TeaserTrackingViewData =
    TeaserTrackingViewData(
        teaserPosition = this.teaserPosition,
        sectionPosition = this.sectionPosition,
        sectionName = this.sectionName,
        uamBrandId = this.fromOtherMediaBrandId,
    )
