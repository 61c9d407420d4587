/*
 * Shows a popularity ranking in a full-screen popup. PopularityVO rows go to a RecyclerView
 * adapter, while a PopularityKingVO and the shared UserLoginViewModel go to the data binding. The
 * binding variables are set only in onCreate, so setViewModel and the king passed to
 * setRankingData must come before the popup is created. The list rows, by contrast, can be
 * replaced at any time.
 */
package com.dorladex.redenvelope.ui.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.DialogPopularityRankingBinding
import app.redenvelope.adapter.PopularityRankingAdapter
import app.chat.model.UserLoginViewModel
import com.lxj.xpopup.impl.FullScreenPopupView
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.model.vo.PopularityKingVO
import com.dorladex.redenvelope.model.vo.PopularityVO

class PopularityRankingDialog(context: Context) : FullScreenPopupView(context) {

    private var binding: DialogPopularityRankingBinding? = null
    private var shareViewModel: UserLoginViewModel? = null
    private val adapter: PopularityRankingAdapter = PopularityRankingAdapter(ArrayList())
    private var popularityKing: PopularityKingVO? = null

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.shareViewModel = shareViewModel
        binding?.popularityKing = popularityKing
        binding?.recyclerRanking?.adapter = adapter
        binding?.recyclerRanking?.layoutManager = LinearLayoutManager(context)

        binding?.imageClose?.setOnClickListener {
            dismiss()
        }
    }

    fun setRankingData(data: ArrayList<PopularityVO>?, popularityKingVO: PopularityKingVO?) {
        popularityKing = popularityKingVO
        adapter.data.clear()
        // After the clear, a null list leaves the adapter empty. notifyDataSetChanged then redraws
        // the list if the adapter is already attached.
        data?.let { adapter.data.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    fun setViewModel(shareViewModel: UserLoginViewModel) {
        this.shareViewModel = shareViewModel
    }

    override fun getImplLayoutId() = R.layout.dialog_popularity_ranking
}
