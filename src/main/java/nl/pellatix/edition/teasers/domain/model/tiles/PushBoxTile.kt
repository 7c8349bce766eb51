/*
 * Wraps a push box with its tracking data; as a plain class, equality is by identity.
 */
package nl.pellatix.edition.teasers.domain.model.tiles

import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData
import nl.pellatix.pushbox.model.PushBox

class PushBoxTile(
    val pushCategoryBox: PushBox,
    val trackingData: TrackingData
) : Tile()
