/*
 * Holds the three arguments for the red envelope receiving screen and converts them to and from an
 * Android Bundle. toBundle writes each value under its property name. It picks putParcelable or
 * putSerializable by checking which interface the value's class implements. fromBundle reads the
 * same keys back with bundle.get and a cast, so the key strings in the two methods must stay
 * identical. chatVO and chatFamilyVO may be null, but redEnvelopeVO must be present and non-null.
 */
package app.navigation.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorladex.redenvelope.model.vo.ChatFamilyVO
import com.dorladex.redenvelope.model.vo.ChatVO
import com.dorladex.redenvelope.model.vo.RedEnvelopeVO
import java.io.Serializable

/**
 * chatVO and chatFamilyVO are nullable, yet fromBundle still requires their keys. A null value is
 * stored as a key mapped to null, not left out.
 */
data class GetRedEnvelopeFragmentArgs(
        val chatVO: ChatVO?,
        val chatFamilyVO: ChatFamilyVO?,
        val redEnvelopeVO: RedEnvelopeVO
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the class, not the value, so a null chatVO takes the same branch.
        // Parcelable is tested first, so a class implementing both interfaces is stored as
        // Parcelable. The nullable cast lets null pass through.
        if (Parcelable::class.java.isAssignableFrom(ChatVO::class.java)) {
            result.putParcelable("chatVO", this.chatVO as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ChatVO::class.java)) {
            result.putSerializable("chatVO", this.chatVO as Serializable?)
        } else {
            // Reached only when the class implements neither interface, which fails every call,
            // whatever the values.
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
            // Cast without a question mark because redEnvelopeVO cannot be null here.
            result.putParcelable("redEnvelopeVO", this.redEnvelopeVO as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RedEnvelopeVO::class.java)) {
            result.putSerializable("redEnvelopeVO", this.redEnvelopeVO as Serializable)
        } else {
            throw UnsupportedOperationException(RedEnvelopeVO::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GetRedEnvelopeFragmentArgs {
            // The bundle needs this class loader set before any get so it can rebuild the custom
            // value classes while unparcelling.
            bundle.classLoader = GetRedEnvelopeFragmentArgs::class.java.classLoader
            val __chatVO : ChatVO?
            if (bundle.containsKey("chatVO")) {
                if (Parcelable::class.java.isAssignableFrom(ChatVO::class.java) ||
                        Serializable::class.java.isAssignableFrom(ChatVO::class.java)) {
                    // The cast throws ClassCastException if a value of another type was stored
                    // under this key.
                    __chatVO = bundle.get("chatVO") as ChatVO?
                } else {
                    throw UnsupportedOperationException(ChatVO::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"chatVO\" is missing and does not have an android:defaultValue")
            }
            val __chatFamilyVO : ChatFamilyVO?
            if (bundle.containsKey("chatFamilyVO")) {
                if (Parcelable::class.java.isAssignableFrom(ChatFamilyVO::class.java) ||
                        Serializable::class.java.isAssignableFrom(ChatFamilyVO::class.java)) {
                    __chatFamilyVO = bundle.get("chatFamilyVO") as ChatFamilyVO?
                } else {
                    throw UnsupportedOperationException(ChatFamilyVO::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"chatFamilyVO\" is missing and does not have an android:defaultValue")
            }
            val __redEnvelopeVO : RedEnvelopeVO?
            if (bundle.containsKey("redEnvelopeVO")) {
                if (Parcelable::class.java.isAssignableFrom(RedEnvelopeVO::class.java) ||
                        Serializable::class.java.isAssignableFrom(RedEnvelopeVO::class.java)) {
                    __redEnvelopeVO = bundle.get("redEnvelopeVO") as RedEnvelopeVO?
                } else {
                    throw UnsupportedOperationException(RedEnvelopeVO::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"redEnvelopeVO\" is missing and does not have an android:defaultValue")
            }
            // Only redEnvelopeVO is null-checked, matching its non-null constructor parameter. For
            // example, a bundle whose redEnvelopeVO key maps to null passes the containsKey test
            // above but throws here.
            if (__redEnvelopeVO == null) {
                throw IllegalArgumentException("Argument \"redEnvelopeVO\" is marked as non-null but was passed a null value.")
            }
            return GetRedEnvelopeFragmentArgs(__chatVO, __chatFamilyVO, __redEnvelopeVO)
        }
    }
}
