/*
 * Callback that hands the screen one SpecialBean of special info.
 */
package com.dallevan.view;

import com.dallevan.bean.SpecialBean;

public interface NanDaoView extends BaseMvpView{

    void showSpecialInfo(SpecialBean specialBean);
}
