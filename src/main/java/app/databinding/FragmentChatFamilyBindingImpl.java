/*
 * Binds the family chat screen's views to a UserLoginViewModel item and a
 * ChatFamilyFragment.NavigationHandler. Setters and the login-info observer set bits in
 * mDirtyFlags and request a rebind. executeBindings takes the bits, re-registers the LiveData,
 * builds the money text and sets the click listeners only on a full rebind. Two ViewClickRelay
 * instances send image clicks back through onItemClick, which calls popBack or
 * navigateToWithdrawal on the handler present at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.UserLoginViewModel;
import app.main.listener.ViewClickRelay;

import com.dorladex.redenvelope.R;
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO;
import com.dorladex.redenvelope.ui.fragment.ChatFamilyFragment;
import com.dorladex.redenvelope.ui.vm.ChatFamilyViewModel;

/**
 * Fills the views declared by FragmentChatFamilyBinding, shows the user's money text and passes
 * two image clicks on to the NavigationHandler.
 */
public class FragmentChatFamilyBindingImpl extends FragmentChatFamilyBinding implements ViewClickRelay.ClickCallback {


    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;


    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 3 are missing here because
     * those views are found by tag, which is why their tags are cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each entry gives a view id the index where mapBindings stores that view, which the
        // constructor then casts and passes to the base class.
        sViewsWithIds.put(R.id.textView86, 4);
        sViewsWithIds.put(R.id.imageView2, 5);
        sViewsWithIds.put(R.id.constraintLayout13, 6);
        sViewsWithIds.put(R.id.editTextTextPersonName, 7);
        sViewsWithIds.put(R.id.textView87, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }


    @NonNull
    private final ConstraintLayout constraintRoot;

    /**
     * All bits set at start, so any mask matches until invalidateAll resets it to 0x10. Bits: 0x1
     * login-info value, 0x2 new item, 0x4 new handler, 0x10 full rebind; 0x20 and 0x40 are set
     * only inside executeBindings on a local copy.
     */
    private long mDirtyFlags = -1L;


