/*
 * Creates the module through its React package, which must hold exactly one native module. The
 * test then sets both ConsentStringProvider sources to lambdas and checks that each bridge method
 * resolves its promise with what the matching source returns.
 */
package be.pellatix.consentstringprovider

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.RNPellatixConsentStringProviderModule
import be.pellatix.RNPellatixConsentStringProviderPackage
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** React Native bridges: JavaScript asks the consent string provider module for the consent, as React Native calls it. */
@RunWith(AndroidJUnit4::class)
class RNConsentStringProviderBridgeTest {

    /**
     * Runs one bridge call with a PromiseImpl whose resolve and reject callbacks each append a
     * marker, then their arguments. A result reads as ["resolved", value], and a rejection shows
     * as "rejected" with its arguments.
     */
    private fun call(method: (PromiseImpl) -> Unit): List<Any?> {
        val answers = mutableListOf<Any?>()
        method(PromiseImpl({ args -> answers.add("resolved"); answers.addAll(args) }, { args -> answers.add("rejected"); answers.addAll(args) }))
        return answers
    }

    @Test
    fun moduleAnswersTheConsentTheAppHandsTheProvider() {
        val reactContext = ReactApplicationContext(ApplicationProvider.getApplicationContext())
        val module = RNPellatixConsentStringProviderPackage().createNativeModules(reactContext)
            .single() as RNPellatixConsentStringProviderModule
        assertEquals("RNPellatixConsentStringProvider", module.name)

        // The sources are set only after the module exists, so matching results show the module
        // reads them when called, not when built.
        ConsentStringProvider.setConsentStringSource { "dpg-consent-1" }
        ConsentStringProvider.setIsAnalyticsConsentGivenSource { true }
        assertEquals(listOf("resolved", "dpg-consent-1"), call(module::getConsentString))
        assertEquals(listOf("resolved", true), call(module::isAnalyticsConsentGiven))
    }
}
