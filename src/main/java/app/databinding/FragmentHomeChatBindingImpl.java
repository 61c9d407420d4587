/*
 * Fills the home chat screen from four view models: the wallet amount from login info, the family
 * group preview and prompt, the chat preview with its count and prompt, and the city group label.
 * Setters and LiveData handlers only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * takes a snapshot of the bits and clears them, then registers LiveData observers in slots 0 to 6
 * and reads their values. It then adds branch bits from null tests, resolves the fixed fallback
 * texts, and finally writes each view under its own mask. Four relays send clicks to the
 * HomeChatListener, which is read only when a click happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.chat.model.LocationViewModel;
import app.chat.model.UserLoginViewModel;
import app.main.listener.ViewClickRelay;
import app.util.ViewUtils;

import com.youth.banner.Banner;
import com.dorladex.redenvelope.R;
import com.dorladex.redenvelope.model.vo.ChatFamilyVO;
import com.dorladex.redenvelope.model.vo.ChatVO;
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO;
import com.dorladex.redenvelope.ui.fragment.HomeChatViewFragment;
import com.dorladex.redenvelope.ui.vm.ChatFamilyViewModel;
import com.dorladex.redenvelope.ui.vm.ChatViewModel;

import java.util.ArrayList;

/**
 * mDirtyFlags bits: 0x1 to 0x40 follow LiveData slots 0 to 6 (user info, family prompt, message
 * count, chat prompt, chat list, city, family chat list), 0x80 to 0x800 follow the setters, and
 * 0x1000 is invalidateAll. Bits from 0x2000 up record which null or non-null branch
 * executeBindings took.
 */
