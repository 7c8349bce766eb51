/*
 * Marks the parameter carrying the view tag that receives the event.
 */
package com.pellatix.annotations

@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewId
