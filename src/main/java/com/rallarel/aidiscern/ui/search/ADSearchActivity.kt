/*
 * Runs a paged keyword search and shows the results in a list with a load-more footer. initView
 * builds the SearchAdapter and wraps it for the recycler, while initData wires the back button,
 * the keyboard action, the footer callbacks and item taps. Every query path goes through search,
 * which signs the request and queues it under id 0. onResponse then replaces or appends the page
 * and sets whether the footer offers more.
 */
package com.rallarel.aidiscern.ui.search

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.bootstrap.AppState
import com.rallarel.aidiscern.R
import app.network.ApiServiceProvider
import app.ui.search.SearchAdapter
import app.ui.recycler2.BaseListAdapter
import app.ui.recycler2.HeaderFooterAdapter
import app.ui.recycler2.LoadMoreListener
import app.ui.recycler2.PullToRefreshAdapter
import app.bootstrap.core.util.Base64Utils
import app.bootstrap.core.util.CryptoUtils
import app.util.Utils
import com.rallarel.aidiscern.base.NetworkTempleteActivity
import com.rallarel.aidiscern.ui.camera.model.Biologies
import com.rallarel.aidiscern.ui.detail.ADDetailActivity
import com.rallarel.aidiscern.ui.search.model.SearchResponse
import retrofit2.Response

/**
 *  desc   : 搜索页面
 */
class ADSearchActivity : NetworkTempleteActivity() {
    /**
     * Current page: search resets it to 1 for a new query and adds one for each load-more before
     * it builds the request.
     */
    private var page = 1
    private var adapter: SearchAdapter? = null
    override fun getLayoutId() = R.layout.activity_ad_search

    override fun initParams() {

    }

    override fun initData() {
        findViewById<ImageView>(R.id.search_back).setOnClickListener {
            Utils.hideKeyboard(this@ADSearchActivity)
            finish()
        }
        // Only action id 3 with non-blank text starts a search. Returning false leaves the event
        // unconsumed, so the editor's default handling still runs.
        findViewById<EditText>(R.id.search_et).setOnEditorActionListener { v, actionId, event ->
            if (3 == actionId) {
                val key = findViewById<EditText>(R.id.search_et).text.toString()
                if (key.trim().isNotEmpty())
                    search(true)
            }
            false
        }
        // Retry restarts from page 1, while load-more asks for the next page.
        recyclerView?.setFooterLoadingListener(object : LoadMoreListener {
            override fun onRetry() {
                search(true)
            }

            override fun onLoadMore() {
                search(false)
            }
        })

        adapter?.setItemClickListener(object : BaseListAdapter.OnItemClickListener<Biologies> {
            override fun onItemClick(view: View, bean: Biologies, viewType: Int, position: Int) {
                ADDetailActivity.companion.start(this@ADSearchActivity, bean)
            }
        })
    }

    override fun loadData(isNew: Boolean) {

    }

    override fun initView() {
        destroyImmersionBar()
        loadingView = findViewById(R.id.search_loading)
        loadingView?.setNetworkRefreshCallback {
            search(true)
        }
        // The field keeps the inner SearchAdapter, which onResponse fills directly. The recycler
        // sees it wrapped by HeaderFooterAdapter and then by PullToRefreshAdapter.
        adapter = SearchAdapter(findViewById(R.id.search_recycler))
        recyclerView = findViewById(R.id.search_recycler)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(this@ADSearchActivity, LinearLayoutManager.VERTICAL, false)
            adapter?.let { searchAdapter ->
                val headAndFootAdapter = HeaderFooterAdapter(searchAdapter)
                val adapter = PullToRefreshAdapter(headAndFootAdapter, false, true)
                it.adapter = adapter
            }
        }
    }


    private fun search(isNew: Boolean) {
        // A new search clears the list at once, so old results vanish while the request runs;
        // load-more keeps the list.
        if (isNew) {
            page = 1
            adapter?.let {
                it.data?.clear()
                it.notifyDataSetChanged()
            }
        } else
            page++

        val key = findViewById<EditText>(R.id.search_et).text.toString().trim()
        val types = AppState().discernType
        val min = "120";
        // The signature input joins the trimmed key, the discern type, the fixed 120 and the page
        // with no separators. For example, key rose, type 2 and page 1 give rose21201.
        val raw = key + types + min + page
        // The MD5 text of that string is encrypted with the public key read from the bundled
        // public.pem asset, then sent Base64-encoded as the last argument.
        val sign = Utils.md5(raw)
        val publicKey = CryptoUtils.readPublicKey(resources.assets.open("public.pem"))
        val rawData = sign?.toByteArray()
        val encryptedSign = CryptoUtils.encrypt(rawData, publicKey)
        enqueueRequest(0, isNew, ApiServiceProvider.getService().search(key, types, "1", 20, page, Base64Utils.encode(encryptedSign)))
    }


    override fun onResponse(requestId: Int, isNew: Boolean, response: Response<*>) {
        when (requestId) {
            0 -> {
                val data = (response.body() as SearchResponse).data
                data?.let {
                    // A new search replaces the list. A later page is appended only when its
                    // biologies list is not null. A null data leaves the list and the footer
                    // untouched.
                    if (isNew) {
                        adapter?.setData(it.biologies)
                        adapter?.notifyDataSetChanged()
                    } else {
                        val list = it.biologies
                        list?.let {
                            adapter?.addData(it)
                            adapter?.notifyDataSetChanged()
                        }
                    }
                    // More is offered while the total exceeds the items held. With sum 45 and
                    // pages of 20, it stays on at 20 and 40 items and turns off at 45. A null
                    // adapter turns it off.
                    val size = adapter?.itemCount
                    size?.let {
                        recyclerView?.setFootViewAddMore(data.sum > it)
                    } ?: recyclerView?.setFootViewAddMore(false)
                }

                // On a new search, the empty state shows only when data is null or holds an empty
                // list. A null biologies list does not trigger it.
                if (isNew && (data == null || data.biologies?.size == 0)) {
                    loadingView?.showNoData()
                    recyclerView?.visibility = View.GONE
                }

            }
        }
    }

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, ADSearchActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
