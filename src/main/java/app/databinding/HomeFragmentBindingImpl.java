/*
 * Holds the views of the home fragment layout for data binding. The public constructor has
 * mapBindings walk the inflated hierarchy into a four-slot array, using viewIdMap to place the
 * three id'd views. The private constructor then passes slots 1 to 3 to HomeFragmentBinding and
 * keeps slot 0 as the root. The layout has no variables, so dirtyFlags is the only state: it
 * starts fully set, executeBindings zeroes it, and invalidateAll sets it and asks for a rebind,
 * always under the instance lock.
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
 * Binding with no variables that supplies the three views of HomeFragmentBinding.
 */
public class HomeFragmentBindingImpl extends HomeFragmentBinding {

    /**
     * No included layouts carry bindings, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 0 is the root. The highest index here is 3, so the slot count passed to mapBindings
        // is 4.
        viewIdMap.put(R.id.bottomNavigationView, 1);
        viewIdMap.put(R.id.view90, 2);
        viewIdMap.put(R.id.viewPager2, 3);
    }

    /**
     * All bits are set, so a rebind counts as pending from construction until executeBindings
     * clears it.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is told there are 0 local fields, so no observable is ever registered and
        // this always returns false.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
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
            // There are no expressions to evaluate, so executing only marks the binding clean
            // until the next invalidateAll.
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // requestRebind runs after the lock is released. Because the constructor calls
        // invalidateAll, every new binding schedules one rebind.
        requestRebind();
    }

    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // objects[1] must be a BottomNavigationView and objects[3] a ViewPager2. Other types under
        // these ids throw ClassCastException.
        super(bindingComponent, root, 0, (com.google.android.material.bottomnavigation.BottomNavigationView) objects[1], (android.view.View) objects[2], (androidx.viewpager2.widget.ViewPager2) objects[3]);
        this.rootLayout = (ConstraintLayout) objects[0];
        // The tag that mapBindings read is cleared first, and setRootTag then stores this binding
        // on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, since the layout has no variables.
        return true;
    }
}
