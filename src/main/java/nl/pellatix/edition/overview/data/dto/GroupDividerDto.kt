package nl.pellatix.edition.overview.data.dto

/** Whether a block group's header has a divider; read through GroupDividerDeserializer. */
enum class GroupDividerDto { DEFAULT, NONE }
