package nl.pellatix.edition.article.data.datasource.remote.dto

/** The article's style; StyleVariantDtoSerializer reads it case-insensitively, DEFAULT when unknown. */
enum class StyleVariantDto { DEFAULT, LUXURY, COLUMN, OVERLAY, OPINION, ADVERTORIAL, UAM }
