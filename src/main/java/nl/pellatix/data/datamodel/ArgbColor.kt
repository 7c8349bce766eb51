package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonQualifier

/**
 * Marks an Int colour that travels in JSON as an object of 0.0–1.0 channel fractions;
 * [ArgbColorAdapter.FACTORY] reads and writes the values it marks.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION)
@JsonQualifier
annotation class ArgbColor
