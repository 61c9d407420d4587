/*
 * Supplies the single navigation action out of the red envelope screen, back to home, with no
 * arguments attached.
 */
package app.navigation.chat

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorladex.redenvelope.R

class RedEnvelopeFragmentDirections private constructor() {
    companion object {
        fun actionRedEnvelopeFragmentToHomeFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_redEnvelopeFragment_to_homeFragment)
    }
}
