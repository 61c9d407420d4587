/*
 * Binds the chat screen's views to a UserLoginViewModel item, a ChatViewModel and a
 * ChatFragment.ClickHandler. The setters and the LiveData observers only record bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and updates
 * only the views they cover. The money text follows the item's login-info LiveData, and the input
 * field is bound both ways with the view model's inputText. ViewClickRelay sends three clicks back
 * through onItemClick to whichever handler is set.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.UserLoginViewModel;
import app.main.listener.ViewClickRelay;

import com.dorladex.redenvelope.R;
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO;
import com.dorladex.redenvelope.ui.fragment.ChatFragment;
import com.dorladex.redenvelope.ui.vm.ChatViewModel;

/**
 * Fills the views declared by FragmentChatBinding: the user's money text as the family chat shows
 * it, the input text two-way with the view model's inputText, and three clicks passed on to the
 * ClickHandler (back, withdrawal, send).
 */
public class FragmentChatBindingImpl extends FragmentChatBinding implements ViewClickRelay.ClickCallback {

    /**
     * Null because the layout has no included layouts, so mapBindings finds views only by tag and
     * by the id table below.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 3 are the tagged views (back, withdrawal, money); the views below are found by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each put maps a layout id to its index in the bindings array that mapBindings fills and
        // the constructor reads back.
        sViewsWithIds.put(R.id.textView86, 4);
        sViewsWithIds.put(R.id.imageView2, 5);
        sViewsWithIds.put(R.id.constraintLayout13, 6);
        sViewsWithIds.put(R.id.editTextTextPersonName, 7);
        sViewsWithIds.put(R.id.textView87, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }

    @NonNull
    private final ConstraintLayout constraintRoot;

    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;

    /**
     * Writes what the user types into viewModel.inputText, which sendUserMessage reads.
     */
    private final InverseBindingListener inputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // mViewModel is read at each keystroke, so the text goes to whichever view model is
            // set at that moment; with none set, or no inputText, the typed text is dropped.
            ChatViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getInputText() != null) {
                // Setting the value makes the slot 1 observer mark 0x2 and rebind the same text
                // into the field; TextViewBindingAdapter.setText skips unchanged text, so the
                // round trip does not loop.
                viewModel.getInputText().setValue(inputText.getText().toString());
            }
        }
    };

    /**
     * Starts with every bit set so any mask matches; the constructor's invalidateAll then narrows
     * it to 0x20. Bits: 0x1 login-info value, 0x2 input text value, 0x4 new item, 0x10 new view
     * model, 0x20 full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 10 slots: the root at 0, the tagged views at 1 to 3 and the six ids
        // above at 4 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 the login-info LiveData, slot 1 the view model's inputText.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[6], (EditText) bindings[7], (ImageView) bindings[2]
                , (ImageView) bindings[5], (ImageView) bindings[1], (RecyclerView) bindings[9], (TextView) bindings[3]
                , (TextView) bindings[4], (TextView) bindings[8]
        );

        // Clears the tags that mapBindings matched for these views.
        this.imageFirst.setTag(null);
        this.imageThird.setTag(null);

        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);

        this.textFirst.setTag(null);

        setRootTag(root);
        // 1 calls goBack, 2 goToWithdrawal and 3 onOpenClick.
        mCallback1 = new ViewClickRelay(this, 1);
        mCallback2 = new ViewClickRelay(this, 2);
        mCallback3 = new ViewClickRelay(this, 3);

        // Schedules the first full pass, which sets the listeners, the text watcher and both
        // texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 marks a full rebind; only it sets the click listeners and the text watcher.
            mDirtyFlags = 0x20L;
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
        // An id other than 11, 6 or 12 changes nothing and returns false, so the caller can tell
        // the variable does not belong to this layout.
        if (11 == variableId) {
            setItem((UserLoginViewModel) variable);
        } else if (6 == variableId) {
            setProxy((ChatFragment.ClickHandler) variable);
        } else if (12 == variableId) {
            setViewModel((ChatViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProxy(@Nullable ChatFragment.ClickHandler proxy) {
        // The clicks read proxy when they happen, so nothing needs rebinding.
        this.mProxy = proxy;
        notifyPropertyChanged(6);
    }

    @Override
    public void setItem(@Nullable UserLoginViewModel item) {
        this.mItem = item;
        synchronized (this) {
            // 0x4 makes the next pass re-read the login info from the new item and move the slot 0
            // registration to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ChatViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x10 makes the next pass re-read inputText from the new view model and move the slot
            // 1 registration to it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, a change of the LiveData value, counts; anything else returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 0 is the login info, slot 1 the input text.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        // Returning true tells the base class a rebind is needed.
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives during the
            // pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserLoginViewModel item = this.mItem;
        ChatViewModel viewModel = this.mViewModel;
        String textMoney = null;
        String textInput = null;

        // 0x25 = full rebind, a new item, or a new login-info value.
        if ((dirtyFlags & 0x25L) != 0) {
            LiveData<UserLoginInfoVO> loginInfo = item != null ? item.getUserLoginInfo() : null;
            // Runs even with no item, so slot 0 always tracks the current item's LiveData or
            // nothing.
            updateLiveDataRegistration(0, loginInfo);
            UserLoginInfoVO loginInfoValue = loginInfo != null ? loginInfo.getValue() : null;
            // Without a money value the text shows a placeholder instead
            textMoney = (loginInfoValue != null ? loginInfoValue.getMoney() : null) == null ? "\u672a\u77e5" : loginInfoValue.getMoneyVO();
        }
        // 0x32 = full rebind, a new view model, or a new input text.
        if ((dirtyFlags & 0x32L) != 0) {
            // Example: typing sets only 0x2; 0x2 & 0x25 is 0 and 0x2 & 0x32 is 0x2, so the pass
            // rewrites the input field and leaves the money text alone.
            MutableLiveData<String> input = viewModel != null ? viewModel.getInputText() : null;
            updateLiveDataRegistration(1, input);
            textInput = input != null ? input.getValue() : null;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Set only on a full rebind; later changes need no new listeners because the relays
            // reach the handler through onItemClick.
            this.imageThird.setOnClickListener(mCallback1);
            this.imageFirst.setOnClickListener(mCallback2);
            this.textSecond.setOnClickListener(mCallback3);
            // Attached once; a later view model is still reached because the listener reads
            // mViewModel on every change.
            TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, inputTextAttrChanged);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.textFirst, textMoney);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.inputText, textInput);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // proxy is read at click time, and with no handler set the click does nothing.
        ChatFragment.ClickHandler proxy = this.mProxy;
        if (proxy == null) {
            return;
        }
        // An unknown source id matches no case and does nothing.
        switch (sourceId) {
            case 1:
                proxy.goBack();
                break;
            case 2:
                proxy.goToWithdrawal();
                break;
            case 3:
                proxy.onOpenClick();
                break;
        }
    }
}
