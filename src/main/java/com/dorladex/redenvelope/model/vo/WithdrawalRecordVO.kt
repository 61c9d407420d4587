/*
 * Carries one withdrawal record's time, amount, status flag and error details, all nullable.
 */
package com.dorladex.redenvelope.model.vo

data class WithdrawalRecordVO(
    val createTime: String?,
    val money: Double?,
    val status: Boolean?,
    val errCode: String?,
    val errCodeDes: String?
)
