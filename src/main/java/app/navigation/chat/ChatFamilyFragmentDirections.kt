/*
 * Builds the navigation actions that leave the chat family screen: each companion factory returns
 * a NavDirections pairing a fixed R.id action id with a Bundle of arguments. The withdrawal action
 * carries no arguments, so it uses ActionOnlyNavDirections. The red envelope and answer actions
 * are data classes whose getArguments stores each field under its own name as the key, choosing
 * Parcelable or Serializable storage at runtime. These keys must match the names the destination
 * reads, as AnswerFragmentArgs.fromBundle does for "answerEnum".
 */
package app.navigation.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.model.vo.ChatFamilyVO
import com.dorladex.redenvelope.model.vo.ChatVO
import com.dorladex.redenvelope.model.vo.RedEnvelopeVO
import com.dorladex.redenvelope.ui.fragment.AnswerFragment
import java.io.Serializable

class ChatFamilyFragmentDirections private constructor() {
    /**
     * chatVO and chatFamilyVO may be null, while redEnvelopeVO is required. As a data class, two
     * instances holding equal values compare equal.
     */
    data class ActionChatFamilyFragmentToGetRedEnvelopeFragment(
        val chatVO: ChatVO?,
        val chatFamilyVO: ChatFamilyVO?,
        val redEnvelopeVO: RedEnvelopeVO,
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_chatFamilyFragment_to_getRedEnvelopeFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // Each field goes through the same check: Parcelable is tried before Serializable.
                // A type implementing neither makes the whole call throw
                // UnsupportedOperationException, so no partly filled bundle is returned.
                if (Parcelable::class.java.isAssignableFrom(ChatVO::class.java)) {
                    // The nullable cast lets a null chatVO be stored as an explicit null mapping,
                    // so the key is still present on the receiving side.
                    result.putParcelable("chatVO", this.chatVO as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ChatVO::class.java)) {
                    result.putSerializable("chatVO", this.chatVO as Serializable?)
                } else {
                    throw UnsupportedOperationException(ChatVO::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(ChatFamilyVO::class.java)) {
                    result.putParcelable("chatFamilyVO", this.chatFamilyVO as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ChatFamilyVO::class.java)) {
                    result.putSerializable("chatFamilyVO", this.chatFamilyVO as Serializable?)
                } else {
                    throw UnsupportedOperationException(ChatFamilyVO::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(RedEnvelopeVO::class.java)) {
                    // This is a non-null cast because redEnvelopeVO, unlike the two fields above,
                    // cannot be null.
                    result.putParcelable("redEnvelopeVO", this.redEnvelopeVO as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RedEnvelopeVO::class.java)) {
                    result.putSerializable("redEnvelopeVO", this.redEnvelopeVO as Serializable)
                } else {
                    throw UnsupportedOperationException(RedEnvelopeVO::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class ActionChatFamilyFragmentToAnswerFragment(
        val answerEnum: AnswerFragment.AnswerEnum,
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_chatFamilyFragment_to_answerFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The value is written under the same "answerEnum" key that
                // AnswerFragmentArgs.fromBundle reads. Every enum class implements Serializable,
                // which is why the error text also accepts an enum.
                if (Parcelable::class.java.isAssignableFrom(AnswerFragment.AnswerEnum::class.java)) {
                    result.putParcelable("answerEnum", this.answerEnum as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AnswerFragment.AnswerEnum::class.java)) {
                    result.putSerializable("answerEnum", this.answerEnum as Serializable)
                } else {
                    throw UnsupportedOperationException(AnswerFragment.AnswerEnum::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionToWithdrawalFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_chatFamilyFragment_to_withdrawalFragment)

        fun actionToGetRedEnvelopeFragment(
            chatVO: ChatVO?,
            chatFamilyVO: ChatFamilyVO?,
            redEnvelopeVO: RedEnvelopeVO,
        ): NavDirections = ActionChatFamilyFragmentToGetRedEnvelopeFragment(chatVO, chatFamilyVO, redEnvelopeVO)

        /**
         * The factory returns the NavDirections interface, so callers see only the action id and
         * the bundle, not the data class.
         */
        fun actionToAnswerFragment(answerEnum: AnswerFragment.AnswerEnum): NavDirections =
            ActionChatFamilyFragmentToAnswerFragment(answerEnum)
    }
}
