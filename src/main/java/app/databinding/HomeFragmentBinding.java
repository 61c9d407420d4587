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
     * n is the count of observed fields, passed through to ViewDataBinding. The three views are
     * stored in constructor order.
     */
    public HomeFragmentBinding(final Object o, final View view, final int n, final BottomNavigationView bottomNavigation, final View viewBottomSpacer, final ViewPager2 viewPager) {
        super(o, view, n);
        this.bottomNavigation = bottomNavigation;
        this.viewBottomSpacer = viewBottomSpacer;
        this.viewPager = viewPager;
    }

    /**
     * Binds an already inflated fragment_home view. The cast in bindWithComponent fails for any
     * other layout.
     */
    public static HomeFragmentBinding bind(@NonNull final View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeFragmentBinding bindWithComponent(@NonNull final View view, @Nullable final Object o) {
        return (HomeFragmentBinding) ViewDataBinding.bind(o, view, R.layout.fragment_home);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflateWithComponentNoRoot(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentBinding inflateWithRoot(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // b attaches the new root to viewGroup, as in LayoutInflater.inflate.
        return inflateWithComponent(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeFragmentBinding inflateWithComponent(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        return (HomeFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_home, viewGroup, b, o);
    }

    @Deprecated
    @NonNull
    public static HomeFragmentBinding inflateWithComponentNoRoot(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        // No parent is given, so the root is returned unattached and without parent layout params.
        return (HomeFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_home, null, false, o);
    }
}
