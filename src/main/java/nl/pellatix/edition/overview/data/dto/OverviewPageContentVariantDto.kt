package nl.pellatix.edition.overview.data.dto

/** How a content item is presented; read through ContentVariantDtoDeserializer (DEFAULT_ARTICLE when unknown). */
enum class OverviewPageContentVariantDto { DEFAULT_ARTICLE }
