/*
 * Carries a withdrawal's count, id, amount and repetition flag, each nullable.
 */
package com.dorladex.redenvelope.model.vo

data class WithdrawalVO(
    val count: Int?,
    val id: Int?,
    val money: Double?,
    val repetition: Boolean?
)
