/*
 * Shared string constants: the URI authorities that select a notification action, the
 * query-parameter keys, and the accepted type values, all read by AppUrlParser and
 * NotificationTarget.
 */
@file:JvmName("AppUrlParserKt")

package nl.pellatix.edition.domain.push

internal const val URL_ACTION_EOM_EDITORIAL = "eom-editorial-published"

/**
 * Only NotificationTarget.isEomPublish checks this authority. parseUrl has no branch for it, so
 * such URLs parse to Unknown.
 */
internal const val URL_ACTION_EOM_PUBLISHED = "eom-published"

internal const val URL_ACTION_OPEN_EDITION = "open-edition"

internal const val URL_ACTION_OPEN_ARTICLE = "open-article"

internal const val URL_ACTION_EDITION_PUBLISHED = "edition-published"

internal const val URL_ITEM_ID_KEY = "id"

internal const val URL_ITEM_TYPE_KEY = "type"

internal const val URL_ITEM_TYPE_PUBLISHED = "published"

internal const val URL_ITEM_EOM_EDITION_URL_KEY = "editionUrl"

internal const val URL_ITEM_EMBEDDED_ARTICLE_ID_KEY = "articleId"

/**
 * Same text as URL_ACTION_EOM_EDITORIAL, but this one is compared against the type query value,
 * not the authority.
 */
internal const val URL_ITEM_TYPE_EOM_EDITORIAL_PUBLISHED = "eom-editorial-published"
