package be.pellatix.advertising.banner.xandr.model

/**
 * Entry names stay lowercase as they stand, so the naming check is suppressed.
 */
@Suppress("EnumEntryName")
enum class ValueType {
	title, body, mainImageURL, iconImageURL, sponsorTitle, callToAction, advertisingText,
	imageIdx, bodyIdx, callToActionIdx, none
}
