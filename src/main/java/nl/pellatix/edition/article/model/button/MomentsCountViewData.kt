package nl.pellatix.edition.article.model.button

/**
 * Amount of moments for a specific live blog and a specific date / time.
 */
data class MomentsCountViewData(
    val amount: Int,
    val liveBlogId: String,
    val dateTime: String,
)
