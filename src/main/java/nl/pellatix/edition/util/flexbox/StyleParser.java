package nl.pellatix.edition.util.flexbox;

import nl.pellatix.data.datamodel.eom.FlexTextStyle;

/**
 * Turns a flex text style into styled text for the flexbox renderer (FlexboxHelper), scaled for the screen.
 * Written from its callers (FlexboxHelper, ui/eom TeaserAdapter and SectionViewHolder).
 */
public interface StyleParser {

    float getDensity();

    float getScaleFactor();

    /**
     * The source is the model the text belongs to (a flex view or an edition section).
     */
    CharSequence applyStyling(String text, FlexTextStyle style, Object source);

    void onDataSetChanged();
}
