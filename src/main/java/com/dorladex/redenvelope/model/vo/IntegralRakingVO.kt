/*
 * Pairs a user id with an integral score, both as non-null Ints.
 */
package com.dorladex.redenvelope.model.vo

data class IntegralRakingVO(
    val integral: Int,
    val uid: Int
)
