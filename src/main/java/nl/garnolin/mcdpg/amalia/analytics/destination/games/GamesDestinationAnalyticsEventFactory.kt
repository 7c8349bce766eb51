/*
 * Builds the games-destination analytics events: "screen_info" when a page is shown,
 * "teaser_click" when a teaser in a list is tapped, and "push_subscription_change" when a game's
 * push toggle flips. Every method follows the same path: it makes a fresh parameter bag, copies in
 * the provider's default properties, copies in teaser-click props where relevant, and then adds
 * keys for that event. Because each put overwrites a key already in the same typed map, later
 * steps win on a clash. Nothing is held between calls except the provider.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.games

/**
 * Stateless apart from the provider, so one instance can serve every screen and each call returns
 * an independent event.
 */
internal class GamesDestinationAnalyticsEventFactory(
    private val gamesDestinationDefaultPropertiesProvider: GamesDestinationDefaultPropertiesProvider,
) {
    /**
     * The home overview screen event carries only the defaults plus three page keys, with no
     * teaser or game data.
     */
    fun createHomePageScreenInfoEvent(): GamesDestinationAnalyticsEvent {
        return GamesDestinationAnalyticsEvent(
            eventName = "screen_info",
            parameters = GamesDestinationAnalyticsEventParams().apply {
                // The provider is asked again on every call rather than cached here, so each event
                // gets whatever defaults it returns at that moment.
                putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())

                putString("page_type", "overview")
                putString("page_category", "Game")
                putString("page_screen_name", "game-overview")
            },
        )
    }

    /**
     * The list key tells bundle lists apart by slug. The click props supply content_id, position
     * and, when known, list_position.
     */
    fun createHomePageBundleItemClickEvent(
        teaserClickProps: GamesDestinationTeaserClickProps,
        listSlug: String,
    ): GamesDestinationAnalyticsEvent {
        return GamesDestinationAnalyticsEvent(
            eventName = "teaser_click",
            parameters = GamesDestinationAnalyticsEventParams().apply {
                putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
                // Teaser props go in after the defaults, and the list and type keys go in last, so
                // on a same-typed key clash the later value replaces the earlier one.
                putAll(teaserClickProps.toParameters())

                // For example, listSlug "puzzles" gives "game-bundle_puzzles" and an empty slug
                // gives "game-bundle_". Only the template is searched, so a slug that contains
                // "{slug}" is inserted as written.
                putString("list", "game-bundle_{slug}".replace("{slug}", listSlug))
                putString("type", "game-detail")
            },
        )
    }

    /**
     * Same shape as the bundle click, but the list key gets the "game-featured_" prefix.
     */
    fun createHomePageFeaturedItemClickEvent(
        teaserClickProps: GamesDestinationTeaserClickProps,
        listSlug: String,
    ): GamesDestinationAnalyticsEvent {
        return GamesDestinationAnalyticsEvent(
            eventName = "teaser_click",
            parameters = GamesDestinationAnalyticsEventParams().apply {
                putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
                putAll(teaserClickProps.toParameters())

                putString("list", "game-featured_{slug}".replace("{slug}", listSlug))
                putString("type", "game-detail")
            },
        )
    }

    /**
     * Same shape again, with the "game-list_" prefix for playlist rows.
     */
    fun createHomePagePlaylistItemClickEvent(
        teaserClickProps: GamesDestinationTeaserClickProps,
        listSlug: String,
    ): GamesDestinationAnalyticsEvent {
        return GamesDestinationAnalyticsEvent(
            eventName = "teaser_click",
            parameters = GamesDestinationAnalyticsEventParams().apply {
                putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
                putAll(teaserClickProps.toParameters())

                putString("list", "game-list_{slug}".replace("{slug}", listSlug))
                putString("type", "game-detail")
            },
        )
    }

    /**
     * The news list is a single fixed list, so no slug is taken. This is the only click whose type
     * is "game-news".
     */
    fun createHomePageNewsTeaserClickEvent(
        teaserClickProps: GamesDestinationTeaserClickProps,
    ): GamesDestinationAnalyticsEvent {
        return GamesDestinationAnalyticsEvent(
            eventName = "teaser_click",
            parameters = GamesDestinationAnalyticsEventParams().apply {
                putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
                putAll(teaserClickProps.toParameters())

                putString("list", "game-news-list")
                putString("type", "game-news")
            },
        )
    }

    /**
     * The recently played row is also a fixed list name with no slug.
     */
    fun createHomePageRecentlyPlayedTeaserClickEvent(
        teaserClickProps: GamesDestinationTeaserClickProps,
    ): GamesDestinationAnalyticsEvent {
        return GamesDestinationAnalyticsEvent(
            eventName = "teaser_click",
            parameters = GamesDestinationAnalyticsEventParams().apply {
                putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
                putAll(teaserClickProps.toParameters())

                putString("list", "game-recently-played")
                putString("type", "game-detail")
            },
        )
    }

    /**
     * The detail screen adds game_id alongside the page keys, and page_type is "game" rather than
     * "overview".
     */
    fun createGameDetailScreenInfoEvent(
        gameId: String,
    ): GamesDestinationAnalyticsEvent {
        return GamesDestinationAnalyticsEvent(
            eventName = "screen_info",
            parameters = GamesDestinationAnalyticsEventParams().apply {
                putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())

                putString("game_id", gameId)
                putString("page_type", "game")
                putString("page_category", "Game")
                putString("page_screen_name", "game-detail")
            },
        )
    }

    /**
     * Clicks inside a game detail page use the fixed list "game-detail-list" and the type
     * "game-publication".
     */
    fun createGameDetailTeaserClickEvent(
        teaserClickProps: GamesDestinationTeaserClickProps,
    ): GamesDestinationAnalyticsEvent {
        return GamesDestinationAnalyticsEvent(
            eventName = "teaser_click",
            parameters = GamesDestinationAnalyticsEventParams().apply {
                putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
                putAll(teaserClickProps.toParameters())

                putString("list", "game-detail-list")
                putString("type", "game-publication")
            },
        )
    }

    /**
     * No teaser props are included here. The urn and the subscription flag are the only
     * event-specific keys.
     */
    fun createGameDetailPushSubscriptionChangeEvent(
        gameUrn: String,
        subscribed: Boolean,
    ): GamesDestinationAnalyticsEvent {
        return GamesDestinationAnalyticsEvent(
            eventName = "push_subscription_change",
            parameters = GamesDestinationAnalyticsEventParams().apply {
                putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())

                putString("urn", gameUrn)
                // Stored in the boolean map, so a flattened map turns it into "true" or "false".
                putBoolean("subscribed", subscribed)
            },
        )
    }

    /**
     * Shares page_type "overview" with the home screen, and the two differ only by
     * page_screen_name.
     */
    fun createBundleDetailScreenInfoEvent(): GamesDestinationAnalyticsEvent {
        return GamesDestinationAnalyticsEvent(
            eventName = "screen_info",
            parameters = GamesDestinationAnalyticsEventParams().apply {
                putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())

                putString("page_type", "overview")
                putString("page_category", "Game")
                putString("page_screen_name", "game-bundle-overview")
            },
        )
    }

    /**
     * The list value is "game-detail-list_" plus the slug. This is separate from the slug-free
     * "game-detail-list" in the game detail click.
     */
    fun createBundleDetailTeaserClickEvent(
        teaserClickProps: GamesDestinationTeaserClickProps,
        listSlug: String,
    ): GamesDestinationAnalyticsEvent {
        return GamesDestinationAnalyticsEvent(
            eventName = "teaser_click",
            parameters = GamesDestinationAnalyticsEventParams().apply {
                putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
                putAll(teaserClickProps.toParameters())

                putString("list", "game-detail-list_{slug}".replace("{slug}", listSlug))
                putString("type", "game-detail")
            },
        )
    }
}
