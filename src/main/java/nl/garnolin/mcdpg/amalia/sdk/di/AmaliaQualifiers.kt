/*
 * Names the Koin qualifiers that tell apart SDK bindings of the same type, such as the main and IO
 * dispatchers or the two lenient JSON instances.
 */
package nl.garnolin.mcdpg.amalia.sdk.di

import org.koin.core.qualifier.named

object AmaliaQualifiers {
    val APP_PROCESS_LIFECYCLE_OWNER = named("AppProcessLifecycleOwner")

    val MAIN_LOOPER = named("MainLooper")

    val MAIN_DISPATCHER = named("Main")

    val IO_DISPATCHER = named("IO")

    val MC_LENIENT_JSON = named("MC_LENIENT_JSON")

    val JS_GAME_LENIENT_JSON = named("JS_GAME_LENIENT_JSON")

    val MC_WORLD_CLIENT = named("MC_WORLD_CLIENT")

    val MC_GAMES_CLIENT = named("MC_GAMES_CLIENT")

    private val MC_VIDEOS_CLIENT = named("MC_VIDEOS_CLIENT")
}
