package nl.pellatix.edition.domain.articledetail

/**
 * The metadata of an article that the React Native article screen reports as ready; its callers
 * (ArticleRoutingInterface, RoutingModule) only pass it on. Written from those callers.
 */
class ArticleMetaData
