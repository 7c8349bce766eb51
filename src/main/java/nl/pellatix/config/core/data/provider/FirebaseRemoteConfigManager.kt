/*
 * Backs ConfigManager with Firebase Remote Config, starting a fetch-and-activate on a background
 * coroutine as soon as an instance is built. Boolean reads check, in order, locally saved values,
 * then in-memory overrides, then remote values. String reads go to remote config only. Overrides
 * land in the map and, outside release builds, also in SharedPreferences, so they outlive the
 * process.
 */
package nl.pellatix.config.core.data.provider

import android.content.SharedPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.q42.tolbaaken.Tolbaaken
import com.squareup.moshi.Moshi
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import nl.pellatix.edition.foundation.coroutines.Coroutines

class FirebaseRemoteConfigManager(
    private val remoteConfig: FirebaseRemoteConfig,
    private val featurePrefs: SharedPreferences,
    private val isReleaseBuild: Boolean
) : ConfigManager {

    private val moshi: Moshi = Moshi.Builder().build()
    private var deferredInit: Deferred<Unit>? = null

    override val map: HashMap<String, Any?> = HashMap()

    init {
        activate()
    }

    private suspend fun initialize() {
        Tolbaaken.d { "initialize fetch remote config" }
        // Resumes on completion whether or not the task succeeded, so a failed fetch only logs and
        // never throws to the awaiting coroutine.
        suspendCancellableCoroutine<Unit> { continuation ->
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Tolbaaken.d { "Remote config fetch and activate successful" }
                    } else {
                        Tolbaaken.e { "Remote config fetch and activate failed" }
                    }
                    continuation.resume(Unit)
                }
        }
    }

    private fun activate() {
        CoroutineScope(Coroutines.IO).launch {
            activateAsync().await()
        }
    }

    private fun activateAsync(): Deferred<Unit> {
        val deferredInit = CoroutineScope(Coroutines.IO).async {
            initialize()
        }
        return deferredInit.also { this.deferredInit = deferredInit }
    }

    override fun getString(key: String): String {
        return remoteConfig.getString(key)
    }

    override fun getBoolean(key: String): Boolean {
        // In release builds getLocalBoolean always returns null, so the map override decides
        // first, and the remote value only when the map has no entry.
        return getLocalBoolean(key) ?: (map[key] as Boolean?) ?: remoteConfig.getBoolean(key)
    }

    private fun getLocalBoolean(key: String): Boolean? {
        // In release builds no local values are read.
        return if (!isReleaseBuild && featurePrefs.contains(key)) {
            featurePrefs.getBoolean(key, false)
        } else {
            null
        }
    }

    /**
     * In release builds the override stays only in this instance's map and is lost on restart.
     * Otherwise it is also written with apply, and getLocalBoolean reads it back before the map.
     */
    override fun overrideConfig(toggleName: String, enabled: Boolean) {
        super.overrideConfig(toggleName, enabled)
        if (isReleaseBuild.not()) {
            featurePrefs
                .edit()
                .putBoolean(toggleName, enabled)
                .apply()
        }
    }
}