public class FragmentHomeChatBindingImpl extends FragmentHomeChatBinding implements ViewClickRelay.ClickCallback {
    /**
     * Null, so mapBindings fills slots only from this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0. It is not a superclass argument, so the root is held in this class.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Slot 13. It is the clickable chat card, with the relay for id 4 attached on a full rebind.
     */
    @NonNull
    private final ConstraintLayout layoutChatCard;
    /**
     * Slot 11. It is shown only when the last chat item in the list has item type 3.
     */
    @NonNull
    private final TextView textChatPrompt;
    /**
     * Slot 12. It receives the message count text and is hidden only when that count is null.
     */
    @NonNull
    private final TextView textChatTime;
    /**
     * Slot 6. It is shown only when the family list is non-null and its last item has item type 5.
     */
    @NonNull
    private final TextView textFamilyPrompt;
    /**
     * Attached to familyGroupLayout. A click relays id 2, which calls toFamilyChat.
     */
    @Nullable
    private final View.OnClickListener familyChatClickListener;
    /**
     * Attached to layoutChatCard. A click relays id 4, which calls toSystemNews.
     */
    @Nullable
    private final View.OnClickListener systemNewsClickListener;
    /**
     * Attached to imageView. A click relays id 1, which calls toWithdrawal.
     */
    @Nullable
    private final View.OnClickListener withdrawalClickListener;
    /**
     * Attached to cityGroupLayout. A click relays id 3, which calls toChat.
     */
    @Nullable
    private final View.OnClickListener chatClickListener;
    /**
     * Guarded by this. Setters, change handlers and invalidateAll only add or assign bits, and
     * only executeBindings clears them, after copying them to a local.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;

        // Slot 0 is the root, and slots 1 to 13 are views that executeBindings writes or tags. The
        // views listed here take slots 14 to 26, so mapBindings needs 27 slots.
        sViewsWithIds = new SparseIntArray();
        // Changing a slot here requires the matching cast in the private constructor to change
        // too. For example, slot 17 is cast to Banner there, and a mismatch throws
        // ClassCastException when the binding is built.
        sViewsWithIds.put(R.id.constraintLayout, 14);
        sViewsWithIds.put(R.id.textView, 15);
        sViewsWithIds.put(R.id.imageView2, 16);
        sViewsWithIds.put(R.id.banner, 17);
        sViewsWithIds.put(R.id.imageView3, 18);
        sViewsWithIds.put(R.id.textView3, 19);
        sViewsWithIds.put(R.id.guideline14, 20);
        sViewsWithIds.put(R.id.imageView5, 21);
        sViewsWithIds.put(R.id.imageView4, 22);
        sViewsWithIds.put(R.id.guideline13, 23);
        sViewsWithIds.put(R.id.imageView6, 24);
        sViewsWithIds.put(R.id.textView9, 25);
        sViewsWithIds.put(R.id.textView10, 26);
    }

    /**
     * The view must be the root of this layout, since mapBindings looks up every listed id and
     * every tagged view beneath it.
     */
    public FragmentHomeChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    /**
     * 7 is the number of LiveData slots, 0 to 6, used by updateLiveDataRegistration and
     * onFieldChange. Slots 0, 6, 11, 12 and 13 are kept in this class rather than passed up.
     */
    private FragmentHomeChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
                , (Banner) bindings[17]
                , (ConstraintLayout) bindings[14]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[7]
                , (Guideline) bindings[23]
                , (Guideline) bindings[20]
                , (ImageView) bindings[1]
                , (ImageView) bindings[16]
                , (ImageView) bindings[18]
                , (ImageView) bindings[22]
                , (ImageView) bindings[21]
                , (ImageView) bindings[24]
                , (TextView) bindings[15]
                , (TextView) bindings[26]
                , (TextView) bindings[2]
                , (TextView) bindings[19]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[25]
        );
        // Every bit starts set, so the first pass runs every branch, including the click-listener
        // setup that only happens under 0x1000.
        this.mDirtyFlags = -1L;
        // Tags used to locate the bound views are cleared once each view is stored.
        this.familyGroupLayout.setTag(null);
        this.cityGroupLayout.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textChatPrompt = (TextView) bindings[11];
        this.textChatPrompt.setTag(null);
        this.textChatTime = (TextView) bindings[12];
        this.textChatTime.setTag(null);
        this.layoutChatCard = (ConstraintLayout) bindings[13];
        this.layoutChatCard.setTag(null);
        this.textFamilyPrompt = (TextView) bindings[6];
        this.textFamilyPrompt.setTag(null);
        this.textView2.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        // Links the root view back to this binding so the binding can be found from the view.
        setRootTag(root);
        // Each relay carries the source id that onItemClick switches on, so ids 1 to 4 must match
        // the cases there.
        this.systemNewsClickListener = new ViewClickRelay(this, 4);
        this.familyChatClickListener = new ViewClickRelay(this, 2);
        this.withdrawalClickListener = new ViewClickRelay(this, 1);
        this.chatClickListener = new ViewClickRelay(this, 3);
        // Runs after the four relays exist, so the pass it requests can attach them under bit
        // 0x1000.
        invalidateAll();
    }

    /**
     * Each onChange handler acts only on fieldId 0 and marks just the bit of the outputs fed by
     * that LiveData. Any other fieldId leaves the flags untouched and returns false.
     */
    private boolean onChangeFamilyChatList(MutableLiveData<ArrayList<ChatFamilyVO>> familyChatList, int fieldId) {
        if (fieldId == 0) {
            // Shares the lock with executeBindings, so the bit can never land between that
            // method's read of the flags and its clear.
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1. Bit 0x2 appears only in masks 0x10c2 and 0x1082, so a change refreshes textView5's
     * visibility and nothing else.
     */
    private boolean onChangeFamilyPrompt(MutableLiveData<Boolean> familyPrompt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4. Bit 0x10 reaches the 0x1110 branch, which recomputes the chat preview text in
     * textView7 and textChatPrompt's visibility.
     */
    private boolean onChangeChatList(MutableLiveData<ArrayList<ChatVO>> chatList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2. Bit 0x4 reaches the 0x1104 branch, which rewrites textChatTime's text and
     * visibility.
     */
    private boolean onChangeMessageNum(MutableLiveData<Integer> messageNum, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3. Bit 0x8 reaches the 0x1108 branch, which refreshes textView8's visibility only.
     */
    private boolean onChangeChatPrompt(MutableLiveData<Boolean> chatPrompt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5. Bit 0x20 reaches mask 0x1220, which picks between the prefixed city label and the
     * fixed label for textView6.
     */
    private boolean onChangeCity(MutableLiveData<String> city, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0. Bit 0x1 reaches mask 0x1401, which recomputes the amount or its placeholder for
     * textView2.
     */
    private boolean onChangeUserInfo(MutableLiveData<UserLoginInfoVO> userLoginInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    /**
     * Source ids map as follows: 1 from imageView, 2 from familyGroupLayout, 3 from cityGroupLayout,
     * 4 from layoutChatCard. The listener is read at click time, so a click with no listener does
     * nothing, and a new listener works without a rebind.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        HomeChatViewFragment.HomeChatListener listener;
        boolean listenerJavaLangObjectNull;

        switch (sourceId) {

            case 1: {
                // Each case reads the field into the local once, so the null test and the call
                // always use the same listener.
                listener = this.mHomeChatListener;
                listenerJavaLangObjectNull = listener != null ? true : false;

                if (listenerJavaLangObjectNull) {
                    listener.toWithdrawal();
                }
                break;
            }
            case 2: {
                listener = this.mHomeChatListener;
                listenerJavaLangObjectNull = listener != null ? true : false;

                if (listenerJavaLangObjectNull) {
                    listener.toFamilyChat();

                }
                break;
            }
            case 3: {
                listener = this.mHomeChatListener;
                listenerJavaLangObjectNull = listener != null ? true : false;

                if (listenerJavaLangObjectNull) {
                    listener.toChat();

                }
                break;
            }
            case 4: {
                listener = this.mHomeChatListener;
                listenerJavaLangObjectNull = listener != null ? true : false;

                if (listenerJavaLangObjectNull) {
                    listener.toSystemNews();

                }
                break;
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. Each
        // cast must match the LiveData type registered in that slot, and unknown slots return
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeUserInfo((MutableLiveData<UserLoginInfoVO>) object, fieldId);
            case 1:
                return onChangeFamilyPrompt((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeMessageNum((MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onChangeChatPrompt((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeChatList((MutableLiveData<ArrayList<ChatVO>>) object, fieldId);
            case 5:
                return onChangeCity((MutableLiveData<String>) object, fieldId);
            case 6:
                return onChangeFamilyChatList((MutableLiveData<ArrayList<ChatFamilyVO>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Counts any pending bit, including 0x800 from setHomeChatListener, which changes no
            // view.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x1000 is set, and every branch mask in executeBindings includes it, so this
            // reruns all outputs.
            mDirtyFlags = 0x1000L;
        }
        // Called after the lock is released, so the rebind request never runs while holding this
        // monitor.
        requestRebind();
    }

    @Override
    public void setChatFamilyViewModel(@Nullable ChatFamilyViewModel chatFamilyViewModel) {
        // The field is written before the bit is set, so a pass that sees 0x80 reads this model.
        // Bit 0x80 is in masks 0x10c2, 0x1082 and 0x10c0, so slots 1 and 6 are registered again.
        this.mChatFamilyViewModel = chatFamilyViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        // The ids passed to notifyPropertyChanged are the same variable ids that setVariable
        // dispatches on.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setChatViewModel(@Nullable ChatViewModel chatViewModel) {
        // Bit 0x100 is in masks 0x111c, 0x1104, 0x1108 and 0x1110, so a new chat model registers
        // slots 2 to 4 again and refreshes every chat view.
        this.mChatViewModel = chatViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock. A setter or LiveData change that arrives
        // during the pass sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once, so the whole pass works from one set of view models.
        ChatFamilyViewModel chatFamilyViewModel = this.mChatFamilyViewModel;
        ChatViewModel chatViewModel = this.mChatViewModel;
        LocationViewModel locationViewModel = this.mLocationViewModel;
        UserLoginViewModel shareViewModel = this.mShareViewModel;

        // Every local gets a value on every path. The defaults reach a view only under the same
        // mask that would have computed a real value.
        boolean familyPromptVisible;
        ArrayList<ChatFamilyVO> familyChatList;
        boolean familyChatListNull;
        // 0x10c2 means a full rebind, a new family view model, a family list change or a family
        // prompt change.
        if ((dirtyFlags
                & 0x10c2L) != 0) {

            if ((dirtyFlags
                    & 0x1082L) != 0) {
                LiveData<Boolean> familyPrompt;
                if (chatFamilyViewModel != null) {
                    familyPrompt = chatFamilyViewModel.getPrompt();
                } else {
                    familyPrompt = null;
                }
                // The slot number must match the case in onFieldChange that maps to 0x2. A null
                // view model or value gives false through safeUnbox.
                updateLiveDataRegistration(1, familyPrompt);
                familyPromptVisible = safeUnbox(familyPrompt != null ? familyPrompt.getValue() : null);
            } else {
                familyPromptVisible = false;
            }

            // 0x10c0 leaves out 0x2, so a family prompt change does not read the family list again
            // or touch the branch bits.
            if ((dirtyFlags
                    & 0x10c0L) != 0) {
                LiveData<ArrayList<ChatFamilyVO>> familyChatListData;
                if (chatFamilyViewModel != null) {
                    familyChatListData = chatFamilyViewModel.getChatList();
                } else {
                    familyChatListData = null;
                }
                updateLiveDataRegistration(6, familyChatListData);
                if (familyChatListData != null) {
                    familyChatList = familyChatListData.getValue();
                } else {
                    familyChatList = null;
                }

                // The null test chooses later branches: a non-null list sets 0x8000 (text) and
                // 0x80000 (item type), a null list sets 0x10000 and 0x100000.
                familyChatListNull = familyChatList == null;
                if ((dirtyFlags
                        & 0x10c0L) != 0) {
                    if (familyChatListNull) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                familyChatList = null;
                familyChatListNull = false;
            }
        } else {
            familyChatList = null;
            familyPromptVisible = false;
            familyChatListNull = false;
        }

        String messageNumText;
        boolean messageNumVisible;
        String lastChatText;
        boolean lastChatTypeIsThree;
        boolean chatPromptVisible;
        if ((dirtyFlags
                & 0x111cL) != 0) {

            // 0x1104 means a full rebind, a new chat view model or a message count change.
            if ((dirtyFlags
                    & 0x1104L) != 0) {
                LiveData<Integer> messageNumData;
                if (chatViewModel != null) {
                    messageNumData = chatViewModel.getMessageNum();
                } else {
                    messageNumData = null;
                }
                updateLiveDataRegistration(2, messageNumData);
                Integer chatViewModelMessageNum;
                if (messageNumData != null) {
                    chatViewModelMessageNum = messageNumData.getValue();
                } else {
                    chatViewModelMessageNum = null;
                }
                // The count is visible whenever it is non-null, zero included: a value of 0 shows
                // "0", and only a missing value hides it.
                messageNumText = chatViewModelMessageNum != null ? chatViewModelMessageNum.toString() : null;
                messageNumVisible = chatViewModelMessageNum != null;
            } else {
                messageNumText = null;
                messageNumVisible = false;
            }

            // 0x1108 means a full rebind, a new chat view model or a chat prompt change. A null
            // model or value gives false through safeUnbox.
            if ((dirtyFlags
                    & 0x1108L) != 0) {
                LiveData<Boolean> chatPrompt;
                if (chatViewModel != null) {
                    chatPrompt = chatViewModel.getPrompt();
                } else {
                    chatPrompt = null;
                }
                updateLiveDataRegistration(3, chatPrompt);
                chatPromptVisible = safeUnbox(chatPrompt != null ? chatPrompt.getValue() : null);
            } else {
                chatPromptVisible = false;
            }

            // 0x1110 means a full rebind, a new chat view model or a chat list change.
            if ((dirtyFlags
                    & 0x1110L) != 0) {
                LiveData<ArrayList<ChatVO>> chatListData;
                if (chatViewModel != null) {
                    chatListData = chatViewModel.getChatList();
                } else {
                    chatListData = null;
                }
                updateLiveDataRegistration(4, chatListData);
                ArrayList<ChatVO> chatList;
                if (chatListData != null) {
                    chatList = chatListData.getValue();
                } else {
                    chatList = null;
                }

                // A missing or empty list gives index -1 and no item. For example, three messages
                // give index 2.
                int chatListLastIndex = (chatList != null ? chatList.size() : 0) - 1;
                ChatVO chatVO;
                // an empty list has no last message
                if (chatList != null && chatListLastIndex >= 0) {
                    // Only the last entry of the list feeds the preview text and the type check.
                    chatVO = chatList.get(chatListLastIndex);
                } else {
                    chatVO = null;
                }

                String chatVOText;
                int chatVOItemType;
                String chatVOName;
                if (chatVO != null) {
                    chatVOText = chatVO.getText();
                    chatVOItemType = chatVO.getItemType();
                    chatVOName = chatVO.getName();
                } else {
                    chatVOName = null;
                    chatVOText = null;
                    chatVOItemType = 0;
                }
                // With no item the type defaults to 0, so textChatPrompt is hidden. A last item of
                // type 3 shows it, and any other type hides it.
                lastChatTypeIsThree = chatVOItemType == 3;
                // A null name or text is concatenated as "null", so a list with no last message
                // shows "null:null".
                lastChatText = chatVOName + ":" + chatVOText;
            } else {
                lastChatText = null;
                lastChatTypeIsThree = false;
            }

        } else {
            lastChatText = null;
            messageNumText = null;
            lastChatTypeIsThree = false;
            messageNumVisible = false;
            chatPromptVisible = false;
        }

        String city;
        boolean cityNull;
        // 0x1220 means a full rebind, a new location view model or a city change.
        if ((dirtyFlags
                & 0x1220L) != 0) {
            LiveData<String> cityData;
            if (locationViewModel != null) {
                cityData = locationViewModel.getLocation();
            } else {
                cityData = null;
            }
            // Registration runs even for null, which drops any earlier city observer so it stops
            // triggering rebinds.
            updateLiveDataRegistration(5, cityData);

            if (cityData != null) {
                city = cityData.getValue();
            } else {
                city = null;
            }

            // A non-null city sets 0x20000 (prefixed label) and a null city sets 0x40000 (fixed
            // label).
            cityNull = city == null;
            if ((dirtyFlags
                    & 0x1220L) != 0) {
                if (cityNull) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            city = null;
            cityNull = false;
        }

        UserLoginInfoVO userLoginInfo;
        boolean moneyNull;
        // 0x1401 means a full rebind, a new share view model or a login info change.
        if ((dirtyFlags
                & 0x1401L) != 0) {
            LiveData<UserLoginInfoVO> userLoginInfoData;
            if (shareViewModel != null) {
                userLoginInfoData = shareViewModel.getUserLoginInfo();
            } else {
                userLoginInfoData = null;
            }
            // A null share view model registers null in slot 0, which removes any earlier login
            // info observer.
            updateLiveDataRegistration(0, userLoginInfoData);

            if (userLoginInfoData != null) {
                userLoginInfo = userLoginInfoData.getValue();
            } else {
                userLoginInfo = null;
            }

            // The null test is on getMoney, while the text shown comes from getMoneyVO. Non-null
            // sets 0x2000 and null sets 0x4000.
            moneyNull = (userLoginInfo != null ? userLoginInfo.getMoney() : null) == null;
            if ((dirtyFlags
                    & 0x1401L) != 0) {
                if (moneyNull) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            userLoginInfo = null;
            moneyNull = false;
        }

        // The first pass after construction has every bit set, so 0x2000 can be set even when
        // money is null. The block below then overwrites the text.
        String moneyText = (dirtyFlags & 0x2000L) != 0 && userLoginInfo != null ? userLoginInfo.getMoneyVO() : null;

        String familyChatText;
        boolean lastFamilyTypeIsFive;
        // This branch runs only when the family list read set 0x8000 and 0x80000, that is, when a
        // non-null list was read in this pass.
        if ((dirtyFlags
                & 0x88000L) != 0) {
            // For example, a list of four items gives index 3, while an empty list gives -1 and so
            // no item.
            int familyChatListLastIndex = (familyChatList != null ? familyChatList.size() : 0) - 1;
            ChatFamilyVO chatFamilyVO;
            // an empty list has no last message
            if (familyChatList != null && familyChatListLastIndex >= 0) {
                chatFamilyVO = familyChatList.get(familyChatListLastIndex);
            } else {
                chatFamilyVO = null;
            }

            if ((dirtyFlags
                    & 0x8000L) != 0) {
                String chatFamilyVOName;
                String chatFamilyVOText;
                if (chatFamilyVO != null) {
                    chatFamilyVOName = chatFamilyVO.getName();
                    chatFamilyVOText = chatFamilyVO.getText();
                } else {
                    chatFamilyVOText = null;
                    chatFamilyVOName = null;
                }
                // A null name or text concatenates as "null", so a non-null list whose last item
                // lacks both shows "null:null".
                familyChatText = chatFamilyVOName + ":" + chatFamilyVOText;
            } else {
                familyChatText = null;
            }

            // An empty family list reads as item type 0, so the marker stays hidden.
            lastFamilyTypeIsFive = (dirtyFlags & 0x80000L) != 0
                    && (chatFamilyVO != null ? chatFamilyVO.getItemType() : 0) == 5;
        } else {
            familyChatText = null;
            lastFamilyTypeIsFive = false;
        }

        // For example, city "X" gives "X" followed by the fixed suffix. A null city uses the
        // suffix alone, chosen below.
        String cityGroupText = (dirtyFlags & 0x20000L) != 0 ? city + "\u540c\u57ce\u7fa4" : null;

        // This must run after moneyText is computed, because a null amount replaces it with a
        // fixed placeholder. Outside this mask the value is null and textView2 is not written.
        if ((dirtyFlags
                & 0x1401L) != 0) {
            if (moneyNull) {
                moneyText = "\u672a\u77e5";
            }
        } else {
            moneyText = null;
        }

        boolean familyTypeVisible;
        // Uses the same mask as the family list read, so familyChatListNull here is the value
        // computed in this pass.
        if ((dirtyFlags
                & 0x10c0L) != 0) {
            // A null list shows a fixed placeholder, while a non-null empty list keeps "null:null"
            // from above.
            if (familyChatListNull) {
                familyChatText = "\u7fa4\u5185\u6700\u65b0\u6d88\u606f";
            }
            // A null list forces the marker hidden, whatever lastFamilyTypeIsFive holds.
            familyTypeVisible = familyChatListNull ? false : lastFamilyTypeIsFive;
        } else {
            familyChatText = null;
            familyTypeVisible = false;
        }

        String cityText;
        // Shares mask 0x1220 with the city read, so cityNull and cityGroupText both come from this
        // pass.
        if ((dirtyFlags
                & 0x1220L) != 0) {
            if (cityNull) {
                cityText = "\u540c\u57ce\u7fa4";
            } else {
                cityText = cityGroupText;
            }
        } else {
            cityText = null;
        }

        // The relays never change, so they are attached only on a full invalidation, not on every
        // data change.
        if ((dirtyFlags
                & 0x1000L) != 0) {
            this.familyGroupLayout.setOnClickListener(this.familyChatClickListener);
            this.cityGroupLayout.setOnClickListener(this.chatClickListener);
            this.imageView.setOnClickListener(this.withdrawalClickListener);
            this.layoutChatCard.setOnClickListener(this.systemNewsClickListener);
        }
        // Each view is written only when one of its input bits is in the snapshot. Views whose
        // inputs did not change keep their current content.
        if ((dirtyFlags
                & 0x1110L) != 0) {
            // Visibility and text share mask 0x1110, so both always reflect the same last chat
            // item.
            ViewUtils.setVisible(this.textChatPrompt, lastChatTypeIsThree);

            TextViewBindingAdapter.setText(this.textView7, lastChatText);

        }
        if ((dirtyFlags
                & 0x1104L) != 0) {

            TextViewBindingAdapter.setText(this.textChatTime, messageNumText);

            ViewUtils.setVisible(this.textChatTime, messageNumVisible);
        }
        if ((dirtyFlags
                & 0x10c0L) != 0) {
            ViewUtils.setVisible(this.textFamilyPrompt, familyTypeVisible);

            TextViewBindingAdapter.setText(this.textView4, familyChatText);

        }
        if ((dirtyFlags
                & 0x1401L) != 0) {

            // The value here is either getMoneyVO's text or, when getMoney is null, the fixed
            // placeholder chosen above.
            TextViewBindingAdapter.setText(this.textView2, moneyText);
        }
        if ((dirtyFlags
                & 0x1082L) != 0) {
            // Mask 0x1082 excludes the list bit 0x40, so a family list change leaves this
            // visibility alone.
            ViewUtils.setVisible(this.textView5, familyPromptVisible);
        }
        if ((dirtyFlags
                & 0x1220L) != 0) {

            // Receives either the prefixed city label or, for a null city, the fixed label.
            TextViewBindingAdapter.setText(this.textView6, cityText);
        }
        if ((dirtyFlags
                & 0x1108L) != 0) {
            // Mask 0x1108 excludes bits 0x10 and 0x4, so only a prompt change, a new chat model or
            // a full rebind touches textView8.
            ViewUtils.setVisible(this.textView8, chatPromptVisible);
        }
    }

    @Override
    public void setHomeChatListener(@Nullable HomeChatViewFragment.HomeChatListener homeChatListener) {
        // The stored listener is used by the next click, with no rebind needed for it to take
        // effect.
        this.mHomeChatListener = homeChatListener;
        synchronized (this) {
            // No mask in executeBindings includes 0x800, because the listener is only read in
            // onItemClick.
            this.mDirtyFlags |= 0x800L;
        }
        // Id 6 matches the setVariable branch that routes to this setter.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLocationViewModel(@Nullable LocationViewModel locationViewModel) {
        // Bit 0x200 is only in mask 0x1220, so a new location model registers slot 5 again and
        // rewrites textView6 alone.
        this.mLocationViewModel = locationViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setShareViewModel(@Nullable UserLoginViewModel shareViewModel) {
        // Bit 0x400 is only in mask 0x1401, so a new share model registers slot 0 again and
        // rewrites textView2 alone.
        this.mShareViewModel = shareViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids this layout does not declare return false so the caller can tell the variable was
        // not taken.
        boolean variableSet = true;
        // A variable of the wrong type throws ClassCastException at the setter's cast, while null
        // is accepted for every declared id.
        if (3 == variableId) {
            setChatFamilyViewModel((ChatFamilyViewModel) variable);
        } else if (5 == variableId) {
            setChatViewModel((ChatViewModel) variable);
        } else if (7 == variableId) {
            setLocationViewModel((LocationViewModel) variable);
        } else if (11 == variableId) {
            setShareViewModel((UserLoginViewModel) variable);
        } else if (6 == variableId) {
            setHomeChatListener((HomeChatViewFragment.HomeChatListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
