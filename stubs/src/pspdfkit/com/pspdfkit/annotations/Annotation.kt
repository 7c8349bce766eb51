// Stand-in for the PSPDFKit (Nutrient) PDF SDK's annotation type (commercial SDK, not served). The
// stand-in renderer reports no annotations, so page clicks carry null.
package com.pspdfkit.annotations

open class Annotation(val pageIndex: Int)
