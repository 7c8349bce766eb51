/*
 * Wraps the Lorrovia SDK calls the app makes. It starts the SDK with custom variables, sends
 * events without letting failures escape, and hands it the activity's fragment manager.
 * baseVariables builds the string map that init passes on.
 */
package nl.pellatix.edition.lorrovia

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lorrovia.sdk.ubform.Lorrovia

object LorroviaUtils {

    fun init(context: Context, appId: String, variables: Map<String, String>, isRoboTest: Boolean) {
        // On a Robo test run, initialize is skipped, but the custom variables below are still set.
        if (!isRoboTest) {
            Lorrovia.initialize(context, appId)
        }
        Lorrovia.setCustomVariables(variables)
    }

    fun sendEvent(context: Context, event: String) {
        // Any Throwable from the SDK is caught and only its stack trace is printed, so a failed
        // event never reaches the caller.
        try {
            Lorrovia.sendEvent(context, event)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun baseVariables(
        isDebug: Boolean,
        deviceType: String,
        versionName: String,
        versionCode: String,
        appDisplayVersion: String
    ): Map<String, String> =
        mapOf(
            "is_debug" to isDebug.toString(),
            "device_type" to deviceType,
            "version_name" to versionName,
            "version_code" to versionCode,
            "app_display_version" to appDisplayVersion
        )

    fun updateFragmentManager(activity: AppCompatActivity) =
        Lorrovia.updateFragmentManager(activity.supportFragmentManager)
}
