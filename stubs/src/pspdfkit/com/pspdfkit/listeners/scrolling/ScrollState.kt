// Stand-in for the PSPDFKit (Nutrient) PDF SDK's scroll states (commercial SDK, not served).
package com.pspdfkit.listeners.scrolling

enum class ScrollState { IDLE, DRAGGED, SETTLING }
