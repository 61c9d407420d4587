/*
 * Binds the fragment_get_red_envelope layout, which holds fifteen views, among them a
 * RecyclerView. It also holds five bindable variables: a chat family, a chat, a click handler, a
 * red envelope and a shared login view model. Each getter only returns its m field, which stays
 * null until set. The setters are abstract, so the concrete subclass decides how a new value
 * reaches the views. Writing a public m field directly skips whatever that setter does. The static
 * factories follow the same inflateInternal and bind route as the other bindings, keyed to
 * R.layout.fragment_get_red_envelope.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.UserLoginViewModel;

import com.dorladex.redenvelope.R;
import com.dorladex.redenvelope.model.vo.ChatFamilyVO;
import com.dorladex.redenvelope.model.vo.ChatVO;
import com.dorladex.redenvelope.model.vo.RedEnvelopeVO;
import com.dorladex.redenvelope.ui.fragment.GetRedEnvelopeFragment;

public abstract class FragmentGetRedEnvelopeBinding extends ViewDataBinding {


    /**
     * View fields are final and non-null and are assigned once in the constructor from the
     * inflated layout.
     */
    @NonNull
    public final ImageView imageView56;


    @NonNull
    public final ImageView imageView57;


    @NonNull
    public final ImageView imageView58;


    @NonNull
    public final ImageView imageView62;


    /**
     * This list belongs to the layout; the binding only exposes it, and attaching an adapter is up
     * to the caller.
     */
    @NonNull
    public final RecyclerView recyclerView;


    @NonNull
    public final TextView textView74;


    @NonNull
    public final TextView textView75;


    @NonNull
    public final TextView textView76;


    @NonNull
    public final TextView textView77;


    @NonNull
    public final TextView textView78;


    @NonNull
    public final TextView textView79;


    @NonNull
    public final TextView textView80;


    @NonNull
    public final TextView textView81;


    @NonNull
    public final TextView textView82;


    @NonNull
    public final View view17;

    @Bindable
    public ChatFamilyVO mChatFamily;

    @Bindable
    public ChatVO mChat;

    /**
     * Holds the fragment's click callbacks; it stays null until setClick is called.
     */
    @Bindable
    public GetRedEnvelopeFragment.ClickHandler mClick;

    @Bindable
    public RedEnvelopeVO mRedEnvelope;

    /**
     * The same shared login view model instance can be handed to this binding and to other
     * screens.
     */
    @Bindable
    public UserLoginViewModel mShareViewModel;

    /**
     * Parameter order is fixed: four images, the RecyclerView, nine text views, then view17. Any
     * subclass must pass views in exactly this sequence, or fields get the wrong view or a failing
     * cast.
     */
    public FragmentGetRedEnvelopeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView56, ImageView imageView57, ImageView imageView58, ImageView imageView62, RecyclerView recyclerView, TextView textView74, TextView textView75, TextView textView76, TextView textView77, TextView textView78, TextView textView79, TextView textView80, TextView textView81, TextView textView82, View view17) {
        super(_bindingComponent, _root, _localFieldCount);

        this.imageView56 = imageView56;

        this.imageView57 = imageView57;

        this.imageView58 = imageView58;

        this.imageView62 = imageView62;

        this.recyclerView = recyclerView;

        this.textView74 = textView74;

        this.textView75 = textView75;

        this.textView76 = textView76;

        this.textView77 = textView77;

        this.textView78 = textView78;

        this.textView79 = textView79;

        this.textView80 = textView80;

        this.textView81 = textView81;

        this.textView82 = textView82;

        this.view17 = view17;

    }


    /**
     * Returns the stored value as is, with no fallback for null.
     */
    @Nullable
    public ChatFamilyVO getChatFamily() {
        return mChatFamily;
    }


    @Nullable
    public ChatVO getChat() {
        return mChat;
    }


    /**
     * Returns null when no handler has been set, so a caller must check before invoking it.
     */
    @Nullable
    public GetRedEnvelopeFragment.ClickHandler getClick() {
        return mClick;
    }


    @Nullable
    public RedEnvelopeVO getRedEnvelope() {
        return mRedEnvelope;
    }


    @Nullable
    public UserLoginViewModel getShareViewModel() {
        // Reads the field without synchronization, so it shows whatever value was last assigned.
        return mShareViewModel;
    }


    /**
     * The concrete subclass stores the value and decides how the views are updated from it.
     */
    public abstract void setChatFamily(@Nullable ChatFamilyVO chatFamily);


    public abstract void setChat(@Nullable ChatVO chat);


    /**
     * Setting null clears the handler that the bound views use.
     */
    public abstract void setClick(@Nullable GetRedEnvelopeFragment.ClickHandler click);


    public abstract void setRedEnvelope(@Nullable RedEnvelopeVO redEnvelope);


    /**
     * The subclass decides whether to observe this view model or only keep a reference to it.
     */
    public abstract void setShareViewModel(@Nullable UserLoginViewModel shareViewModel);

    @NonNull
    public static FragmentGetRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and creates a detached hierarchy through the component
        // overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGetRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGetRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fragment layout into root, or only with its layout parameters, depending on
        // attachToRoot.
        return (FragmentGetRedEnvelopeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_get_red_envelope, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentGetRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and false, the caller has to add the returned root to a container
        // itself.
        return (FragmentGetRedEnvelopeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_get_red_envelope, null, false, component);
    }

    public static FragmentGetRedEnvelopeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGetRedEnvelopeBinding bind(@NonNull View view, @Nullable Object component) {
        // view must already be the root of a fragment_get_red_envelope hierarchy.
        return (FragmentGetRedEnvelopeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_get_red_envelope);
    }
}
