/*
 * Renders each ArticleClassBean as one RadioButton in a row layout chosen by the caller, checked
 * only when status equals 1.
 */
package app.adapter;

import android.content.Context;
import android.widget.RadioButton;

import com.dallevan.R;
import com.dallevan.bean.ArticleClassBean;
import com.dallevan.framework.util.StringUtil;

import java.util.List;

/**
 * 类说明：动态类型适配器
 */

public class ArticleClassAdapter extends BaseRecyclerAdapter<ArticleClassBean> {

    public ArticleClassAdapter(Context mContext, int mResource, List<ArticleClassBean> mData) {
        super(mContext, mResource, mData);
    }

    @Override
    public void setViewContent(CommonViewHolder holder, ArticleClassBean bean) {

        RadioButton rb = holder.getRootView().findViewById(R.id.ifc_rb);

        if (bean.getStatus()==1){        //判断是否被选中
            rb.setChecked(true);
        }else {
            rb.setChecked(false);
        }
        // A non-empty tag name always wins because it is applied again after the name, so the name
        // shows only when the tag name is empty. When both are empty the button keeps the text
        // from its previous bind.
        if (StringUtil.isNotEmpty(bean.getTagName(),true)){
            rb.setText(bean.getTagName());
        }
        if (StringUtil.isNotEmpty(bean.getName(),true)){
            rb.setText(bean.getName());
        }
        if (StringUtil.isNotEmpty(bean.getTagName(),true)){
            rb.setText(bean.getTagName());
        }

    }

}
