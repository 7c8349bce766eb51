/*
 * Checks that the Tolbaaken facade hands each logging call to whichever logger is installed, and
 * that a lazy message lambda is not run when no logger is installed. A recording logger appends
 * every call to a list, so the assertions can read levels, messages, tags and throwables in call
 * order. The logger is a shared static, so tearDown clears it after each test.
 */
package com.q42.tolbaaken

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test

class TolbaakenTest {

    private class Line(val level: TolbaakenLogLevel, val tag: String, val message: String, val throwable: Throwable?)

    private val lines = mutableListOf<Line>()
    /**
     * Keeps each call's four arguments unchanged, in call order, so lines[i] is the i-th call
     * made.
     */
    private val recorder = object : TolbaakenLogger {
        override fun log(level: TolbaakenLogLevel, tag: String, message: String, throwable: Throwable?) {
            lines += Line(level, tag, message, throwable)
        }
    }

    @After
    fun tearDown() {
        // Without this reset, the recorder installed by one test would stay installed for the
        // next, and the no-logger test would no longer test anything.
        Tolbaaken.logger = null
    }

    @Test
    fun routesEachCallAtItsLevelToTheLoggerSet() {
        Tolbaaken.logger = recorder
        val failure = IllegalStateException("boom")

        Tolbaaken.w("disk almost full")
        Tolbaaken.e(failure, "write failed")
        Tolbaaken.log("custom", level = TolbaakenLogLevel.Info, tag = "Sync")
        logd { "lazy" }

        assertEquals(
            listOf(TolbaakenLogLevel.Warn, TolbaakenLogLevel.Error, TolbaakenLogLevel.Info, TolbaakenLogLevel.Debug),
            lines.map { it.level },
        )
        assertEquals(listOf("disk almost full", "write failed", "custom", "lazy"), lines.map { it.message })
        assertSame(failure, lines[1].throwable)
        assertEquals("Sync", lines[2].tag)
        // No tag was passed to w, so the assertion expects the calling class's simple name as its
        // tag.
        assertEquals("TolbaakenTest", lines[0].tag)
    }

    @Test
    fun dropsCallsAndSkipsMessagesWithoutLogger() {
        var evaluated = false
        // The flag turns true only if the message lambda is invoked, which with no logger must not
        // happen.
        Tolbaaken.debug { evaluated = true; "never" }
        assertFalse(evaluated)
    }
}
