package nl.pellatix.edition.overview.data.dto.content

/** A footer action's type; read through FooterActionTypeDtoDeserializer (UNKNOWN when unknown). */
enum class OverviewPageContentFooterActionTypeDto { BOOKMARK, UNKNOWN }
