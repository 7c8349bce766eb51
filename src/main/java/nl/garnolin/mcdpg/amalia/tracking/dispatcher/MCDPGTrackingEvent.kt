package nl.garnolin.mcdpg.amalia.tracking.dispatcher

/**
 * A tracking event of the SDK as the app's [MCDPGTrackingObserver] receives it: the event name, its
 * parameters and which part of the SDK sent it.
 */
class MCDPGTrackingEvent(
    val name: String,
    val parameters: Map<String, Any?>,
    val type: Type,
) {

    sealed interface Type {
        sealed interface Audio : Type {
            object Player : Audio
            object Ui : Audio
        }

        sealed interface Game : Type {
            object Destination : Game
            object Legacy : Game
        }

        sealed interface Video : Type {
            object Player : Video
        }
    }

    override fun toString(): String = "MCDPGTrackingEvent(name=$name, type=${type::class.simpleName}, parameters=$parameters)"

    companion object {
        fun create(name: String, params: Map<String, Any?>, category: Type): MCDPGTrackingEvent =
            MCDPGTrackingEvent(name = name, parameters = params, type = category)
    }
}
