/*
 * Tells a tag manager variable lookup, as "true" or "false", whether the custom purpose named in
 * "name" is allowed.
 */
package be.pellatix.tracking.googletagmanager

import androidx.annotation.Keep
import be.pellatix.tracking.config.InitConfigHandler
import be.pellatix.tracking.consent.ConsentManager
import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
public class CustomPurposeConsentProvider @JvmOverloads constructor(
    private val consentManager: ConsentManager? = InitConfigHandler.INSTANCE?.consentManager
): CustomVariableProvider {
    override fun getValue(parameters: Map<String, Any>): String {
        if (consentManager == null) {
            return false.toString()
        }
        val purposeID = parameters["name"] as? String ?: return false.toString()
        return consentManager.isCustomPurposeAllowed(purposeID).toString()
    }
}
