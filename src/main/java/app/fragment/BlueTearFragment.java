/*
 * Shows one featured article (cover, title, slogan, click and like counts) above a non-scrolling
 * list of further articles, and lets the user like either. prepareData registers for EventBus
 * login events and creates the article list and the presenter. loadData depends on that: it binds
 * the views and asks the presenter for the featured article. showArticleInfo binds that article
 * and requests the list, which showArticleResult fills. The like flow shares canPraise,
 * praiseSource and selectedArticle, so only one like request is in flight at a time.
 * showPraiseResult then knows which count to move, and loginEvent can resend a like that was
 * interrupted by the login screen.
 */
package app.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.activity.LoginActivity;
import com.dallevan.activity.SimpleArticleDetailActivity;
import com.dallevan.bean.ArticleBean;
import com.dallevan.bean.LoginEvent;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.manager.SyLinearLayoutManager;
import com.dallevan.model.ArticleModel;
import com.dallevan.presenter.ArticlePresenter;
import com.dallevan.util.UserUtil;
import com.dallevan.view.ArticlePraiseView;

import app.adapter.ArticleShowAdapter;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.ui.imageloader.ImageLoader;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlueTearFragment extends BaseLazyFragment implements ArticlePraiseView<ArticleBean>{

    private ImageView coverImage;
    private TextView titleText,sloganText,clicksText,likesText;
    private RecyclerView recyclerView;
    private List<ArticleBean> articleList;
    private ArticleShowAdapter adapter;
    private SkeletonScreen pageLoader;

    /**
     * Header like count, copied from the featured article in bindArticle and moved by one in
     * showPraiseResult; it is never written back to currentArticle.
     */
    private int likes = 0;
    private ArticlePresenter presenter;
    /**
     * currentArticle is set only by bindArticle, so header like taps and cover taps do nothing
     * until the featured article arrives; selectedArticle is the row last tapped for a like,
     * cleared once its result arrives.
     */
    private ArticleBean currentArticle,selectedArticle;
    /**
     * False while a like request is pending; showPraiseResult and showerr set it back, so taps
     * made in between are dropped rather than queued.
     */
    private boolean canPraise = true;

    /**
     * 点赞来源：0点击大播片， 1点击列表播片，默认-1未点击
     */
    private int praiseSource = -1;

    /**
     * Arguments are an empty Bundle; the fragment reads nothing from them.
     */
    public static BlueTearFragment newInstance() {
        BlueTearFragment fragment = new BlueTearFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {
        // Views must exist before the request, because the presenter's callbacks write straight
        // into them.
        initView();
        presenter.getBlueTearTopInfo();
    }

    @Override
    public void prepareData() {
        // Registering the same subscriber twice makes EventBus throw, so the check keeps repeated
        // prepareData calls harmless.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initData();
        presenter = new ArticlePresenter(new ArticleModel());
        presenter.attachView(this);
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    private void initData() {
        articleList = new ArrayList<>();
    }

    private void initView() {
        coverImage = (ImageView) findView(R.id.imageView75);
        titleText = (TextView) findView(R.id.textView250);
        sloganText = (TextView) findView(R.id.textView249);
        clicksText = (TextView) findView(R.id.textView251);
        likesText = (TextView) findView(R.id.textView252);

        recyclerView = (RecyclerView) findView(R.id.rl_list);

        SyLinearLayoutManager layoutManager = new SyLinearLayoutManager(getActivity());
        layoutManager.setVerticalScrollEnabled(false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                //设置左右间距
                int space = ScreenUtil.dip2px(hostActivity, 24);
                outRect.set(space,0,space,ScreenUtil.dip2px(hostActivity, 19));
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        // The adapter holds the same articleList instance, so showArticleResult must refill it in
        // place; replacing the field would leave the adapter on the old list.
        adapter = new ArticleShowAdapter(articleList,getActivity());
        //为列表配置加载效果
        RecyclerViewSkeletonScreen.Builder builder;
        // Six shimmering placeholder rows of item_show_blue_tear, on a 3000 ms cycle, stand in for
        // the real adapter until showArticleResult calls pageLoader.hide().
        builder = Skeleton.bind(recyclerView);
        builder.adapter(adapter);
        builder.duration(3000);
        builder.frozen(false);
        builder.shimmer(true);
        builder.count(6);
        builder.color(R.color.alpha_1);
        builder.load(R.layout.item_show_blue_tear);
        pageLoader = builder.show();


        // This view is the same one bound to likesText, so tapping the header like count likes the
        // featured article.
        findView(R.id.textView252).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentArticle != null){
                    // The source is recorded even when no user is logged in, so loginEvent can
                    // resend the like for the featured article after login.
                    praiseSource = 0;
                    if (UserUtil.getInstance().hasUser()){
                        if (canPraise){
                            canPraise = false;
                            presenter.doArticlePraise(currentArticle.getId() + "","13");
                        }
                    }else {
                        // No user: open the login screen; a later LoginEvent with code 0 resends
                        // the like through loginEvent.
                        CommonUtil.toActivity(getActivity(),new Intent(getActivity(), LoginActivity.class));
                    }
                }
            }
        });

        adapter.setListener(new ArticleShowAdapter.OnArticleClickListener() {
            @Override
            public void onArticleClick(CommonViewHolder vh, ArticleBean bean) {
                // Set before the login check, unless a praise request is still pending, so
                // loginEvent knows which item to send again after login.
                if (canPraise){
                    praiseSource = 1;
                    selectedArticle = bean;
                }
                if (UserUtil.getInstance().hasUser()){
                    if (canPraise){
                        canPraise = false;
                        presenter.doArticlePraise(bean.getId() + "","13");
                    }
                }else {
                    CommonUtil.toActivity(getActivity(),new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen gets the article id plus the same type string used for like
                // and list requests.
                if (currentArticle != null){
                    Intent intent = new Intent(getActivity(), SimpleArticleDetailActivity.class);
                    intent.putExtra("id", currentArticle.getId());
                    intent.putExtra("type", "13");
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder vh, int position) {
                Intent intent = new Intent(getActivity(), SimpleArticleDetailActivity.class);
                // The position indexes articleList directly, so the list and the adapter's data
                // must stay the same object.
                intent.putExtra("id", articleList.get(position).getId());
                intent.putExtra("type", "13");
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show_blue_tear;
    }

    @Override
    public void showLoding(String msg) {
        DialogUtil.showLoading(getActivity(),msg);
    }

    @Override
    public void showArticleInfo(ArticleBean bean) {
        // An empty result leaves the header as it was and does not request the list.
        if (DisplayUtil.isEmpty(bean)){
            return;
        }
        bindArticle(bean);
        // The featured article's id is sent as the last argument of the list request.
        presenter.getArticleList("13","","0","100","",bean.getId()+"");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event){
        // Only login events with code 0 trigger a resend.
        if (event.getCode() == 0){
            // praiseSource says which item is sent again: the featured article or the tapped row;
            // -1 (nothing tapped) sends nothing, selectedArticle being still null.
            if (praiseSource == 0 ? currentArticle != null : selectedArticle != null){
                if (canPraise){
                    canPraise = false;
                    if (praiseSource == 0){
                        presenter.doArticlePraise(currentArticle.getId()+"","13");
                    }else {
                        presenter.doArticlePraise(selectedArticle.getId()+"","13");
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is cleared and dropped, and the presenter is detached and dropped.
        // Unregistering from EventBus stops login events from reaching a destroyed fragment.
        if (articleList != null){
            articleList.clear();
        }
        articleList = null;
        if (presenter != null){
            presenter.detachView();
        }
        presenter = null;
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 绑定播片数据
     */
    private void bindArticle(ArticleBean bean){
        // Stored first, so the header like and cover taps start working from this point.
        currentArticle = bean;
        titleText.setText(bean.getArticleName());
        sloganText.setText(bean.getSlogan());
        // The cover is loaded with rounded corners of radius 4.
        ImageLoader.loadImageRounded(getActivity(),bean.getFaceSmallPic(),coverImage,4);
        clicksText.setText(String.valueOf(bean.getClicks()));
        likes = bean.getLikes();
        likesText.setText(String.valueOf(likes));
        // Clears the background on the title and slogan once real text is in place.
        titleText.setBackgroundResource(R.color.transparent);
        sloganText.setBackgroundResource(R.color.transparent);
    }

    @Override
    public void showArticleResult(List<ArticleBean> list) {
        // A null or empty list keeps the skeleton showing and the previous rows intact.
        if (DisplayUtil.notEmpty(list)){
            articleList.clear();
            articleList.addAll(list);
            if (DisplayUtil.notEmpty(articleList)){
                pageLoader.hide();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showPraiseResult(String result) {
        // The gate reopens before the count changes, so the next tap can send a new request.
        canPraise = true;
        // Example: likes 12 with result "1" becomes 11; any other result makes it 13.
        if (praiseSource == 0){
            if ("1".equals(result)){
                likes--;
                likesText.setText(String.valueOf(likes));
            }else {
                likes ++;
                likesText.setText(String.valueOf(likes));
            }
        }else {
            // Every row whose id matches selectedArticle gets its count changed by one in the same
            // direction as the header. notifyItemChanged with payload 1 lets the adapter refresh
            // just that row.
            for (int i = 0; i < articleList.size(); i++) {
                ArticleBean bean = articleList.get(i);
                if (bean.getId() == (selectedArticle.getId())){
                    if ("1".equals(result)){
                        bean.setLikes(bean.getLikes() - 1);
                    }else {
                        bean.setLikes(bean.getLikes() + 1);
                    }
                    adapter.notifyItemChanged(i,1);
                }
            }
        }
        // The like target is reset so a later loginEvent cannot resend a like that has already
        // finished.
        praiseSource = -1;
        selectedArticle = null;
    }

    @Override
    public void showerr(String msg) {
        // Reopens the like gate so the user can retry; praiseSource and selectedArticle are left
        // as they were.
        canPraise = true;
        ToastUtils.show(msg);
    }

}
