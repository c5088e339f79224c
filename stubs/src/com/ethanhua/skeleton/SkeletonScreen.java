// Stands for ethanhua Skeleton's SkeletonScreen (not served): a placeholder that can be shown and hidden.
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void show();

    void hide();
}
