package be.pellatix.advertising.banner.base

/**
 * The config of one ad, as a technology's manager loads it.
 */
interface AdConfigModel
