/*
 * Holds one singleton object of fixed, hard-coded instances of the games domain models: a full and
 * a minimal game detail, playlists, bundles, featured lists, recently played options and news
 * items. Every property is a finished value built in its own initializer, with no methods and no
 * shared mutable state. List properties are built with mutableListOf().also { add(...) } and then
 * converted with toImmutableList(), so callers only ever receive immutable collections. Ids,
 * titles and images are reused across properties, so the same id can appear in several lists at
 * once.
 */
package nl.garnolin.mcdpg.amalia.destination.games.preview

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariants
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItems
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

/**
 * As a Kotlin object, every property below is initialized once, the first time the object is
 * accessed, and the same instances are then handed to every caller. Nothing here depends on
 * runtime input, so the values stay identical across calls and never change after construction.
 */
object GamesDestinationMockData {

    /**
     * Full detail with three variants holding four, three and three publication items.
     * selectedVariantIndex is 0, so the first variant is the selected one; any value from 0 to 2
     * would stay inside the variants list. Publication ids repeat across variants, so an id is
     * unique only within one variant. The first variant mixes several player states (Idle,
     * Started.WithoutProgress and Completed.Result carrying a string), so code that branches on
     * playerState reaches more than one branch. The other two variants use only Idle.
     * horizontalScroll is true, which sets it apart from detailMinimal.
     */
    val detail = GameDetails(
        id = "1337",
        amaliaId = "urn:garnolin:entertainment:games:game/1337",
        gameInformation = GameInformation(
            title = "Checkers",
            content = "Play checkers with your hand. It is fun to play. Do not use your feet.",
            image = Image(
                title = "icon.png",
                alt = "checkers",
            ),
        ),
        gameVariants = GameVariants(
            selectedVariantIndex = 0,
            variants = listOf(
                GameVariant(
                    variantId = "2",
                    text = "Easy Peazy",
                    items = listOf(
                        GamePublicationItem(
                            id = "9588978978",
                            name = "Rosa Allen",
                            image = Image(
                                title = "rosa.png",
                                alt = "reformidans",
                            ),
                            brandedImage = Image(
                                title = "rosa.png",
                                alt = "reformidans",
                            ),
                            teaser = "Het schaakspel van vandaag is al gespeeld",
                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                            isPremium = false,
                        ),
                        GamePublicationItem(
                            id = "233423",
                            name = "Rosin",
                            image = Image(
                                title = "rosin.png",
                                alt = "reformidans",
                            ),
                            brandedImage = Image(
                                title = "rosa.png",
                                alt = "reformidans",
                            ),
                            teaser = "Het schaakspel van vandaag is al gespeeld",
                            playerState = GamePublicationItem.PlayerState.Stateful.Completed.Result("Beginner rank"),
                            isPremium = false,
                        ),
                        GamePublicationItem(
                            id = "23223",
                            name = "Super",
                            image = Image(
                                title = "super.png",
                                alt = "reformidans",
                            ),
                            brandedImage = Image(
                                title = "super.png",
                                alt = "reformidans",
                            ),
                            teaser = "Het schaakspel van vandaag is al gespeeld",
                            playerState = GamePublicationItem.PlayerState.Stateful.Started.WithoutProgress,
                            isPremium = false,
                        ),
                        GamePublicationItem(
                            id = "23224",
                            name = "Super2",
                            image = Image(
                                title = "super1.png",
                                alt = "reformidans",
                            ),
                            brandedImage = Image(
                                title = "super1.png",
                                alt = "reformidans",
                            ),
                            teaser = "Het schaakspel van vandaag is al gespeeld",
                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                            isPremium = false,
                        ),
                    ),
                ),
                GameVariant(
                    variantId = "3",
                    text = "Medium Peazy",
                    items = listOf(
                        GamePublicationItem(
                            id = "9588978978",
                            name = "Rosa Allen",
                            image = Image(
                                title = "rosa.png",
                                alt = "reformidans",
                            ),
                            brandedImage = Image(
                                title = "rosa.png",
                                alt = "reformidans",
                            ),
                            teaser = "Het schaakspel van vandaag is al gespeeld",
                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                            isPremium = false,
                        ),
                        GamePublicationItem(
                            id = "233423",
                            name = "Rosin",
                            image = Image(
                                title = "rosin.png",
                                alt = "reformidans",
                            ),
                            brandedImage = Image(
                                title = "rosa.png",
                                alt = "reformidans",
                            ),
                            teaser = "Het schaakspel van vandaag is al gespeeld",
                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                            isPremium = false,
                        ),
                        GamePublicationItem(
                            id = "23223",
                            name = "Super",
                            image = Image(
                                title = "super.png",
                                alt = "reformidans",
                            ),
                            brandedImage = Image(
                                title = "rosa.png",
                                alt = "reformidans",
                            ),
                            teaser = "Het schaakspel van vandaag is al gespeeld",
                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                            isPremium = false,
                        ),
                    ),
                ),
                GameVariant(
                    variantId = "4",
                    text = "Hardcore Peazy",
                    items = listOf(
                        GamePublicationItem(
                            id = "9588978978",
                            name = "Rosa Allen",
                            image = Image(
                                title = "rosa.png",
                                alt = "reformidans",
                            ),
                            brandedImage = Image(
                                title = "rosa.png",
                                alt = "reformidans",
                            ),
                            teaser = "Het schaakspel van vandaag is al gespeeld",
                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                            isPremium = false,
                        ),
                        GamePublicationItem(
                            id = "233423",
                            name = "Rosin",
                            image = Image(
                                title = "rosin.png",
                                alt = "reformidans",
                            ),
                            brandedImage = Image(
                                title = "rosa.png",
                                alt = "reformidans",
                            ),
                            teaser = "Het schaakspel van vandaag is al gespeeld",
                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                            isPremium = false,
                        ),
                        GamePublicationItem(
                            id = "23223",
                            name = "Super",
                            image = Image(
                                title = "super.png",
                                alt = "reformidans",
                            ),
                            brandedImage = Image(
                                title = "rosa.png",
                                alt = "reformidans",
                            ),
                            teaser = "Het schaakspel van vandaag is al gespeeld",
                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                            isPremium = false,
                        ),
                    ),
                ),
            ),
        ),
        horizontalScroll = true,
    )

