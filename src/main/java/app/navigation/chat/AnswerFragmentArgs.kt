/*
 * Carries the single answerEnum argument between a Bundle and a typed object, with toBundle
 * writing it under the "answerEnum" key and fromBundle reading it back from that same key. Both
 * methods pick the storage form by checking at runtime whether AnswerFragment.AnswerEnum
 * implements Parcelable, tried first, or Serializable. The key string and the type checks must
 * stay in step across the two methods.
 */
package app.navigation.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorladex.redenvelope.ui.fragment.AnswerFragment
import java.io.Serializable

data class AnswerFragmentArgs(
    val answerEnum: AnswerFragment.AnswerEnum,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable wins when the type implements both interfaces. fromBundle reads the value
        // with a single get call, so either storage form round-trips.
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AnswerFragmentArgs {
            // Set before reading so the stored value's class is resolved with this class's loader
            // rather than the bundle's default one.
            bundle.classLoader = AnswerFragmentArgs::class.java.classLoader
            val __answerEnum : AnswerFragment.AnswerEnum?
            if (bundle.containsKey("answerEnum")) {
                if (Parcelable::class.java.isAssignableFrom(AnswerFragment.AnswerEnum::class.java) ||
                        Serializable::class.java.isAssignableFrom(AnswerFragment.AnswerEnum::class.java)) {
                    __answerEnum = bundle.get("answerEnum") as AnswerFragment.AnswerEnum?
                } else {
                    throw UnsupportedOperationException(AnswerFragment.AnswerEnum::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, just as a missing key is
                // below. The property is non-null and has no default to fall back on.
                if (__answerEnum == null) {
                    throw IllegalArgumentException("Argument \"answerEnum\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"answerEnum\" is missing and does not have an android:defaultValue")
            }
            return AnswerFragmentArgs(__answerEnum)
        }
    }
}
