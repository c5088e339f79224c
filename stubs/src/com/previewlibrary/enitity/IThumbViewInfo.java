// Stands for ZoomPreviewPicture's IThumbViewInfo (com.previewlibrary.enitity, not served): an image to preview.
package com.previewlibrary.enitity;

public interface IThumbViewInfo {

    /** A web address or a local file path. */
    String getUrl();
}
