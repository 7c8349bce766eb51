package nl.pellatix.edition.overview.data.dto

/** A block group's colour theme; read through GroupColorThemeDeserializer. */
enum class GroupColorThemeDto { PRIMARY, SECONDARY, TERTIARY }
