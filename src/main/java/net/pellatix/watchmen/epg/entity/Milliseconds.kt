/*
 * Wraps a millisecond timestamp or duration as a DurationUnit, with subtraction and ordering.
 */
package net.pellatix.watchmen.epg.entity

@JvmInline
value class Milliseconds(val value: Long = System.currentTimeMillis()) : DurationUnit {
    override fun toMilliseconds(): Long = value
    /**
     * The difference can be negative, e.g. 1000 minus 3000 gives -2000.
     */
    operator fun minus(other: Milliseconds): Milliseconds = Milliseconds(value - other.value)
    operator fun compareTo(other: Milliseconds): Int = value.compareTo(other.value)

    /**
     * These milliseconds as a plain number.
     */
    val millis: Long get() = value
    fun toDouble(): Double = value.toDouble()
    infix fun isBefore(other: Milliseconds): Boolean = value < other.value
    infix fun isAfter(other: Milliseconds): Boolean = value > other.value
}
