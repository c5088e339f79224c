/*
 * Header-footer adapter that builds its own pull-to-refresh header and footer views and hands them
 * to a pull-to-refresh RecyclerView. The constructor decides which views to create from two flags.
 * attachHeaderAndFooter adds each view as this adapter's header or footer and registers it with
 * the list.
 */
package app.ui.recycler2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rallarel.aidiscern.widget.recyclerview.AbsPullToRefreshHeaderView;
import com.rallarel.aidiscern.widget.recyclerview.PullToRefreshFooterView;
import com.rallarel.aidiscern.widget.recyclerview.PullToRefreshHeader;
import com.rallarel.aidiscern.widget.recyclerview.PullToRefreshRecyclerView;

public final class PullToRefreshAdapter extends HeaderFooterAdapter {
    @Override
    public final void addHeader(View header) {
        super.addHeader(header);
    }
    @Override
    public final void addFooter(View footer) {
        super.addFooter(footer);
    }

    public PullToRefreshAdapter(AbsWrapperAdapter<ViewHolder> adapter, boolean useHeader, boolean useFooter) {
        super(adapter);
        // getRecyclerView walks down the wrapper chain to the list adapter's RecyclerView, whose
        // context is used to build the header and footer views.
        com.rallarel.aidiscern.widget.recyclerview.PullToRefreshHeader headView =
                useHeader?new PullToRefreshHeader(getRecyclerView().getContext()) : null;
        PullToRefreshFooterView footerView =
                useFooter?new PullToRefreshFooterView(getRecyclerView().getContext()) : null;
        attachHeaderAndFooter(getRecyclerView(),headView,footerView);
    }

    public final void attachHeaderAndFooter(RecyclerView recyclerView, AbsPullToRefreshHeaderView headView, PullToRefreshFooterView
            footerView){
        // With any other RecyclerView type nothing is added, so getItemCount equals the inner
        // count.
        if(recyclerView instanceof PullToRefreshRecyclerView){
            if(headView!=null){
                addHeader(headView);
                ((PullToRefreshRecyclerView)recyclerView).setHeadView(headView);
            }
            if(footerView!=null){
                addFooter(footerView);
                ((PullToRefreshRecyclerView)recyclerView).setPullToRefreshFooterView(footerView);
            }
        }
    }


}
