/*
 * Builds the navigation actions that leave the chat screen, in the same shape as the chat family
 * actions: one companion factory per action, each returning a NavDirections with a fixed R.id
 * action id and a Bundle. The withdrawal action has no arguments. The red envelope action stores
 * chatVO, chatFamilyVO and redEnvelopeVO under keys equal to their names.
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
import java.io.Serializable

class ChatFragmentDirections private constructor() {
    data class ActionChatFragmentToGetRedEnvelopeFragment(
        val chatVO: ChatVO?,
        val chatFamilyVO: ChatFamilyVO?,
        val redEnvelopeVO: RedEnvelopeVO,
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_chatFragment_to_getRedEnvelopeFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // Parcelable is checked before Serializable for each type, so a class implementing
                // both is stored as Parcelable. A class implementing neither aborts the call with
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ChatVO::class.java)) {
                    // A null chatVO or chatFamilyVO is still written, which leaves the key present
                    // with a null value.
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
                    // redEnvelopeVO is declared non-null, so this non-null cast never sees null.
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

    companion object {
        fun actionToWithdrawalFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_chatFragment_to_withdrawalFragment)

        /**
         * Arguments pass straight through in constructor order. Because the three parameters have
         * distinct types, a swapped call site fails to compile rather than mislabelling a key.
         */
        fun actionToGetRedEnvelopeFragment(
            chatVO: ChatVO?,
            chatFamilyVO: ChatFamilyVO?,
            redEnvelopeVO: RedEnvelopeVO,
        ): NavDirections = ActionChatFragmentToGetRedEnvelopeFragment(chatVO, chatFamilyVO, redEnvelopeVO)
    }
}
