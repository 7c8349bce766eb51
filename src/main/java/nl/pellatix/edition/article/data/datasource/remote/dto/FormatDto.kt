package nl.pellatix.edition.article.data.datasource.remote.dto

/** The `format` query of ArticleApi: how the article's text content comes (HTML by default). */
enum class FormatDto { HTML }
