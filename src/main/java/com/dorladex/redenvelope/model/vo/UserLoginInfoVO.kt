/*
 * Holds login data with four mutable counters, and derives a display string from money.
 */
package com.dorladex.redenvelope.model.vo

import java.text.DecimalFormat

data class UserLoginInfoVO(
    val countdownDay: Int?,
    val head: String?,
    val id: Int?,
    var money: Int?,
    val nickname: String?,
    var popularValue: Int?,
    val receiveAward: Boolean?,
    var savingPot: Int?,
    val token: String?,
    var integral: Int?
) {
    // money is scaled by 10000; shown with up to two decimals
    val moneyVO : String
        get() {
            val divisor = 10000
            // Null money counts as zero, so 12345 becomes 1.2345.
            val num = (money ?: 0).toDouble() / divisor.toDouble()
            // Rounds half-even and drops trailing zeros: 1.2345 shows "1.23", 20000 shows "2".
            return DecimalFormat("#.##").format(num)
        }
}
