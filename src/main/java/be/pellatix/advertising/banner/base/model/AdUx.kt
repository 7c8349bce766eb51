package be.pellatix.advertising.banner.base.model

import be.pellatix.advertising.banner.base.model.ux.AdContainerUx
import be.pellatix.advertising.banner.base.model.ux.AdLabelUx
import be.pellatix.advertising.banner.base.model.ux.AdViewUx
import be.pellatix.advertising.banner.base.model.ux.DividerUx
import be.pellatix.advertising.banner.base.model.ux.StatusLabelUx

/**
 * Encapsulates all possible UX configuration options for ads.
 */
data class AdUx(
	val shouldCollapse: Boolean,
	val lazyLoadingEnabled: Boolean,
	val lazyLoadingThreshold: Int,
	val lazyLoadingThresholdUp: Int,

	val showVideoTopBar: Boolean,
	val showVideoAdText: Boolean,
	val videoAdText: String,
	val showVideoFullScreenControl: Boolean,
	val showVideoLearnMoreControl: Boolean,
	val videoLearnMoreText: String,
	val showVideoVolumeControl: Boolean,
	val openAdBehavior: OpenAdBehavior,

	val videoAutoPlays: Boolean,
	val videoStartsMuted: Boolean,

	val adContainer: AdContainerUx,
	val adView: AdViewUx,
	val adLabel: AdLabelUx?,
	val statusLabel: StatusLabelUx?,
	val dividerTop: DividerUx?,
	val dividerMiddle: DividerUx?,
	val dividerBottom: DividerUx?,
)
