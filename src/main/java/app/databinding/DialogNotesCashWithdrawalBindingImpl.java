/*
 * Binds a layout whose three id views, constraintLayout10, textView29 and textOk, are passed to
 * the superclass while the root ConstraintLayout is kept here. Construction maps the views, clears
 * the root's tag, records the binding on the root and calls invalidateAll, which sets the single
 * pending bit and requests a pass; executeBindings then only resets the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorladex.redenvelope.R;

/**
 * Binding for a layout with no variables or expressions, so mDirtyFlags only records that a pass
 * is pending and executeBindings writes nothing to the views.
 */
public class DialogNotesCashWithdrawalBindingImpl extends DialogNotesCashWithdrawalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and the views listed here take slots 1 to 3, so mapBindings is given
        // 4 slots.
        sViewsWithIds.put(R.id.constraintLayout10, 1);
        sViewsWithIds.put(R.id.textView29, 2);
        sViewsWithIds.put(R.id.textOk, 3);
    }

    public DialogNotesCashWithdrawalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs once here and its array goes to the private constructor, which reads
        // slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogNotesCashWithdrawalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; arguments follow the superclass order, so slot 3 comes before slot 2.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // All bits start set, so hasPendingBindings reports true until the first executeBindings
        // clears them.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag used, and it just marks a pass as pending.
            mDirtyFlags = 1L;
        }
        // requestRebind is called outside the lock, after the bit is set, so the scheduled pass
        // sees it.
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id although nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