    public FragmentChatFamilyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0, three tagged views at 1 to 3, and the six ids above at 4 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentChatFamilyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed fields; slot 0 is the login-info LiveData registered in executeBindings().
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[6], (EditText) bindings[7], (ImageView) bindings[2]
                , (ImageView) bindings[5], (ImageView) bindings[1], (RecyclerView) bindings[9], (TextView) bindings[3]
                , (TextView) bindings[4], (TextView) bindings[8]
        );

        // Clears the tags that mapBindings matched for these views.
        this.imageFirst.setTag(null);
        this.imageThird.setTag(null);

        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);

        this.textFirst.setTag(null);

        // Links the root view to this binding object.
        setRootTag(root);
        // The ids 2 and 1 match the cases in onItemClick: 2 calls navigateToWithdrawal and 1 calls
        // popBack.
        mCallback2 = new ViewClickRelay(this, 2);
        mCallback1 = new ViewClickRelay(this, 1);

        // Schedules the first full pass so the listeners and the money text are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 marks a full rebind, and only this flag makes executeBindings() set the click listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is still waiting for executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These ids must match the ones the setters pass to notifyPropertyChanged.
        if (11 == variableId) {
            setItem((UserLoginViewModel) variable);
        } else if (6 == variableId) {
            setProxy((ChatFamilyFragment.NavigationHandler) variable);
        } else if (12 == variableId) {
            setViewModel((ChatFamilyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProxy(@Nullable ChatFamilyFragment.NavigationHandler Proxy) {

        this.mProxy = Proxy;
        synchronized (this) {
            // No mask tested in executeBindings() contains 0x4. The clicks read proxy when they happen, so a new
            // handler takes effect without a rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);

        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable UserLoginViewModel Item) {

        this.mItem = Item;
        synchronized (this) {
            // 0x2 falls inside the 0x13 mask, so the next pass moves the LiveData registration to
            // the new item's login info.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);

        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ChatFamilyViewModel ViewModel) {
        // Only stores the value: no bit is set, no rebind is requested, and executeBindings never
        // reads mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the login-info LiveData, is observed; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeItemUserLoginInfo((MutableLiveData<UserLoginInfoVO>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemUserLoginInfo(MutableLiveData<UserLoginInfoVO> ItemUserLoginInfo, int fieldId) {
        // fieldId 0 is a change of the LiveData value; it sets 0x1 and returns true so the base
        // class schedules a rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, and the binding runs outside it. A change
        // that arrives in the meantime sets fresh flags for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserLoginViewModel item = this.mItem;
        String moneyText = null;

        UserLoginInfoVO itemUserLoginInfoValue = null;
        LiveData<UserLoginInfoVO> itemUserLoginInfo = null;
        String itemUserLoginInfoMoneyVO = null;
        boolean itemUserLoginInfoMoneyNull = false;

        // 0x13 = 0x10 | 0x2 | 0x1, meaning a full rebind, a new item, or a new login-info value.
        if ((dirtyFlags & 0x13L) != 0) {

            if (item != null) {
                itemUserLoginInfo = item.getUserLoginInfo();
            }
            // Runs even when item is null, so slot 0 always follows the current item's LiveData.
            updateLiveDataRegistration(0, itemUserLoginInfo);


            if (itemUserLoginInfo != null) {
                // getValue is null until the LiveData holds a value, which leads to the
                // placeholder below.
                itemUserLoginInfoValue = itemUserLoginInfo.getValue();
            }

            // 0x40 or 0x20 records whether getMoney() is null. getMoneyVO() is read only in the
            // 0x20 case.
            itemUserLoginInfoMoneyNull = (itemUserLoginInfoValue != null ? itemUserLoginInfoValue.getMoney() : null) == null;
            if ((dirtyFlags & 0x13L) != 0) {
                if (itemUserLoginInfoMoneyNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        // Example: a value with a non-null getMoney() gives 0x20, so getMoneyVO() supplies the
        // text; a null value or null money gives 0x40, this branch is skipped and the placeholder
        // is used.
        if ((dirtyFlags & 0x20L) != 0) {
            if (itemUserLoginInfoValue != null) {

                itemUserLoginInfoMoneyVO = itemUserLoginInfoValue.getMoneyVO();
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Without a money value the text shows a placeholder instead
            moneyText = itemUserLoginInfoMoneyNull ? "\u672a\u77e5" : itemUserLoginInfoMoneyVO;
        }
        // Set only on a full rebind; the relays stay valid because onItemClick reads mProxy at
        // click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.imageFirst.setOnClickListener(mCallback2);
            this.imageThird.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Example: setProxy alone sets 0x4; 0x4 & 0x13 and 0x4 & 0x10 are both 0, so that pass
            // changes no view.
            TextViewBindingAdapter.setText(this.textFirst, moneyText);
        }
    }

    /**
     * Built once in the constructor and reused on every full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Override
    public final void onItemClick(int sourceId, View view) {
        // Source 1 is the relay set on imageThird and source 2 the one on imageFirst; any other id
        // does nothing.
        switch (sourceId) {
            case 1: {
                // proxy is read at click time, and with no handler set the click does nothing.
                ChatFamilyFragment.NavigationHandler proxy = this.mProxy;
                boolean proxyJavaLangObjectNull = false;

                proxyJavaLangObjectNull = (proxy) != (null);
                if (proxyJavaLangObjectNull) {

                    proxy.popBack();
                }
                break;
            }
            case 2: {
                ChatFamilyFragment.NavigationHandler proxy = this.mProxy;
                boolean proxyJavaLangObjectNull = false;

                proxyJavaLangObjectNull = (proxy) != (null);
                if (proxyJavaLangObjectNull) {

                    proxy.navigateToWithdrawal();
                }
                break;
            }
        }
    }
}
