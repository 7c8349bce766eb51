/*
 * The colour scheme a request asks for, sent lowercased.
 */
package com.pellatix.temptationsdk.data.model

enum class Appearance {
    LIGHT,
    DARK,
}
