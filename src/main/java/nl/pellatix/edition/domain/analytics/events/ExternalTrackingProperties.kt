/*
 * Holds the string keys used in external tracking data: teaser page, position, section and type,
 * the grid and page indices of a grid click, and a top-bar value.
 */
package nl.pellatix.edition.domain.analytics.events

object ExternalTrackingProperties {
    const val TRACKING_DATA_TEASER_PAGE = "page"
    const val TRACKING_DATA_TEASER_POSITION = "position"
    const val TRACKING_DATA_TEASER_SECTION = "section"
    const val TRACKING_DATA_TEASER_TYPE = "teaserType"
    const val TRACKING_DATA_GRID_CLICK_GRID_INDEX = "gridIndex"
    const val TRACKING_DATA_GRID_CLICK_PAGE_INDEX = "pageIndex"
    const val TRACKING_DATA_TOP_BAR_VALUE_KEY = "topBarValue"
}
