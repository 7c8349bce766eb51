package net.pellatix.watchmen.epg.entity

/**
 * A length of time that can be told in milliseconds.
 */
interface DurationUnit {
    fun toMilliseconds(): Long
}
