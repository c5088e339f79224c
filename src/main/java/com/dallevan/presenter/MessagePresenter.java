/*
 * Loads the news list through MessageModel and shows it on the attached MessageView. The model
 * already returns a typed MessageBean, so no parsing happens here.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.bean.MessageBean;
import com.dallevan.model.MessageModel;
import com.dallevan.view.MessageView;

public class MessagePresenter extends BaseMvpPresenter<MessageView> {
    public MessageModel messageModel;

    public MessagePresenter(MessageModel messageModel) {
        this.messageModel = messageModel;
    }

    public void getNewsList() {
        // Nothing happens without an attached view. Loading is shown from onBefore, not before the
        // model call, and is hidden after the result or the error reaches the view.
        if (!isAttachView()) return;
        final MessageView messageView = getMvpView();
        messageModel.getNewsList(new CallBack<MessageBean>() {
            @Override
            public void onSuccess(MessageBean jsonString) {
                messageView.showResult(jsonString);
                messageView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                messageView.showerr(msg);
                messageView.hideLoding();
            }

            @Override
            public void onBefore() {
                messageView.showLoding("请稍候...");
            }

            @Override
            public void onAfter() {

            }
        });
    }
}
