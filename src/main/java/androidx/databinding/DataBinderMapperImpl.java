/*
 * Connects layout resource ids to the generated binding classes in both directions. getDataBinder
 * tests the id against each layout in turn and builds the matching binding from the given
 * component and root view. getLayoutId goes the other way, from a root view tag through
 * LAYOUT_IDS, which the static block fills once when the class loads. The layouts listed in the
 * static block and those tested in getDataBinder must be kept in step: a layout in only one of
 * them is either bound but not found by tag, or found by tag but never bound.
 */
package androidx.databinding;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import app.databinding.ActivityMainBindingImpl;
import app.databinding.DialogAnswerEndBindingImpl;
import app.databinding.DialogAnswerExitBindingImpl;
import app.databinding.DialogAnswerTipBindingImpl;
import app.databinding.DialogNotesCashWithdrawalBindingImpl;
import app.databinding.DialogPigBankBindingImpl;
import app.databinding.DialogPopularityRankingBindingImpl;
import app.databinding.DialogRedEnvelopeBindingImpl;
import app.databinding.DialogRewardSetBindingImpl;
import app.databinding.DialogShareBindingImpl;
import app.databinding.DialogUserAgreementBindingImpl;
import app.databinding.FragmentAnswerBindingImpl;
import app.databinding.FragmentChatBindingImpl;
import app.databinding.FragmentChatFamilyBindingImpl;
import app.databinding.FragmentHomeAnswerBindingImpl;
import app.databinding.FragmentHomeChatBindingImpl;
import app.databinding.FragmentHomeMyBindingImpl;
import app.databinding.FragmentRedEnvelopeBindingImpl;
import app.databinding.FragmentSystemNewsBindingImpl;
import app.databinding.FragmentWebViewBindingImpl;
import app.databinding.FragmentWithdrawalBindingImpl;
import app.databinding.FragmentWithdrawalRecordBindingImpl;
import app.databinding.GetRedEnvelopeFragmentBindingImpl;
import app.databinding.HomeFragmentBindingImpl;
import app.databinding.LastWinningDialogBindingImpl;
import app.databinding.LoginFragmentBindingImpl;
import app.databinding.PopularityFragmentBindingImpl;
import com.dorladex.redenvelope.R;

