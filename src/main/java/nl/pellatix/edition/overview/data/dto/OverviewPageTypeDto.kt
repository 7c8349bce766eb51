package nl.pellatix.edition.overview.data.dto

/** The kind of overview page; read through OverviewPageTypeDtoSerializer (SECTION when unknown). */
enum class OverviewPageTypeDto { SECTION, DOSSIER, HOME }
