/*
 * Holds a non-null head string and nickname for one user.
 */
package com.dorladex.redenvelope.model.vo

data class UserVO(
    val head: String,
    val nickname: String
)
