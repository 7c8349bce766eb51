/*
 * Wraps the Lorrovia SDK. The init method starts it with an app id and custom variables, and
 * sendEvent fires an event. The setup method hands an activity's fragment manager to the SDK and
 * attaches inset padding to its fragments.
 */
package nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.utils

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.lorrovia.sdk.ubform.Lorrovia

internal object LorroviaUtils {

    fun init(
        context: Context,
        appId: String,
        variables: Map<String, Any>
    ) {
        Lorrovia.initialize(context, appId)
        Lorrovia.setCustomVariables(variables)
    }

    fun sendEvent(context: Context, event: String) {
        // Any throwable from the SDK is printed and swallowed, so a failing event never propagates
        // to the caller.
        try {
            Lorrovia.sendEvent(context, event)
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }

    fun baseVariables(
        versionName: String,
        versionCode: String,
        deviceType: String,
    ) = mapOf(
        "version_name" to versionName,
        "version_code" to versionCode,
        "device_type" to deviceType
    )

    /**
     * Each call registers another padding callback on the manager, so calling it twice on one
     * activity stacks callbacks.
     */
    fun setup(activity: AppCompatActivity) {
        val manager = activity.supportFragmentManager
        Lorrovia.updateFragmentManager(manager)
        manager.applyLorroviaGesturePadding()
    }
}
