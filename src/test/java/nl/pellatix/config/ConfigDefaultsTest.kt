/*
 * Builds ConfigProvider over FirebaseRemoteConfigManager from the same ConfigModule providers the
 * app uses, with isReleaseBuild false, and reads two feature toggles without any fetch. It then
 * sets a debug override through the same provider and expects the toggle to flip.
 */
package nl.pellatix.config

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.config.core.data.provider.FirebaseRemoteConfigManager
import nl.pellatix.config.di.ConfigModule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Feature toggles: read from the in-app remote-config defaults, and a debug override wins. */
@RunWith(AndroidJUnit4::class)
class ConfigDefaultsTest {
    @Test
    fun togglesComeFromTheDefaultsAndOverridesApply() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val remoteConfig = ConfigModule.provideFirebaseRemoteConfig()
        val prefs = ConfigModule.provideBookmarkPreferences(context)
        // All three collaborators come from ConfigModule or direct constructors, so the toggles
        // read here are the in-app defaults.
        val configProvider = ConfigProvider(FirebaseRemoteConfigManager(remoteConfig, prefs, isReleaseBuild = false))

        assertTrue(configProvider.inAppReview.enabled)
        assertFalse(configProvider.memorials.enabled)

        // The override is keyed by configName, not by name; the next read of enabled is expected
        // to return the overridden value.
        configProvider.overrideConfig(configProvider.memorials.configName, true)
        assertTrue(configProvider.memorials.enabled)
    }
}
