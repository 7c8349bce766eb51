/*
 * Sealed interfaces group the keys by area and then by screen or widget. The leaves are data
 * objects for fixed text and data classes for text filled with values. Every group is sealed, so a
 * when over StringKey or any group can be exhaustive, and adding a leaf stops each exhaustive when
 * from compiling until it handles the new key. Data-class leaves compare by their values, so two
 * keys built from equal arguments are equal.
 */
package nl.garnolin.mcdpg.amalia.assets.strings

/**
 * The key of every text the SDK shows. A [StringProvider] turns a key into the text of its
 * language; keys that carry data (counts, durations, codes) format it into the text.
 */
public sealed interface StringKey {
    /**
     * Each area's interface lets code handle a whole area at once; for example, `is StringKey.Car`
     * matches all nine Car leaves.
     */
    public sealed interface Car : StringKey {
        /**
         * Car.Error and Common.Error share a simple name but are unrelated types, so a leaf such
         * as Car.Error.Default never matches `is StringKey.Common.Error`.
         */
        public sealed interface Error : Car {
            /**
             * A data object's toString is its simple name, so a logged key shows only "Default"
             * and not its path, and simple names repeat across groups.
             */
            public data object Default : Error
            public data object Network : Error
        }
        public sealed interface Header : Car {
            public data object Featured : Header
            public data object Podcasts : Header
        }
        public sealed interface MediaMetadata : Car {
            public data object NewEpisodes : MediaMetadata
            public data object RadioAdbreak : MediaMetadata
        }
        public sealed interface Tab : Car {
            public data object Home : Tab
            public data object Radio : Tab
            public data object RecentlyPlayed : Tab
        }
    }
    /**
     * Inside Destination, the simple name Common means Destination.Common, and inside Kijk and
     * Podcast it means their own Common, so code there needs the full StringKey.Common path to
     * reach this group.
     */
    public sealed interface Common : StringKey {
        /**
         * This group mixes fixed texts with four kinds of key that carry values (Duration,
         * Progress, RemainingDuration and Speed), and a when over it has to unpack those values.
         */
        public sealed interface ContentDescription : Common {
            public data object Back : ContentDescription
            /**
             * Favorite below has the same four leaves, but each group is its own type, so
             * Bookmark.Add never equals Favorite.Add.
             */
            public sealed interface Bookmark : ContentDescription {
                public data object Add : Bookmark
                public data object IsBookmarked : Bookmark
                public data object IsNotBookmarked : Bookmark
                public data object Remove : Bookmark
            }
            public data object Close : ContentDescription
            public data object Drag : ContentDescription
            /**
             * There is one key per unit, and each carries a plain Int that the key does not
             * convert, so Seconds(90) stays 90 seconds rather than 1 minute 30. This Seconds and
             * Common.Label.Seconds are different types with one simple name.
             */
            public sealed interface Duration : ContentDescription {
                public data class Hours(public val value: Int) : Duration
                public data class Minutes(public val value: Int) : Duration
                public data class Seconds(public val value: Int) : Duration
            }
            public sealed interface Favorite : ContentDescription {
                public data object Add : Favorite
                public data object IsFavorited : Favorite
                public data object IsNotFavorited : Favorite
                public data object Remove : Favorite
            }
            public data object Feedback : ContentDescription
            public sealed interface Follow : ContentDescription {
                public data object Add : Follow
                public data object Remove : Follow
            }
            public data object Loading : ContentDescription
            /**
             * Forward10s and Rewind10s carry no value, so a different step size needs new keys.
             */
            public sealed interface MediaAction : ContentDescription {
                public data object ChangeSpeed : MediaAction
                public data object Forward10s : MediaAction
                public data object FullscreenEnter : MediaAction
                public data object FullscreenExit : MediaAction
                public data object OpenAudioPlayer : MediaAction
                public data object Pause : MediaAction
                public data object PipMode : MediaAction
                public data object Play : MediaAction
                public data object Replay : MediaAction
                public data object Rewind10s : MediaAction
                public data object Stop : MediaAction
                public data object SubtitlesOff : MediaAction
                public data object SubtitlesOn : MediaAction
                public data object VolumeOff : MediaAction
                public data object VolumeOn : MediaAction
            }
            public sealed interface MediaState : ContentDescription {
                public data object Paused : MediaState
                public data object Playing : MediaState
            }
            public data object Menu : ContentDescription
            public data object OpenEpisodeList : ContentDescription
            public data object OpenQueue : ContentDescription
            public data object Options : ContentDescription
            public sealed interface Player : ContentDescription {
                public data object HideControls : Player
                public data object ShowControls : Player
            }
            public data object Premium : ContentDescription
            /**
             * Position and duration arrive as text the caller has already formatted, for example
             * Progress("1:05", "3:20"); the key formats nothing.
             */
            public data class Progress(public val position: String, public val duration: String) : ContentDescription
            public data object Reload : ContentDescription
            /**
             * Like Progress, this key takes its duration as finished text.
             */
            public data class RemainingDuration(public val formattedDuration: String) : ContentDescription
            public data object Settings : ContentDescription
            public data object Share : ContentDescription
            /**
             * The speed is kept as text, so Speed("1.5x") and Speed("1.5") are different keys.
             */
            public data class Speed(public val value: String) : ContentDescription
            public data object VideoPlayer : ContentDescription
            public data object Watch : ContentDescription
        }
        public sealed interface Date : Common {
            public data object Today : Date
            public data object Yesterday : Date
        }
        /**
         * These errors are fixed texts without a code; codes come only through
         * GamePlayer.Error.ErrorCode and Media.Audio.Embed.Podcast.ErrorCode.
         */
        public sealed interface Error : Common {
            public data object AudioEpisodePlayback : Error
            public data object Generic : Error
            public data object Geoblock : Error
            public data object NetworkLong : Error
            public data object NetworkShort : Error
            public data object VideoNotAvailable : Error
            public data object VideoNotFound : Error
        }
        /**
         * Days, Hours, Minutes and Seconds here are bare unit labels with no number, unlike the
         * Duration keys, which carry one.
         */
        public sealed interface Label : Common {
            public data object Confirm : Label
            public data object Days : Label
            public data object Disabled : Label
            public data object GoBack : Label
            public data object Hours : Label
            public data object Minutes : Label
            public data object MoreInfo : Label
            public data object Retry : Label
            public data object Seconds : Label
            public data object TryAgain : Label
            public data object Understood : Label
        }
    }
    /**
     * Destination.Game is a different type from Media.Game, and Destination.Podcast from
     * Media.Audio.Embed.Podcast; handling one does not cover the other.
     */
    public sealed interface Destination : StringKey {
        public sealed interface Common : Destination {
            /**
             * The key does not pick its form: the caller chooses Singular or Plural, and nothing
             * checks the count, so Plural(1) is kept as given.
             */
            public sealed interface EpisodesCount : Common {
                public data class Plural(public val count: Int) : EpisodesCount
                public data class Singular(public val count: Int) : EpisodesCount
            }
        }
        public sealed interface Game : Destination {
            public sealed interface CoachMark : Game {
                public sealed interface SubscribeGamePush : CoachMark {
                    public data object Description : SubscribeGamePush
                    public data object Title : SubscribeGamePush
                }
            }
            public data object CompletedSubtitle : Game
            public data object ContinueGameCta : Game
            public sealed interface DynamicTouchPoint : Game {
                public data object AllGamesCta : DynamicTouchPoint
            }
            public sealed interface Feedback : Game {
                public data object IconContentDescription : Feedback
                public data object RequestCta : Feedback
                public data object RequestMessage : Feedback
                public data object RequestTitle : Feedback
            }
            public sealed interface GameStuckDialog : Game {
                public data object Message : GameStuckDialog
                public data object Report : GameStuckDialog
                public data object ReportConfirmation : GameStuckDialog
                public data object StopAsking : GameStuckDialog
                public data object Title : GameStuckDialog
            }
            /**
             * Home.Today is a group of keys and is unrelated to the data object Common.Date.Today.
             */
            public sealed interface Home : Game {
                public data object TabExplore : Home
                public data object TabToday : Home
                public sealed interface Today : Home {
                    public data object ExploreAnnouncementCta : Today
                    public data object ExploreAnnouncementMessage : Today
                    public data object ExploreAnnouncementTitle : Today
                    public data object ExploreCta : Today
                }
            }
            public data object NotFound : Game
            public data object NotPlayedYetSubtitle : Game
            public data object PausedSubtitle : Game
            public data object PlayGameCta : Game
            public data object PlaylistsHeader : Game
            /**
             * Progress and Result have the same shape but are separate sealed types, so
             * Progress.Rank("3") never equals Result.Rank("3"), and a when over Game must handle
             * both.
             */
            public sealed interface Progress : Game {
                /**
                 * Attempts and Points carry their number as text, unlike EpisodesCount's Int, so
                 * the caller formats it first and again chooses Singular or Plural.
                 */
                public sealed interface Attempts : Progress {
                    public data class Plural(public val attempts: String) : Attempts
                    public data class Singular(public val attempt: String) : Attempts
                }
                public sealed interface Points : Progress {
                    public data class Plural(public val points: String) : Points
                    public data class Singular(public val point: String) : Points
                }
                public data class Rank(public val rank: String) : Progress
                public data class TimeInMMSS(public val mmss: String) : Progress
            }
            public sealed interface Push : Game {
                public data object SubscribedDialogClose : Push
                public data object SubscribedDialogMessage : Push
                public data object SubscribedDialogTitle : Push
            }
            public data object RecentlyPlayedHeader : Game
            public sealed interface Result : Game {
                public sealed interface Attempts : Result {
                    public data class Plural(public val attempts: String) : Attempts
                    public data class Singular(public val attempt: String) : Attempts
                }
                public sealed interface Points : Result {
                    public data class Plural(public val points: String) : Points
                    public data class Singular(public val point: String) : Points
                }
                public data class Rank(public val rank: String) : Result
                public data class TimeInMMSS(public val mmss: String) : Result
            }
            public data object SeeAllBundle : Game
        }
        /**
         * Kijk has its own Common, ContentDescription and Error groups, and these names mean
         * Kijk's groups inside it; Kijk.Error.PageNotFound is not a Common.Error.
         */
        public sealed interface Kijk : Destination {
            public sealed interface Common : Kijk {
                public data object Notifications : Common
                public data object ReadMore : Common
            }
            public sealed interface ContentDescription : Kijk {
                public data object PremiumVideo : ContentDescription
                public data object ShareProduction : ContentDescription
                public data object ShareShow : ContentDescription
                public data object Show : ContentDescription
                public data object Video : ContentDescription
            }
            public sealed interface Error : Kijk {
                public data object PageNotFound : Error
                public data object PlaylistNotFound : Error
                public data object ShowNotFound : Error
            }
            public sealed interface Home : Kijk {
                public data object FavouriteShows : Home
                public sealed interface FeedbackDialog : Home {
                    public data object Body : FeedbackDialog
                    public data object Cta : FeedbackDialog
                    public data object Title : FeedbackDialog
                }
                public data object PageTitle : Home
            }
            public sealed interface LiveSport : Kijk {
                public data object UpcomingEvent : LiveSport
            }
        }
        /**
         * Podcast's Common and Home groups share their names with Kijk's, but they are separate
         * types.
         */
        public sealed interface Podcast : Destination {
            public sealed interface Common : Podcast {
                public sealed interface Bookmarks : Common {
                    public sealed interface Empty : Bookmarks {
                        public data object Body : Empty
                        public data object Title : Empty
                    }
                }
                public sealed interface Error : Common {
                    public data object DetailNotFound : Error
                }
                /**
                 * Favourites here, Common.ContentDescription.Favorite and Podcast.Home.Favourites
                 * are three separate keys despite their similar names.
                 */
                public sealed interface Favourites : Common {
                    public data object Add : Favourites
                    public data object Remove : Favourites
                }
                public data object InfoOverlayPaneTitle : Common
                public data object OptionOpenPodcast : Common
                public data object OptionResetProgress : Common
                public data object Play : Common
                public data object PlayTrailer : Common
                public data object Push : Common
                public data object ShowMore : Common
            }
            public sealed interface Home : Podcast {
                public data object AudioBundlePlayButton : Home
                public data object Favourites : Home
                public data object FavouritesInstruction : Home
                public data object MyList : Home
            }
        }
    }
    public sealed interface GamePlayer : StringKey {
        public sealed interface Error : GamePlayer {
            /**
             * The code is a String here, while Media.Audio.Embed.Podcast.ErrorCode takes an Int;
             * the two are unrelated types.
             */
            public data class ErrorCode(public val code: String) : Error
            public data object NetworkMessage : Error
            public data object Retry : Error
            public data object Title : Error
        }
    }
    /**
     * Inside Media, the simple name Video means Media.Video, not the top-level StringKey.Video.
     */
    public sealed interface Media : StringKey {
        public sealed interface Audio : Media {
            public sealed interface Bookmark : Audio {
                public data object Add : Bookmark
                public data object Remove : Bookmark
            }
            public sealed interface ClickLabel : Audio {
                public data object OpenContent : ClickLabel
                public data object OpenSeries : ClickLabel
            }
            public sealed interface Control : Audio {
                public data object SeekBackwards : Control
                public data object SeekForwards : Control
                public data object SkipToNext : Control
                public data object SkipToPrevious : Control
            }
            public sealed interface Current : Audio {
                public sealed interface DescriptionEpisode : Current {
                    /**
                     * Both values are nullable, so text built from this key has to cope with
                     * either one missing, for example Subtitle(3, null).
                     */
                    public data class Subtitle(public val episodeNumber: Int?, public val publishDate: String?) : DescriptionEpisode
                    public data object Title : DescriptionEpisode
                }
                public sealed interface DescriptionSeries : Current {
                    /**
                     * This key has a single form with an Int, unlike
                     * Destination.Common.EpisodesCount, which splits into Singular and Plural.
                     */
                    public data class EpisodeCount(public val episodeCount: Int) : DescriptionSeries
                    public data object Title : DescriptionSeries
                }
                public data object PaneTitle : Current
                public sealed interface PremiumPlaceholder : Current {
                    public data object Message : PremiumPlaceholder
                    public data object Title : PremiumPlaceholder
                }
                public sealed interface SeriesButton : Current {
                    public data object Favorite : SeriesButton
                    public data object Follow : SeriesButton
                }
                /**
                 * This Speed and Common.ContentDescription.Speed both take the speed as text, but
                 * they are separate keys.
                 */
                public data class Speed(public val value: String) : Current
            }
            public sealed interface Embed : Audio {
                /**
                 * Error here is a data object rather than a group like the other Error interfaces,
                 * so it is matched directly; ErrorCode beside it carries an Int.
                 */
                public sealed interface Podcast : Embed {
                    public data object Description : Podcast
                    public data object Episodes : Podcast
                    public data object Error : Podcast
                    public data class ErrorCode(public val code: Int) : Podcast
                    public data object Loading : Podcast
                }
            }
            /**
             * The title is part of the key, so each title gives a distinct, unequal key.
             */
            public data class Miniplayer(public val title: String) : Audio
            public sealed interface Queue : Audio {
                public data object CurrentPlaying : Queue
                public data object PaneTitle : Queue
                public data object UpNext : Queue
            }
        }
        public sealed interface Game : Media {
            public data object Close : Game
            public data object ConfirmExitGame : Game
            public sealed interface Error : Game {
                public data object NotFound : Error
                public data object RewardRejected : Error
            }
            public data object LegacyCompletedSuccessSubtitle : Game
            public data object LegacyCompletedSuccessTitle : Game
            public data object PrerollLeadingText : Game
            public data object RewardedAdLeadingText : Game
        }
        /**
         * Playback.Live and Video.Live are separate keys; handling one does not cover the other.
         */
        public sealed interface Playback : Media {
            public sealed interface Error : Playback {
                public data object MediasessionBody : Error
                public data object MediasessionTitle : Error
            }
            public data object Live : Playback
        }
        public sealed interface Video : Media {
            public data object CurrentVideo : Video
            public data object Live : Video
            public data object Loading : Video
            public data object PipMode : Video
            public sealed interface Quality : Video {
                public data object Auto : Quality
                public data object Title : Quality
            }
            public data object Replay : Video
            public data object Subtitles : Video
            public data object UnMute : Video
        }
    }
    /**
     * This group holds only Overlay.Footer; inside Media the name Video reaches Media.Video
     * instead, so this group needs its full path there.
     */
    public sealed interface Video : StringKey {
        public sealed interface Overlay : Video {
            public data object Footer : Overlay
        }
    }
}
