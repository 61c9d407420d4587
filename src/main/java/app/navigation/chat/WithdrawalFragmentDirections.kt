/*
 * Supplies the single navigation action from the withdrawal screen to the withdrawal record
 * screen, carrying only its action id.
 */
package app.navigation.chat

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorladex.redenvelope.R

class WithdrawalFragmentDirections private constructor() {
    companion object {
        fun actionWithdrawalFragmentToWithdrawalRecordFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_withdrawalFragment_to_withdrawalRecordFragment)
    }
}
