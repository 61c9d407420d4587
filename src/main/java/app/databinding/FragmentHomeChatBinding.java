/*
 * Holds the views of the fragment_home_chat layout as final fields, together with five bindable
 * variables: a ChatFamilyViewModel, a ChatViewModel, a LocationViewModel, a UserLoginViewModel
 * kept under the name shareViewModel, and a HomeChatViewFragment.HomeChatListener. Instances come
 * only from the inflate and bind factories, which route through DataBindingUtil's default
 * component into ViewDataBinding with this layout's id. A concrete subclass must supply the five
 * setters, while each getter here only reads its backing field.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;
import com.dorladex.redenvelope.R;
import com.dorladex.redenvelope.ui.fragment.HomeChatViewFragment;
import com.dorladex.redenvelope.ui.vm.ChatFamilyViewModel;
import com.dorladex.redenvelope.ui.vm.ChatViewModel;

import app.chat.model.LocationViewModel;
import app.chat.model.UserLoginViewModel;

public abstract class FragmentHomeChatBinding extends ViewDataBinding {

    /**
     * Returns null until a value is stored in mChatFamilyViewModel, either by the subclass setter
     * or by direct assignment to the public field.
     */
    @Nullable
    public ChatFamilyViewModel getChatFamilyViewModel() {
        return mChatFamilyViewModel;
    }

    /**
     * Abstract, so what happens on assignment, including any refresh of bound views, lives in the
     * subclass; the annotation allows null.
     */
    public abstract void setChatFamilyViewModel(@Nullable ChatFamilyViewModel chatFamilyViewModel);

    @Nullable
    public ChatViewModel getChatViewModel() {
        return mChatViewModel;
    }

    public abstract void setChatViewModel(@Nullable ChatViewModel chatViewModel);

    @Nullable
    public HomeChatViewFragment.HomeChatListener getHomeChatListener() {
        return mHomeChatListener;
    }

    public abstract void setHomeChatListener(@Nullable HomeChatViewFragment.HomeChatListener homeChatListener);

    @Nullable
    public LocationViewModel getLocationViewModel() {
        return mLocationViewModel;
    }

    public abstract void setLocationViewModel(@Nullable LocationViewModel locationViewModel);

    /**
     * Named shareViewModel but typed UserLoginViewModel; the getter and the setter below both use
     * that name, so callers must too.
     */
    @Nullable
    public UserLoginViewModel getShareViewModel() {
        return mShareViewModel;
    }

    public abstract void setShareViewModel(@Nullable UserLoginViewModel shareViewModel);

    /**
     * These public fields can be written directly, which skips the setters and any work the
     * subclass does there; the getters read them either way.
     */
    @Bindable
    public ChatFamilyViewModel mChatFamilyViewModel;

    @Bindable
    public ChatViewModel mChatViewModel;

    @Bindable
    public HomeChatViewFragment.HomeChatListener mHomeChatListener;

    @Bindable
    public LocationViewModel mLocationViewModel;

    @Bindable
    public UserLoginViewModel mShareViewModel;


    /**
     * Arguments are positional, and four fields take other names: banner goes to bannerView,
     * constraintLayout to contentLayout, constraintLayout2 to familyGroupLayout, and constraintLayout3
     * to cityGroupLayout. Text views come in string order, with textView10 right after textView,
     * so a caller must pass them in that order.
     */
    public FragmentHomeChatBinding(Object _bindingComponent, View _root, int _localFieldCount, com.youth.banner.Banner banner, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, Guideline guideline13, Guideline guideline14, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, TextView textView, TextView textView10, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = banner;
        this.contentLayout = constraintLayout;
        this.familyGroupLayout = constraintLayout2;
        this.cityGroupLayout = constraintLayout3;
        this.guideline13 = guideline13;
        this.guideline14 = guideline14;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.textView = textView;
        this.textView10 = textView10;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
    }

    @NonNull
    public static FragmentHomeChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and a null parent, so the returned root is not attached and
        // carries no parent layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's root and attachToRoot and only supplies the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or in the next overload, and both are keyed on
        // R.layout.fragment_home_chat.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_chat, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentHomeChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_chat, null, false, component);
    }

    public static FragmentHomeChatBinding bind(@NonNull View view) {
        // Binds to a view already inflated from fragment_home_chat instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeChatBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here ties the bound view to fragment_home_chat; the result is cast
        // from ViewDataBinding to this type.
        return (FragmentHomeChatBinding)bind(component, view, R.layout.fragment_home_chat);
    }

    /**
     * Every view field is final and set once in the constructor, so the references stay fixed for
     * the binding's lifetime.
     */
    @NonNull
    public final Banner bannerView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout familyGroupLayout;

    @NonNull
    public final ConstraintLayout cityGroupLayout;

    @NonNull
    public final Guideline guideline13;

    @NonNull
    public final Guideline guideline14;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final ImageView imageView6;

    /**
     * textView10 sits between textView and textView2 here, matching its place in the constructor
     * arguments.
     */
    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;



}
