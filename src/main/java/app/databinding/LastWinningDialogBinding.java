/*
 * Gives typed access to the views of the dialog_last_winning layout: a container, three
 * guidelines, a close image, a RecyclerView and four text views. The class is abstract, and the
 * data binding library supplies the concrete subclass when bind, inflate or inflateWithRoot reach
 * ViewDataBinding with R.layout.dialog_last_winning. Those plain entry points pass
 * DataBindingUtil's default component to the deprecated component-taking variants, which do the
 * work. The constructor only stores the views once the superclass has taken the root and the
 * observed-field count.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorladex.redenvelope.R;

public abstract class LastWinningDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final ConstraintLayout constraintLayout10;

    /**
     * Guideline is a zero-size ConstraintLayout helper that only marks a position other views are
     * constrained to.
     */
    @NonNull
    public final Guideline guidelineTop;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineEnd;

    /**
     * Shows nothing until an adapter and a layout manager are set, and this class sets neither.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textAction;

    @NonNull
    public final TextView textAmount;

    @NonNull
    public final TextView textSubtitle;

    @NonNull
    public final TextView textTitle;

    /**
     * Parameter order differs from field declaration order, with imageClose fifth here though
     * declared first, so arguments must follow this signature and not the field list.
     */
    public LastWinningDialogBinding(final Object bindingComponent, final View root, final int localFieldCount, final ConstraintLayout constraintLayout10, final Guideline guidelineTop, final Guideline guidelineStart, final Guideline guidelineEnd, final ImageView imageClose, final RecyclerView recyclerView, final TextView textTitle, final TextView textSubtitle, final TextView textAmount, final TextView textAction) {
        super(bindingComponent, root, localFieldCount);
        this.constraintLayout10 = constraintLayout10;
        this.guidelineTop = guidelineTop;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.imageClose = imageClose;
        this.recyclerView = recyclerView;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textAmount = textAmount;
        this.textAction = textAction;
    }

    /**
     * Unlike inflate, bind wraps a view tree that already exists; it must come from
     * dialog_last_winning for the cast below to hold.
     */
    public static LastWinningDialogBinding bind(@NonNull final View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LastWinningDialogBinding bindWithComponent(@NonNull final View view, @Nullable final Object component) {
        return (LastWinningDialogBinding) ViewDataBinding.bind(component, view, R.layout.dialog_last_winning);
    }

    @NonNull
    public static LastWinningDialogBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // No parent means the root's layout_ attributes are dropped; inflateWithRoot keeps them by
        // passing the container.
        return inflateWithComponentNoRoot(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LastWinningDialogBinding inflateWithRoot(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflateWithComponent(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LastWinningDialogBinding inflateWithComponent(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final Object component) {
        // With attachToRoot true and a non-null viewGroup, the root is attached to it. Otherwise viewGroup
        // only supplies layout params.
        return (LastWinningDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_last_winning, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LastWinningDialogBinding inflateWithComponentNoRoot(@NonNull final LayoutInflater layoutInflater, @Nullable final Object component) {
        return (LastWinningDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_last_winning, null, false, component);
    }
}
