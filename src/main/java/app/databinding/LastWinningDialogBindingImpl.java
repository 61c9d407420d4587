/*
 * Holds the views of the dialog layout for data binding. The public constructor has mapBindings
 * collect the root and ten id'd views into an eleven-slot array. The private constructor casts
 * each slot to its view type and passes them to LastWinningDialogBinding in the order that
 * constructor declares. Without variables or observables, the only state is dirtyFlags. The
 * binding starts dirty, executeBindings clears it, and invalidateAll dirties it again and requests
 * a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorladex.redenvelope.R;

/**
 * Binding for the dialog layout with no variables. The mapped views are handed to
 * LastWinningDialogBinding.
 */
public class LastWinningDialogBindingImpl extends LastWinningDialogBinding {

    /**
     * Null because no included layout in this dialog has bindings to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 0 holds the root, so these indices start at 1. Because the highest index is 10,
        // mapBindings needs a slot count of 11.
        viewIdMap.put(R.id.constraintLayout10, 1);
        viewIdMap.put(R.id.textView29, 2);
        viewIdMap.put(R.id.textView51, 3);
        viewIdMap.put(R.id.guideline9, 4);
        viewIdMap.put(R.id.textView49, 5);
        viewIdMap.put(R.id.guideline10, 6);
        viewIdMap.put(R.id.textView50, 7);
        viewIdMap.put(R.id.guideline11, 8);
        viewIdMap.put(R.id.recyclerView, 9);
        viewIdMap.put(R.id.imageClose, 10);
    }

    /**
     * -1 sets every bit, so hasPendingBindings reports true until executeBindings first runs.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public LastWinningDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The array that mapBindings returns goes straight to the private constructor, which
        // treats slot 0 as the ConstraintLayout root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includedLayouts, viewIdMap));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the local field count passed to super is 0, so
        // a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // dirtyFlags is read and written only under this lock.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data, so this only resets the flag that hasPendingBindings
            // reads.
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending. requestRebind is called after the lock is
            // released.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private LastWinningDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slots are read by index, not in map order. For example, objects[6] is guideline10 and
        // objects[4] is guideline9, so the argument order follows the superclass constructor.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) objects[1], (androidx.constraintlayout.widget.Guideline) objects[6], (androidx.constraintlayout.widget.Guideline) objects[8], (androidx.constraintlayout.widget.Guideline) objects[4], (android.widget.ImageView) objects[10], (androidx.recyclerview.widget.RecyclerView) objects[9], (android.widget.TextView) objects[2], (android.widget.TextView) objects[5], (android.widget.TextView) objects[7], (android.widget.TextView) objects[3]);
        this.rootLayout = (ConstraintLayout) objects[0];
        // Clears the tag mapBindings has read. setRootTag then stores this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the new binding pending, so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variableId and ignores the value, because the dialog declares no variables.
        return true;
    }
}
