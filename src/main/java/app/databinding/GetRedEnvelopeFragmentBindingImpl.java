/*
 * Binds the red-envelope receipt screen. It shows a head image and title taken from a chat or,
 * when no chat is set, from a chat family. It also shows the envelope's added amount, a balance
 * line built from the shared login view model's LiveData, and four click targets that route to a
 * click handler. Each setter stores its variable, sets a dirty bit and requests a rebind.
 * executeBindings snapshots and clears the bits under the lock, then recomputes only the values
 * whose masks overlap the snapshot. Clicks pass through ViewClickRelay into onItemClick with a
 * source id from 1 to 4.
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

import app.binding.ImageBindingAdapters;
import app.chat.model.UserLoginViewModel;
import app.main.listener.ViewClickRelay;

import com.dorladex.redenvelope.R;
import com.dorladex.redenvelope.model.vo.ChatFamilyVO;
import com.dorladex.redenvelope.model.vo.ChatVO;
import com.dorladex.redenvelope.model.vo.RedEnvelopeVO;
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO;
import com.dorladex.redenvelope.ui.fragment.GetRedEnvelopeFragment;

public class GetRedEnvelopeFragmentBindingImpl extends FragmentGetRedEnvelopeBinding implements ViewClickRelay.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 9 to 15 hold views without expressions, found by these ids. Indices 1 to 8 hold
        // the views the bindings write to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view17, 9);
        sViewsWithIds.put(R.id.textView75, 10);
        sViewsWithIds.put(R.id.imageView58, 11);
        sViewsWithIds.put(R.id.textView79, 12);
        sViewsWithIds.put(R.id.textView81, 13);
        sViewsWithIds.put(R.id.textView80, 14);
        sViewsWithIds.put(R.id.recyclerView, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * This and the neighbouring listeners each relay to onItemClick with their own source id. They
     * are created once in the constructor and attached only when bit 0x40 is set.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback4;

    public GetRedEnvelopeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root at 0, the bound views at 1 to 8, and the id-mapped views at 9 to
        // 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private GetRedEnvelopeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, which executeBindings uses to observe the login LiveData.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[11]
            , (ImageView) bindings[8]
            , (RecyclerView) bindings[15]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[7]
            , (View) bindings[9]
            );
        // Tags on the bound views and the root are cleared after mapping.
        this.imageView56.setTag(null);
        this.imageView57.setTag(null);
        this.imageView62.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView74.setTag(null);
        this.textView76.setTag(null);
        this.textView77.setTag(null);
        this.textView78.setTag(null);
        this.textView82.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ViewClickRelay(this, 3);
        mCallback2 = new ViewClickRelay(this, 2);
        mCallback1 = new ViewClickRelay(this, 1);
        mCallback4 = new ViewClickRelay(this, 4);
        // Sets only bit 0x40, which every mask in executeBindings includes. The first pass
        // therefore computes every value and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: pending bits can be dropped because 0x40 alone forces
                // every section to run.
                mDirtyFlags = 0x40L;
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
        // These ids match those passed to notifyPropertyChanged in each setter. An unknown id
        // returns false, and a wrong type for a known id fails at the cast.
        if (10 == variableId) {
            setRedEnvelope((RedEnvelopeVO) variable);
        }
        else if (4 == variableId) {
            setChat((ChatVO) variable);
        }
        else if (2 == variableId) {
            setChatFamily((ChatFamilyVO) variable);
        }
        else if (11 == variableId) {
            setShareViewModel((UserLoginViewModel) variable);
        }
        else if (6 == variableId) {
            setClick((GetRedEnvelopeFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRedEnvelope(@Nullable RedEnvelopeVO RedEnvelope) {
        // Bit map: 0x1 login LiveData, 0x2 envelope, 0x4 chat, 0x8 family, 0x10 shared view model,
        // 0x20 click handler, 0x40 full invalidation.
        this.mRedEnvelope = RedEnvelope;
        synchronized(this) {
            // Bit 0x2 is only in mask 0x42, so only the added-amount text is recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setChat(@Nullable ChatVO Chat) {
        this.mChat = Chat;
        synchronized(this) {
            // Bit 0x4 is in mask 0x4c, which recomputes the head image and the title.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setChatFamily(@Nullable ChatFamilyVO ChatFamily) {
        this.mChatFamily = ChatFamily;
        synchronized(this) {
            // The family shares the chat's mask because it is the fallback source for both the
            // head image and the title.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setShareViewModel(@Nullable UserLoginViewModel ShareViewModel) {
        this.mShareViewModel = ShareViewModel;
        synchronized(this) {
            // Bit 0x10 is in mask 0x51, which re-reads the view model's LiveData and re-registers
            // slot 0.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable GetRedEnvelopeFragment.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x20 is in no mask. A new handler needs no rebind work because each click reads
            // mClick at the moment it happens.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the login LiveData, exists; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginInfo((MutableLiveData<UserLoginInfoVO>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginInfo(MutableLiveData<UserLoginInfoVO> LoginInfo, int fieldId) {
        // Field id 0 means the LiveData's value changed. Returning true lets the base class
        // schedule a rebind, and bit 0x1 is in mask 0x51, so the balance text is rebuilt.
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
        // The flags are read and cleared in one locked step. A setter that runs during this pass
        // sets bits in the cleared field and triggers its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RedEnvelopeVO redEnvelope = mRedEnvelope;
        ChatVO chat = mChat;
        ChatFamilyVO chatFamily = mChatFamily;
        UserLoginViewModel shareViewModel = mShareViewModel;
        Integer redEnvelopeAddRedPacket = null;
        String textRedEnvelopeAddRedPacket = null;

        // Example: an addRedPacket of 5 gives the text "5". A null envelope or a null amount
        // leaves the text null.
        if ((dirtyFlags & 0x42L) != 0) {
                    // read redEnvelope != null ? redEnvelope.addRedPacket : null
                    redEnvelopeAddRedPacket = (redEnvelope != null) ? redEnvelope.getAddRedPacket() : null;

                    textRedEnvelopeAddRedPacket = ((redEnvelopeAddRedPacket)==null)? null:(redEnvelopeAddRedPacket).toString();
        }
        // without a chat the family's head and name are shown instead of the chat's
        boolean chatJavaLangObjectNull = false;
        // Adds bits 0x80 to 0x400 to the local snapshot only, never to mDirtyFlags, to pick which
        // values to read. A null chat sets 0x100 and 0x400; otherwise 0x80 and 0x200 are set.
        if ((dirtyFlags & 0x4cL) != 0) {
                chatJavaLangObjectNull = (chat) == (null);
                if (chatJavaLangObjectNull) {
                        dirtyFlags |= 0x100L | 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L | 0x200L;
                }
        }
        String textBalance = null;
        UserLoginInfoVO userLoginInfoValue = null;
        LiveData<UserLoginInfoVO> userLoginInfo = null;
        String moneyVO = null;
        Integer money = null;
        // Re-registering slot 0 on each pass keeps the observation on the current view model's
        // LiveData. With no view model, null is registered.
        if ((dirtyFlags & 0x51L) != 0) {
                    // read shareViewModel.userLoginInfo
                    userLoginInfo = shareViewModel!=null?shareViewModel.getUserLoginInfo():null;
                updateLiveDataRegistration(0, userLoginInfo);
                // read shareViewModel.userLoginInfo.getValue()
                userLoginInfoValue = userLoginInfo!=null?userLoginInfo.getValue():null;
                // Without a value, money and moneyVO stay null and string concatenation writes
                // each as the text null. With money 120 and moneyVO "1.2", those two appear
                // between the fixed parts.
                if(userLoginInfoValue != null) {
                    // read shareViewModel.userLoginInfo.getValue().moneyVO
                    moneyVO = userLoginInfoValue.getMoneyVO();
                    // read shareViewModel.userLoginInfo.getValue().money
                    money = userLoginInfoValue.getMoney();
                }

                    // read ("当前余额") + (money) + ("红包≈") + (moneyVO) + ("元")
                    textBalance = ("当前余额") + (money) + ("红包≈") + (moneyVO) + ("元");
        }
        String textChatName = null;
        String textRedEnvelopeName = null;
        // Bit 0x200 is set only by the non-null branch above, so the name read here is always the
        // chat's.
        if ((dirtyFlags & 0x200L) != 0) {
                    // read chat != null ? chat.name : null
                    textChatName = ((chat) != (null)) ? (chat).getName() : null;

                    // read (chat != null ? chat.name : null) + ("发出的红包")
                    textRedEnvelopeName = (textChatName) + ("发出的红包");
        }
        String chatHead = null;
        if ((dirtyFlags & 0x80L) != 0) {
                // read chat != null ? chat.head : null
                chatHead = ((chat) != (null)) ? (chat).getHead() : null;

                chatHead = ((chatHead)==null)? null:(chatHead);
        }
        String chatFamilyHead = null;
        String chatFamilyName = null;
        // Example: with a null chat and a family named F, bits 0x100 and 0x400 are set. headImage
        // becomes the family head and headName is F without the suffix; a null family makes both
        // null.
        if ((dirtyFlags & 0x500L) != 0) {
                if((dirtyFlags & 0x100L) != 0) {
                        // read chatFamily != null ? chatFamily.head : null
                        chatFamilyHead = ((chatFamily) != (null)) ? (chatFamily).getHead() : null;
                }
                if((dirtyFlags & 0x400L) != 0) {
                        // read chatFamily != null ? chatFamily.name : null
                        chatFamilyName = ((chatFamily) != (null)) ? (chatFamily).getName() : null;
                }
        }
        String headImage = null;
        String headName = null;
        // This uses the same mask as the null check, so chatJavaLangObjectNull was computed in
        // this pass and picks the right source.
        if ((dirtyFlags & 0x4cL) != 0) {
                // read chat == null ? chatFamily.head : chat.head
                headImage = (chatJavaLangObjectNull) ? (chatFamilyHead) : (chatHead);
                // read chat == null ? chatFamily.name : chat.name + "发出的红包"
                headName = (chatJavaLangObjectNull) ? (chatFamilyName) : (textRedEnvelopeName);
        }
        // Listeners are attached only on full invalidation. They never need replacing because each
        // one reads mClick when clicked.
        if ((dirtyFlags & 0x40L) != 0) {
            this.imageView56.setOnClickListener(mCallback1);
            this.imageView62.setOnClickListener(mCallback4);
            this.textView78.setOnClickListener(mCallback2);
            this.textView82.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            // Receives the chosen head string, which may be null.
            ImageBindingAdapters.setImageSrc(this.imageView57, headImage);
            TextViewBindingAdapter.setText(this.textView74, headName);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.textView76, textRedEnvelopeAddRedPacket);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.textView77, textBalance);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // A null handler makes any click a no-op. Sources 1 and 3 both end in goBack, from
        // different views.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // click
                GetRedEnvelopeFragment.ClickHandler click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.openPopularity();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click
                GetRedEnvelopeFragment.ClickHandler click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.goBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                GetRedEnvelopeFragment.ClickHandler click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.openWithdrawal();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // click
                GetRedEnvelopeFragment.ClickHandler click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.goBack();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
