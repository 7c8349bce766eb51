/*
 * Maps every string key to fixed Dutch display text through one exhaustive `when` over
 * `StringKey`, so this class is the Dutch implementation behind the `StringProvider` interface.
 * Most keys are singleton cases that return a literal. A smaller set are parameterised cases,
 * matched with `is`, whose text is built from the key's own fields, such as counts, durations,
 * titles and error codes. The provider holds no state, so calls can come in any order and the same
 * key always yields the same text. Singular and plural wording is picked either by the key type
 * the caller passes or, for minute and second durations, by checking the value.
 */
package nl.garnolin.mcdpg.amalia.assets.strings.providers

import kotlin.collections.listOfNotNull
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey.Car
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey.Common.ContentDescription
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey.Common.Date
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey.Common.Error
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey.Common.Label
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey.Destination
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey.GamePlayer
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey.Media.Audio
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey.Media.Game
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey.Media.Playback
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey.Media.Video
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

/**
 * Has no fields or constructor parameters, so one instance can be shared freely and every lookup
 * depends only on the key passed in.
 */
class StringProviderNl : StringProvider {
    /**
     * The `when` is used as an expression and has no `else`, so it must cover every `StringKey`
     * case; adding a new key type fails compilation until a branch is added here. Plain branches
     * match singleton keys by equality. `is` branches match a key class and smart-cast `key`,
     * which lets the template read that key's properties. Some `is` branches use no properties and
     * return the same text for any instance.
     */
    override fun getString(key: StringKey): String = when (key) {
        // Each key owns its own literal even when the wording repeats elsewhere, for example the
        // podcast embed error further down. Editing one string never changes another key's text.
        Error.Generic -> "Er ging iets mis, probeer het later opnieuw."
        // The `+` only splits a long literal over two source lines; the trailing space before the
        // break keeps the words apart in the joined sentence.
        Error.NetworkLong ->
            "Helaas, het lijkt erop dat er verbindingsproblemen zijn. Probeer het later opnieuw, of via een andere " +
                "internetverbinding."
        Error.NetworkShort -> "Je hebt geen internetverbinding. Controleer je verbinding en probeer het opnieuw."
        Error.AudioEpisodePlayback -> "Helaas, er is iets fout gegaan"
        Error.VideoNotAvailable -> "Deze video is niet (meer) beschikbaar"
        Error.VideoNotFound -> "We kunnen de video helaas niet vinden. Mogelijk bestaat deze niet meer."
        Error.Geoblock -> "Helaas, deze video is niet beschikbaar op uw huidige locatie."

        // Short button and unit labels. Days, hours, minutes and seconds here are bare plural
        // nouns without a number. The numbered durations are the `ContentDescription.Duration`
        // cases further down.
        Label.Retry -> "Opnieuw"
        Label.GoBack -> "Ga terug"
        Label.Confirm -> "OK"
        Label.Disabled -> "Uitgeschakeld"
        Label.Understood -> "Ik begrijp het"
        Label.TryAgain -> "Probeer opnieuw"
        Label.Days -> "Dagen"
        Label.Hours -> "Uren"
        Label.Minutes -> "Minuten"
        Label.Seconds -> "Seconden"
        Label.MoreInfo -> "Meer info"

        // Accessibility descriptions. Most are fixed, but the cases after `Follow.Remove`
        // interpolate values. For example, `Progress` with position "1:00" and duration "3:00"
        // yields "1:00 van 3:00", and `RemainingDuration` only prefixes "Nog" to an already
        // formatted string.
        ContentDescription.Back -> "Vorige"
        ContentDescription.Share -> "Delen"
        ContentDescription.Close -> "Sluiten"
        ContentDescription.Drag -> "Slepen"
        ContentDescription.Feedback -> "Geef feedback"
        ContentDescription.Options -> "Opties"
        ContentDescription.Reload -> "Herladen"
        ContentDescription.Premium -> "Premium"
        ContentDescription.Watch -> "Kijken"
        ContentDescription.OpenQueue -> "Afspeelijst openen"
        ContentDescription.Menu -> "Menu"
        ContentDescription.Loading -> "Aan het laden"
        ContentDescription.Settings -> "Instellingen"
        ContentDescription.VideoPlayer -> "Video speler"
        ContentDescription.OpenEpisodeList -> "Lijst van afleveringen openen"
        ContentDescription.Favorite.Add -> "Toevoegen aan favorieten"
        ContentDescription.Favorite.Remove -> "Verwijderen uit favorieten"
        ContentDescription.Favorite.IsFavorited -> "Toegevoegd als favoriet"
        ContentDescription.Favorite.IsNotFavorited -> "Niet toegevoegd als favoriet"
        ContentDescription.Bookmark.Add -> "Aflevering bewaren"
        ContentDescription.Bookmark.Remove -> "Aflevering verwijderen van mijn lijst"
        ContentDescription.Bookmark.IsBookmarked -> "Aflevering bewaard"
        ContentDescription.Bookmark.IsNotBookmarked -> "Aflevering niet bewaard"
        ContentDescription.Follow.Add -> "Volgen"
        ContentDescription.Follow.Remove -> "Niet meer volgen"

        is ContentDescription.Speed -> "Afspeelsnelheid: ${key.value} keer"
        is ContentDescription.Progress -> "${key.position} van ${key.duration}"
        is ContentDescription.RemainingDuration -> "Nog ${key.formattedDuration}"
        is ContentDescription.Duration.Hours -> "${key.value} uur"
        is ContentDescription.Duration.Minutes ->
            if (key.value == 1) {
                "${key.value} minuut"
            } else {
                "${key.value} minuten"
            }
        is ContentDescription.Duration.Seconds ->
            if (key.value == 1) {
                "${key.value} seconde"
            } else {
                "${key.value} seconden"
            }

        // In the duration branches just above, `Hours` always uses "uur", whatever the value.
        // `Minutes` and `Seconds` choose the singular only when the value equals exactly 1. So 1
        // gives "1 minuut", while 0 or 2 give "0 minuten" or "2 minuten". `Speed` renders its
        // value with the default string template conversion, followed by "keer".
        ContentDescription.MediaAction.ChangeSpeed -> "Volgende snelheid selecteren"
        ContentDescription.MediaAction.Forward10s -> "10 seconden vooruit"
        ContentDescription.MediaAction.FullscreenEnter -> "Volledig scherm openen"
        ContentDescription.MediaAction.FullscreenExit -> "Volledig scherm afsluiten"
        ContentDescription.MediaAction.OpenAudioPlayer -> "Openen audiospeler"
        ContentDescription.MediaAction.Pause -> "Pauzeren"
        ContentDescription.MediaAction.PipMode -> "Scherm in scherm modus"
        ContentDescription.MediaAction.Play -> "Afspelen"
        ContentDescription.MediaAction.Replay -> "Opnieuw afspelen"
        ContentDescription.MediaAction.Rewind10s -> "10 seconden terug"
        ContentDescription.MediaAction.Stop -> "Stoppen met afspelen"
        ContentDescription.MediaAction.SubtitlesOff -> "Ondertiteling uit"
        ContentDescription.MediaAction.SubtitlesOn -> "Ondertiteling aan"
        ContentDescription.MediaAction.VolumeOff -> "Volume uit"
        ContentDescription.MediaAction.VolumeOn -> "Volume aan"

        ContentDescription.MediaState.Playing -> "Aan het afspelen"
        ContentDescription.MediaState.Paused -> "Gepauzeerd"

        ContentDescription.Player.ShowControls -> "dubbel tik om de bedieningselementen te tonen"
        ContentDescription.Player.HideControls -> "dubbel tik om de bedieningselementen te verbergen"

        // Relative day labels only. Building or formatting the actual date string is not done
        // here.
        Date.Today -> "Vandaag"
        Date.Yesterday -> "Gisteren"

        // `Audio` here is the imported `StringKey.Media.Audio`, not a top-level key group.
        Audio.Bookmark.Add -> "Luister later"
        Audio.Bookmark.Remove -> "Bewaard"

        Audio.Queue.CurrentPlaying -> "Speelt nu af"
        Audio.Queue.UpNext -> "Luister als volgende"
        Audio.Queue.PaneTitle -> "Afspeelijst"

        // The `ErrorCode` branch after `Loading` is parameterised and prints the code verbatim
        // after "Foutcode:". The same pattern is repeated for `GamePlayer.Error.ErrorCode` at the
        // end.
        Audio.Embed.Podcast.Description -> "Over de podcast"
        Audio.Embed.Podcast.Episodes -> "Afleveringen"
        Audio.Embed.Podcast.Error -> "Helaas, er is iets fout gegaan"
        Audio.Embed.Podcast.Loading -> "Podcast laden..."
        is Audio.Embed.Podcast.ErrorCode -> "Foutcode: ${key.code}"

        // `Audio.Current.Speed`, which follows these controls, appends a bare "x" to the value, so
        // a value of 2 renders "2x". This is a shorter form than the "keer" wording of the
        // accessibility speed description.
        Audio.Control.SeekForwards -> "Vooruit springen"
        Audio.Control.SeekBackwards -> "Terug springen"
        Audio.Control.SkipToPrevious -> "Ga naar vorige"
        Audio.Control.SkipToNext -> "Ga naar volgende"
        is Audio.Current.Speed -> "${key.value}x"

        is Audio.Current.PremiumPlaceholder.Title -> "Onbeperkt verder luisteren?"
        is Audio.Current.PremiumPlaceholder.Message -> "Kies voor een digitaal abonnement."
        is Audio.Current.DescriptionEpisode.Title -> "Over deze aflevering"
        is Audio.Current.DescriptionEpisode.Subtitle ->
            listOfNotNull(
                key.episodeNumber?.let { "Afl. $it" },
                key.publishDate
            ).joinToString(" • ")
        is Audio.Current.DescriptionSeries.Title -> "Over deze podcast"
        is Audio.Current.DescriptionSeries.EpisodeCount -> "${key.episodeCount} afleveringen"

        is Audio.Current.SeriesButton.Follow -> "Volgen"
        is Audio.Current.SeriesButton.Favorite -> "Toevoegen"
        // The episode subtitle just above keeps only the non-null parts out of episode number and
        // publish date, then joins them with " • ". Number 12 with date "3 mei" gives "Afl. 12 • 3
        // mei". A missing number leaves just the date, and if both are absent the result is an
        // empty string.
        Audio.Current.PaneTitle -> "Audiospeler"
        is Audio.Miniplayer -> "Huidige audio: ${key.title}"
        is Audio.ClickLabel.OpenSeries -> "Podcast-serie openen"
        is Audio.ClickLabel.OpenContent -> "Openen"

        // `Video` resolves to the imported `StringKey.Media.Video`.
        Video.CurrentVideo -> "Aan het kijken"
        Video.Live -> "LIVE"
        Video.Loading -> "Video aan het laden"
        Video.PipMode -> "Deze video wordt in 'Scherm in scherm' afgespeeld"
        Video.Replay -> "Opnieuw afspelen"
        Video.Subtitles -> "Ondertiteling"
        Video.UnMute -> "Dempen opheffen"

        Video.Quality.Title -> "Kwaliteit aanpassen"
        Video.Quality.Auto -> "auto"

        // This branch spells out `StringKey.Video` in full because the short name `Video` in this
        // file is bound to `Media.Video`. The two are distinct key groups.
        StringKey.Video.Overlay.Footer -> "Je hebt het einde van de lijst bereikt"

        // `Game` here is the imported `StringKey.Media.Game`. The game screens' keys live
        // separately under `Destination.Game` below.
        Game.Error.NotFound -> "We kunnen het spel helaas niet vinden. Mogelijk bestaat deze niet meer."
        Game.Error.RewardRejected -> "Probeer later nog eens om een beloning te ontvangen"
        Game.Close -> "Sluiten"
        Game.PrerollLeadingText -> "Het spel begint na de advertentie"
        Game.RewardedAdLeadingText -> "Het spel gaat verder na de advertentie"
        Game.ConfirmExitGame -> "Druk nogmaals op terug om het spel af te sluiten"
        Game.LegacyCompletedSuccessTitle -> "Goed gedaan!"
        Game.LegacyCompletedSuccessSubtitle -> "Gefeliciteerd, je hebt de puzzel opgelost."

        // Texts for a playback session that cannot resume. The body asks the user to open the app.
        Playback.Error.MediasessionTitle -> "Afspelen kan niet worden hervat"
        Playback.Error.MediasessionBody -> "Open de app om afspelen te hervatten."
        Playback.Live -> "LIVE"

        is Destination.Common.EpisodesCount.Singular -> "${key.count} aflevering"
        is Destination.Common.EpisodesCount.Plural -> "${key.count} afleveringen"

        // The episode count branches just above do not inspect the count. The caller picks
        // `Singular` or `Plural`, so passing `Plural` with count 1 still reads "1 afleveringen".
        Destination.Podcast.Common.Bookmarks.Empty.Title -> "Nog geen bewaarde afleveringen"
        Destination.Podcast.Common.Bookmarks.Empty.Body -> "Bewaar afleveringen die je later wilt luisteren, of niet wilt vergeten"
        Destination.Podcast.Common.Error.DetailNotFound -> "We kunnen de podcast helaas niet vinden. Mogelijk bestaat deze niet meer."
        Destination.Podcast.Common.Favourites.Add -> "Toevoegen"
        Destination.Podcast.Common.Favourites.Remove -> "Toegevoegd"
        Destination.Podcast.Common.OptionOpenPodcast -> "Naar de podcast"
        Destination.Podcast.Common.OptionResetProgress -> "Verwijderen uit deze lijst"
        Destination.Podcast.Common.Play -> "Afspelen"
        Destination.Podcast.Common.PlayTrailer -> "Trailer"
        Destination.Podcast.Common.Push -> "Volgen"
        Destination.Podcast.Common.ShowMore -> "...meer weergeven"
        Destination.Podcast.Common.InfoOverlayPaneTitle -> "Podcast informatie"
        Destination.Podcast.Home.Favourites -> "Mijn series"
        Destination.Podcast.Home.FavouritesInstruction -> "Voeg je favoriete podcast series toe en mis nooit meer een nieuwe aflevering"
        Destination.Podcast.Home.MyList -> "Mijn lijst"
        Destination.Podcast.Home.AudioBundlePlayButton -> "Nieuws beluisteren"

        // Keys for the video section of the app, grouped under `Destination.Kijk`.
        Destination.Kijk.ContentDescription.PremiumVideo -> "Premium video"
        Destination.Kijk.ContentDescription.ShareProduction -> "Deel video"
        Destination.Kijk.ContentDescription.ShareShow -> "Deel serie"
        Destination.Kijk.ContentDescription.Show -> "Serie"
        Destination.Kijk.ContentDescription.Video -> "Video"
        Destination.Kijk.Common.Notifications -> "Notificaties"
        Destination.Kijk.Common.ReadMore -> "...Verder lezen"
        Destination.Kijk.Error.ShowNotFound -> "We kunnen deze serie helaas niet vinden. Mogelijk bestaat deze niet meer."
        Destination.Kijk.Error.PlaylistNotFound -> "We kunnen deze playlist helaas niet vinden. Mogelijk bestaat deze niet meer."
        Destination.Kijk.Error.PageNotFound -> "We kunnen deze pagina helaas niet vinden. Mogelijk bestaat deze niet meer."
        Destination.Kijk.Home.PageTitle -> "Kijk"
        Destination.Kijk.Home.FavouriteShows -> "Mijn favoriete series"
        Destination.Kijk.Home.FeedbackDialog.Title -> "Feedback"
        // The two `\n` escapes put an empty line between the two paragraphs of the dialog body.
        // The game feedback message further down uses the same pattern.
        Destination.Kijk.Home.FeedbackDialog.Body -> "We zouden heel graag willen weten wat je van onze video omgeving vindt!\n\nAls je er nu geen zin in hebt kan je altijd later het feedback icon gebruiken."
        Destination.Kijk.Home.FeedbackDialog.Cta -> "Feedback delen"
        Destination.Kijk.LiveSport.UpcomingEvent -> "Deze live sportwedstrijd begint over:"

        // Fixed labels for the game screens. The parameterised result and progress keys follow
        // after the feedback strings.
        Destination.Game.RecentlyPlayedHeader -> "Recent gespeeld"
        Destination.Game.PlaylistsHeader -> "Alle puzzles en spellen"
        Destination.Game.PlayGameCta -> "Nu spelen"
        Destination.Game.ContinueGameCta -> "Speel verder"
        Destination.Game.PausedSubtitle -> "Gepauzeerd"
        Destination.Game.CompletedSubtitle -> "Voltooid"
        Destination.Game.NotPlayedYetSubtitle -> "Nog niet gespeeld"
        Destination.Game.NotFound -> "Het spel kan niet worden gevonden."
        Destination.Game.SeeAllBundle -> "Bekijk alle"
        Destination.Game.Home.Today.ExploreAnnouncementTitle -> "Vandaag scherm"
        Destination.Game.Home.Today.ExploreAnnouncementMessage ->
            "Welkom op het Vandaag scherm. Hier kan je elke dag wat nieuws beleven. Ons volledige aanbod kan je vinden in het Ontdek scherm. Veel plezier!"
        Destination.Game.Home.Today.ExploreAnnouncementCta -> "Ontdek het nu"
        Destination.Game.Feedback.IconContentDescription -> "Retour"
        Destination.Game.Feedback.RequestTitle -> "Geef ons feedback!"
        Destination.Game.Feedback.RequestMessage ->
            "Zo kunnen we blijven verbeteren.\n\nMocht je later feedback willen geven, staat het feedback icoon bovenin het menu."
        Destination.Game.Feedback.RequestCta -> "Geef feedback"
        is Destination.Game.Result.Rank -> "Niveau: \"${key.rank}\""
        is Destination.Game.Result.TimeInMMSS -> "Voltooid in ${key.mmss} min"
        is Destination.Game.Result.Attempts.Singular -> "Voltooid in ${key.attempt} poging"
        is Destination.Game.Result.Attempts.Plural -> "Voltooid in ${key.attempts} pogingen"
        is Destination.Game.Result.Points.Singular -> "${key.point} punt"
        is Destination.Game.Result.Points.Plural -> "${key.points} punten"
        is Destination.Game.Progress.Rank -> "Niveau: \"${key.rank}\""
        is Destination.Game.Progress.TimeInMMSS -> "Huidige tijd: ${key.mmss} min"
        is Destination.Game.Progress.Attempts.Singular -> "${key.attempt} poging"
        is Destination.Game.Progress.Attempts.Plural -> "${key.attempts} pogingen"
        is Destination.Game.Progress.Points.Singular -> "Huidige score: ${key.point}"
        is Destination.Game.Progress.Points.Plural -> "Huidige score: ${key.points}"
        // In the result and progress branches above, `Rank` wraps the rank in literal double
        // quotes. `TimeInMMSS` inserts the preformatted time before " min". For attempts and
        // points, the caller again chooses `Singular` or `Plural`, and each reads a differently
        // named property, `attempt`/`attempts` or `point`/`points`. The two progress points
        // variants produce identical text apart from which property they read.
        Destination.Game.Push.SubscribedDialogTitle -> "Meldingen ingeschakeld"
        Destination.Game.Push.SubscribedDialogMessage -> "Je ontvangt vanaf nu meldingen voor dit spel"
        Destination.Game.Push.SubscribedDialogClose -> "Sluiten"
        Destination.Game.Home.TabToday -> "Vandaag"
        Destination.Game.Home.TabExplore -> "Ontdek"
        Destination.Game.Home.Today.ExploreCta -> "Alle puzzles en spellen"
        Destination.Game.DynamicTouchPoint.AllGamesCta -> "Bekijk alle puzzels"
        Destination.Game.GameStuckDialog.Title -> "Oeps!"
        Destination.Game.GameStuckDialog.Message -> "Het lijkt alsof er iets is misgegaan bij het laden van het spel. Wil je dit melden om ons te helpen verbeteren?"
        Destination.Game.GameStuckDialog.StopAsking -> "Vraag niet meer"
        Destination.Game.GameStuckDialog.Report -> "Melden"
        Destination.Game.GameStuckDialog.ReportConfirmation -> "Bedankt, we gaan ermee aan de slag!"
        Destination.Game.CoachMark.SubscribeGamePush.Title -> "Dagelijks een reminder?"
        Destination.Game.CoachMark.SubscribeGamePush.Description -> "Zet hier meldingen aan voor dit spel."

        // Labels used by the car media browsing screens: tabs, section headers and error states.
        Car.MediaMetadata.NewEpisodes -> "Nieuwe afleveringen"
        Car.MediaMetadata.RadioAdbreak -> "Reclame speelt af"
        Car.Tab.RecentlyPlayed -> "Luister verder"
        Car.Tab.Home -> "Home"
        Car.Tab.Radio -> "Radio"
        Car.Header.Featured -> "Uitgelicht"
        Car.Header.Podcasts -> "Podcasts"
        Car.Error.Default -> "Oeps..."
        Car.Error.Network -> "U bent offline"

        // Last group in the `when`. Its `ErrorCode` case closes the exhaustive match, so any new
        // `GamePlayer` key must get a branch here before the file compiles.
        GamePlayer.Error.Title -> "Oeps!"
        GamePlayer.Error.NetworkMessage -> "Mogelijk is er een probleem met de verbinding. Probeer het later opnieuw."
        GamePlayer.Error.Retry -> "Probeer opnieuw"
        is GamePlayer.Error.ErrorCode -> "Foutcode: ${key.code}"
    }
}
