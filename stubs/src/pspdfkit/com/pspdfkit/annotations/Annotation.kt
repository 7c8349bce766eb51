// Stand-in for the PSPDFKit (Nutrient) PDF SDK's annotation base class (com.pspdfkit.annotations.Annotation, a
// commercial SDK no registry serves): the app only passes it on.
package com.pspdfkit.annotations

abstract class Annotation
