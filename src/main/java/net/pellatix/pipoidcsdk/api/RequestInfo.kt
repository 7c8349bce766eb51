/*
 * Describes a login request as a serializable sealed type. The one variant here, Interactive,
 * carries an optional appearance and optional extra query parameters. It compares, hashes and
 * prints by those two values, so requests with equal contents count as equal.
 */
package net.pellatix.pipoidcsdk.api

import kotlinx.serialization.Serializable
import net.pellatix.pipoidcsdk.ui.Appearance

@Serializable
sealed class RequestInfo : java.io.Serializable {
    abstract val additionalQueryParameters: HashMap<*, *>?
    abstract val appearance: Appearance?
    class Interactive(
        override val appearance: Appearance?,
        extraParams: HashMap<*, *>?
    ) : RequestInfo(){
        override val additionalQueryParameters: HashMap<*, *>? = extraParams

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Interactive) return false

            if (appearance != other.appearance) return false
            if (additionalQueryParameters != other.additionalQueryParameters) return false

            return true
        }

        override fun hashCode(): Int {
            // Kotlin's hashCode on a nullable value gives 0 for a null appearance, which matches
            // the explicit 0 used for null parameters below.
            var result = appearance.hashCode()
            result = 31 * result + (additionalQueryParameters?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Interactive(appearance=$appearance, additionalQueryParameters=$additionalQueryParameters)"
        }
    }
}
