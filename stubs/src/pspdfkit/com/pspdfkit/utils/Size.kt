// Stand-in for the PSPDFKit (Nutrient) PDF SDK's page size (com.pspdfkit.utils.Size, a commercial SDK no
// registry serves), in PDF points.
package com.pspdfkit.utils

data class Size(val width: Float, val height: Float)
