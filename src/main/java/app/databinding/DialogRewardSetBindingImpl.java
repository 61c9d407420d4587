/*
 * Binds the dialog_reward_set layout, which has no variables or expressions, so this class only
 * locates views and tracks whether a rebind is pending. The public constructor calls mapBindings,
 * which walks the root into a 41-slot array: the root goes in slot 0 and each id in sViewsWithIds
 * goes in its listed slot. The private constructor passes those slots to the parent constructor
 * and then calls invalidateAll. That sets a single dirty bit, and executeBindings clears it
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorladex.redenvelope.R;

public class DialogRewardSetBindingImpl extends DialogRewardSetBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; the private constructor reads the same
     * slot numbers, so changing a slot on one side means changing it on the other. Slot 0 is left
     * for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.constraintLayout10, 1);
        sViewsWithIds.put(R.id.textView29, 2);
        sViewsWithIds.put(R.id.textView30, 3);
        sViewsWithIds.put(R.id.guideline8, 4);
        sViewsWithIds.put(R.id.textView39, 5);
        sViewsWithIds.put(R.id.textView31, 6);
        sViewsWithIds.put(R.id.textView32, 7);
        sViewsWithIds.put(R.id.textView33, 8);
        sViewsWithIds.put(R.id.textView34, 9);
        sViewsWithIds.put(R.id.textView35, 10);
        sViewsWithIds.put(R.id.textView36, 11);
        sViewsWithIds.put(R.id.textView37, 12);
        sViewsWithIds.put(R.id.textView38, 13);
        sViewsWithIds.put(R.id.view7, 14);
        sViewsWithIds.put(R.id.view8, 15);
        sViewsWithIds.put(R.id.view9, 16);
        sViewsWithIds.put(R.id.view10, 17);
        sViewsWithIds.put(R.id.view11, 18);
        sViewsWithIds.put(R.id.view12, 19);
        sViewsWithIds.put(R.id.view13, 20);
        sViewsWithIds.put(R.id.view14, 21);
        sViewsWithIds.put(R.id.imageView36, 22);
        sViewsWithIds.put(R.id.imageView37, 23);
        sViewsWithIds.put(R.id.imageView38, 24);
        sViewsWithIds.put(R.id.imageView39, 25);
        sViewsWithIds.put(R.id.imageView40, 26);
        sViewsWithIds.put(R.id.imageView41, 27);
        sViewsWithIds.put(R.id.imageView42, 28);
        sViewsWithIds.put(R.id.imageView43, 29);
        sViewsWithIds.put(R.id.imageView44, 30);
        sViewsWithIds.put(R.id.textView40, 31);
        sViewsWithIds.put(R.id.textView41, 32);
        sViewsWithIds.put(R.id.textView42, 33);
        sViewsWithIds.put(R.id.textView43, 34);
        sViewsWithIds.put(R.id.textView44, 35);
        sViewsWithIds.put(R.id.textView45, 36);
        sViewsWithIds.put(R.id.textView46, 37);
        sViewsWithIds.put(R.id.textView47, 38);
        sViewsWithIds.put(R.id.textView48, 39);
        sViewsWithIds.put(R.id.imageClose, 40);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set, so hasPendingBindings is already true before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long dirtyFlags = -1L;

    public DialogRewardSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 41 covers the root in slot 0 plus the highest listed slot, 40
        // (imageClose).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    /**
     * bindings holds the mapped views by slot; each cast raises ClassCastException if the view in
     * that slot has a different type.
     */
    private DialogRewardSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Arguments follow the parent's
        // parameter order, not the slot order: textView39, for example, comes from slot 5 but is
        // passed after textView38, which comes from slot 13.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (Guideline) bindings[4]
                , (ImageView) bindings[40]
                , (ImageView) bindings[22]
                , (ImageView) bindings[23]
                , (ImageView) bindings[24]
                , (ImageView) bindings[25]
                , (ImageView) bindings[26]
                , (ImageView) bindings[27]
                , (ImageView) bindings[28]
                , (ImageView) bindings[29]
                , (ImageView) bindings[30]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[5]
                , (TextView) bindings[31]
                , (TextView) bindings[32]
                , (TextView) bindings[33]
                , (TextView) bindings[34]
                , (TextView) bindings[35]
                , (TextView) bindings[36]
                , (TextView) bindings[37]
                , (TextView) bindings[38]
                , (TextView) bindings[39]
                , (View) bindings[17]
                , (View) bindings[18]
                , (View) bindings[19]
                , (View) bindings[20]
                , (View) bindings[21]
                , (View) bindings[14]
                , (View) bindings[15]
                , (View) bindings[16]
        );
        // The root is kept privately in slot 0; the parent has no field for it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then records this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so executeBindings runs once even though it
        // has nothing to apply.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Every read and write of dirtyFlags holds this object's lock, so this check never sees a
        // half-finished update from invalidateAll or executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports every variable id as handled.
        return true;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole binding pass; after this, hasPendingBindings returns
        // false until invalidateAll is called again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
