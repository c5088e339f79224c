/*
 * Drives the complaint submission form. It checks and submits a ComplaintParamsBean, and loads the
 * lookups the form needs: respondents matching a keyword, complaint categories, incident areas,
 * and areas near a given longitude and latitude. Every method returns without a request when no
 * WantComplaintView is attached. Each then shows a loading message and hides it in the failure or
 * success callback after passing on the result. For area and category replies, only the inner list
 * is taken out before it reaches the view.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.AreaModelBean;
import com.dallevan.bean.AreaRecentlyBean;
import com.dallevan.bean.ComplaintClassBean;
import com.dallevan.bean.ComplaintParamsBean;
import com.dallevan.bean.ComplaintSearchBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.model.ComplaintModel;
import com.dallevan.view.WantComplaintView;

public class ComplaintPresenter extends BaseMvpPresenter<WantComplaintView> {

    public ComplaintPresenter(ComplaintModel complaintModel) {
        this.complaintModel = complaintModel;
    }

    /**
     * Assigned by the constructor above; every request in this class uses it.
     */
    public ComplaintModel complaintModel;

    /**
     * 提交投诉
     */
    public void submitComplaint(ComplaintParamsBean bean) {
        if (!isAttachView()) {
            return;
        }
        final WantComplaintView wantComplaintView = getMvpView();
        // This check comes first, so a rejected bean stops before any of its getters are read.
        if (DisplayUtil.isEmpty(bean)) {
            wantComplaintView.showerr("参数不全，无法提交");
            return;
        }
        // Fields are checked in a fixed order and the first failure wins. Each failure shows one
        // message and returns before loading starts, so the user is told about one field at a
        // time.
        if (StringUtil.isEmpty(bean.getAddr())) {
            wantComplaintView.showerr("请选择事发地");
            return;
        }
        if (StringUtil.isEmpty(bean.getType())) {
            wantComplaintView.showerr("请选择投诉类别");
            return;
        }
        if (StringUtil.isEmpty(bean.getRespondent())) {
            wantComplaintView.showerr("请输入投诉对象");
            return;
        }
        if (StringUtil.isEmpty(bean.getComplaintTitle())) {
            wantComplaintView.showerr("请输入投诉标题");
            return;
        }
        if (StringUtil.isEmpty(bean.getComplaintReson())) {
            wantComplaintView.showerr("请输入投诉原由");
            return;
        }
        if (StringUtil.isEmpty(bean.getComplainant())) {
            wantComplaintView.showerr("请输入联系人");
            return;
        }
        // Unlike the other fields, the phone must pass StringUtil.isPhone rather than just be
        // non-empty, yet the message shown is still a plain prompt to enter it.
        if (!StringUtil.isPhone(bean.getPhone())) {
            wantComplaintView.showerr("请输入联系方式");
            return;
        }
        if (StringUtil.isEmpty(bean.getSqrHjaddr())) {
            wantComplaintView.showerr("请选择户籍地");
            return;
        }
        if (StringUtil.isEmpty(bean.getSqrAddr())) {
            wantComplaintView.showerr("请输入联系地址");
            return;
        }
        // Reached only when all ten checks above pass; the whole bean is then sent to the model.
        wantComplaintView.showLoding("正在提交...");
        // On failure the message is shown first and then the indicator is hidden; on success the
        // raw reply string goes to submitComplaintResult.
        complaintModel.submitComplaint(bean, new CallBack<String>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String msg) {
                wantComplaintView.showerr(msg);
                wantComplaintView.hideLoding();
            }

            @Override
            public void onSuccess(String result) {
                wantComplaintView.submitComplaintResult(result);
                wantComplaintView.hideLoding();
            }
        });


    }

    /**
     * 获取投诉被诉人
     */
    public void getComplaintTargetList(String type, String keyword) {
        if (!isAttachView()) {
            return;
        }
        final WantComplaintView wantComplaintView = getMvpView();
        wantComplaintView.showLoding("请稍候...");
        // type and keyword are sent unchecked, and the whole ComplaintSearchBean goes to
        // showRespondentList.
        complaintModel.getComplaintTargetList(type, keyword, new CallBack<ComplaintSearchBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String msg) {
                wantComplaintView.showerr(msg);
                wantComplaintView.hideLoding();
            }

            @Override
            public void onSuccess(ComplaintSearchBean result) {
                wantComplaintView.showRespondentList(result);
                wantComplaintView.hideLoding();
            }
        });


    }

    /**
     * 获取投诉类别列表
     */
    public void getComplaintClassList() {
        if (!isAttachView()) {
            return;
        }
        final WantComplaintView wantComplaintView = getMvpView();
        wantComplaintView.showLoding("请稍候...");
        complaintModel.getComplaintClassList(new ListCallBack<ComplaintClassBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String msg) {
                wantComplaintView.showerr(msg);
                wantComplaintView.hideLoding();
            }

            @Override
            public void onSuccess(CommonResultListBean<ComplaintClassBean> bean) {
                // Only the data list is passed on, not the CommonResultListBean wrapper.
                wantComplaintView.showComplaintClassList(bean.getData());
                wantComplaintView.hideLoding();
            }
        });

    }

    /**
     * 获取投诉事发地区列表
     */
    public void getComplaintAreaList() {
        if (!isAttachView()) {
            return;
        }
        final WantComplaintView wantComplaintView = getMvpView();
        wantComplaintView.showLoding("请稍候...");
        // Unlike the category list, which uses a ListCallBack, areas come back as one
        // AreaModelBean through a plain CallBack.
        complaintModel.getComplaintAreaList(new CallBack<AreaModelBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String msg) {
                wantComplaintView.showerr(msg);
                wantComplaintView.hideLoding();
            }

            @Override
            public void onSuccess(AreaModelBean result) {
                // getAreaList() is called directly on the result, so the view receives only the
                // area list.
                wantComplaintView.showAreaListResult(result.getAreaList());
                wantComplaintView.hideLoding();
            }
        });

    }

    /**
     * 根据经纬度获取附近区域
     */
    public void getAreaRecentlyInfo(String lng, String lat) {
        if (!isAttachView()) {
            return;
        }
        final WantComplaintView wantComplaintView = getMvpView();
        // If either coordinate is empty, the request stops with a single message. Non-empty values
        // are sent as strings with no parsing or range check.
        if (StringUtil.isEmpty(lng) || StringUtil.isEmpty(lat)) {
            wantComplaintView.showerr("经纬度为空");
            return;
        }
        wantComplaintView.showLoding("请稍候...");
        complaintModel.getAreaRecentlyInfo(lng, lat, new CallBack<AreaRecentlyBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String msg) {
                wantComplaintView.showerr(msg);
                wantComplaintView.hideLoding();
            }

            @Override
            public void onSuccess(AreaRecentlyBean result) {
                // Only getAreas() from the reply reaches the view.
                wantComplaintView.showRecentlyInfo(result.getAreas());
                wantComplaintView.hideLoding();
            }
        });
    }
}
