/*
 * Groups a title, message and creation time as non-null strings.
 */
package com.dorladex.redenvelope.model.vo

data class RecordMessageVO(
    val createTime: String,
    val msg: String,
    val title: String
)
