/*
 * Marks an event method with the name used to register and emit it.
 */
package com.pellatix.annotations

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class EventName(val name: String)
