/*
 * Maps each featured section item to a UI model paired with its localized title. The title is read
 * from the app's string resources through the injected application context.
 */
package nl.pellatix.edition.ui.sections.mapper

import android.content.Context
import be.pellatix.android.news.mobilevk.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import nl.pellatix.domain.base.Mapper
import nl.pellatix.domain.sections.model.FeaturedSectionItem
import nl.pellatix.edition.ui.sections.model.FeatureSectionUiModel

class FeaturedSectionItemToUiModel @Inject constructor(
    @ApplicationContext private val context: Context
) : Mapper<FeaturedSectionItem, FeatureSectionUiModel> {

    /**
     * There is no else branch, so adding a new item stops this from compiling until it gets a
     * title branch here.
     */
    override fun map(item: FeaturedSectionItem) = when (item) {
        FeaturedSectionItem.Edition ->
            FeatureSectionUiModel(item, context.getString(R.string.SectionList_edition_title))
        FeaturedSectionItem.Puzzles ->
            FeatureSectionUiModel(item, context.getString(R.string.SectionList_puzzles_title))
    }
}