/**
 * The mapper DataBindingUtil loads: creates each layout's binding, and maps a root's
 * "layout/<name>_0" tag back to the layout. A layout with no binding class yields null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys have the form "layout/" + name + "_0" and values are R.layout ids; written only in the
     * static block and read only by getLayoutId.
     */
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        // names and ids are parallel arrays: entry i of names is the layout whose id is entry i of
        // ids, both 27 long and in the same order. The loop runs over names.length, so an ids
        // array shorter than names throws ArrayIndexOutOfBoundsException during class
        // initialisation.
        String[] names = {"activity_main", "dialog_answer_end", "dialog_answer_exit", "dialog_answer_tip",
                "dialog_last_winning", "dialog_notes_cash_withdrawal", "dialog_pig_bank",
                "dialog_popularity_ranking", "dialog_red_envelope", "dialog_reward_set", "dialog_share",
                "dialog_user_agreement", "fragment_answer", "fragment_chat", "fragment_chat_family",
                "fragment_get_red_envelope", "fragment_home", "fragment_home_answer", "fragment_home_chat",
                "fragment_home_my", "fragment_login", "fragment_popularity", "fragment_red_envelope",
                "fragment_system_news", "fragment_web_view", "fragment_withdrawal", "fragment_withdrawal_record"};
        int[] ids = {R.layout.activity_main, R.layout.dialog_answer_end, R.layout.dialog_answer_exit,
                R.layout.dialog_answer_tip, R.layout.dialog_last_winning, R.layout.dialog_notes_cash_withdrawal,
                R.layout.dialog_pig_bank, R.layout.dialog_popularity_ranking, R.layout.dialog_red_envelope,
                R.layout.dialog_reward_set, R.layout.dialog_share, R.layout.dialog_user_agreement,
                R.layout.fragment_answer, R.layout.fragment_chat, R.layout.fragment_chat_family,
                R.layout.fragment_get_red_envelope, R.layout.fragment_home, R.layout.fragment_home_answer,
                R.layout.fragment_home_chat, R.layout.fragment_home_my, R.layout.fragment_login,
                R.layout.fragment_popularity, R.layout.fragment_red_envelope, R.layout.fragment_system_news,
                R.layout.fragment_web_view, R.layout.fragment_withdrawal, R.layout.fragment_withdrawal_record};
        for (int i = 0; i < names.length; i++) {
            // For example "fragment_home" becomes the key "layout/fragment_home_0"; a tag with any
            // other suffix finds no entry.
            LAYOUT_IDS.put("layout/" + names[i] + "_0", ids[i]);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Ids are tested in order and the first match returns. Five bindings carry names unlike
        // their layouts: dialog_last_winning builds LastWinningDialogBindingImpl,
        // fragment_get_red_envelope GetRedEnvelopeFragmentBindingImpl, fragment_home
        // HomeFragmentBindingImpl, fragment_login LoginFragmentBindingImpl and fragment_popularity
        // PopularityFragmentBindingImpl.
        if (layoutId == R.layout.activity_main) return new ActivityMainBindingImpl(component, view);
        if (layoutId == R.layout.dialog_answer_end) return new DialogAnswerEndBindingImpl(component, view);
        if (layoutId == R.layout.dialog_answer_exit) return new DialogAnswerExitBindingImpl(component, view);
        if (layoutId == R.layout.dialog_answer_tip) return new DialogAnswerTipBindingImpl(component, view);
        if (layoutId == R.layout.dialog_last_winning) return new LastWinningDialogBindingImpl(component, view);
        if (layoutId == R.layout.dialog_notes_cash_withdrawal) return new DialogNotesCashWithdrawalBindingImpl(component, view);
        if (layoutId == R.layout.dialog_pig_bank) return new DialogPigBankBindingImpl(component, view);
        if (layoutId == R.layout.dialog_popularity_ranking) return new DialogPopularityRankingBindingImpl(component, view);
        if (layoutId == R.layout.dialog_red_envelope) return new DialogRedEnvelopeBindingImpl(component, view);
        if (layoutId == R.layout.dialog_reward_set) return new DialogRewardSetBindingImpl(component, view);
        if (layoutId == R.layout.dialog_share) return new DialogShareBindingImpl(component, view);
        if (layoutId == R.layout.dialog_user_agreement) return new DialogUserAgreementBindingImpl(component, view);
        if (layoutId == R.layout.fragment_answer) return new FragmentAnswerBindingImpl(component, view);
        if (layoutId == R.layout.fragment_chat) return new FragmentChatBindingImpl(component, view);
        if (layoutId == R.layout.fragment_chat_family) return new FragmentChatFamilyBindingImpl(component, view);
        if (layoutId == R.layout.fragment_get_red_envelope) return new GetRedEnvelopeFragmentBindingImpl(component, view);
        if (layoutId == R.layout.fragment_home) return new HomeFragmentBindingImpl(component, view);
        if (layoutId == R.layout.fragment_home_answer) return new FragmentHomeAnswerBindingImpl(component, view);
        if (layoutId == R.layout.fragment_home_chat) return new FragmentHomeChatBindingImpl(component, view);
        if (layoutId == R.layout.fragment_home_my) return new FragmentHomeMyBindingImpl(component, view);
        if (layoutId == R.layout.fragment_login) return new LoginFragmentBindingImpl(component, view);
        if (layoutId == R.layout.fragment_popularity) return new PopularityFragmentBindingImpl(component, view);
        if (layoutId == R.layout.fragment_red_envelope) return new FragmentRedEnvelopeBindingImpl(component, view);
        if (layoutId == R.layout.fragment_system_news) return new FragmentSystemNewsBindingImpl(component, view);
        if (layoutId == R.layout.fragment_web_view) return new FragmentWebViewBindingImpl(component, view);
        if (layoutId == R.layout.fragment_withdrawal) return new FragmentWithdrawalBindingImpl(component, view);
        if (layoutId == R.layout.fragment_withdrawal_record) return new FragmentWithdrawalRecordBindingImpl(component, view);
        // An id outside the list, including the 0 that getLayoutId returns for an unknown tag,
        // falls through to null.
        return null;
    }

    /**
     * Every call returns null whatever the layout, so all binding goes through the single-view
     * overload above.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout has a <merge> root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag skips the lookup. Both a null tag and an unknown tag return 0 instead of a
        // layout id; for example "layout/dialog_share_0" returns R.layout.dialog_share, while
        // "layout/dialog_share_1" returns 0.
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No id is mapped to a name; every id gives null.
        return null;
    }
}
