package nl.garnolin.mcdpg.amalia.game.player.gameview.event.model

import kotlinx.serialization.Serializable

/**
 * The PGSDK version a game reported, or Unknown until it did.
 */
@Serializable
public sealed interface PgsdkVersion {
    @Serializable
    public data object Unknown : PgsdkVersion

    @Serializable
    public data class Version(val value: String) : PgsdkVersion
}
