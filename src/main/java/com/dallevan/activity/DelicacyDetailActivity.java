/*
 * Detail screen for one article. It reads id, type, lng and lat from saved state or the intent,
 * then asks DelicacyDetailPresenter for the article and a recommendation page and CollectPresenter
 * for the favourite state. Skeleton placeholders cover the header image and the list until
 * showArticleResult and showRecommendList hide them. The article body is rendered by XRichText,
 * whose images are fetched through Glide and given rounded corners. Sharing needs the loaded
 * article. Favouriting needs a signed-in user and a type other than "-1"; otherwise the login
 * screen opens.
 */
package com.dallevan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.ArticleBean;
import com.dallevan.bean.CollectBean;
import com.dallevan.bean.RecommendBean;
import com.dallevan.bean.ShareBean;
import com.dallevan.framework.richtext.XRichText;
import com.dallevan.framework.ui.EasyShareDialog;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.Log;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.manager.SyLinearLayoutManager;
import com.dallevan.model.ArticleModel;
import com.dallevan.model.CollectModel;
import com.dallevan.model.RecommendModel;
import com.dallevan.presenter.CollectPresenter;
import com.dallevan.presenter.DelicacyDetailPresenter;
import com.dallevan.util.ShareUtil;
import com.dallevan.util.UserUtil;
import com.dallevan.view.CollectView;
import com.dallevan.view.DelicacyDetailView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.image.BitmapLoader;
import app.ui.imageloader.TaskExecutor;
import com.bumptech.glide.RequestBuilder;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 本界面 以查看详情为主，收藏，分享为辅
 */
public class DelicacyDetailActivity extends AppBaseActivity implements DelicacyDetailView, BaseRecyclerAdapter.OnItemClickListener, CollectView, EasyShareDialog.ShareTargetListener {
    public ImageView headImgView;
    public TextView nameView;
    public XRichText contentView;
    public RecyclerView recommendView;
    public RecommendAdapter adapter;
    /**
     * Backing list shared with RecommendAdapter; it is cleared and refilled in place so the
     * adapter sees the change, and it is set to null in onDestroy.
     */
    public List<RecommendBean.DataBean.RecordsBean> data;

    public ImageView ivCollect;

    public DelicacyDetailPresenter presenter;
    public SkeletonScreen imgLoader;
    public SkeletonScreen listLoader;

    /**
     * Stays 0 when neither saved state nor the intent supplies an id.
     */
    public int articleId = 0;//从前一页传递过来 拿到文章id
    /**
     * "-1" disables favourite loading and submitting. The restore path falls back to "" instead,
     * which does not count as "-1".
     */
    public String type = "-1";//默认-1

    //经纬度定位
    public String lon = "";
    public String lat = "";
    /**
     * Both page values are sent as strings to getMoreCate, so the screen asks for the first page
     * of 10 records.
     */
    public String pageNum = "1";
    public String pageSize = "10";
    /**
     * Null until showArticleResult runs; share requests made before then are dropped.
     */
    public ArticleBean article = null;

    public CollectPresenter collectPresenter;
    public EasyShareDialog shareDialog = null;

    /**
     * Mirrors the favourite state: set from getStatusResult and flipped locally after a successful
     * submit.
     */
    public boolean isCollect = false;

    @Override
    public int initLayout() {
        return R.layout.activity_delicacy_detail;
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSearchViewToolBar().hide();//隐藏顶部搜索
        //获取id
        if (savedInstanceState != null) {
            // Only ID and TYPE are saved in the bundle, so on restore the coordinates still come
            // from the launching intent.
            articleId = savedInstanceState.getInt("ID", 0);
            type = savedInstanceState.getString("TYPE","");
            lon = getIntent().getStringExtra("lng");
            lat = getIntent().getStringExtra("lat");
        } else if (getIntent().hasExtra("id")) {
            articleId = getIntent().getIntExtra("id", 0);
            type = getIntent().getStringExtra("type");
            lon = getIntent().getStringExtra("lng");
            lat = getIntent().getStringExtra("lat");
        }
        // Must exist before initView, because the adapter is built around this list.
        data = new ArrayList<>();
        initView();
        // Presenters are created after initView, so their callbacks find the views and skeletons
        // already in place.
        presenter = createDetailPresenter();
        presenter.attachView(this);
        presenter.getArticleInfo(TypeConvertUtil.intToString(articleId));
        presenter.getMoreCate(TypeConvertUtil.intToString(articleId), lon, lat,pageSize,pageNum);

        //收藏按钮状态
        collectPresenter = createCollectPresenter();
        collectPresenter.attachView(this);
        // Runs only after collectPresenter is attached, so the status callback has a view to
        // report to.
        loadCollectStatus();
    }

