/*
 * Holds a serializable text style nested in FeedItem, which itself has no members. TextStyle pairs
 * a required night-mode-aware color and font with optional spacing, line and size settings, and
 * defines equality, hashing and text output over the same seven fields so they stay consistent.
 */
package nl.pellatix.bffsharedmobile

import kotlinx.serialization.Serializable

@Serializable
class FeedItem {
    @Serializable
    class TextStyle(val textColor : FeedItemModifier.NightModeAwareColor, val fontDefinition: FeedFontDefinition, val letterSpacing: Float? = null, val maxLines: Int? = null, val lineHeight: Float? = null, val lineSpacing: Float? = null, val size: Float? = null) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextStyle) return false

            // Floats are compared as boxed objects, not by IEEE 754 rules
            return textColor == other.textColor &&
                    fontDefinition == other.fontDefinition &&
                    (letterSpacing as Any?) == (other.letterSpacing as Any?) &&
                    maxLines == other.maxLines &&
                    (lineHeight as Any?) == (other.lineHeight as Any?) &&
                    (lineSpacing as Any?) == (other.lineSpacing as Any?) &&
                    (size as Any?) == (other.size as Any?)
        }

        /**
         * Combines the same seven fields as equals, with null hashing to 0. Boxed Float hashing
         * agrees with boxed equality, so NaN matches NaN but 0.0f and -0.0f differ.
         */
        override fun hashCode(): Int {
            var result = textColor.hashCode()
            result = 31 * result + fontDefinition.hashCode()
            result = 31 * result + (letterSpacing?.hashCode() ?: 0)
            result = 31 * result + (maxLines?.hashCode() ?: 0)
            result = 31 * result + (lineHeight?.hashCode() ?: 0)
            result = 31 * result + (lineSpacing?.hashCode() ?: 0)
            result = 31 * result + (size?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints all seven fields in declaration order, with unset optional values shown as
         * "null".
         */
        override fun toString(): String {
            return "TextStyle(textColor=" + textColor + ", fontDefinition=" + fontDefinition + ", letterSpacing=" +
                    letterSpacing + ", maxLines=" + maxLines + ", lineHeight=" + lineHeight + ", lineSpacing=" +
                    lineSpacing + ", size=" + size + ")"
        }
    }
}
