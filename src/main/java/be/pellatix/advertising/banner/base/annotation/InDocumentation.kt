package be.pellatix.advertising.banner.base.annotation

/**
 * Marks the SDK classes and members that the integration documentation describes.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.CONSTRUCTOR)
annotation class InDocumentation
