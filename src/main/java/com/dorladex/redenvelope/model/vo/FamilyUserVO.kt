/*
 * Holds a user's head and nickname plus one message with its integer msgType. None of the fields
 * is nullable.
 */
package com.dorladex.redenvelope.model.vo

data class FamilyUserVO(
    val head: String,
    val msg: String,
    val msgType: Int,
    val nickname: String
)
