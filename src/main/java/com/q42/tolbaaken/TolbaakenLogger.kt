/*
 * Contract for logging a tagged message at a level, with an optional throwable.
 */
package com.q42.tolbaaken

interface TolbaakenLogger {
    fun log(
        level: TolbaakenLogLevel,
        tag: String,
        message: String,
        throwable: Throwable?,
    )
}
