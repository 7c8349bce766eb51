/*
 * Turns a condition field name into a typed source for that condition's current value. The value
 * can come from the device (type, OS, OS version), the SDK or app version, a date marker, or a
 * client targeting entry. findField chooses the subclass and returns null for any name it does not
 * know. Each subclass computes its value once, when it is built, from the providers, device or map
 * passed in.
 */
package be.pellatix.advertising.banner.model

import android.content.Context
import be.pellatix.advertising.banner.base.Device
import be.pellatix.advertising.banner.base.util.SdkVersionProvider
import be.pellatix.advertising.banner.builder.util.AppVersionProvider

internal sealed class ConditionalConfigField {
    /**
     * Can be null: a Targeting whose key is missing from the map yields null.
     */
    abstract val value: Any?

    data class DeviceType(
        private val field: String,
        private val device: Device,
        val context: Context,
    ) : ConditionalConfigField() {
        // Property initializers run at construction, so device.type(context) is called inside
        // findField and not when value is later read.
        override val value = device.type(context)
    }

    data class DeviceOs(
        private val field: String,
        private val device: Device,
    ) : ConditionalConfigField() {
        override val value = device.os
    }

    data class DeviceOsVersion(
        private val field: String,
        private val device: Device,
    ) : ConditionalConfigField() {
        override val value = device.systemVersion
    }

    data class SdkInfo(
        private val sdkVersionProvider: SdkVersionProvider,
    ) : ConditionalConfigField() {
        override val value = sdkVersionProvider.version
    }

    data class AppInfo(
        private val appVersionProvider: AppVersionProvider,
        val context: Context,
    ) : ConditionalConfigField() {
        override val value = appVersionProvider.version(context)
    }

    data class Date(
        private val field: String,
    ) : ConditionalConfigField() {
        /**
         * The value is the field string itself, which findField always sets to "date".
         */
        override val value = field
    }

    data class Targeting(
        private val field: String,
        private val targeting: Map<String, String>,
    ) : ConditionalConfigField() {
        /**
         * For example, "targeting:age" looks up key "age" in the client map.
         */
        override val value = targeting[field.removePrefix("targeting:")]
    }

    companion object {
        /**
         * A fresh Device is created on each call unless one is passed in.
         */
        fun findField(
            context: Context,
            conditionField: String,
            clientTargeting: Map<String, String>,
            sdkVersionProvider: SdkVersionProvider = SdkVersionProvider,
            appVersionProvider: AppVersionProvider = AppVersionProvider,
            device: Device = Device(),
        ): ConditionalConfigField? {
            return when {
                // The prefix is tested first; every other name must match exactly and
                // case-sensitively, or the result is null.
                conditionField.startsWith("targeting:") -> Targeting(
                    field = conditionField,
                    targeting = clientTargeting,
                )
                conditionField == "deviceType" -> ConditionalConfigField.DeviceType(
                    field = conditionField,
                    device = device,
                    context = context,
                )
                conditionField == "os" -> DeviceOs(
                    field = conditionField,
                    device = device,
                )
                conditionField == "osVersion" -> DeviceOsVersion(
                    field = conditionField,
                    device = device,
                )
                conditionField == "sdkVersion" -> SdkInfo(
                    sdkVersionProvider = sdkVersionProvider,
                )
                conditionField == "appVersion" -> AppInfo(
                    appVersionProvider = appVersionProvider,
                    context = context,
                )
                conditionField == "date" -> Date(
                    field = conditionField,
                )
                else -> null
            }
        }
    }
}
