package be.pellatix.advertising.banner.model

import android.os.Parcelable
import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Configurations that determine ad formats.
 *
 * @property banner ` true ` to allow banner ads,
 * ` false ` to prohibit and ` null ` if the ` banner ` key is absent from the JSON payload.
 * @property native ` true ` to allow native ads,
 * ` false ` to prohibit and ` null ` if the ` native ` key is absent from the JSON payload.
 * @property video ` true ` to allow video ads,
 * ` false ` to prohibit and ` null ` if the ` video ` key is absent from the JSON payload.
 */
@Generated
@Serializable
@Parcelize
public data class AdTypeConfig(
    val banner: Boolean? = null,
    val native: Boolean? = null,
    val video: Boolean? = null,
) : Parcelable
