/*
 * Request body pairing an integral amount with the user's token.
 */
package com.dorladex.redenvelope.model.dto

data class AnswerIntegralDTO(
    val integral:Int,
    val token:String
)
