package be.pellatix.advertising.banner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Defines the layout properties needed for the ad component in your app.
 *
 * @property [padding] The padding within ad slots, read from the `padding` key of the JSON payload.
 * @property [minimumHeight] The smallest height of this ad component.
 * @property [defaultHeight] The default height of this ad component.
 */
@Serializable
@Parcelize
public data class AdView(
    val padding: Padding? = null,
    val minimumHeight: Float? = null,
    val defaultHeight: Float? = null,
) : Parcelable
