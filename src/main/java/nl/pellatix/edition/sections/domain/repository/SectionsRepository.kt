package nl.pellatix.edition.sections.domain.repository

import nl.pellatix.edition.sections.domain.model.SectionItem

interface SectionsRepository {
    /**
     * Failures come back inside Result instead of being thrown. getTopList below is neither
     * suspend nor wrapped in Result.
     */
    suspend fun getSections(): Result<List<SectionItem>>
    fun getTopList(): List<SectionItem>
}