    /**
     * Uses the same id, amaliaId and gameInformation as detail, but has a single variant with a
     * single publication item and horizontalScroll set to false. Index 0 is therefore the only
     * valid selectedVariantIndex, so any value other than 0 would fall outside the one-element
     * variants list. It covers the smallest non-empty shape of a detail, against the larger detail
     * value above.
     */
    val detailMinimal = GameDetails(
        id = "1337",
        amaliaId = "urn:garnolin:entertainment:games:game/1337",
        gameInformation = GameInformation(
            title = "Checkers",
            content = "Play checkers with your hand. It is fun to play. Do not use your feet.",
            image = Image(
                title = "icon.png",
                alt = "checkers",
            ),
        ),
        gameVariants = GameVariants(
            selectedVariantIndex = 0,
            variants = listOf(
                GameVariant(
                    variantId = "2",
                    text = "Easy Peazy",
                    items = listOf(
                        GamePublicationItem(
                            id = "9588978978",
                            name = "Rosa Allen",
                            image = Image(
                                title = "rosa.png",
                                alt = "reformidans",
                            ),
                            brandedImage = Image(
                                title = "rosa.png",
                                alt = "reformidans",
                            ),
                            teaser = "Het schaakspel van vandaag is al gespeeld",
                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                            isPremium = false,
                        ),
                    ),
                ),
            ),
        ),
        horizontalScroll = false,
    )

