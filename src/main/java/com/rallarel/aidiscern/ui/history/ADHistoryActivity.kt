/*
 * Shows saved history newest first. onCreate builds the RecyclerView with its HistoryAdapter,
 * wires the back button, then parses the stored JSON into Biologies and hands the reversed list to
 * the adapter. initView must run before loadHistory, because loadHistory only feeds an adapter
 * that already exists. A missing or empty history shows the no-data layout instead. Tapping a row
 * opens ADDetailActivity.
 */
package com.rallarel.aidiscern.ui.history

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rallarel.aidiscern.R
import com.rallarel.aidiscern.base.BaseActivity
import app.prefs.HistoryPrefs
import com.rallarel.aidiscern.ui.camera.model.Biologies
import com.rallarel.aidiscern.ui.detail.ADDetailActivity
import app.ui.history.HistoryAdapter
import kotlin.collections.reverse

/**
 * History viewer.
 *
 * Lists the stored history entries with `HistoryAdapter`; the history is
 * stored as JSON and read back through Gson.
 */
class ADHistoryActivity : BaseActivity() {

    /**
     * Stays null until initView runs, and the safe calls skip any work while it is absent.
     */
    private var adapter: HistoryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_a_d_history)
        if (isFinishing) return
        initView()
        initBackButton()
        loadHistory()
    }

    fun initBackButton() {
        findViewById<ImageView>(R.id.history_back).setOnClickListener { finish() }
    }

    fun loadHistory() {
        // Gson returns null for null or empty JSON text, which the next check treats like an empty
        // list.
        val biologies = Gson().fromJson<ArrayList<Biologies>>(
            HistoryPrefs.INSTANCE.getHistory(), object : TypeToken<List<Biologies>>() {}.type
        )
        if (biologies == null || biologies.size == 0) {
            findViewById<View>(R.id.ad_no_data_layout).visibility = View.VISIBLE
            return
        }
        // Reverses in place, so stored order [A, B, C] is shown as C, B, A.
        biologies.reverse()
        adapter?.setList(biologies)
    }

    fun initView() {
        destroyImmersionBar()
        adapter = HistoryAdapter()
        findViewById<RecyclerView>(R.id.history_recycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.history_recycler).adapter = adapter
        // The tapped row's item is cast back to Biologies and passed on with a fixed 0.
        adapter?.setOnItemClickListener { adapter, _, position ->
            ADDetailActivity.companion.startWithSource(
                this@ADHistoryActivity,
                adapter.data[position] as Biologies,
                0
            )
        }
    }

    companion object Launcher {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, ADHistoryActivity::class.java))
        }
    }
}
