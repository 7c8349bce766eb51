/*
 * Parcelable, Moshi-mapped push setting with a subscription flag and defaults for the optional
 * fields. It also has extensions that turn one config, or any iterable of them, into
 * PushSubscriptionStatus values built from the id and the flag.
 */
package nl.pellatix.edition.push.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PushSettingConfig(
    @Json(name = "id")
    var id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val summary: String?,
    @Json(name = "subscribed")
    var checked: Boolean? = false,
    @Json(name = "isHighlighted")
    val isHighlighted: Boolean = false,
    @Json(name = "enabledDuringOnboarding")
    val enabledDuringOnBoarding: Boolean = false,
    var needSyncWithServer: Boolean = false
) : Parcelable {

    /**
     * Treats a null checked as unsubscribed, and both status extensions read the flag through this
     * getter.
     */
    val checkedOrDefault: Boolean
        get() = checked ?: false
}

val PushSettingConfig.toSubscriptionStatus get() = PushSubscriptionStatus(this.id, this.checkedOrDefault)

val Iterable<PushSettingConfig>.toSubscriptionStatus get() = this.map { it.toSubscriptionStatus }
