/*
 * Lists last-round winners from IntegralVO entries in a vertical RecyclerView inside a full-screen
 * popup that the close image dismisses.
 */
package com.dorladex.redenvelope.ui.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.LastWinningDialogBinding
import app.redenvelope.adapter.LastWinningAnswerAdapter
import com.lxj.xpopup.impl.FullScreenPopupView
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.model.vo.IntegralVO

class LastWinningDialog(context: Context) : FullScreenPopupView(context) {

    private var binding: LastWinningDialogBinding? = null
    /**
     * The adapter is created with the dialog, so setData can fill it before onCreate attaches it
     * to the RecyclerView.
     */
    private val adapter: LastWinningAnswerAdapter = LastWinningAnswerAdapter(ArrayList())

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.imageClose?.setOnClickListener {
            this.dismiss()
        }
    }

    fun setData(data: ArrayList<IntegralVO>) {
        // Clearing first means each call replaces the list instead of appending to it, and an
        // empty input leaves the list empty.
        adapter.data.clear()
        adapter.data.addAll(data)
    }

    override fun getImplLayoutId() = R.layout.dialog_last_winning
}
