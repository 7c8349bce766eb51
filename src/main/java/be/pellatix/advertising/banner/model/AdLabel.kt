package be.pellatix.advertising.banner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Represents the visual settings for the ad label
 *
 * @property padding The padding of the ad label
 * @property fontColor The text color of the ad label
 * @property backgroundColor The background color of the ad label
 * @property fontAndroid The font used for the ad label text on Android
 * @property fontSize The font size of the ad label text
 * @property hideForNativeAds Whether the ad label is hidden for native ads
 */
@Parcelize
@Serializable
data class AdLabel(
    val padding: Padding? = null,
    val fontColor: Color? = null,
    val backgroundColor: Color? = null,
    val fontAndroid: String? = null,
    val fontSize: Float? = null,
    val hideForNativeAds: Boolean? = null
) : Parcelable
