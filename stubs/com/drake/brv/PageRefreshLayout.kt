// Stand-in for Drake BRV's paging refresh container (com.drake.brv.PageRefreshLayout).
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * A pull-to-refresh / load-more layout that pages its list: a refresh runs the [onRefresh] block
 * with [index] 1, a load-more with the next index; [addData] shows the page and ends the gesture.
 */
class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {

    /** Page being loaded, from 1. */
    var index = 1

    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null

    init {
        setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) = refresh()

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                index++
                onRefresh?.invoke(this@PageRefreshLayout)
            }
        })
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onRefresh = block
        return this
    }

    /** Loads the first page again, without the pull animation. */
    fun refresh() {
        index = 1
        onRefresh?.invoke(this)
    }

    /**
     * Shows [data] as page [index] of the list inside (replacing the list for page 1) and ends the
     * refresh or load-more; [hasMore] tells whether a next page exists.
     */
    fun addData(data: List<Any?>?, hasMore: BindingAdapter.(List<Any?>?) -> Boolean = { true }) {
        val adapter = findList(this)?.bindingAdapter
            ?: throw IllegalStateException("PageRefreshLayout holds no RecyclerView")
        if (index == 1) adapter.models = data else adapter.addModels(data)
        val more = adapter.hasMore(data)
        if (index == 1) finishRefresh(0, true, !more) else finishLoadMore(0, true, !more)
    }

    /** Ends the refresh or load-more without data; a failed load-more asks for the same page next time. */
    fun finish(success: Boolean) {
        if (index == 1) finishRefresh(success) else {
            if (!success) index--
            finishLoadMore(success)
        }
    }

    private fun findList(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
        return null
    }
}
