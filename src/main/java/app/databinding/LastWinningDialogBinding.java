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

/**
 * Abstract base for the dialog_last_winning layout; the subclass for that layout supplies the
 * views. Constructor parameters come in a different order from the field declarations, so views
 * must be passed by constructor position.
 */
public abstract class LastWinningDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final ConstraintLayout constraintLayout10;

    @NonNull
    public final Guideline guidelineTop;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineEnd;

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

    public LastWinningDialogBinding(final Object o, final View view, final int n, final ConstraintLayout constraintLayout10, final Guideline guidelineTop, final Guideline guidelineStart, final Guideline guidelineEnd, final ImageView imageClose, final RecyclerView recyclerView, final TextView textTitle, final TextView textSubtitle, final TextView textAmount, final TextView textAction) {
        super(o, view, n);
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
     * Uses the default component held by DataBindingUtil, which is null unless one was set.
     */
    public static LastWinningDialogBinding bind(@NonNull final View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LastWinningDialogBinding bindWithComponent(@NonNull final View view, @Nullable final Object o) {
        // The cast holds only for a view inflated from dialog_last_winning.
        return (LastWinningDialogBinding) ViewDataBinding.bind(o, view, R.layout.dialog_last_winning);
    }

    @NonNull
    public static LastWinningDialogBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflateWithComponentNoRoot(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LastWinningDialogBinding inflateWithRoot(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflateWithComponent(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LastWinningDialogBinding inflateWithComponent(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        // With b true and a non-null viewGroup, the root is attached to it. Otherwise viewGroup
        // only supplies layout params.
        return (LastWinningDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_last_winning, viewGroup, b, o);
    }

    @Deprecated
    @NonNull
    public static LastWinningDialogBinding inflateWithComponentNoRoot(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        // Inflates with no parent, so the root has no parent layout params until it is added to a
        // container.
        return (LastWinningDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_last_winning, null, false, o);
    }
}
