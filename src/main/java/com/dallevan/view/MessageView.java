/*
 * Callback that hands a message screen one MessageBean.
 */
package com.dallevan.view;

import com.dallevan.bean.MessageBean;

public interface MessageView extends BaseMvpView{

    void showResult(MessageBean messageBean);
}
