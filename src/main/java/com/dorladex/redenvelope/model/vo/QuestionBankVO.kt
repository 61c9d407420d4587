/*
 * Holds a topic, its option strings and an integer answer, all non-null.
 */
package com.dorladex.redenvelope.model.vo

data class QuestionBankVO(
    val answer: Int,
    val option: List<String>,
    val topic: String
)
