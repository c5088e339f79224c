/*
 * Callbacks for a complaint's detail screen: the detail bean, a cancel message and a comment
 * message.
 */
package com.dallevan.view;

import com.dallevan.bean.ComplaintDetailBean;

public interface ComplaintDetailView extends BaseMvpView{

    void showDetailResult(ComplaintDetailBean complaintDetailBean);

    void showCancelResult(String msg);

    void showCommontResult(String message);
}
