/*
 * Builds the push box display state from the box model, the user's current section subscriptions
 * and whether notification permission is granted. Each push category becomes an item that is
 * marked selected when subscribed and enabled only when permission is granted. With no categories
 * the box is hidden; otherwise the title, description, permission-dependent link and bracket flag
 * are mapped alongside the items.
 */
package nl.pellatix.edition.push.ui.box

import javax.inject.Inject

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.push.domain.model.PushSections
import nl.pellatix.edition.push.extensions.isSubscribedTo
import nl.pellatix.pushbox.model.PushBox

/**
 * Maps the push box model, subscriptions and permission state to the push box view data.
 */
internal class PushBoxViewDataMapper @Inject constructor(
    private val brand: DpgBrand,
    private val pushBoxTitleMapper: PushBoxTitleMapper,
    private val pushBoxDescriptionMapper: PushBoxDescriptionMapper,
    private val pushBoxLinkViewDataMapper: PushBoxLinkViewDataMapper,
    private val pushBoxItemViewDataMapper: PushBoxItemViewDataMapper
) {

    operator fun invoke(
        pushBox: PushBox,
        pushSections: PushSections,
        hasPushNotificationsPermission: Boolean
    ): PushBoxState {
        val itemsViewData =
            getItemsViewData(pushBox, pushSections, hasPushNotificationsPermission)

        // An empty item list only happens when the PushBox has no categories, so the whole box is
        // hidden rather than shown with nothing to toggle.
        return if (itemsViewData.isEmpty()) {
            PushBoxState.Hidden
        } else {
            PushBoxState.Shown(
                PushBoxViewData(
                    title = pushBoxTitleMapper(pushBox.title),
                    description = pushBoxDescriptionMapper(pushBox.description),
                    linkViewState = pushBoxLinkViewDataMapper(hasPushNotificationsPermission),
                    drawBrackets = getDrawBrackets(brand),
                    items = itemsViewData
                )
            )
        }
    }

    /**
     * Items keep the order of pushBox.pushCategories, and every item shares the same enabled flag,
     * which is taken from the permission state.
     */
    private fun getItemsViewData(
        pushBox: PushBox,
        pushSections: PushSections,
        hasPushNotificationsPermission: Boolean
    ) =
        pushBox.pushCategories.map { pushCategory ->
            pushBoxItemViewDataMapper(
                category = pushCategory,
                isSelected = pushSections.sections.isSubscribedTo(
                    pushCategoryId = pushCategory.id
                ),
                isEnabled = hasPushNotificationsPermission
            )
        }

    /**
     * Only the Trouw brand draws brackets; every other brand gets false.
     */
    private fun getDrawBrackets(brand: DpgBrand) = when (brand) {
        DpgBrand.Trouw -> true
        else -> false
    }
}
