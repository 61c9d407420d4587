/*
 * Pairs a nullable index with a nullable popularity value.
 */
package com.dorladex.redenvelope.model.vo

data class PopularityKingVO(
    val index: Int?,
    val popularValue: Int?
)
