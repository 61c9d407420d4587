/*
 * Keeps the withdrawal screen's balance text in step with a shared login view model and turns four
 * view clicks into calls on a click handler. setViewModel and a change to the observed
 * userLoginInfo LiveData set dirty bits and request a rebind; executeBindings snapshots and clears
 * the bits under the lock, re-registers the LiveData in local field 0, builds the balance string,
 * and on a full rebind attaches the four relays. onItemClick maps each relay's id to one handler
 * method, reading the handler only when a click arrives.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.UserLoginViewModel;
import app.main.listener.ViewClickRelay;

import com.dorladex.redenvelope.R;
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO;
import com.dorladex.redenvelope.ui.fragment.WithdrawalFragment;

/**
 * Binds fragment_withdrawal: the balance from the shared login view model (observed in slot 0),
 * and four click relays, ids 1 to 4, for back, records, submit and the notes dialog.
 */
public class FragmentWithdrawalBindingImpl extends FragmentWithdrawalBinding implements ViewClickRelay.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 are the views tagged binding_1 to binding_5; the views found by id follow.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers continue after the five tagged views: ivAvatar is slot 6 and divider slot
        // 9, which with the root makes the 10 slots passed to mapBindings.
        sViewsWithIds.put(R.id.ivAvatar, 6);
        sViewsWithIds.put(R.id.ivCoin, 7);
        sViewsWithIds.put(R.id.rvRecords, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;

    public FragmentWithdrawalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentWithdrawalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields; the view arguments reuse the slot numbers, so
        // bindings[6] is ivAvatar's view and bindings[1] the first tagged view.
        super(bindingComponent, root, 1
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[9]
            );
        // Their lookup tags have served mapBindings, so they are reset to null.
        this.ivArrow.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAmount.setTag(null);
        this.tvBalance.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvTips.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ViewClickRelay(this, 1);
        mCallback2 = new ViewClickRelay(this, 2);
        mCallback3 = new ViewClickRelay(this, 3);
        mCallback4 = new ViewClickRelay(this, 4);
        // Sets the full-rebind bit so the first pass writes the balance and attaches the
        // listeners.
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 login info value, 0x2 view model, 0x4 click proxy, 0x8 full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with 0x8, which passes both masks in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is viewModel and 6 is clickProxy; any other id returns false.
        if (13 == variableId) {
            setViewModel((UserLoginViewModel) variable);
        }
        else if (6 == variableId) {
            setClickProxy((WithdrawalFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is inside the 0xb mask, so the next pass re-reads userLoginInfo from the new
            // model and moves the slot-0 observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * The relays read mClickProxy when a click happens, so no view needs rebinding.
     */
    @Override
    public void setClickProxy(@Nullable WithdrawalFragment.ClickHandler ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // 0x4 falls outside both the 0xb and 0x8 masks, so the rebind this requests writes no
            // view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; changes from any other slot are ignored by returning
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserLoginInfo((MutableLiveData<UserLoginInfoVO>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserLoginInfo(MutableLiveData<UserLoginInfoVO> ViewModelUserLoginInfo, int fieldId) {
        // A fieldId of 0 is a change of the LiveData's value; true makes the base class schedule a
        // rebind, and 0x1 limits it to the balance text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by a change during this pass start a
            // new pass rather than vanishing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once into a local so the whole pass uses one model even if a setter
        // runs meanwhile.
        UserLoginViewModel viewModel = mViewModel;
        LiveData<UserLoginInfoVO> viewModelUserLoginInfo = null;
        UserLoginInfoVO viewModelUserLoginInfoValue = null;
        String textBalance = null;

        // 0xb means login info value, view model or full rebind. A null money shows "未知", as on
        // the home card; 3500 shows 余额0.35元.
        if ((dirtyFlags & 0xbL) != 0) {
                // read viewModel.userLoginInfo
                viewModelUserLoginInfo = viewModel != null ? viewModel.getUserLoginInfo() : null;
                // Registers slot 0 on the current LiveData, replacing any earlier one; a null
                // model or LiveData stops observing.
                updateLiveDataRegistration(0, viewModelUserLoginInfo);
                // read viewModel.userLoginInfo.getValue()
                viewModelUserLoginInfoValue = viewModelUserLoginInfo != null ? viewModelUserLoginInfo.getValue() : null;

                // read ("余额") + (money == null ? "未知" : moneyVO) + ("元")
                textBalance = ("\u4f59\u989d") + ((viewModelUserLoginInfoValue == null || viewModelUserLoginInfoValue.getMoney() == null)
                        ? "\u672a\u77e5" : viewModelUserLoginInfoValue.getMoneyVO()) + ("\u5143");
        }
        // Listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivArrow.setOnClickListener(mCallback1);
            this.tvAmount.setOnClickListener(mCallback2);
            this.tvSubmit.setOnClickListener(mCallback3);
            this.tvTips.setOnClickListener(mCallback4);
        }
        // Same mask as the text block above; textBalance is written only when it was just built,
        // and it is never null then, even with no user.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.tvBalance, textBalance);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // 1 is ivArrow, 2 tvAmount, 3 tvSubmit, 4 tvTips. A click with no proxy set does nothing.
        WithdrawalFragment.ClickHandler clickProxy = mClickProxy;
        if (clickProxy == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                clickProxy.goBack();
                break;
            }
            case 2: {
                clickProxy.openRecords();
                break;
            }
            case 3: {
                clickProxy.submit();
                break;
            }
            case 4: {
                clickProxy.showNotesDialog();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
