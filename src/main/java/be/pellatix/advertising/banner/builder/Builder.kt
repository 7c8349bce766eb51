package be.pellatix.advertising.banner.builder

/**
 * Marks the builders that turn the ad-config service's models into the SDK's ad configs.
 */
interface Builder