    /**
     * Five game lists, built in a mutable list and frozen with toImmutableList() at the end. The
     * first three each hold the same two items and differ only in title. The last two have empty
     * item lists, so a consumer sees both filled and empty lists. Every list carries the same
     * tracking value "slug", so tracking cannot tell these lists apart.
     */
    val playlists = mutableListOf<GameList>().also {
        // The items are built in a mutable list and then converted with toImmutableList(), so the
        // GameList gets an immutable collection rather than the mutable builder.
        it.add(
            GameList(
                title = "Top 10",
                items = mutableListOf<GameListItem>().also { list ->
                    list.add(GameListItem("1", "Bubble Shooter", "Super leuk spel", Image("https://local.image", "Game image bubble shooter"), isOnceADayToken = false))
                    // GameListItem is called with positional arguments here, so the order of the
                    // values must match its constructor. The ids "1" and "2" are reused in every
                    // filled list below, so an id identifies an item only within one list.
                    list.add(GameListItem("2", "Sudoku", "Super moeilijk", Image("https://local.image", "Game image sudoku"), isOnceADayToken = false))
                }.toImmutableList(),
                trackingVariables = GameList.TrackingVariables("slug"),
            ),
        )
        // Same two items as the first list, with only the title changed.
        it.add(
            GameList(
                title = "Puzzels",
                items = mutableListOf<GameListItem>().also { list ->
                    list.add(GameListItem("1", "Bubble Shooter", "Super leuk spel", Image("https://local.image", "Game image bubble shooter"), isOnceADayToken = false))
                    // Identical to the second item of the other filled lists, including its id.
                    list.add(GameListItem("2", "Sudoku", "Super moeilijk", Image("https://local.image", "Game image sudoku"), isOnceADayToken = false))
                }.toImmutableList(),
                trackingVariables = GameList.TrackingVariables("slug"),
            ),
        )
        // A third copy of the same two items, so three lists share field-for-field identical
        // entries.
        it.add(
            GameList(
                title = "Brain Training",
                items = mutableListOf<GameListItem>().also { list ->
                    list.add(GameListItem("1", "Bubble Shooter", "Super leuk spel", Image("https://local.image", "Game image bubble shooter"), isOnceADayToken = false))
                    // Same second item again, with the same id "2".
                    list.add(GameListItem("2", "Sudoku", "Super moeilijk", Image("https://local.image", "Game image sudoku"), isOnceADayToken = false))
                }.toImmutableList(),
                trackingVariables = GameList.TrackingVariables("slug"),
            ),
        )
        // persistentListOf() with no arguments gives an empty persistent list, which is already
        // immutable, so no toImmutableList() call is needed. This gives a list whose item count is
        // zero.
        it.add(
            GameList(
                title = "Reaction Games",
                items = persistentListOf(),
                trackingVariables = GameList.TrackingVariables("slug"),
            ),
        )
        // A second empty list, so two empty lists sit next to each other at the end of the
        // playlists.
        it.add(
            GameList(
                title = "Chill Games",
                items = persistentListOf(),
                trackingVariables = GameList.TrackingVariables("slug"),
            ),
        )
    }.toImmutableList()

    /**
     * Two bundles with distinct ids "1" and "2". Only the first is highlighted, and it has three
     * items against the second bundle's two, so both values of highlighted and two different item
     * counts occur. Both bundles use the same tracking value "slug".
     */
    val bundles = mutableListOf<GameBundle>().also {
        // The highlighted bundle. Its items are built mutably and frozen with toImmutableList(),
        // the same pattern used for the lists above.
        it.add(
            GameBundle(
                id = "1",
                title = "Nieuwe spellen",
                subtitle = "Nieuwe spellen om te spelen",
                items = mutableListOf<GameListItem>().also { list ->
                    list.add(GameListItem("1", "Bubble Shooter", "Super leuk spel", Image("https://local.image", "Game image bubble shooter"), isOnceADayToken = false))
                    // Second item of the highlighted bundle, identical to the Sudoku entry used in
                    // the playlists.
                    list.add(GameListItem("2", "Sudoku", "Super moeilijk", Image("https://local.image", "Game image sudoku"), isOnceADayToken = false))
                    // Item "3" appears only here and in the first featured list, giving these two
                    // collections three entries where the others have two.
                    list.add(GameListItem("3", "Running", "Super moeilijk", Image("https://local.image", "Game image running"), isOnceADayToken = false))
                }.toImmutableList(),
                highlighted = true,
                trackingVariables = GameBundle.TrackingVariables("slug"),
            ),
        )
        // The non-highlighted bundle with two items.
        it.add(
            GameBundle(
                id = "2",
                title = "Kerstspellen",
                subtitle = "Spellen om te spelen met kerst",
                items = mutableListOf<GameListItem>().also { list ->
                    list.add(GameListItem("1", "Bubble Shooter", "Super leuk spel en we zijn aan het genieten!!!", Image("https://local.image", "Game image bubble shooter"), isOnceADayToken = false))
                    // Shares id "2" and every field with the second item of the first bundle, so
                    // the same item is present in both bundles.
                    list.add(GameListItem("2", "Sudoku", "Super moeilijk", Image("https://local.image", "Game image sudoku"), isOnceADayToken = false))
                }.toImmutableList(),
                highlighted = false,
                trackingVariables = GameBundle.TrackingVariables("slug"),
            ),
        )
    }.toImmutableList()

