/*
 * Finds the six named views plus the root of dialog_user_agreement through mapBindings and passes
 * them to DialogUserAgreementBinding. There are no variables or observed fields. The only state is
 * a dirty flag, which invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogUserAgreementBindingImpl extends DialogUserAgreementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 6; e.g. R.id.tvConfirm takes slot 5, which the constructor casts into
        // textConfirm, and R.id.tvCancel takes slot 6, which becomes textCancel.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorladex.redenvelope.R.id.textView42, 1);
        sViewsWithIds.put(com.dorladex.redenvelope.R.id.scrollView, 2);
        sViewsWithIds.put(com.dorladex.redenvelope.R.id.textView43, 3);
        sViewsWithIds.put(com.dorladex.redenvelope.R.id.tvContent, 4);
        sViewsWithIds.put(com.dorladex.redenvelope.R.id.tvConfirm, 5);
        sViewsWithIds.put(com.dorladex.redenvelope.R.id.tvCancel, 6);
    }
    /**
     * All bits set until the constructor's invalidateAll leaves just 0x1, so the binding counts as
     * pending from the start.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogUserAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are the root at 0 and the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogUserAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // R.id.textView42 (slot 1) becomes textTitle, R.id.textView43 (slot 3) becomes
        // textMessage, and R.id.tvContent (slot 4) fills textContent.
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Clearing to zero makes hasPendingBindings false until invalidateAll sets the flag again.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
