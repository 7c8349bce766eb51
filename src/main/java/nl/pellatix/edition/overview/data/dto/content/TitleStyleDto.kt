package nl.pellatix.edition.overview.data.dto.content

/** A content title's style; read through TitleStyleDtoDeserializer (PRIMARY when unknown). */
enum class TitleStyleDto { PRIMARY, SECONDARY }
