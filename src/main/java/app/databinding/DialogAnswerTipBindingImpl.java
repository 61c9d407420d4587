/*
 * Binds the answer tip dialog without any data. The public constructor has mapBindings collect the
 * root and the three id views into a four-slot array; the private one passes slots 1 to 3 to the
 * superclass, keeps the root, records the binding on the root through setRootTag and calls
 * invalidateAll. That sets bit 1 and requests a pass, which only resets the flags.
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
 * Binding with no variables and no observed fields. The root is slot 0 and the three views in
 * viewsWithIds take slots 1 to 3, hence the size of 4.
 */
public class DialogAnswerTipBindingImpl extends DialogAnswerTipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set, so hasPendingBindings is true from construction until
     * executeBindings runs; read and written under the lock on this.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Each number is the view's slot in the array mapBindings returns and must stay below the
        // 4 passed in the constructor.
        viewsWithIds.put(R.id.constraintLayout10, 1);
        viewsWithIds.put(R.id.textView29, 2);
        viewsWithIds.put(R.id.textOk, 3);
    }

    public DialogAnswerTipBindingImpl(@Nullable final DataBindingComponent component, @NonNull final View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includedLayouts, viewsWithIds));
    }

    private DialogAnswerTipBindingImpl(final DataBindingComponent component, final View root, Object[] array) {
        // The 0 is the observed field count. Arguments follow the superclass order, so slot 3 is
        // passed before slot 2.
        super(component, root, 0, (ConstraintLayout) array[1], (TextView) array[3], (TextView) array[2]);
        this.rootLayout = (ConstraintLayout) array[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No field is observed, so every change is reported as not handled.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Nothing is bound, so a pass only clears the pending bit set by invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }
}
