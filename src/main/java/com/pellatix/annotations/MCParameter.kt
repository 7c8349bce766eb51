/*
 * Names the payload key for a parameter's value; kept for runtime reflection.
 */
package com.pellatix.annotations

import androidx.annotation.Keep

@Keep
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class MCParameter(val name: String)
