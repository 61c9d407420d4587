/*
 * Supplies the two navigation actions out of the red envelope receiving screen, to popularity and
 * to withdrawal. Neither carries arguments, so each wraps only an action id.
 */
package app.navigation.chat

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorladex.redenvelope.R

class GetRedEnvelopeFragmentDirections private constructor() {
    companion object {
        fun actionGetRedEnvelopeFragmentToPopularityFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_getRedEnvelopeFragment_to_popularityFragment)

        fun actionGetRedEnvelopeFragmentToWithdrawalFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_getRedEnvelopeFragment_to_withdrawalFragment)
    }
}