    /**
     * The two featured lists reuse the titles and items of the two bundles as plain GameList
     * values. They carry no id, subtitle or highlighted flag, so the same content is shown through
     * the list model instead of the bundle model.
     */
    val featured = mutableListOf<GameList>().also {
        // Mirrors the first bundle: same title and the same three items.
        it.add(
            GameList(
                title = "Nieuwe spellen",
                items = mutableListOf<GameListItem>().also { list ->
                    list.add(GameListItem("1", "Bubble Shooter", "Super leuk spel", Image("https://local.image", "Game image bubble shooter"), isOnceADayToken = false))
                    // Same Sudoku entry as in the bundles and the playlists.
                    list.add(GameListItem("2", "Sudoku", "Super moeilijk", Image("https://local.image", "Game image sudoku"), isOnceADayToken = false))
                    // Same item "3" as in the first bundle.
                    list.add(GameListItem("3", "Running", "Super moeilijk", Image("https://local.image", "Game image running"), isOnceADayToken = false))
                }.toImmutableList(),
                trackingVariables = GameList.TrackingVariables("slug"),
            ),
        )
        // Mirrors the second bundle, including the longer third text on its first item.
        it.add(
            GameList(
                title = "Kerstspellen",
                items = mutableListOf<GameListItem>().also { list ->
                    list.add(GameListItem("1", "Bubble Shooter", "Super leuk spel en we zijn aan het genieten!!!", Image("https://local.image", "Game image bubble shooter"), isOnceADayToken = false))
                    // Same Sudoku entry with id "2", repeated once more.
                    list.add(GameListItem("2", "Sudoku", "Super moeilijk", Image("https://local.image", "Game image sudoku"), isOnceADayToken = false))
                }.toImmutableList(),
                trackingVariables = GameList.TrackingVariables("slug"),
            ),
        )
    }.toImmutableList()

    /**
     * Four recently played options, built with listOf and then passed through toImmutableList().
     * The first entry has much longer subtitle and boldText values than the rest, so text of
     * different lengths occurs in one list. The last two share the title "quemy" and differ in
     * subtitle and image, so titles are not unique here.
     */
    val recentlyPlayedOptionItems = listOf<RecentlyPlayedOptionItem>(
        RecentlyPlayedOptionItem(
            title = "perpetua",
            subtitle = "Posse Long Title Maybe 2 lines. Add a little more",
            boldText = "Posse Long Subtitle Maybe 3 lines, let's go lots of text. Text Text text. Yes yes yes! More text!",
            image = Image(
                title = "vidisse.png",
                alt = "minim",
            ),
        ),
        RecentlyPlayedOptionItem(
            title = "quem",
            subtitle = "Periculis",
            boldText = "Big text",
            image = Image(
                title = "bibendum.png",
                alt = "varius",
            ),
        ),
        RecentlyPlayedOptionItem(
            title = "quemy",
            subtitle = "Periculise",
            boldText = "Big text",
            image = Image(
                title = "bibendumz.png",
                alt = "varius",
            ),
        ),
        RecentlyPlayedOptionItem(
            title = "quemy",
            subtitle = "Kruiswoord",
            boldText = "Big text",
            image = Image(
                title = "bibendumz1.png",
                alt = "varius",
            ),
        ),
    ).toImmutableList()

    /**
     * Wraps a list of two news items, built mutably and frozen with toImmutableList().
     */
    val newsItems = NewsItems(
        newsItems = mutableListOf<NewsItem>().also {
            // Both entries below have the same description, category, url and image, so any code
            // that keys or deduplicates news items by one of these fields would see a collision.
            it.add(
                NewsItem(
                    description = "Bubble Shooter",
                    category = "GAMERS",
                    url = "https://local.url",
                    image = Image("https://local.image", "Game image bubble shooter"),
                ),
            )
            // Field-for-field copy of the entry above.
            it.add(
                NewsItem(
                    description = "Bubble Shooter",
                    category = "GAMERS",
                    url = "https://local.url",
                    image = Image("https://local.image", "Game image bubble shooter"),
                ),
            )
        }.toImmutableList(),
    )
}
