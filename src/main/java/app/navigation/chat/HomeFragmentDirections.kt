/*
 * Builds the navigation directions out of the home screen. Five actions carry only an action id.
 * The answer screen action also carries an AnswerEnum, which getArguments packs into a Bundle
 * under the key "answerEnum". Callers use the companion functions, since the private constructor
 * leaves nothing to instantiate.
 */
package app.navigation.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.ui.fragment.AnswerFragment.AnswerEnum
import java.io.Serializable

class HomeFragmentDirections private constructor() {
    /**
     * As a data class, two directions built with equal AnswerEnum values compare equal.
     */
    data class ActionHomeFragmentToAnswerFragment(
            val answerEnum: AnswerEnum
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_homeFragment_to_answerFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Java and Kotlin enums are Serializable, so an enum type lands in the putSerializable
            // branch unless it also implements Parcelable.
            if (Parcelable::class.java.isAssignableFrom(AnswerEnum::class.java)) {
                result.putParcelable("answerEnum", this.answerEnum as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AnswerEnum::class.java)) {
                result.putSerializable("answerEnum", this.answerEnum as Serializable)
            } else {
                // Thrown on every call if the type implements neither interface.
                throw UnsupportedOperationException(AnswerEnum::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        /**
         * Returns the data class typed as NavDirections, so callers see only the action id and the
         * argument Bundle.
         */
        fun actionHomeFragmentToAnswerFragment(answerEnum: AnswerEnum):
                NavDirections = ActionHomeFragmentToAnswerFragment(answerEnum)

        fun actionHomeFragmentToPopularityFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_popularityFragment)

        fun actionHomeFragmentToWithdrawalFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_withdrawalFragment)

        fun actionHomeFragmentToSystemNewsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_systemNewsFragment)

        fun actionHomeFragmentToChatFamilyFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_chatFamilyFragment)

        fun actionHomeFragmentToChatFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_chatFragment)
    }
}
