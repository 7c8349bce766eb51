// Stand-in for the PSPDFKit (Nutrient) PDF SDK's thumbnail-bar setting (a commercial SDK no registry serves).
package com.pspdfkit.configuration.activity

enum class ThumbnailBarMode {
    THUMBNAIL_BAR_MODE_NONE,
    THUMBNAIL_BAR_MODE_FLOATING,
    THUMBNAIL_BAR_MODE_PINNED,
    THUMBNAIL_BAR_MODE_SCROLLABLE,
}
