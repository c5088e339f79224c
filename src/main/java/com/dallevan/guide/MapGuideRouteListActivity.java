/*
 * Lists a scenic area's tour routes in a vertical RecyclerView and opens the map screen when a row
 * is tapped. onCreate reads the scenic id and inside flag, builds the list and adapter, attaches
 * the presenter and requests the guide detail. showDetailResult then refills the list handed to
 * the adapter and notifies it. Each tap opens MapGuideRouteActivity with the scenic id and inside
 * flag only.
 */
package com.dallevan.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.activity.AppBaseActivity;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.LocationUtil;
import com.dallevan.guide.bean.GuideDetailBean;
import com.dallevan.guide.mvp.GuideDetailPresenter;
import com.dallevan.guide.mvp.GuideDetailView;
import com.dallevan.guide.mvp.GuideModel;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MapGuideRouteListActivity extends AppBaseActivity implements GuideDetailView {

    public List<GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean> routes;
    public RouteListAdapter routeAdapter;
    public GuideDetailPresenter presenter;
    public String scenicId;
    public boolean inside;
    @Override
    public int initLayout() {
        return R.layout.activity_map_guide_route_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scenicId=getIntent().getStringExtra("SCENIC_ID");
        inside=getIntent().getBooleanExtra("inside", false);
        getSearchViewToolBar().setTitleText("游览路线");
        // initData must run before initView, because the adapter is built around the routes list
        // it creates.
        initData();
        initView();
        presenter=new GuideDetailPresenter(new GuideModel());
        presenter.attachView(this);
        // The scenic id is sent as both arguments, as in the map screen.
        presenter.getGuideScenicDetail(scenicId, scenicId);
    }

    public final void initData() {
        routes=new ArrayList<>();
    }

    public final void initView() {
        RecyclerView recyclerView=findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        routeAdapter=new RouteListAdapter(this, R.layout.item_guide_route, routes);
        recyclerView.setAdapter(routeAdapter);
        // The tapped position is not passed on, so the map screen shows its own first route
        // whichever row was tapped.
        routeAdapter.setOnItemClickListener(((holder, position) -> {
            Intent intent=new Intent(this, MapGuideRouteActivity.class);
            intent.putExtra("SCENIC_ID", scenicId);
            intent.putExtra("inside", inside);
            startActivity(intent);
        }));
    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (routes!=null) {
            routes.clear();
            routes=null;
        }
        if (presenter!=null) {
            presenter.detachView();
            presenter=null;
        }
    }

    @Override
    public void showLoding(String message) {
        // Unlike the map screen, this screen shows the presenter's loading message.
        DialogUtil.showLoading(this, message);
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showerr(String err) {
        ToastUtils.show(err);
        DialogUtil.hideLoading();
    }

    @Override
    public void showDetailResult(GuideDetailBean data) {
        if (DisplayUtil.isEmpty(data))
            return;
        // Clearing first makes a repeated result replace the rows instead of appending them; the
        // same list instance stays bound to the adapter, and an empty result leaves no rows.
        routes.clear();
        List<GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean> routes_new=data.getDetail().getWisdom_info().getBase_info().getRoute();
        if (DisplayUtil.notEmpty(routes_new)) {
            routes.addAll(routes_new);
        }
        routeAdapter.notifyDataSetChanged();
    }

    /**
     * Binds one route per row: its name, POI count as "%s个景点", time length, formatted distance,
     * image and up to three road tags.
     */
    public static class RouteListAdapter extends BaseRecyclerAdapter<GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean> {

        public RouteListAdapter(Context context, int layoutId, List<GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean> mDatas) {
            super(context, layoutId, mDatas);
        }

        @Override
        public void setViewContent(CommonViewHolder holder, GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean routeBean) {
            holder.setText3(R.id.textView117, routeBean.getName());
            holder.getView(R.id.textView117).setBackgroundResource(R.color.transparent);
            holder.setText3(R.id.textView119, String.format("%s个景点", routeBean.getPoi().size()));
            holder.getView(R.id.textView119).setBackgroundResource(R.color.transparent);
            holder.setText3(R.id.textView227, routeBean.getTime_len());
            holder.getView(R.id.textView227).setBackgroundResource(R.color.transparent);
            holder.setText3(R.id.textView255, LocationUtil.distanceFormat(routeBean.getDistance()));
            holder.getView(R.id.textView255).setBackgroundResource(R.color.transparent);
            holder.loadImage(mContext, R.id.imageView80, routeBean.getImg_road(), 4);

            // Rows are recycled, so all three tags are hidden first; otherwise tags from a
            // previous route could stay visible. Tags beyond the third are not shown.
            holder.setViewVisibility(R.id.textViewTag1, View.INVISIBLE);
            holder.setViewVisibility(R.id.textViewTag2, View.INVISIBLE);
            holder.setViewVisibility(R.id.textViewTag3, View.INVISIBLE);
            if (routeBean.getRoad_tag().size()>0) {
                holder.setText3(R.id.textViewTag1, routeBean.getRoad_tag().get(0));
                holder.setViewVisibility(R.id.textViewTag1, View.VISIBLE);
            }
            if (routeBean.getRoad_tag().size()>1) {
                holder.setText3(R.id.textViewTag2, routeBean.getRoad_tag().get(1));
                holder.setViewVisibility(R.id.textViewTag2, View.VISIBLE);
            }
            if (routeBean.getRoad_tag().size()>2) {
                holder.setText3(R.id.textViewTag3, routeBean.getRoad_tag().get(2));
                holder.setViewVisibility(R.id.textViewTag3, View.VISIBLE);
            }
        }
    }
}
