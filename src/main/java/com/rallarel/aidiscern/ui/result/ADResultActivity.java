/*
 * Lists the species carried by an IdentifyData on a vertical list fed by ResultAdapter, with a
 * back button that finishes the screen. launch and onCreate share the "data" extra key, and the
 * data travels as a Serializable extra.
 */
package com.rallarel.aidiscern.ui.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallarel.aidiscern.R;
import com.rallarel.aidiscern.base.BaseActivity;
import com.rallarel.aidiscern.ui.camera.model.IdentifyData;
import com.rallarel.aidiscern.ui.detail.ADDetailActivity;

import app.ui.result.ResultAdapter;

/**
 * The species a recognition found, in the server's order; a row opens its detail (which records it
 * in the history).
 */
public final class ADResultActivity extends BaseActivity {

    /**
     * Stores data under "data" as a Serializable extra, the key onCreate reads back.
     */
    public static void launch(Activity activity, IdentifyData data) {
        Intent intent = new Intent(activity, ADResultActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_result);
        // Stops before wiring any views if the activity is already finishing at this point.
        if (isFinishing()) return;
        findViewById(R.id.result_back).setOnClickListener(v -> finish());

        final ResultAdapter adapter = new ResultAdapter();
        RecyclerView list = findViewById(R.id.result_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        IdentifyData data = (IdentifyData) getIntent().getSerializableExtra("data");
        // A missing extra or a null species list leaves the adapter empty instead of failing.
        if (data != null && data.getBiologies() != null) {
            adapter.setList(data.getBiologies());
        }
        // The entry at the clicked position in the adapter's own data is handed to the detail
        // screen.
        adapter.setOnItemClickListener((a, view, position) ->
                ADDetailActivity.companion.start(this, adapter.getData().get(position)));
    }
}
