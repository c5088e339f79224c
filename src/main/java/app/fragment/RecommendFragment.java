/*
 * Shows a two-column grid of recommended items for one category, with a skeleton placeholder while
 * the first page loads. onCreateView reads the arguments, builds the list and adapter, and shows
 * the skeleton over the adapter. It then creates a RecommendPresenter and requests the list. The
 * presenter answers through showResult, which swaps the records into the adapter's list and hides
 * the skeleton. Tapping a card opens a video detail screen with that record's id; each card's
 * badge text comes from getTypeLabelOf, and its height is randomized on every bind.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.R;
import com.dallevan.activity.VideoDetailActivity;
import com.dallevan.application.DalleVanApplication;
import com.dallevan.bean.RecommendBean;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.manager.MyGridLayoutManager;
import com.dallevan.model.RecommendModel;
import com.dallevan.presenter.RecommendPresenter;
import com.dallevan.view.RecommendView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.squareup.leakcanary.RefWatcher;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.imageloader.BaseFragment;
import app.ui.SpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment implements RecommendView<RecommendBean>,
        BaseRecyclerAdapter.OnItemClickListener {

    public RecyclerView recyclerView;

    public BaseRecyclerAdapter recommendAdapter;
    /**
     * Shared by the adapter, showResult and onClick; refilled in place so the adapter keeps the
     * same instance.
     */
    public List<RecommendBean.DataBean.RecordsBean> recommendList;
    /**
     * The recommend type and paging values are passed as strings, and only the first page is ever
     * requested.
     */
    public String recommendType = "10";
    public String pageIndex = "1";
    public String limit = "20";
    /**
     * Set in onCreateView from the ID argument; stays null when the fragment has no arguments and
     * is then passed to the request as null.
     */
    public String categoryId;
    public RecommendPresenter recommendPresenter;

    /**
     * Placeholder shown until showResult hides it; if no response passes showResult's null checks,
     * it stays visible.
     */
    public SkeletonScreen recommendLoader;


    public RecommendFragment() {
    }

    /**
     * The int id is stored as a string under ID, matching how onCreateView reads it back with a
     * default of "0".
     */
    public static RecommendFragment newInstance(int position, int id) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", position);
        bundle.putString("ID", TypeConvertUtil.intToString(id));
        fragment.setArguments(bundle);
        return fragment;
    }


    public final RecommendPresenter createPresenter() {
        return new RecommendPresenter(new RecommendModel());
    }

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    public void initData() {
        recommendList = new ArrayList<>();


    }

    @Override
    public void initEvent() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.fragment_recycler_view);


        if (getArguments() != null) {
            Bundle arguments = getArguments();
            if (getParentFragment() instanceof HomeFragment) {
                int position = arguments.getInt("POSITION", 0);
                ((HomeFragment) getParentFragment()).setObjectForPosition(rootView, position);
            }
            // Unlike the position, the category id is read whatever the parent fragment is.
            categoryId = arguments.getString("ID", "0");

        }
        // initView and initData must run before the adapter below is built, since it uses
        // recyclerView and the recommendList created there.
        initView();
        initData();
        initEvent();
        //配置recyclerView

        MyGridLayoutManager manager = new MyGridLayoutManager(2, 1);
        manager.setScrollEnabled(false);
        // With no item animator, notifyDataSetChanged replaces the cards without change
        // animations.
        recyclerView.setItemAnimator(null);

        recyclerView.addItemDecoration(new SpacingDecoration(getActivity(),5));
        recyclerView.setLayoutManager(manager);
        recommendAdapter = new BaseRecyclerAdapter<RecommendBean.DataBean.RecordsBean>(getActivity(), R.layout.item_fragment_home_find, recommendList) {
            @Override
            public void setViewContent(CommonViewHolder holder, RecommendBean.DataBean.RecordsBean t) {
                holder.loadImage(getActivity(), R.id.ivImage, t.getFaceSmallPic(), 4);
                holder.setText3(R.id.tv1, t.getResName());
                holder.setText3(R.id.tv2, t.getSlogan());
                holder.getView(R.id.tv1).setBackgroundResource(R.color.transparent);
                holder.getView(R.id.tv2).setBackgroundResource(R.color.transparent);
                // Type 8 puts its label in the red badge and every other type uses the gray badge;
                // the other badge is hidden on each bind so a recycled row never shows both.
                if (t.getResType() ==8) {
                    holder.setText3(R.id.tv_label_red, getTypeLabelOf(t.getResType()));
                    holder.getView(R.id.tv_label_red).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_label_gray).setVisibility(View.GONE);
                } else {
                    holder.setText3(R.id.tv_label_gray, getTypeLabelOf(t.getResType()));
                    holder.getView(R.id.tv_label_red).setVisibility(View.GONE);
                    holder.getView(R.id.tv_label_gray).setVisibility(View.VISIBLE);
                }

                // Math.random is in [0, 1), so the factor max(r + 0.7, 1.1) lies in [1.1, 1.7):
                // with an available width of 1000 px, r = 0.2 gives 500 × 1.1 = 550 px and r = 0.8
                // gives 500 × 1.5 = 750 px. The value is drawn anew on every bind, so a recycled
                // card can change height.
                FrameLayout frameLayout = (FrameLayout) holder.getRootView().findViewById(R.id.cardView3);
                //获取当前屏幕宽度减去边距，这里获取的是px
                int widthPix = ScreenUtil.getScreenWidth(holder.getRootView().getContext()) - DisplayUtil.dip2px(getActivity(), 58);
                //重组高度：半个可用宽度乘以随机系数（至少1.1）
                float newHeight = (widthPix / 2.0f) * Math.max((float) (Math.random() + 0.7f), 1.1f);

                //强转为MarginLayoutParams
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
                //宽度设置为MATCH_PARENT
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                //高度设置计算后的newHeight
                layoutParams.height = (int) newHeight;
            }
        };
        recyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(this);


        // The skeleton reuses the real item layout for six placeholder rows; frozen(false) keeps
        // its shimmer animating on a 3000 ms cycle.
        RecyclerViewSkeletonScreen.Builder optionsBuilder = Skeleton.bind(recyclerView);
        // 有骨架饰面
        optionsBuilder.adapter(recommendAdapter);
        optionsBuilder.frozen(false);
        optionsBuilder.duration(3000);
        optionsBuilder.count(6);
        optionsBuilder.color(R.color.alpha_2);
        optionsBuilder.load(R.layout.item_fragment_home_find);

        // The placeholder is shown before the request is sent, so it covers the whole load.
        recommendLoader = optionsBuilder.show();
        recommendPresenter = createPresenter();
        recommendPresenter.attachView(RecommendFragment.this);
        // The category id goes second, between recommendType and pageIndex; the last argument is
        // always empty here.
        recommendPresenter.getRecommendList(recommendType, categoryId, pageIndex, limit, "");
        return rootView;
    }


    /**
     * Maps type codes 0 to 10 to fixed label strings; any other code yields an empty string, which
     * leaves the badge blank.
     */
    public final String getTypeLabelOf(int type){
        String mlab ;
        switch (type){
            case 0:
                mlab ="景区";
                break;
            case 1:
                mlab ="景点";
                break;
            case 2:
                mlab ="餐厅";
                break;
            case 3:
                mlab ="酒店";
                break;
            case 4:
                mlab ="购物点";
                break;
              case 5:
                mlab ="攻略";
                break;
            case 6:
                mlab ="游记";
                break;
             case 7:
                mlab ="美食";
                break;
            case 8:
                mlab ="土特产";
                break;
            case 9:
                mlab ="直播";
                break;
            case 10:
                mlab ="视频";
                break;
            default:
                mlab="";
                break;
        }
        return mlab;
    }

    @Override
    public void showLoding(String msg) {

    }

    @Override
    public void hideLoding() {

    }

    @Override
    public void showerr(String msg) {

    }

    @Override
    public void showResult(RecommendBean jsonBean) {
        // Every level of the response must be non-null, otherwise the list and the skeleton are
        // left as they were. A valid but empty record list clears the grid and still hides the
        // skeleton.
        if (recommendList != null && jsonBean != null && jsonBean.getData() != null && jsonBean.getData().getRecords() != null) {
            recommendList.clear();
            recommendList.addAll(jsonBean.getData().getRecords());
            recommendLoader.hide();
            recommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(CommonViewHolder holder, int position) {
        Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
        // position indexes recommendList directly, the same list the adapter displays.
        intent.putExtra("id", recommendList.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is cleared and nulled before the leak check, so a showResult arriving after
        // this sees null and does nothing.
        recommendList.clear();
        recommendList = null;
        RefWatcher helper = DalleVanApplication.getHelper(getActivity());
        if (helper != null) {
            helper.watch(this);
        }
    }
}
