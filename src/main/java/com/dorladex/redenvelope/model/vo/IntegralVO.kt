/*
 * Holds a user's head image, name and integral score, each of which may be null.
 */
package com.dorladex.redenvelope.model.vo

data class IntegralVO(
    val headImg:String?,
    val userName:String?,
    val integral:Int?
)
