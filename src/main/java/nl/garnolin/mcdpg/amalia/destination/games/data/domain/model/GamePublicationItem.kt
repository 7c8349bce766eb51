/*
 * Models a game publication entry with its names, two icons, spotlight completion text, premium
 * flag and a player state; the state is sealed, so a when over it must cover every case.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

public data class GamePublicationItem(
    val publicationId: String,
    val name: String,
    val icon: Image,
    val largeIcon: Image,
    val spotlightCompletionText: String,
    val playerState: PlayerState,
    val isPremium: Boolean,
) {
    /**
     * Stateless stands apart from Stateful; Completed and Started each split into a data class
     * carrying text and an object without it.
     */
    public sealed interface PlayerState {
        public sealed interface Stateful : PlayerState {
            public sealed interface Completed : Stateful {
                public data class Result(val completionText: String) : Completed

                public object WithoutResult : Completed
            }

            public object Idle : Stateful

            public sealed interface Started : Stateful {
                public data class Progress(val startedText: String) : Started

                public object WithoutProgress : Started
            }
        }

        public object Stateless : PlayerState
    }
}
