/*
 * Carries a head string, nickname and popularity value, each nullable.
 */
package com.dorladex.redenvelope.model.vo

data class PopularityVO(
    val head: String?,
    val nickname: String?,
    val popularValue: Int?
)
