/*
 * Supplies the French text for each user-facing StringKey: the single getString call receives a
 * key and returns the matching French label, message or sentence. Keys without data map to fixed
 * literals. Keys that carry data, such as speeds, positions, counts, codes and titles, are matched
 * by type, and their fields are interpolated into the text. Grouped keys go through nested when
 * blocks that smart-cast the key to its group and then pick among that group's members. No state
 * is kept between calls, so the result depends only on the key passed in.
 */
package nl.garnolin.mcdpg.amalia.assets.strings.providers

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

/**
 * French implementation of [StringProvider].
 *
 * Provides translated strings in French language.
 */
public class StringProviderFr : StringProvider {
    /**
     * The when is the return value and has no else branch, so the compiler requires it to cover
     * each StringKey subtype. A key added to the hierarchy therefore stops this class compiling
     * until a French branch is written here, and no key can reach this method without one. The
     * suppressed static-analysis rules flag size and branch count, which grow by one branch per
     * key. Episode counts, game attempts and game points have separate Singular and Plural key
     * types, so the caller picks the form and this method only inserts the number. Duration keys
     * instead choose the form here from their value.
     */
    @Suppress("ComplexMethod", "CyclomaticComplexMethod", "LongMethod")
    override fun getString(key: StringKey): String =
        when (key) {
            // region Common
            // region Common Error
            StringKey.Common.Error.Generic -> "Une erreur est survenue, merci de réessayer plus tard."
            // The two literals are joined with +, so the trailing space after "connexion." is the
            // only thing separating the two sentences. Dropping it runs them together.
            StringKey.Common.Error.NetworkLong ->
                "Désolé, il semblerait que vous rencontriez des problèmes de connexion. " +
                    "Veuillez réessayer plus tard ou à partir d'une autre connexion internet."
            StringKey.Common.Error.NetworkShort -> "Vous n'avez pas de connexion Internet. Vérifiez votre connexion et réessayez."
            StringKey.Common.Error.AudioEpisodePlayback -> "Impossible de lire l'épisode pour l'instant. Veuillez réessayer plus tard."
            // region Common error Media
            StringKey.Common.Error.VideoNotAvailable -> "Cette vidéo n'est pas / n'est plus disponible"
            StringKey.Common.Error.VideoNotFound ->
                "Désolé, nous ne trouvons pas la vidéo. Il n'existe peut-être plus."
            StringKey.Common.Error.Geoblock -> "Désolé, cette vidéo n'est pas disponible dans votre région."
            // endregion Common Error Media
            // endregion Common Error

            // region Common Label
            StringKey.Common.Label.Retry -> "Réessayer"
            // "Retourner" is the label for the GoBack action. The Back content description below
            // is a different key with its own literal, "Retour", so the two are edited separately.
            StringKey.Common.Label.GoBack -> "Retourner"
            StringKey.Common.Label.Confirm -> "D'accord"
            StringKey.Common.Label.Understood -> "J'ai compris"
            StringKey.Common.Label.Disabled -> "Désactivé"
            // TryAgain returns the same text as Retry above and as GamePlayer.Error.Retry. Each is
            // its own literal, so rewording one leaves the others unchanged.
            StringKey.Common.Label.TryAgain -> "Réessayer"
            // These unit labels are fixed capitalised words with no number. The Duration content
            // descriptions further down, by contrast, put the value in front and choose singular
            // or plural from it.
            StringKey.Common.Label.Days -> "Jours"
            StringKey.Common.Label.Hours -> "Heures"
            StringKey.Common.Label.Minutes -> "Minutes"
            StringKey.Common.Label.Seconds -> "Secondes"
            StringKey.Common.Label.MoreInfo -> "Plus d'infos"
            // endregion Common Label

            // region Common ContentDescription
            StringKey.Common.ContentDescription.Back -> "Retour"
            StringKey.Common.ContentDescription.Share -> "Partager"
            StringKey.Common.ContentDescription.Close -> "Fermer"
            StringKey.Common.ContentDescription.Drag -> "Glisser"
            StringKey.Common.ContentDescription.Feedback -> "Donner du feedback"
            StringKey.Common.ContentDescription.Options -> "Options"
            StringKey.Common.ContentDescription.Reload -> "Recharger"
            StringKey.Common.ContentDescription.Premium -> "Premium"
            StringKey.Common.ContentDescription.Watch -> "Regarder"
            // OpenQueue uses the same "liste de lecture" wording as Media.Audio.Queue.PaneTitle.
            // The two are separate literals and must be kept in step by hand if the wording
            // changes.
            StringKey.Common.ContentDescription.OpenQueue -> "Ouvrir la liste de lecture"
            StringKey.Common.ContentDescription.Menu -> "Menu"
            StringKey.Common.ContentDescription.Loading -> "En cours de chargement"
            StringKey.Common.ContentDescription.Settings -> "Paramètres"
            StringKey.Common.ContentDescription.VideoPlayer -> "Lecteur vidéo"
            StringKey.Common.ContentDescription.OpenEpisodeList -> "Ouvrir la liste des épisodes"
            is StringKey.Common.ContentDescription.Favorite -> when (key) {
                // Inside this branch the key is smart-cast to Favorite, so the inner when only has
                // to cover Favorite's own members. Bookmark and Follow below use the same
                // two-level pattern, and a new member of any of these groups must be added to its
                // inner when.
                StringKey.Common.ContentDescription.Favorite.Add -> "Ajouter aux favoris"
                StringKey.Common.ContentDescription.Favorite.Remove -> "Retirer des favoris"
                StringKey.Common.ContentDescription.Favorite.IsFavorited -> "Enregistré comme favori"
                StringKey.Common.ContentDescription.Favorite.IsNotFavorited -> "Non enregistré comme favori"
            }
            is StringKey.Common.ContentDescription.Bookmark -> when (key) {
                StringKey.Common.ContentDescription.Bookmark.Add -> "Enregistrer l'épisode"
                StringKey.Common.ContentDescription.Bookmark.Remove -> "Supprimer l'épisode de ma liste"
                StringKey.Common.ContentDescription.Bookmark.IsBookmarked -> "Épisode enregistré"
                StringKey.Common.ContentDescription.Bookmark.IsNotBookmarked -> "Épisode non enregistré"
            }
            is StringKey.Common.ContentDescription.Follow -> when (key) {
                // "Suivre" is also returned for Media.Audio.Current.SeriesButton.Follow, Podcast
                // Favourites.Add and Podcast Push, each from its own literal.
                StringKey.Common.ContentDescription.Follow.Add -> "Suivre"
                StringKey.Common.ContentDescription.Follow.Remove -> "Ne plus suivre"
            }
            is StringKey.Common.ContentDescription.Speed -> "Vitesse de lecture: ${key.value} fois"
            is StringKey.Common.ContentDescription.Progress -> "${key.position} de ${key.duration}"
            is StringKey.Common.ContentDescription.RemainingDuration -> "${key.formattedDuration} de la fin"
            is StringKey.Common.ContentDescription.Duration -> when(key) {
                // singular only for a value of exactly 1
                is StringKey.Common.ContentDescription.Duration.Hours ->
                    if (key.value == 1) "${key.value} heure" else "${key.value} heures"
                is StringKey.Common.ContentDescription.Duration.Minutes ->
                    if (key.value == 1) "${key.value} minute" else "${key.value} minutes"
                is StringKey.Common.ContentDescription.Duration.Seconds ->
                    if (key.value == 1) "${key.value} seconde" else "${key.value} secondes"
            }
            // The data-carrying keys just above work as follows. Speed places key.value before
            // "fois". Progress gives position and duration joined by "de", so P and D read "P de
            // D". RemainingDuration appends " de la fin" after key.formattedDuration. For
            // Duration.Minutes, values 0 and 2 give "0 minutes" and "2 minutes", and only 1 gives
            // "1 minute". Negative values also take the plural.
            StringKey.Common.ContentDescription.MediaAction.ChangeSpeed -> "Sélectionner la vitesse suivante"
            // The 10-second amount is written into this text and into Rewind10s rather than read
            // from any value. A different seek step would need both texts changed here.
            StringKey.Common.ContentDescription.MediaAction.Forward10s -> "Avancez de 10 secondes"
            StringKey.Common.ContentDescription.MediaAction.FullscreenEnter -> "Mode plein écran"
            StringKey.Common.ContentDescription.MediaAction.FullscreenExit -> "Quitter le mode plein écran"
            StringKey.Common.ContentDescription.MediaAction.OpenAudioPlayer -> "Ouvrir le lecteur audio"
            StringKey.Common.ContentDescription.MediaAction.Pause -> "Pause"
            StringKey.Common.ContentDescription.MediaAction.PipMode -> "Mode 'Écran dans l'écran'"
            StringKey.Common.ContentDescription.MediaAction.Play -> "Lire"
            StringKey.Common.ContentDescription.MediaAction.Replay -> "Relecture"
            StringKey.Common.ContentDescription.MediaAction.Rewind10s -> "Reculez de 10 secondes"
            StringKey.Common.ContentDescription.MediaAction.Stop -> "Arrêter la lecture"
            StringKey.Common.ContentDescription.MediaAction.SubtitlesOff -> "Sous-titres désactivés"
            StringKey.Common.ContentDescription.MediaAction.SubtitlesOn -> "Sous-titres activés"
            StringKey.Common.ContentDescription.MediaAction.VolumeOff -> "Son désactivé"
            StringKey.Common.ContentDescription.MediaAction.VolumeOn -> "Son activé"
            // Playing returns the same text as Media.Audio.Queue.CurrentPlaying and
            // Media.Video.CurrentVideo, each as a separate literal.
            StringKey.Common.ContentDescription.MediaState.Playing -> "En cours de lecture"
            StringKey.Common.ContentDescription.MediaState.Paused -> "En pause"
            // endregion Common ContentDescription

            // region Player
            StringKey.Common.ContentDescription.Player.ShowControls -> "double tapez pour afficher les commandes"
            StringKey.Common.ContentDescription.Player.HideControls -> "double tapez pour masquer les commandes"
            // endregion Player

            // region Date
            StringKey.Common.Date.Today -> "Aujourd'hui"
            StringKey.Common.Date.Yesterday -> "Hier"
            // endregion Date
            // endregion Common

            // region Media
            // region Media Audio
            // region Media Audio Bookmark
            StringKey.Media.Audio.Bookmark.Add -> "Écoutez plus tard"
            // Media.Audio.Bookmark is a key group separate from
            // Common.ContentDescription.Bookmark. Its Add and Remove texts are unrelated to the
            // episode wording used there and are edited independently.
            StringKey.Media.Audio.Bookmark.Remove -> "Conservé"
            // endregion Media Audio Bookmark

            // region Media Audio ClickLabel
            StringKey.Media.Audio.ClickLabel.OpenContent -> "Ouvrir"
            StringKey.Media.Audio.ClickLabel.OpenSeries -> "Ouvrir la série"
            // endregion Media Audio ClickLabel

            // region Media Audio Control
            StringKey.Media.Audio.Control.SeekForwards -> "Avancer"
            StringKey.Media.Audio.Control.SeekBackwards -> "Reculer"
            StringKey.Media.Audio.Control.SkipToNext -> "Passer au prochain"
            StringKey.Media.Audio.Control.SkipToPrevious -> "Passer au précédent"
            // endregion Media Audio Control

            // region Media Audio Current
            is StringKey.Media.Audio.Current.Speed -> "${key.value}x"
            is StringKey.Media.Audio.Current.PremiumPlaceholder -> when (key) {
                // Speed, just above, appends "x" directly to key.value with no space, so a speed S
                // reads "Sx". The nested whens from here on smart-cast the key to each
                // Audio.Current group before matching its members.
                StringKey.Media.Audio.Current.PremiumPlaceholder.Title -> "Écouter illimitée?"
                StringKey.Media.Audio.Current.PremiumPlaceholder.Message -> "Optez pour un abonnement numérique"
            }
            is StringKey.Media.Audio.Current.DescriptionEpisode -> when (key) {
                // For Subtitle below, episodeNumber 12 with a publish date D gives "Ép. 12 • D".
                // Episode number 12 alone gives "Ép. 12" with no separator. Both null give an
                // empty string, because joinToString puts " • " only between the items that
                // remain.
                StringKey.Media.Audio.Current.DescriptionEpisode.Title -> "À propos de cet épisode"
                // missing episode number or publish date is left out of the joined text
                is StringKey.Media.Audio.Current.DescriptionEpisode.Subtitle -> listOfNotNull(
                    key.episodeNumber?.let { episodeId -> "Ép. $episodeId" },
                    key.publishDate,
                ).joinToString(" • ")
            }
            is StringKey.Media.Audio.Current.DescriptionSeries -> when (key) {
                // EpisodeCount below has a single form that uses the plural noun for any count;
                // for example, 3 gives "3 épisodes". The Destination EpisodesCount keys instead
                // come as separate Singular and Plural types.
                StringKey.Media.Audio.Current.DescriptionSeries.Title -> "À propos de ce podcast"
                is StringKey.Media.Audio.Current.DescriptionSeries.EpisodeCount -> "${key.episodeCount} épisodes"
            }
            is StringKey.Media.Audio.Current.SeriesButton -> when (key) {
                is StringKey.Media.Audio.Current.SeriesButton.Follow -> "Suivre"
                is StringKey.Media.Audio.Current.SeriesButton.Favorite -> "Ajouter"
            }
            StringKey.Media.Audio.Current.PaneTitle -> "Joueur"
            // endregion Media Audio Current

            // region Media Audio Embed
            // region Media Audio Embed Podcast
            StringKey.Media.Audio.Embed.Podcast.Description -> "Sur le podcast"
            StringKey.Media.Audio.Embed.Podcast.Episodes -> "Episodes"
            StringKey.Media.Audio.Embed.Podcast.Error -> "Désolé, quelque chose s'est mal passé"
            is StringKey.Media.Audio.Embed.Podcast.ErrorCode -> "Code d'erreur: ${key.code}"
            // ErrorCode, just above, prefixes key.code with "Code d'erreur: ", so code 42 gives
            // "Code d'erreur: 42". GamePlayer.Error.ErrorCode builds the same text. Loading shares
            // its wording with Media.Video.Loading.
            StringKey.Media.Audio.Embed.Podcast.Loading -> "Charger le player..."
            // endregion Media Audio Embed Podcast
            // endregion Media Audio Embed

            // region Media Audio Miniplayer
            is StringKey.Media.Audio.Miniplayer -> "Audio actuelle: ${key.title}"
            // endregion Media Audio Miniplayer

            // region Media Audio Queue
            StringKey.Media.Audio.Queue.CurrentPlaying -> "En cours de lecture"
            // Miniplayer, above, is matched by type and puts key.title after "Audio actuelle: ",
            // so a title T gives "Audio actuelle: T".
            StringKey.Media.Audio.Queue.PaneTitle -> "Liste de lecture"
            StringKey.Media.Audio.Queue.UpNext -> "Prochain"
            // endregion Media Audio Queue
            // endregion Media Audio

            // region Media Game
            // region Error
            StringKey.Media.Game.Error.NotFound -> "Désolé, nous ne trouvons pas le jeu. Il n'existe peut-être plus."
            StringKey.Media.Game.Error.RewardRejected -> "Veuillez réessayer plus tard pour recevoir une récompense"
            // endregion Error
            StringKey.Media.Game.Close -> "Fermer"
            StringKey.Media.Game.PrerollLeadingText -> "Le jeu commence après la publicité"
            StringKey.Media.Game.RewardedAdLeadingText -> "Le jeu continue après la publicité"
            StringKey.Media.Game.ConfirmExitGame -> "Appuyez à nouveau sur retour pour fermer le jeu"

            // region Media Legacy Game
            StringKey.Media.Game.LegacyCompletedSuccessTitle -> "Bien joué!"
            StringKey.Media.Game.LegacyCompletedSuccessSubtitle -> "Félicitations, vous avez résolu le puzzle."
            // endregion Media Legacy Game
            // endregion Media Game

            // region Media Playback
            // region Media Playback Error
            StringKey.Media.Playback.Error.MediasessionTitle -> "La lecture ne peut pas être reprise"
            StringKey.Media.Playback.Error.MediasessionBody -> "Ouvrez l'application pour reprendre la lecture."
            // endregion Media Playback Error
            StringKey.Media.Playback.Live -> "EN DIRECT"
            // endregion Media Playback

            // region Media Video
            // region Media Video Player
            StringKey.Media.Video.CurrentVideo -> "En cours de lecture"
            // This Live branch and Media.Playback.Live both return "EN DIRECT" from separate
            // literals, so they can drift apart if only one is edited.
            StringKey.Media.Video.Live -> "EN DIRECT"
            StringKey.Media.Video.Loading -> "Charger le player..."
            StringKey.Media.Video.PipMode -> "Cette vidéo est lue en mode 'Écran dans l'écran'"
            StringKey.Media.Video.Replay -> "Rejouer"
            StringKey.Media.Video.Subtitles -> "Sous-titres"
            StringKey.Media.Video.UnMute -> "Remettre le son"
            // endregion Media Video Player

            // region Media Video Quality
            StringKey.Media.Video.Quality.Title -> "Ajuster la qualité"
            StringKey.Media.Video.Quality.Auto -> "auto"
            // endregion Media Video Quality
            // endregion Media Video
            // endregion Media

            // region Destination
            // region Destination Common
            // region Destination EpisodesCount
            is StringKey.Destination.Common.EpisodesCount -> when (key) {
                is StringKey.Destination.Common.EpisodesCount.Singular -> "${key.count} épisode"
                is StringKey.Destination.Common.EpisodesCount.Plural -> "${key.count} épisodes"
            }
            // endregion Destination EpisodesCount
            // endregion Destination Common

            // region Destination Podcast
            // region Destination Podcast Common
            // region Destination Podcast Common Bookmarks
            // region Destination Podcast Common Bookmarks Empty
            StringKey.Destination.Podcast.Common.Bookmarks.Empty.Title -> "Pas d'épisodes enregistrés"
            // EpisodesCount, above, never inspects key.count. The Singular type always gives
            // "épisode" and the Plural type "épisodes", so a Singular key with count 3 reads "3
            // épisode". The caller must pick the type that matches the number.
            StringKey.Destination.Podcast.Common.Bookmarks.Empty.Body ->
                "Enregistrez les épisodes que vous souhaitez écouter plus tard ou que vous ne voulez pas oublier"
            // endregion Destination Podcast Common Bookmarks Empty
            // endregion Destination Podcast Common Bookmarks

            // region Destination Podcast Common Favourites
            StringKey.Destination.Podcast.Common.Favourites.Add -> "Suivre"
            StringKey.Destination.Podcast.Common.Favourites.Remove -> "Suivant"
            // endregion Destination Podcast Common Favourites

            // region Destination Podcast Common Error
            StringKey.Destination.Podcast.Common.Error.DetailNotFound ->
                "Désolé, nous ne trouvons pas le podcast. Il n'existe peut-être plus."

            StringKey.Destination.Podcast.Common.OptionOpenPodcast -> "Aller au podcast"
            StringKey.Destination.Podcast.Common.OptionResetProgress -> "Supprimer de cette liste"
            StringKey.Destination.Podcast.Common.Play -> "Lire"
            StringKey.Destination.Podcast.Common.PlayTrailer -> "Bande-annonce"
            StringKey.Destination.Podcast.Common.Push -> "Suivre"
            // The leading "..." is part of the returned text itself, as in Kijk ReadMore further
            // down, so callers receive it already attached.
            StringKey.Destination.Podcast.Common.ShowMore -> "...voir plus"
            StringKey.Destination.Podcast.Common.InfoOverlayPaneTitle -> "Informations sur le podcast"
            // endregion Destination Podcast Common Error
            // endregion Destination Podcast Common

            // region Destination Podcast Home
            StringKey.Destination.Podcast.Home.Favourites -> "Mes séries"
            StringKey.Destination.Podcast.Home.FavouritesInstruction ->
                "Ajoutez votre série de podcasts préférée et ne manquez jamais un nouvel épisode"
            // endregion Destination Podcast Home

            // region Destination Podcast Home Android
            StringKey.Destination.Podcast.Home.MyList -> "Ma liste"
            StringKey.Destination.Podcast.Home.AudioBundlePlayButton -> "Écouter les actualités"
            // endregion Destination Podcast Home Android
            // endregion Destination Podcast
            // region Destination Kijk
            // region Destination Kijk ContentDescription
            StringKey.Destination.Kijk.ContentDescription.PremiumVideo -> "Vidéo premium"
            StringKey.Destination.Kijk.ContentDescription.ShareProduction -> "Partager la vidéo"
            StringKey.Destination.Kijk.ContentDescription.ShareShow -> "Partager la série"
            StringKey.Destination.Kijk.ContentDescription.Show -> "Série"
            StringKey.Destination.Kijk.ContentDescription.Video -> "Vidéo"
            // endregion Destination Kijk ContentDescription

            // region Destination Kijk Common
            StringKey.Destination.Kijk.Common.Notifications -> "Notifications"
            StringKey.Destination.Kijk.Common.ReadMore -> "...Lire la suite"
            // endregion Destination Kijk Common

            // region Destination Kijk Error
            StringKey.Destination.Kijk.Error.PageNotFound ->
                "Désolé, nous ne trouvons pas cette page. Il n'existe peut-être plus."
            StringKey.Destination.Kijk.Error.PlaylistNotFound ->
                "Désolé, nous ne trouvons pas cette liste de lecture. Il n'existe peut-être plus."
            StringKey.Destination.Kijk.Error.ShowNotFound ->
                "Désolé, nous ne trouvons pas cette série. Il n'existe peut-être plus."
            // endregion Destination Kijk Error

            // region Destination Kijk Home
            StringKey.Destination.Kijk.Home.PageTitle -> "Kijk"
            StringKey.Destination.Kijk.Home.FavouriteShows -> "Mes séries préférées"
            // The title returns "Retour", the same word as Game Feedback.IconContentDescription
            // and Common.ContentDescription.Back, each from a separate literal.
            StringKey.Destination.Kijk.Home.FeedbackDialog.Title -> "Retour"
            // The three literals are concatenated. "\n\n" ends the first paragraph with a blank
            // line, and the trailing space after "maintenant," keeps the next literal from running
            // into that word.
            StringKey.Destination.Kijk.Home.FeedbackDialog.Body ->
                "Nous aimerions beaucoup savoir ce que vous pensez de notre environnement vidéo!\n\n" +
                    "Si vous n'avez pas envie de le faire maintenant, " +
                    "vous pouvez toujours utiliser l'icône de retour plus tard."
            StringKey.Destination.Kijk.Home.FeedbackDialog.Cta -> "Donnez votre avis"
            // endregion Destination Kijk Home

            // region Kijk LiveSport
            StringKey.Destination.Kijk.LiveSport.UpcomingEvent -> "Cet événement sportif en direct commence dans :"
            // endregion Kijk LiveSport
            // endregion Destination Kijk

            // region Game
            // region Game General
            StringKey.Destination.Game.RecentlyPlayedHeader -> "Joué récemment"
            StringKey.Destination.Game.PlaylistsHeader -> "Tous les jeux et casse-tête"
            StringKey.Destination.Game.PlayGameCta -> "Joue maintenant"
            StringKey.Destination.Game.ContinueGameCta -> "Jouer sur"
            StringKey.Destination.Game.PausedSubtitle -> "En pause"
            StringKey.Destination.Game.CompletedSubtitle -> "Terminé"
            StringKey.Destination.Game.NotPlayedYetSubtitle -> "Pas encore joué"
            StringKey.Destination.Game.NotFound -> "Le jeu ne peut pas être trouvé"
            // endregion Game General

            // region Game Android specific
            StringKey.Destination.Game.SeeAllBundle -> "Voir tout"
            // endregion Game Android specific

            // region Game Home
            // region Game Home Today
            StringKey.Destination.Game.Home.Today.ExploreAnnouncementTitle -> "Prêt pour le prochain niveau? \uD83C\uDF89"
            StringKey.Destination.Game.Home.Today.ExploreAnnouncementMessage -> "Découvrez notre nouvelle section puzzles. Avec vos jeux de confiance dans un aperçu pratique. Beaucoup de plaisir!"
            StringKey.Destination.Game.Home.Today.ExploreAnnouncementCta -> "Découvrez-le maintenant"
            // ExploreCta returns the same text as PlaylistsHeader above, each from its own
            // literal.
            StringKey.Destination.Game.Home.Today.ExploreCta -> "Tous les jeux et casse-tête"
            // endregion Game Home Today

            // region Game Home Android
            StringKey.Destination.Game.Home.TabToday -> "Aujourd'hui"
            StringKey.Destination.Game.Home.TabExplore -> "Découvrir"
            // endregion Game Home Android
            // endregion Game Home

            // region Game Feedback
            StringKey.Destination.Game.Feedback.IconContentDescription -> "Retour"
            StringKey.Destination.Game.Feedback.RequestTitle -> "Donnez-nous vos commentaires!"
            // "\n\n" places a blank line between the two paragraphs of this message. The rest is
            // one literal on a single source line.
            StringKey.Destination.Game.Feedback.RequestMessage -> "De cette façon, nous pouvons continuer à nous améliorer.\n\nSi vous souhaitez fournir des commentaires ultérieurement, l'icône de commentaires se trouve en haut du menu."
            // RequestCta shares the text "Donnez votre avis" with the Kijk FeedbackDialog.Cta
            // literal.
            StringKey.Destination.Game.Feedback.RequestCta -> "Donnez votre avis"
            // endregion Game Feedback

            // region Game Result
            is StringKey.Destination.Game.Result -> when (key) {
                is StringKey.Destination.Game.Result.Rank -> "Niveau: \"${key.rank}\""
                is StringKey.Destination.Game.Result.TimeInMMSS -> "Terminé en ${key.mmss} min"
                is StringKey.Destination.Game.Result.Attempts -> when (key) {
                    is StringKey.Destination.Game.Result.Attempts.Singular -> "Terminé en ${key.attempt} tentative"
                    is StringKey.Destination.Game.Result.Attempts.Plural -> "Terminé en ${key.attempts} tentatives"
                }
                is StringKey.Destination.Game.Result.Points -> when (key) {
                    is StringKey.Destination.Game.Result.Points.Singular -> "${key.point} point"
                    is StringKey.Destination.Game.Result.Points.Plural -> "${key.points} points"
                }
            }
            is StringKey.Destination.Game.Progress -> when (key) {
                is StringKey.Destination.Game.Progress.Rank -> "Niveau: \"${key.rank}\""
                is StringKey.Destination.Game.Progress.TimeInMMSS -> "Temps actuel: ${key.mmss} min"
                is StringKey.Destination.Game.Progress.Attempts -> when (key) {
                    is StringKey.Destination.Game.Progress.Attempts.Singular -> "${key.attempt} tentative"
                    is StringKey.Destination.Game.Progress.Attempts.Plural -> "${key.attempts} tentatives"
                }
                is StringKey.Destination.Game.Progress.Points -> when (key) {
                    is StringKey.Destination.Game.Progress.Points.Singular -> "Score actuel: ${key.point}"
                    is StringKey.Destination.Game.Progress.Points.Plural -> "Score actuel: ${key.points}"
                }
            }
            // endregion Game Result

            // region Game Push
            StringKey.Destination.Game.Push.SubscribedDialogTitle -> "Notifications activées"
            // In the Result and Progress blocks above, Rank wraps key.rank in escaped double
            // quotes, so rank R gives 'Niveau: "R"', and TimeInMMSS puts key.mmss before "min".
            // Progress Points gives "Score actuel: N" for both Singular and Plural. Result Points
            // and both Attempts blocks switch between singular and plural nouns by key type, not
            // by value.
            StringKey.Destination.Game.Push.SubscribedDialogMessage -> "Vous recevrez désormais des notifications pour ce jeu"
            StringKey.Destination.Game.Push.SubscribedDialogClose -> "Fermer"
            // endregion Game Push

            // region Game DynamicTouchPoint
            StringKey.Destination.Game.DynamicTouchPoint.AllGamesCta ->  "Voir tous les puzzles"
            // endregion

            // region Game GameStuckDialog
            StringKey.Destination.Game.GameStuckDialog.Title -> "Oups!"
            StringKey.Destination.Game.GameStuckDialog.Message ->"Il semble qu'il y ait eu un problème lors du chargement du jeu. Souhaitez-vous le signaler pour nous aider à améliorer?"
            StringKey.Destination.Game.GameStuckDialog.StopAsking -> "Ne plus demander"
            StringKey.Destination.Game.GameStuckDialog.Report -> "Signaler"
            StringKey.Destination.Game.GameStuckDialog.ReportConfirmation ->"Merci, nous allons nous en occuper!"
            // endregion Game GameStuckDialog

            // region Game CoachMarks
            StringKey.Destination.Game.CoachMark.SubscribeGamePush.Title -> "Un rappel quotidien?"
            StringKey.Destination.Game.CoachMark.SubscribeGamePush.Description -> "Activez ici les notifications pour ce jeu."
            // endregion Game CoachMarks
            // endregion Game
            // endregion Destination

            // region Car
            // region Tab
            StringKey.Car.Tab.RecentlyPlayed -> "Continuer à écouter"
            StringKey.Car.Tab.Home -> "Home"
            StringKey.Car.Tab.Radio -> "Radio"
            // endregion Car Tab

            // region Header
            StringKey.Car.Header.Featured -> "Mis en exergue"
            StringKey.Car.Header.Podcasts -> "Podcasts"
            // endregion Car Header

            // region Media Metadata
            StringKey.Car.MediaMetadata.NewEpisodes -> "Nouveaux épisodes"
            StringKey.Car.MediaMetadata.RadioAdbreak -> "Jeux publicitaires"
            // endregion Car Media Metadata

            // region Error
            StringKey.Car.Error.Default -> "Oops..."
            StringKey.Car.Error.Network -> "U plié hors ligne"
            // endregion Car Error
            // endregion Car

            // region GamePlayer
            // region GamePlayer Error
            StringKey.GamePlayer.Error.Title -> "Oups!"
            // The message is a single literal wrapped onto the next source line. It is not
            // concatenated, so no spacing depends on the split.
            StringKey.GamePlayer.Error.NetworkMessage ->
                "Il pourrait y avoir un problème de connexion. Veuillez réessayer plus tard."
            // Retry repeats the "Réessayer" text of Common.Label.Retry and Common.Label.TryAgain
            // from its own literal.
            StringKey.GamePlayer.Error.Retry -> "Réessayer"
            is StringKey.GamePlayer.Error.ErrorCode -> "Code d'erreur: ${key.code}"
            // endregion GamePlayer Error

            StringKey.Video.Overlay.Footer -> "Vous avez atteint la fin de la liste"
            // endregion GamePlayer
        }
}
