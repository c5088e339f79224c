/*
 * Callbacks for filing a complaint: area list entries, complaint classes, respondents in a
 * ComplaintSearchBean, a submit result string, and recent area info as an AreasBean.
 */
package com.dallevan.view;

import com.dallevan.bean.AreaModelBean;
import com.dallevan.bean.AreaRecentlyBean;
import com.dallevan.bean.ComplaintClassBean;
import com.dallevan.bean.ComplaintSearchBean;

import java.util.List;

public interface WantComplaintView extends BaseMvpView{

    void showAreaListResult(List<AreaModelBean.AreaListBean> value);
    void showComplaintClassList(List<ComplaintClassBean> value);
    void showRespondentList(ComplaintSearchBean complaintSearchBean);
    void submitComplaintResult(String value);
    void showRecentlyInfo(AreaRecentlyBean.AreasBean areasBean);
}
