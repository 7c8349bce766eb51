/*
 * Keeps each push category's on/off choice as a Boolean in shared preferences under a prefixed
 * key, and notifies its observers whenever such a key changes. On construction it registers itself
 * as the preference listener and switches on each automatic category that is not already on. Every
 * read goes straight to the preferences, so the enabled set and the signature reflect the values
 * stored at that moment.
 */
package nl.pellatix.edition.repositories.push

import android.content.SharedPreferences
import androidx.core.content.edit

import com.q42.tolbaaken.Tolbaaken

import nl.pellatix.edition.featuretoggle.isFeatureToggled
import nl.pellatix.edition.util.observer.Observable
import nl.pellatix.edition.util.observer.ObservableBase

class PushCategoryRepositoryImpl(
    private val prefs: SharedPreferences,
    private val automaticSubscriptions: Array<String> = emptyArray(),
    private val pushCategories: Array<String>,
    private val observable: ObservableBase = ObservableBase()
) : PushCategoryRepository,
    SharedPreferences.OnSharedPreferenceChangeListener,
    Observable by observable {

    init {
        prefs.registerOnSharedPreferenceChangeListener(this)
        // This runs after the listener is registered, so these writes already notify observers. A
        // category stored as false is not in the enabled set, so it is turned back on as well.
        enableAutomaticSubscriptions(automaticSubscriptions)
    }

    /**
     * Sorting makes the result independent of map order. For example, enabled "sport" and "news"
     * give "news%sport".
     */
    override fun getSubscriptionSignature() = getEnabledCategories().sorted().joinToString(separator = "%")

    private fun enableAutomaticSubscriptions(automaticSubscriptions: Array<String>){
        val enabledCategories = getEnabledCategories()
        automaticSubscriptions.forEach {
            if(!enabledCategories.contains(it))
                setCategoryEnabled(it, true)
        }
    }

    override fun getAvailablePushCategories(): Array<String> =
            pushCategories.filter {
                if (it == "EditionInfoMobile") {
                        // "EditionInfoMobile" is offered only while this toggle is on; every other
                        // category passes.
                        isFeatureToggled("use_edition_on_mobile")
                } else {
                        true
                }
            }
        .toTypedArray()

    /**
     * A key "PREF_PUSH_SETTING_CATEGORY:sport" holding true yields "sport". Values that are false
     * or not Boolean are dropped.
     */
    override fun getEnabledCategories(): Collection<String> =
        prefs.all
            .filterKeys { it.startsWith("PREF_PUSH_SETTING_CATEGORY:") }
            .filterValues { it is Boolean }
            .filterValues { it == true }
            .map { it.key.removePrefix("PREF_PUSH_SETTING_CATEGORY:") }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        // The key can be null, and comparing the safe call with true skips it. Keys without the
        // category prefix never notify.
        if (key?.startsWith("PREF_PUSH_SETTING_CATEGORY:") == true) {
            observable.notifyObservers()
        }
    }

    override fun setCategoryEnabled(category: String, enabled: Boolean) {
        prefs.edit {
            putBoolean(getPrefsKeyFromPushCategory(category), enabled)
        }
    }

    override fun isCategoryEnabled(category: String) =
            prefs.getBoolean(getPrefsKeyFromPushCategory(category), false)

    /**
     * Returns true even when the stored value is false, unlike isCategoryEnabled, which reads a
     * missing key as false.
     */
    override fun isCategoryConfigured(category: String) =
        prefs.contains(getPrefsKeyFromPushCategory(category))

    override fun toggleCategoryEnabled(category: String) {
        Tolbaaken.d("Toggle category: $category")
        setCategoryEnabled(category, !isCategoryEnabled(category))
    }

    companion object {
        fun getPrefsKeyFromPushCategory(category: String): String {
            return "PREF_PUSH_SETTING_CATEGORY:$category"
        }
    }
}
