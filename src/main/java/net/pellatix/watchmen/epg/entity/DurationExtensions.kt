package net.pellatix.watchmen.epg.entity

/**
 * These epoch (or span) milliseconds as [Milliseconds].
 */
val Long.milliseconds: Milliseconds
    get() = Milliseconds(this)

/**
 * This number of seconds as [Seconds].
 */
val Long.seconds: Seconds
    get() = Seconds(this)

