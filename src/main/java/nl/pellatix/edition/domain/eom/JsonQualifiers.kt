/*
 * Each qualifier on a field or adapter method makes Moshi use the adapter that carries the same
 * qualifier, not the default adapter for the field's type.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonQualifier

// The Moshi qualifiers that MobileEditionMoshiFactory maps to this package's adapters.

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class JsonAlignContent

/**
 * RUNTIME retention, which every qualifier here has, keeps the annotation readable through
 * reflection, so Moshi can match a field to its qualified adapter.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class JsonFlexDirection

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class JsonFlexWrap

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class JsonJustifyContent

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class JsonAlignItems

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class JsonAlignSelf

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class JsonRgbaColor

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class JsonScaleType

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class JsonAlignX

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class JsonAlignY

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class JsonFontReference
