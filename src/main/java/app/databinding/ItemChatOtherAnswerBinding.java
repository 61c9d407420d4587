/*
 * Inflates item_chat_other_answer and binds ten child views by id: an answer ConstraintLayout,
 * five images, three text views and one plain view. inflate always inflates without attaching,
 * then adds the view to parent by hand if asked, and passes the new root to bind. bind checks the
 * ids in a fixed order. It returns a binding only when all ten resolve, and otherwise throws a
 * NullPointerException for the first one that is missing. The root must be a ConstraintLayout for
 * the final cast to succeed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorladex.redenvelope.R;

/**
 * 聊天答案信息
 */
public final class ItemChatOtherAnswerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout inside the root, exposed as a field of its own so a caller can
     * show, hide or lay out the answer area as a group.
     */
    @NonNull
    public final ConstraintLayout constraintAnswer;

    @NonNull
    public final ImageView imageUserHead;

    @NonNull
    public final ImageView imageUserHead2;

    @NonNull
    public final ImageView imageView63;

    @NonNull
    public final ImageView imageView65;

    @NonNull
    public final ImageView imageView67;

    @NonNull
    public final TextView textContent;

    @NonNull
    public final TextView textUserName;

    @NonNull
    public final TextView textView90;

    @NonNull
    public final View view20;

    /**
     * Private, so the only way to get an instance is through bind, which guarantees that every
     * argument is non-null.
     */
    private ItemChatOtherAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintAnswer, @NonNull ImageView imageUserHead, @NonNull ImageView imageUserHead2, @NonNull ImageView imageView63, @NonNull ImageView imageView65, @NonNull ImageView imageView67, @NonNull TextView textContent, @NonNull TextView textUserName, @NonNull TextView textView90, @NonNull View view20) {
        this.rootView = rootView;
        this.constraintAnswer = constraintAnswer;
        this.imageUserHead = imageUserHead;
        this.imageUserHead2 = imageUserHead2;
        this.imageView63 = imageView63;
        this.imageView65 = imageView65;
        this.imageView67 = imageView67;
        this.textContent = textContent;
        this.textUserName = textUserName;
        this.textView90 = textView90;
        this.view20 = view20;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root ConstraintLayout, the view a caller adds to a list or container.
        return rootView;
    }

    @NonNull
    public static ItemChatOtherAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the item without a parent, so it has no parent layout parameters until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatOtherAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false keeps parent's layout parameters on the item while
        // returning the item root. parent must be non-null when attachToParent is true, or addView
        // throws.
        View root = inflater.inflate(R.layout.item_chat_other_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatOtherAnswerBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when the chain stops it still holds the id that
        // failed.
        int id;
        missingId:
        {
            // Lookups run from constraintAnswer to view20, so if both textContent and view20 are
            // missing, only textContent is reported.
            id = R.id.constraintAnswer;
            ConstraintLayout constraintAnswer = rootView.findViewById(id);
            if (constraintAnswer != null) {
                id = R.id.imageUserHead;
                ImageView imageUserHead = rootView.findViewById(id);
                if (imageUserHead != null) {
                    id = R.id.imageUserHead2;
                    ImageView imageUserHead2 = rootView.findViewById(id);
                    if (imageUserHead2 != null) {
                        id = R.id.imageView63;
                        ImageView imageView63 = rootView.findViewById(id);
                        if (imageView63 != null) {
                            id = R.id.imageView65;
                            ImageView imageView65 = rootView.findViewById(id);
                            if (imageView65 != null) {
                                id = R.id.imageView67;
                                ImageView imageView67 = rootView.findViewById(id);
                                if (imageView67 != null) {
                                    id = R.id.textContent;
                                    TextView textContent = rootView.findViewById(id);
                                    if (textContent != null) {
                                        id = R.id.textUserName;
                                        TextView textUserName = rootView.findViewById(id);
                                        if (textUserName != null) {
                                            id = R.id.textView90;
                                            TextView textView90 = rootView.findViewById(id);
                                            if (textView90 != null) {
                                                id = R.id.view20;
                                                View view20 = rootView.findViewById(id);
                                                if (view20 != null) {
                                                    // Reached only when all ten lookups return a view;
                                                    // the cast needs the item root to be a
                                                    // ConstraintLayout.
                                                    return new ItemChatOtherAnswerBinding((ConstraintLayout) rootView, constraintAnswer, imageUserHead, imageUserHead2, imageView63, imageView65, imageView67, textContent, textUserName, textView90, view20);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any null in the chain falls through to here and leaves the labeled block with the
            // failing id still in id.
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view fails at bind time, not later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
