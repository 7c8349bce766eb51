package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItems
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.NewsItemsDto

class NewsItemsConverter(private val imageConverter: ImageConverter) {

    fun from(dto: NewsItemsDto): NewsItems {
        // Keeps the response order, and an empty list yields an empty NewsItems.
        return NewsItems(dto.newsItems.map(::toDomain).toImmutableList())
    }

    /**
     * Each image goes through the shared ImageConverter, keeping image mapping in one place.
     */
    fun toDomain(dto: NewsItemsDto.NewsItemDto): NewsItem {
        return NewsItem(dto.title, dto.label, dto.url, imageConverter.from(dto.image))
    }
}
