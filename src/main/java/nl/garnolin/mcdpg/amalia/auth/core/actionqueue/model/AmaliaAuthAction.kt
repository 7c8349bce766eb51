package nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model

import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An action queued behind the auth gate, run once the app's auth provider allows the content.
 */
sealed interface AmaliaAuthAction : Parcelable {

    /**
     * Starts [intent] as an activity or as a service.
     */
    @Parcelize
    data class StartIntent(
        val type: Type,
        val intent: Intent,
    ) : AmaliaAuthAction {
        enum class Type {
            Activity,
            Service,
        }
    }
}
