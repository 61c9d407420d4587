/*
 * Concrete binding for dialog_answer_end. The public constructor has mapBindings walk the root
 * into an eight-slot array: slot 0 is the root layout and slots 1 to 7 come from the ids in
 * sViewsWithIds. The private constructor then passes those slots to the superclass fields. The
 * layout has no variables or observed fields, so setting variables, field changes and
 * executeBindings never touch a view. The only mutable state is mDirtyFlags, guarded by
 * synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dorladex.redenvelope.R;

public class DialogAnswerEndBindingImpl extends DialogAnswerEndBinding {


    @Nullable
    private static final IncludedLayouts sIncludes = null;


    /**
     * Maps each view id to its array slot; for example R.id.textExit goes to 7, so bindings[7]
     * becomes textExit.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView59, 1);
        sViewsWithIds.put(R.id.textTitle, 2);
        sViewsWithIds.put(R.id.textContent, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.textBack, 5);
        sViewsWithIds.put(R.id.imageAd, 6);
        sViewsWithIds.put(R.id.textExit, 7);
    }


    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set, so bindings count as pending before invalidateAll narrows the
     * value to 0x1.
     */
    private long mDirtyFlags = -1L;


    public DialogAnswerEndBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are the root at index 0 plus the seven ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogAnswerEndBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot numbers: imageAd comes
        // first but reads slot 6, and imageView59 reads slot 1.
        super(bindingComponent, root, 0, (ImageView) bindings[6]
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (View) bindings[4]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the marker tag on the root layout once mapBindings has read it.
        this.rootLayout.setTag(null);

        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);

        // Marks the binding dirty and schedules a rebind, so the first executeBindings runs
        // without any variable being set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag. hasPendingBindings() stays true until executeBindings() clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting to zero is the only thing that makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
