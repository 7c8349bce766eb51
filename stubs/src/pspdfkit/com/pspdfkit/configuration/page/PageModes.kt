// Stand-in for the PSPDFKit (Nutrient) PDF SDK's page configuration enums (com.pspdfkit.configuration.page;
// commercial SDK, not served): the values the classic paper's configuration names.
package com.pspdfkit.configuration.page

enum class PageFitMode { FIT_TO_SCREEN, FIT_TO_WIDTH }

enum class PageLayoutMode { SINGLE, DOUBLE, AUTO }

enum class PageScrollMode { PER_PAGE, CONTINUOUS }

enum class PageScrollDirection { HORIZONTAL, VERTICAL }
