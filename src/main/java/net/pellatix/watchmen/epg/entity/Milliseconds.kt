package net.pellatix.watchmen.epg.entity

/**
 * Constructing without an argument captures the current wall-clock time. Subtraction can go
 * negative.
 */
@JvmInline
value class Milliseconds(private val value: Long = System.currentTimeMillis()) : DurationUnit {
    override fun toMilliseconds(): Long = value
    operator fun minus(other: Milliseconds): Milliseconds = Milliseconds(value - other.value)
    operator fun compareTo(other: Milliseconds): Int = value.compareTo(other.value)
}
