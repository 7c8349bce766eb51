package be.pellatix.advertising.banner.base.annotation

/**
 * Marks classes whose shape follows the ad-config and native-template schemas (generated from them).
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class Generated
