/*
 * Detail screen for a Biologies record handed in through the Intent. initParams reads the record
 * and a source flag and may save the record to history; initView fills the text fields, image
 * banner and figure images; initData wires the back button, the scroll-driven title bar and the
 * figure previews. Every view lookup goes through findCachedView, which keeps each view in a map
 * after its first findViewById. loadData and onResponse are empty, so the screen makes no
 * requests. DetailCompanion builds the Intent that opens the screen.
 */
package com.rallarel.aidiscern.ui.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallarel.aidiscern.R;
import com.rallarel.aidiscern.base.NetworkTempleteActivity;
import app.ui.banner.BannerAdapter2;
import com.rallarel.aidiscern.lib.banner.util.PageRecyclerViews;
import com.rallarel.aidiscern.ui.camera.model.Biologies;
import com.rallarel.aidiscern.ui.detail.widget.BannerRecyclerView;
import com.rallarel.aidiscern.ui.detail.widget.UIndicator;
import com.rallarel.aidiscern.ui.pictureview.PicturePreviewActivity;
import app.util.DensityUtils;
import app.util.HistoryManager;
import com.rallarel.aidiscern.widget.AsyncImageView;

import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public final class ADDetailActivity extends NetworkTempleteActivity {

    /**
     * Maps boxed layout ids to views; created lazily on first lookup.
     */
    public HashMap viewCache;

    /**
     * Equals -1 when the Intent has no source extra, as when opened through DetailCompanion.start.
     */
    public int source;

    public static final DetailCompanion companion = new DetailCompanion();

    public Biologies biologies;

    public BannerAdapter2 bannerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_a_d_detail;
    }

    @Override
    public void loadData(boolean flag) {
    }

    @Override
    public void initParams() {
        // Example: start() omits source, so it reads -1, which is not 0, and a non-null record is
        // saved to history; startWithSource(activity, record, 0) skips the save.
        this.source = this.getIntent().getIntExtra("source", -1);
        Biologies biologies = (Biologies) getIntent().getSerializableExtra("biologies");
        this.biologies = biologies;
        if (this.source != 0 && biologies != null) {
            HistoryManager.INSTANCE.saveHistory(biologies);
        }

    }

    @Override
    public void initData() {

        ((ImageView) this.findCachedView(R.id.detail_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ADDetailActivity.this.finish();
            }
        });
        ((NestedScrollView) this.findCachedView(R.id.detail_scroll)).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public final void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY is divided by dpToPx(1), truncated, and passed back through dpToPx
                // before comparing with 250. If dpToPx scaled by 3, scrollY 760 would give offset
                // 253 and 759, which is over 250.
                int offset = (int) (scrollY / DensityUtils.INSTANCE.dpToPx(1, ADDetailActivity.this));
                // Solid title bar once the content has scrolled far enough
                if (DensityUtils.INSTANCE.dpToPx(offset, ADDetailActivity.this) > 250) {
                    // Each scroll event sets the title, back icon, status-bar font and background,
                    // so scrolling back up reverses all four.
                    TextView title = (TextView) ADDetailActivity.this.findCachedView(R.id.detail_title);
                    title.setVisibility(View.VISIBLE);
                    ((ImageView) ADDetailActivity.this.findCachedView(R.id.detail_back)).setImageResource(R.drawable.ad_black_back);
                    ADDetailActivity.this.setNavigationBarDarkFont(true);
                    ((ConstraintLayout) ADDetailActivity.this.findCachedView(R.id.detail_title_layout)).setBackgroundColor(androidx.core.content.ContextCompat.getColor(ADDetailActivity.this, R.color.ad_white));
                } else {
                    TextView title = (TextView) ADDetailActivity.this.findCachedView(R.id.detail_title);
                    title.setVisibility(View.GONE);
                    ((ImageView) ADDetailActivity.this.findCachedView(R.id.detail_back)).setImageResource(R.drawable.ad_white_back);
                    ADDetailActivity.this.setNavigationBarDarkFont(false);
                    ((ConstraintLayout) ADDetailActivity.this.findCachedView(R.id.detail_title_layout)).setBackgroundColor(androidx.core.content.ContextCompat.getColor(ADDetailActivity.this, R.color.ad_transparent));
                }

            }
        });
        ((AsyncImageView) this.findCachedView(R.id.fig1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Goes through biologiesOf and checks for null because the record may be missing
                // from the Intent.
                Biologies biologies = ADDetailActivity.biologiesOf(ADDetailActivity.this);
                if (biologies != null) {
                    // The preview URL is the fixed host prefix joined with the figure path.
                    PicturePreviewActivity.companion.start(ADDetailActivity.this, "https://media.example" + biologies.getFig1());

                }

            }
        });
        ((AsyncImageView) this.findCachedView(R.id.fig2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Same null guard as the first figure.
                Biologies biologies = ADDetailActivity.biologiesOf(ADDetailActivity.this);

                if (biologies != null) {
                    PicturePreviewActivity.companion.start(ADDetailActivity.this, "https://media.example" + biologies.getFig2());

                }

            }
        });
    }

    @Override
    public void initView() {
        setNavigationBarDarkFont(false);
        this.bindBiologies();
    }

    @Override
    public void onResponse(int resCode, boolean flag, Response<?> response) {
    }

    /**
     * Returns the cached view for id, looking it up once on first use. A null from findViewById is
     * stored too, but a stored null fails the cache check, so the lookup is retried on later
     * calls.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final void bindBiologies() {
        // The adapter is created before the null check, so it exists even when no record arrived.
        this.bannerAdapter = new BannerAdapter2();
        BannerRecyclerView detail_banner = (BannerRecyclerView) this.findCachedView(R.id.detail_banner);
        // Kotlin default-argument bridge: the flag keeps the helper's declared default
        PageRecyclerViews.configPageRecyclerView$default(detail_banner, new LinearLayoutManager(this, 0, false), false, 2, null);
        // A local copy keeps the null checks and reads on one reference.
        Biologies biologies = this.biologies;
        if (biologies != null) {
            // The banner, its 3000 ms auto-play and the indicator are only set up when the image
            // list is non-null; the indicator count equals the list size.
            if (biologies.getImage() != null) {
                BannerAdapter2 adapter = this.bannerAdapter;
                if (adapter != null) {
                    List images = biologies.getImage();
                    adapter.setList(images);

                }

                ((BannerRecyclerView) this.findCachedView(R.id.detail_banner)).setAutoPlay(true);
                ((BannerRecyclerView) this.findCachedView(R.id.detail_banner)).setIntervalTime(3000L);
                // The adapter gets its list before it is attached to the banner.
                BannerRecyclerView banner = (BannerRecyclerView) this.findCachedView(R.id.detail_banner);
                banner.setAdapter(this.bannerAdapter);
                ((UIndicator) this.findCachedView(R.id.indicator)).bindRecyclerView((BannerRecyclerView) this.findCachedView(R.id.detail_banner));
                ((UIndicator) this.findCachedView(R.id.indicator)).setItemCount(biologies.getImage().size());
            }

            ((TextView) findCachedView(R.id.detail_name)).setText(biologies.getName());

            //拉丁学名
            ((TextView) findCachedView(R.id.detail_latin_name)).setText(biologies.getLatinName());

            ((TextView) findCachedView(R.id.detail_families_genera)).setText(biologies.getType());
            ((TextView) findCachedView(R.id.detail_geographical_distribution)).setText(biologies.getArea());

            ((TextView) findCachedView(R.id.detail_identifying_features)).setText(biologies.getFeature());
            ((TextView) findCachedView(R.id.detail_living_habits)).setText(biologies.getLivingHabit());
            ((TextView) findCachedView(R.id.detail_data_sources)).setText(biologies.getInformationSource());
            ((TextView) findCachedView(R.id.detail_reference_map_source)).setText(biologies.getFigSource());

            // A null or empty first figure path hides its view; setUrl below still runs for it.
            CharSequence fig = biologies.getFig1();
            if (fig == null || fig.length() == 0) {
                AsyncImageView fig1View = (AsyncImageView) this.findCachedView(R.id.fig1);
                fig1View.setVisibility(View.GONE);
            }

            // Reuses fig for the second path with the same hide rule.
            fig = biologies.getFig2();
            if (fig == null || fig.length() == 0) {
                AsyncImageView fig2View = (AsyncImageView) this.findCachedView(R.id.fig2);
                fig2View.setVisibility(View.GONE);
            }

            ((AsyncImageView) this.findCachedView(R.id.fig1)).setUrl("https://media.example" + biologies.getFig1());
            ((AsyncImageView) this.findCachedView(R.id.fig2)).setUrl("https://media.example" + biologies.getFig2());


        }

    }

    /**
     * Static accessor that the click listeners use to read the current record.
     */
    public static final Biologies biologiesOf(ADDetailActivity activity) {
        return activity.biologies;
    }

    /**
     * Factory for the Intent; initParams reads the record back with getSerializableExtra.
     */
    public static final class DetailCompanion {

        public DetailCompanion() {
        }

        /**
         * Puts both extras; a source of 0 stops initParams from saving history.
         */
        public final void startWithSource(Activity activity, Biologies biologies, int source) {
            Intent intent = new Intent(activity, ADDetailActivity.class);
            intent.putExtra("biologies", biologies);
            intent.putExtra("source", source);
            activity.startActivity(intent);
        }

        /**
         * Leaves out source, so initParams sees -1 and saves history for a non-null record.
         */
        public final void start(Activity activity, Biologies biologies) {
            Intent intent = new Intent(activity, ADDetailActivity.class);
            intent.putExtra("biologies", biologies);
            activity.startActivity(intent);
        }

    }
}
