// Stand-in for the PSPDFKit (Nutrient) PDF SDK's share options (a commercial SDK no registry serves).
package com.pspdfkit.configuration.sharing

import java.util.EnumSet

enum class ShareFeatures {
    DOCUMENT_SHARING,
    TEXT_SHARING;

    companion object {
        @JvmStatic
        fun none(): EnumSet<ShareFeatures> = EnumSet.noneOf(ShareFeatures::class.java)

        @JvmStatic
        fun all(): EnumSet<ShareFeatures> = EnumSet.allOf(ShareFeatures::class.java)
    }
}
