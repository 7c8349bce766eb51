/*
 * Sealed root whose toMap emits each subclass's TYPE constant under the key type; subclasses add
 * their own entries to that map.
 */
package nl.garnolin.mcdpg.amalia.mediasource.playerusecase

import androidx.annotation.Keep
import java.io.Serializable
import nl.garnolin.mcdpg.amalia.model.Emittable

@Keep
sealed class PlayerUsecase(
    open val type: String
) : Serializable, Emittable {

    override fun toMap(): HashMap<String, Any> {
        return hashMapOf(
            "type" to type
        )
    }
}
