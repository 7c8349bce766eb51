/*
 * Checks MCVideoStorageModule's setItem, getItem and removeItem in call order through PromiseImpl
 * callbacks, recording each resolve's first argument, or "rejected".
 */
package com.pellatix.storage

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Video storage bridge: the player's JS stores an item and reads it back through React Native's promise. */
@RunWith(AndroidJUnit4::class)
class MCVideoStorageModuleTest {

    @Test
    fun storedItemIsReturnedAndRemovedItemResolvesNull() {
        val module = MCVideoStorageModule(ReactApplicationContext(ApplicationProvider.getApplicationContext()))
        val answers = mutableListOf<Any?>()
        // A read that neither resolves nor rejects adds no entry, which shortens the list and
        // fails the comparison.
        fun read(key: String) = module.getItem(key, PromiseImpl({ answers += it[0] }, { answers += "rejected" }))

        module.setItem("position:video-123", "42.5")
        read("position:video-123")
        module.removeItem("position:video-123")
        read("position:video-123")

        // After removeItem, the same key must resolve with null, not reject.
        assertEquals(listOf<Any?>("42.5", null), answers)
    }
}
