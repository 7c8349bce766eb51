/*
 * Holds non-final int identifiers for two plural resources, in name order.
 */
package nl.pellatix.edition.component.review;

public abstract class R$plurals {
    public static int InAppReview_banner_star = 2131886080;
    /**
     * 2131886083, three above the previous field's value.
     */
    public static int mtrl_badge_content_description = 2131886083;
}
