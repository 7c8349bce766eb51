package com.pellatix.temptationsdk.viewEngine.model

/**
 * The label of a template node.
 */
data class TextContent(
    val text: String,
)
