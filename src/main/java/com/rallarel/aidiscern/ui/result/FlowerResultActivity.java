/*
 * Shows flower matches in the same layout as the species result screen (back button plus vertical
 * list), feeding ResultListAdapter from a list passed under the "itemsBeans" extra. A tapped row
 * opens the detail for the bean at that position.
 */
package com.rallarel.aidiscern.ui.result;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallarel.aidiscern.R;
import com.rallarel.aidiscern.base.BaseActivity;
import com.rallarel.aidiscern.beans.FlowerDetailBean;
import com.rallarel.aidiscern.ui.detail.FlowerDetailActivity;

import app.ui.result.ResultListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The flowers a flower recognition found ("itemsBeans" extra); a row opens FlowerDetailActivity.
 */
public final class FlowerResultActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_result);
        if (isFinishing()) return;
        findViewById(R.id.result_back).setOnClickListener(v -> finish());

        // The extra must hold a Serializable List of FlowerDetailBean, such as an ArrayList; the
        // cast checks only that it is a List, not the element type.
        List<FlowerDetailBean> items = (List<FlowerDetailBean>) getIntent().getSerializableExtra("itemsBeans");
        // Falls back to an empty list, so a screen started without the extra shows no rows instead
        // of crashing.
        final List<FlowerDetailBean> beans = items != null ? items : new ArrayList<>();
        ResultListAdapter adapter = new ResultListAdapter();
        adapter.setData(beans);
        // Looks the bean up by position in beans, the same list given to setData, not in the
        // adapter.
        adapter.setOnItemClickListener((holder, position) -> FlowerDetailActivity.start(this, beans.get(position)));
        RecyclerView list = findViewById(R.id.result_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }
}
