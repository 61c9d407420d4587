/*
 * Holds a user's head and name, a date-time string and an integer money amount, all nullable.
 */
package com.dorladex.redenvelope.model.vo

data class GetRedEnvelopeVO(
    val userHead: String?,
    val userName: String?,
    val dateTime: String?,
    val money: Int?
)
