/*
 * Concrete binding for dialog_share that finds views by id and hands them to DialogShareBinding's
 * constructor. sViewsWithIds gives each view id a slot in the array built by mapBindings, and slot
 * 0 holds the root ConstraintLayout. The layout has no variables or observed fields, so the only
 * state is a dirty flag. invalidateAll sets that flag, executeBindings clears it, and setVariable
 * stores nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogShareBindingImpl extends DialogShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 1 to 12 of the bindings array; e.g. R.id.imageWX maps to 7, so
        // bindings[7] is cast to ImageView and becomes imageWeChat in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorladex.redenvelope.R.id.cardView, 1);
        sViewsWithIds.put(com.dorladex.redenvelope.R.id.imageView64, 2);
        sViewsWithIds.put(com.dorladex.redenvelope.R.id.view21, 3);
        sViewsWithIds.put(com.dorladex.redenvelope.R.id.imageQrCode, 4);
        sViewsWithIds.put(com.dorladex.redenvelope.R.id.view22, 5);
        sViewsWithIds.put(com.dorladex.redenvelope.R.id.textView69, 6);
        sViewsWithIds.put(com.dorladex.redenvelope.R.id.imageWX, 7);
        sViewsWithIds.put(com.dorladex.redenvelope.R.id.textView71, 8);
        sViewsWithIds.put(com.dorladex.redenvelope.R.id.textView70, 9);
        sViewsWithIds.put(com.dorladex.redenvelope.R.id.imageCircleFriends, 10);
        sViewsWithIds.put(com.dorladex.redenvelope.R.id.textView84, 11);
        sViewsWithIds.put(com.dorladex.redenvelope.R.id.textWX, 12);
    }
    /**
     * Starts with every bit set (-1) so hasPendingBindings reports true before the constructor's
     * invalidateAll narrows it to the single bit 0x1.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots are the root at index 0 plus the twelve ids above; the count must be at least
        // the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameters, not slot order: imagePoster comes from
        // slot 2 (R.id.imageView64), textCopyLink from slot 9 (R.id.textView70) and
        // textPosterLabel from slot 8 (R.id.textView71), so editing the id table means checking
        // every cast here.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it; setRootTag then stores this binding
        // on the root so later bind calls on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used because the layout declares no variables.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers of dirtyFlags, so it sees the latest value.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind; clearing the flags ends the pending state until the next
        // invalidateAll.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
