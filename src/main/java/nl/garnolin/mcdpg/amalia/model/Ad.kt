package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * An ad tag of the older SDK: one from the ad API (Target) or a plain tag url (Url).
 */
@Keep
sealed class Ad : Serializable, Emittable {
    abstract val url: String

    override fun toMap(): HashMap<String, Any> = hashMapOf("url" to url)

    @Keep
    data class Target(override val url: String = "") : Ad()

    @Keep
    data class Url(override val url: String = "") : Ad()
}
