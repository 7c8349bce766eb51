package nl.pellatix.edition.article.data.datasource.remote.dto.header

/**
 * Width of the header title; WidthDtoSerializer decodes an unknown value as NARROW.
 */
enum class WidthDto { NARROW, WIDE }
