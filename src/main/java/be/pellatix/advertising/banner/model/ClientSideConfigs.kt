package be.pellatix.advertising.banner.model

import android.os.Parcelable
import be.pellatix.advertising.banner.base.annotation.Generated
import be.pellatix.advertising.banner.base.model.Condition
import be.pellatix.advertising.banner.base.model.ConditionalConfig
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Client side config's
 *
 * @property conditions A nested list of conditions
 * @property config A list of configurations for the client
 */
@Serializable
@Parcelize
@Generated
data class ClientSideConfigs(
	val conditions: List<List<Condition>>,
	val config: List<ConditionalConfig>
) : Parcelable
