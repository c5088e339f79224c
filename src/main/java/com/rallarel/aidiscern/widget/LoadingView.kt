/*
 * An overlay that covers its parent and switches among three panels found by id: loading, network
 * error and no data. Every show call makes the overlay visible, hides all three panels, then
 * reveals the one for the given state. The network-error panel's reload button calls the stored
 * refresh callback.
 */
package com.rallarel.aidiscern.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import app.bootstrap.resources.LayoutIds
import app.bootstrap.ResourceIds

open class LoadingView @JvmOverloads constructor(context: Context,
                                            attrs: AttributeSet? = null,
                                            defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Read when the button is clicked, not when it is bound, so setting it after showing still
     * takes effect. Defaults to a no-op.
     */
    private var networkRefreshCallback:()->Unit = {}

    init {
        // With attachToRoot true, inflate returns this view itself, so the next two lines size and
        // paint the LoadingView.
        val root = LayoutInflater.from(context).inflate(LayoutIds.ad_loading_view, this, true)
        root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        root.setBackgroundColor(0xFFFFFFFF.toInt())
        
        // Consumes touches on the overlay so they don't reach the views beneath it.
        isClickable = true

        if (isInEditMode) {
            visibility = View.GONE
        }
    }

    open fun hide() {
        visibility = View.GONE
    }

    open fun setNetworkRefreshCallback(callback:()->Unit){
        this.networkRefreshCallback = callback
    }

    open fun showLoading() {
        show(State.LOADING)
    }

    fun showNoData(callback: (()->Unit)? = null) {
        show(State.NO_DATA)
    }

    open fun showNetError() {
        show(State.NET_ERROR)
    }

    fun show(state: State) {
        visibility = View.VISIBLE
        // Clearing all three panels first leaves exactly one visible after each call.
        findViewById<View>(ResourceIds.ad_loading).visibility = View.GONE
        findViewById<View>(ResourceIds.ad_netWorkError).visibility = View.GONE
        findViewById<View>(ResourceIds.ad_noData).visibility = View.GONE

        when(state) {
            State.LOADING -> {
                findViewById<View>(ResourceIds.ad_loading).visibility = View.VISIBLE
            }
            State.NET_ERROR -> {
                // 当通知网络错误的时候，需要显示网络错误的页面
                findViewById<View>(ResourceIds.ad_netWorkError).visibility = View.VISIBLE
                val button = findViewById<Button>(ResourceIds.ad_reload)
                // Each NET_ERROR show rebinds the button, replacing any listener set through
                // setWorkErrorBtnListener.
                button.setOnClickListener {
                    networkRefreshCallback.invoke()
                }

                return
            }
            State.NO_DATA -> {
                findViewById<View>(ResourceIds.ad_noData).visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    /**
     * 当数据发生异常的时候可以通过此操作，显示没有网络的界面，并且可以响应操作
     */
    open fun showNetErrorState(){
        show(State.NET_ERROR)
    }

    /**
     * This listener holds only until the next show(State.NET_ERROR) rebinds the button.
     */
    open fun setWorkErrorBtnListener(onClickListener: View.OnClickListener){
        val button = findViewById<Button>(ResourceIds.ad_reload)
        button.setOnClickListener(onClickListener)
    }

    open fun setWorkErrorBtnVisible(visible:Boolean){
        val button = findViewById<Button>(ResourceIds.ad_reload)
        button.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