    public final void initView() {
        ivCollect = findViewById(R.id.imageView54);
        headImgView = findViewById(R.id.imageView68);
        nameView = findViewById(R.id.textView260);
        contentView = findViewById(R.id.textView261);
        recommendView = findViewById(R.id.recyclerView4);
        SyLinearLayoutManager layoutManager = new SyLinearLayoutManager(getActivity());
        // Vertical scrolling is disabled on the layout manager, so the recommendation list does
        // not scroll on its own.
        layoutManager.setVerticalScrollEnabled(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recommendView.setLayoutManager(layoutManager);
        adapter = new RecommendAdapter(getActivity(), data);
        recommendView.setAdapter(adapter);

        //头部骨架屏
        ViewSkeletonScreen.Builder loadBuilder = Skeleton.bind(headImgView);
        loadBuilder.load(R.layout.layout_img_skeleton);
        loadBuilder.duration(3000);
        loadBuilder.color(R.color.alpha_2);
        imgLoader = loadBuilder.show();

        // 列表骨架屏
        com.ethanhua.skeleton.RecyclerViewSkeletonScreen.Builder listBuilder = Skeleton.bind(recommendView);
        listBuilder.adapter(adapter);
        listBuilder.shimmer(true);
        listBuilder.angle(20);
        listBuilder.frozen(false);
        listBuilder.color(R.color.alpha_2);
        listBuilder.duration(3000);
        listBuilder.count(4);
        listBuilder.load(R.layout.item_skeleton_news);
        listLoader = listBuilder.show();
        adapter.setOnItemClickListener(this);

        //更多推荐
        findViewById(R.id.textView263).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), FoodRecommendActivity.class);
            startActivity(intent);
        });
        findViewById(R.id.ivBack).setOnClickListener(v -> {
            finish();
        });
        shareDialog = new EasyShareDialog(getActivity());
        shareDialog.setListener(this);
        findViewById(R.id.imageView83).setOnClickListener(v -> {
            shareDialog.show();
        });

        //收藏
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectClick(DelicacyDetailActivity.this);
            }
        });
    }
    /**
     * Static helper that only forwards the click to submitCollect on the given activity.
     */
    public static void collectClick(DelicacyDetailActivity self) {
        self.submitCollect();
    }

    /**
     * 更新收藏的状态
     *
     * @param isSelected
     */
    public final void updateCollectIcon(boolean isSelected) {
        ivCollect.setImageResource(isSelected ? R.mipmap.icon_collect_selected : R.mipmap.icon_collect_default);
    }

    /*************************************************
     * 获取收藏状态
     *************************************************/
    public final void loadCollectStatus() {
        // With no signed-in user or a type of "-1", no request is made and the icon keeps its
        // default image.
        if (!UserUtil.getInstance().hasUser()||"-1".equals(type)) {
            return;
        }
        collectPresenter.getCollectStatus(articleId + "", type);
    }

    public final void submitCollect(){
        Log.d("DelicacyDetailActivity","submitCollectAction collectType = "+type+" "+UserUtil.getInstance().hasUser());
        // Same gate as loadCollectStatus; whenever it fails, including a type of "-1" for a
        // signed-in user, the login screen opens.
        if (UserUtil.getInstance().hasUser()&&!"-1".equals(type)) {
            Log.d("DelicacyDetailActivity","submitCollectAction: ");
            collectPresenter.submitCollectAction(articleId + "", type);
        } else {
            Log.d("DelicacyDetailActivity","开始登陆");
            Intent intent = new Intent(DelicacyDetailActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void onShareTargetSelected(int shareTarget) {
        // Id, type 0 and the chosen target are set first, but nothing is shared until the article
        // has loaded.
        ShareBean shareBean = new ShareBean();
        shareBean.setId(articleId);
        shareBean.setType(0);
        shareBean.setAction(shareTarget);

        if (article == null) {
            return;
        }
        shareBean.setTitle(article.getArticleName());//标题
        shareBean.setDesc(article.getResDetail());//内容
        shareBean.setPath(article.getFaceSmallPic());//图 分享图标
        ShareUtil.Companion().start(this, shareBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is emptied before its reference is dropped, and both presenters are detached so
        // their callbacks stop reaching this screen.
        data.clear();
        data = null;
        presenter.detachView();
        collectPresenter.detachView();
        // Stops the TaskExecutor thread registered under the name "ShareThread".
        TaskExecutor.getInstance().stopThread("ShareThread");
        if (null != shareDialog) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("ID", articleId);
        outState.putString("TYPE", type);
    }

    @Override
    public void showArticleResult(ArticleBean info) {
        this.article = info;
        // The header skeleton is hidden before the image is set, so Glide's result replaces the
        // placeholder.
        imgLoader.hide();//加载中 就显示骨架 加载成功 隐藏骨架
        setImageUseGlide(headImgView, info.getFaceSmallPic());
        nameView.setText(info.getArticleName());
        nameView.setBackgroundResource(R.color.transparent);
        contentView.setBackgroundResource(R.color.transparent);

        // Every paragraph is centred, image clicks keep the default handling, and onLinkClick
        // returns true for every link.
        contentView.callback(new XRichText.RichTextCallback() {
            @Override
            public void onParagraphBuild(XRichText.ParagraphBuilder paragraphBuilder) {
                super.onParagraphBuild(paragraphBuilder);
                paragraphBuilder.setStyle(XRichText.Style.CENTER);
            }

            @Override
            public void onImageClick(List<String> list, int position) {
                super.onImageClick(list, position);
            }

            @Override
            public boolean onLinkClick(String s) {
                return true;
            }
        });
        contentView.bitmapLoader(new BitmapLoader() {
            @Override
            public Bitmap load(String s) throws IOException {
                // submit().get() blocks the calling thread until Glide delivers the bitmap. The
                // corners are then rounded by 4 dp converted to pixels; on interruption or failure
                // null is returned.
                try {
                    RequestBuilder<Bitmap> tmp = com.bumptech.glide.Glide.with(getActivity()).asBitmap();
                    tmp.load(s);
                    Bitmap bitmap = tmp.submit().get();
                    return ScreenUtil.getRoundedCornerBitmap(bitmap, DisplayUtil.dip2px(getActivity(), 4));
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
        contentView.text(info.getResDetail());
    }

    @Override
    public void showRecommendList(RecommendBean info) {
        // A null response, data or record list at any level leaves the list and its skeleton
        // unchanged.
        if ((info == null) || (info.getData() == null) || (info.getData().getRecords() == null))
            return;
        data.clear();
        data.addAll(info.getData().getRecords());
        listLoader.hide();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoding(String meg) {
        DialogUtil.showLoading(DelicacyDetailActivity.this);
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showerr(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onClick(CommonViewHolder holder, int pos) {
        Intent intent = new Intent();
        intent.setClass(mContext, FoodDetailActivity.class);
        intent.putExtra("ID", data.get(pos).getId());
        intent.putExtra("type", type);
        startActivity(intent);
    }

    //收藏
    @Override
    public void showCollectListResult(List<CollectBean> bean) {

    }
    @Override
    public void showCollectResult(String result) {
        // Only "0" counts as success; the icon and isCollect flip together, so a second success
        // flips them back.
        if (!TextUtils.isEmpty(result)){
            if ("0".equals(result)){
                updateCollectIcon(isCollect = !isCollect);
            }
        }
    }

    @Override//显示收藏状态
    public void getStatusResult(String result) {
        if (!TextUtils.isEmpty(result)){
            // "1" means collected; any other non-empty value means not collected, and an empty
            // result leaves the icon as it is.
            updateCollectIcon(isCollect = "1".equals(result));
        }
    }


    /**
     * Binds one recommendation row: image, name, address with distance, optional price and up to
     * four tags.
     */
    public class RecommendAdapter extends BaseRecyclerAdapter<RecommendBean.DataBean.RecordsBean> {
        public Context context;

        public RecommendAdapter(Context context, List<RecommendBean.DataBean.RecordsBean> data) {
            super(context, R.layout.item_area_recommend, data);
            this.context = context;
        }

        @Override
        public void setViewContent(CommonViewHolder holder, RecommendBean.DataBean.RecordsBean entry) {
            holder.loadImage(context, R.id.imageView8, entry.getFaceSmallPic(), 4);
            holder.getView(R.id.lineView).setVisibility(View.GONE);
            // The formatted value is placed into "| 距景点%skm" after the address.
            String dis = StringUtil.getThreeDecimalPlace(entry.getDistance(), 1000);

            holder.setText3(R.id.textView18, entry.getResName());
            holder.setText3(R.id.tv1, new StringBuilder().append(entry.getAddress()).append(String.format("| 距景点%skm", dis)).toString()); //所在地 距离
            //去除背景
            holder.getView(R.id.textView18).setBackgroundResource(R.color.transparent);
            holder.getView(R.id.tv1).setBackgroundResource(R.color.transparent);

            //价格
            if (entry.getMinPrice() != 0) {
                holder.getView(R.id.textView22).setVisibility(View.VISIBLE);
                holder.setText3(R.id.textView22, String.format("￥%s元/人", entry.getMinPrice()));
            } else {
                holder.getView(R.id.textView22).setVisibility(View.INVISIBLE);
            }

            //标签
            holder.getView(R.id.textView20).setVisibility(View.GONE);
            holder.getView(R.id.textView21).setVisibility(View.GONE);
            holder.getView(R.id.textView23).setVisibility(View.GONE);
            holder.getView(R.id.textView24).setVisibility(View.GONE);


            // A null tag list returns here with all tag views hidden.
            if (entry.getTagList() == null) return;
            List<RecommendBean.DataBean.RecordsBean.TagListBean> tag = entry.getTagList();

            // Lists of 1 to 3 tags fill that many views; a longer list fills all four views with
            // its first four tags.
            if (DisplayUtil.notEmpty(tag)) {
                // The views that get a tag below are shown.
                int[] tagViews = {R.id.textView20, R.id.textView21, R.id.textView23, R.id.textView24};
                for (int i = 0; i < tagViews.length && i < tag.size(); i++) {
                    holder.getView(tagViews[i]).setVisibility(View.VISIBLE);
                }
                if (tag.size() == 1) {
                    holder.setText3(R.id.textView20, tag.get(0).getTagName());
                    holder.getView(R.id.textView21).setVisibility(View.GONE);
                    holder.getView(R.id.textView23).setVisibility(View.GONE);
                    holder.getView(R.id.textView24).setVisibility(View.GONE);
                }
                if (tag.size() == 2) {
                    holder.setText3(R.id.textView20, tag.get(0).getTagName());
                    holder.setText3(R.id.textView21, tag.get(1).getTagName());
                    holder.getView(R.id.textView23).setVisibility(View.GONE);
                    holder.getView(R.id.textView24).setVisibility(View.GONE);
                }
                if (tag.size() == 3) {
                    holder.setText3(R.id.textView20, tag.get(0).getTagName());
                    holder.setText3(R.id.textView21, tag.get(1).getTagName());
                    holder.setText3(R.id.textView23, tag.get(2).getTagName());
                    holder.getView(R.id.textView24).setVisibility(View.GONE);
                }
                if (tag.size() >= 4) {
                    holder.setText3(R.id.textView20, tag.get(0).getTagName());
                    holder.setText3(R.id.textView21, tag.get(1).getTagName());
                    holder.setText3(R.id.textView23, tag.get(2).getTagName());
                    holder.setText3(R.id.textView24, tag.get(3).getTagName());
                }
            }

        }
    }


    /**************************************************
     * create presenter
     **************************************************/
    public final DelicacyDetailPresenter createDetailPresenter() {
        // Each call builds a new presenter with fresh article and recommend models.
        return new DelicacyDetailPresenter(new ArticleModel(), new RecommendModel());
    }

    //收藏
    public CollectPresenter createCollectPresenter() {
        // Unlike createDetailPresenter this is not final, so a subclass may supply its own
        // presenter.
        return new CollectPresenter(new CollectModel());
    }
}
