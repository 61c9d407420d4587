/*
 * Request body naming a return-money entry by id, plus token.
 */
package com.dorladex.redenvelope.model.dto

data class WithdrawalApplicationDTO(
    val token:String,
    val returnMoneyId:Int
)
