package nl.pellatix.edition.article.domain.model

/**
 * Which live-blog moments to load: the ones before the given time ([Older]) or after it ([Newer]).
 */
enum class LoadLiveBlogMomentType { Older, Newer }
