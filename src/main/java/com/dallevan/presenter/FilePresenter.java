/*
 * Uploads one file or a list of files through FileModel with a platform key, passing upload
 * progress to the FileView as it arrives. On success the reply string is parsed with Gson into a
 * CommonResultListBean of strings. The data list reaches the view only when the code is "0" and
 * the data is non-empty; anything else is reported as an error carrying the code and message. Both
 * overloads share this handling and differ only in the model method they call.
 */
package com.dallevan.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevan.back.FileCallBack;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.model.FileModel;
import com.dallevan.view.FileView;

import java.util.List;

public class FilePresenter extends BaseMvpPresenter<FileView> {

    /**
     * Set by the constructor and used by both overloads.
     */
    public FileModel fileModel;

    public FilePresenter(FileModel fileModel) {
        this.fileModel = fileModel;
    }
    /**
     * The parameter order matches the list overload: the file path comes first and the platform
     * key last.
     */
    public void uploadFile(String filePath,String platformKey) {
        if (!isAttachView()) {
            return;
        }
        final FileView fileView = getMvpView();
        // Uses the view's file-specific loading and error methods, not showLoding and showerr.
        fileView.showFileLoding("开始上传");
        fileModel.uploadFile(filePath,platformKey, new FileCallBack<String>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onError(String msg) {
                fileView.showFileError(msg);
                fileView.hideFileLoding();

            }

            @Override
            public void onProgress(int progress, long sum, long total, boolean done) {
                // Only the integer progress is passed on; sum, total and done are ignored here.
                fileView.showProgress(progress);
            }

            @Override
            public void onSuccess(String result) {
                // The indicator is hidden before parsing, so it is cleared whether the reply is
                // accepted or rejected.
                fileView.hideFileLoding();
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type, so Gson fills the data
                // list with strings instead of an untyped list.
                CommonResultListBean<String> bean = gson.fromJson(result, new TypeToken<CommonResultListBean<String>>() {
                }.getType());
                if (bean.getCode().equals("0") && DisplayUtil.notEmpty(bean.getData())) {
                    fileView.showUploadResult(bean.getData());
                } else {
                    // A reply with code 0 but empty data also ends here, shown as code：0 followed
                    // by the server message.
                    fileView.showFileError(String.format("code：%s, %s", bean.getCode(), bean.getMsg()));
                }
            }

        });
    }

    public void uploadFile(List<String> filePaths,String platformKey) {
        if (!isAttachView()) {
            return;
        }
        final FileView fileView = getMvpView();
        fileView.showFileLoding("开始上传");
        // Calls uploadFiles for the whole list; the success branch below repeats the single-file
        // parsing and checks.
        fileModel.uploadFiles(filePaths,platformKey, new FileCallBack<String>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onError(String msg) {
                fileView.showFileError(msg);
                fileView.hideFileLoding();

            }

            @Override
            public void onProgress(int progress, long sum, long total, boolean done) {
                fileView.showProgress(progress);
            }

            @Override
            public void onSuccess(String result) {
                fileView.hideFileLoding();
                Gson gson = new Gson();
                CommonResultListBean<String> bean = gson.fromJson(result, new TypeToken<CommonResultListBean<String>>() {
                }.getType());
                if (bean.getCode().equals("0") && DisplayUtil.notEmpty(bean.getData())) {
                    fileView.showUploadResult(bean.getData());
                } else {
                    fileView.showFileError(String.format("code：%s, %s", bean.getCode(), bean.getMsg()));
                }
            }
        });
    }
}
