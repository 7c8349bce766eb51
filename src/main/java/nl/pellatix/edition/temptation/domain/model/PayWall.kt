/*
 * Describes one paywall to present: its view plus its dismissal and blocking flags.
 */
package nl.pellatix.edition.temptation.domain.model

import com.pellatix.temptationsdk.data.model.TemptationView

data class PayWall(
    val canBeDismissed: Boolean,
    val isBlocker: Boolean,
    val type: PayWallType,
    val view: TemptationView
)
