package nl.pellatix.edition.ui.articledetail

/**
 * Declares no members; implementing it only tags a type.
 */
interface PgImageLoaderInterceptor
