package be.pellatix.advertising.userprofile.base.annotation

/**
 * Marks classes whose shape follows a backend schema (generated from it).
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class Generated
