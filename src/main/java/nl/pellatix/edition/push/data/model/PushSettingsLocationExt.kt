/*
 * Stores a PushSettingsLocation by its constant name under one key, in an Intent's extras or a
 * Bundle, and reads it back by matching that name.
 */
package nl.pellatix.edition.push.data.model

import android.content.Intent
import android.os.Bundle

/** The extra/argument that carries where the push settings were opened from (written from its callers). */
private const val PUSH_SETTINGS_LOCATION = "pushSettingsLocation"

fun Intent.setPushSettingsLocation(location: PushSettingsLocation): Intent =
    putExtra(PUSH_SETTINGS_LOCATION, location.name)

/**
 * A missing extra, or a name that matches no constant, gives null.
 */
fun Intent.getPushSettingsLocation(): PushSettingsLocation? =
    getStringExtra(PUSH_SETTINGS_LOCATION)?.let { name -> PushSettingsLocation.entries.firstOrNull { it.name == name } }

/**
 * On a null Bundle nothing is stored.
 */
fun Bundle?.setPushSettingsLocation(location: PushSettingsLocation) {
    this?.putString(PUSH_SETTINGS_LOCATION, location.name)
}

/**
 * A null Bundle, a missing key or an unmatched name each give null.
 */
fun Bundle?.getPushSettingsLocation(): PushSettingsLocation? =
    this?.getString(PUSH_SETTINGS_LOCATION)?.let { name -> PushSettingsLocation.entries.firstOrNull { it.name == name } }
