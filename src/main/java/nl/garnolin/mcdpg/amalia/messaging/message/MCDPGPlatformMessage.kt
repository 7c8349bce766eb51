/*
 * Defines a closed set of platform messages as singleton data objects grouped by topic:
 * podcast-series favourite changes per screen surface, podcast bookmark outcomes and
 * podcast-series push subscription changes. Because every level is sealed, a when over any group
 * can match all its cases exhaustively.
 */
package nl.garnolin.mcdpg.amalia.messaging.message

public sealed interface MCDPGPlatformMessage {
    public sealed interface Favourite : MCDPGPlatformMessage {
        public sealed interface PodcastSeries : Favourite {
            /**
             * Each surface interface here extends Favourite directly rather than PodcastSeries, so
             * a when over Favourite lists these four surfaces, each with Added and Removed.
             */
            public sealed interface Destination : Favourite {
                public data object Added : Destination
                public data object Removed : Destination
            }

            public sealed interface FullscreenPlayer : Favourite {
                public data object Added : FullscreenPlayer
                public data object Removed : FullscreenPlayer
            }

            public sealed interface PlaylistEmbed : Favourite {
                public data object Added : PlaylistEmbed
                public data object Removed : PlaylistEmbed
            }

            public sealed interface SingleEmbed : Favourite {
                public data object Added : SingleEmbed
                public data object Removed : SingleEmbed
            }
        }
    }

    /**
     * Adding and removing each have a success and a failure case, while loading has only a failure
     * case.
     */
    public sealed interface PodcastBookmark : MCDPGPlatformMessage {
        public data object AddSuccess : PodcastBookmark
        public data object AddFailure : PodcastBookmark
        public data object RemoveSuccess : PodcastBookmark
        public data object RemoveFailure : PodcastBookmark
        public data object LoadFailure : PodcastBookmark
    }

    public sealed interface PushSubscription : MCDPGPlatformMessage {
        public sealed interface PodcastSeries : PushSubscription {
            public data object Removed : PodcastSeries
            public data object Added : PodcastSeries
        }

        public sealed interface VideoSeries : PushSubscription
    }
}
