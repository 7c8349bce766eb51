/*
 * Contract letting marketing-position fragments receive a dismissal callback with a Boolean.
 */
package nl.pellatix.edition.ui.marketingposition.fragment

interface MarketingPositionFragment {
    var dismissHandler: (Boolean) -> Unit
}
