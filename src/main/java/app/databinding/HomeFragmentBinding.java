/*
 * Gives typed access to the bottom navigation bar, the spacer view and the ViewPager2 of the
 * fragment_home layout, plus static factories that create it. The class is abstract: every bind
 * and inflate path ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal with
 * R.layout.fragment_home, and the data binding library returns the concrete subclass it maps to
 * that layout. The undeprecated methods only add DataBindingUtil's default binding component and
 * then delegate to the deprecated ones.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dorladex.redenvelope.R;

/**
 * 首页
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final View viewBottomSpacer;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * localFieldCount is the count of observed fields, passed through to ViewDataBinding. The three views are
     * stored in constructor order.
     */
    public HomeFragmentBinding(final Object bindingComponent, final View root, final int localFieldCount, final BottomNavigationView bottomNavigation, final View viewBottomSpacer, final ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        // The fields are final and set only here, so a binding keeps the same three views for its
        // whole life.
        this.bottomNavigation = bottomNavigation;
        this.viewBottomSpacer = viewBottomSpacer;
        this.viewPager = viewPager;
    }

    public static HomeFragmentBinding bind(@NonNull final View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeFragmentBinding bindWithComponent(@NonNull final View view, @Nullable final Object component) {
        // The cast relies on the view having been inflated from fragment_home, because the library
        // picks the binding class by that layout id.
        return (HomeFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_home);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflateWithComponentNoRoot(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentBinding inflateWithRoot(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        // attachToRoot attaches the new root to viewGroup, as in LayoutInflater.inflate.
        return inflateWithComponent(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeFragmentBinding inflateWithComponent(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final Object component) {
        return (HomeFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_home, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HomeFragmentBinding inflateWithComponentNoRoot(@NonNull final LayoutInflater layoutInflater, @Nullable final Object component) {
        // A null parent with attachToRoot false leaves the root detached, and LayoutInflater then
        // ignores the root's layout_ attributes until it is added to a container.
        return (HomeFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_home, null, false, component);
    }
}
