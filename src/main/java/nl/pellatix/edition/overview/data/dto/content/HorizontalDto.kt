package nl.pellatix.edition.overview.data.dto.content

/** The horizontal text alignment; read through HorizontalDtoDeserializer (START when unknown). */
enum class HorizontalDto { START, CENTER }
