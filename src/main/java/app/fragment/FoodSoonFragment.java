/*
 * Shows up to five food tiles for one category and opens a detail screen when one is tapped.
 * prepareData finds the five tile views, creates and attaches a HomePresenter, and reads the
 * category id from the arguments; loadData then requests resource type "9" for that category. The
 * presenter answers through showHomeResult, which hands the response string to loadRecords.
 * loadRecords turns it into records via the presenter and binds them to the tiles in order. Each
 * bound tile reports taps to onItemClick.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.activity.DelicacyDetailActivity;
import com.dallevan.bean.HomeTopBean;
import com.dallevan.bean.RecommendBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.model.HomeModel;
import com.dallevan.presenter.HomePresenter;
import com.dallevan.ui.HomeFoodSoonImageView;
import com.dallevan.view.HomeView;

import java.util.ArrayList;
import java.util.List;

public class FoodSoonFragment extends BaseLazyFragment implements HomeView,HomeFoodSoonImageView.OnClickListener {


    public HomePresenter homePresenter;
    public String categoryId="";
    public HomeFoodSoonImageView foodView1;
    public HomeFoodSoonImageView foodView2;
    public HomeFoodSoonImageView foodView3;
    public HomeFoodSoonImageView foodView4;
    public HomeFoodSoonImageView foodView5;
    public List<RecommendBean.DataBean.RecordsBean> foodList;



    public FoodSoonFragment() {
    }


    /**
     * Arguments are stored under the keys position and id, which prepareData reads back with
     * defaults of 0 and "0".
     */
    public static FoodSoonFragment newInstance(int position, String categoryId) {
        FoodSoonFragment fragment = new FoodSoonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("id", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_soon_food;
    }


    @Override
    public void loadData() {
        // Needs prepareData to have created homePresenter first; the category id is still empty
        // here if the fragment is not hosted by a HomeFragment.
        homePresenter.getHomeResource("9", categoryId,"7");
    }

    @Override
    public void prepareData(){
        foodView1=(HomeFoodSoonImageView) findView(R.id.textView108);
        foodView2=(HomeFoodSoonImageView) findView(R.id.textView310);
        foodView3=(HomeFoodSoonImageView) findView(R.id.textView311);
        foodView4=(HomeFoodSoonImageView) findView(R.id.textView312);
        foodView5=(HomeFoodSoonImageView) findView(R.id.textView313);

        homePresenter = createPresenter();
        homePresenter.attachView(this);
        foodList=new ArrayList<>();
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            // Position and category id are read only when the parent is a HomeFragment; under any
            // other parent categoryId keeps its empty initial value.
            if (getParentFragment() instanceof HomeFragment) {
                int position = arguments.getInt("position", 0);
                ((HomeFragment) getParentFragment()).setObjectForPosition(getRootView(),position);
                categoryId = arguments.getString("id", "0");
            }
        }
    }


    public final HomePresenter createPresenter() {
        return new HomePresenter(new HomeModel());
    }

    @Override
    public void showHomeTopResult(HomeTopBean foodInfo) {

    }

    /**
     * The null check skips results that arrive after onDestroy has dropped foodList. Each call
     * replaces the list contents rather than appending to them.
     */
    public final void loadRecords(String uid){
        if(foodList!=null){
            foodList.clear();
            foodList.addAll( homePresenter.getRecordsBean(uid));
            bindFoodViews();
        }

    }

    /**
     * Record i goes to tile i + 1, and that tile gets this fragment as its click listener. Records
     * past the fifth are ignored, and with fewer records the remaining tiles keep whatever they
     * showed before; for three records, tiles 1 to 3 are rebound and tiles 4 and 5 are untouched.
     */
    public final void bindFoodViews(){

        for (int i = 0; i <this.foodList.size() ; i++) {
            if(i==0){
                foodView1.bindData(this.foodList.get(i)) ;
                foodView1.setOnClickListener(this);
            }
            if(i==1){
                foodView2.bindData(this.foodList.get(i)) ;
                foodView2.setOnClickListener(this);
            }
            if(i==2){
                foodView3.bindData(this.foodList.get(i)) ;
                foodView3.setOnClickListener(this);
            }
            if(i==3){
                foodView4.bindData(this.foodList.get(i)) ;
                foodView4.setOnClickListener(this);
            }
            if(i==4){
                foodView5.bindData(this.foodList.get(i)) ;
                foodView5.setOnClickListener(this);
            }
        }
    }

    @Override
    public void showLoding(String msg) {

    }

    @Override
    public void hideLoding() {

    }

    @Override
    public void showToast(String msg, int code) {

    }

    @Override
    public void showerr(String msg) {

        ToastUtils.show(msg);
    }

    @Override
    public void showHomeResult(String result, String type) {
        // A null or empty response is ignored, leaving the tiles as they were.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Only responses tagged "9" are handled; every other type falls through to the default
        // branch.
        switch (type) {
            case "9":
                //加载美食
                loadRecords(result);
                break;
            default:
                break;
        }
    }

    @Override
    public void showClassResult(CommonResultListBean result, int type) {

    }

    @Override
    public void showActivityListResult(List list) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (homePresenter != null) {
            homePresenter.detachView();
        }
        // foodList is nulled after clearing, so a late loadRecords call sees null and binds
        // nothing.
        this.foodList.clear();
        this.foodList=null;
    }

    @Override
    public void onItemClick(RecommendBean.DataBean.RecordsBean tag) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), DelicacyDetailActivity.class);
            // The detail screen receives the record's target id plus the fixed type "7".
            intent.putExtra("id", tag.getTargetId());
            intent.putExtra("type", "7");
            startActivity(intent);
    }
}
