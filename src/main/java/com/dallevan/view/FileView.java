/*
 * Callbacks for uploads: the returned string list, separate file loading and error messages,
 * hiding the file loading, and progress as an int.
 */
package com.dallevan.view;

import java.util.List;

public interface FileView extends BaseMvpView{
    void showUploadResult(List<String> list);

    void showFileLoding(String message);

    void showFileError(String message);

    void hideFileLoding();

    void showProgress(int progress);
}
