package nl.pellatix.edition.overview.data.dto.content

/** Whether a content element shows its media or its text first; read through ContentOrderDtoSerializer. */
enum class ContentOrderDto { MEDIA_FIRST, TEXT_FIRST }
