package com.dallevan.framework.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.StyleableRes;
import app.res.ViewIds;
import app.recycler.EmptyStateObserver;

/**
 * Frame that stacks a RecyclerView with progress, empty and error containers and shows one of them
 * at a time. Fields stay null when inflated in the layout editor, because initViews returns early
 * there.
 */
public class StatusRecyclerView extends FrameLayout {
    public RecyclerView recyclerView;

    public ViewGroup progressContainer, emptyContainer, errorContainer;

    public int progressLayoutId, emptyLayoutId, errorLayoutId;

    private RecyclerView.Adapter observedAdapter;

    private EmptyStateObserver emptyStateObserver;

    /**
     * Attributes are not read here, so all three layout ids stay 0 and every container starts with
     * no children.
     */
    public StatusRecyclerView(Context context) {
        super(context);
        initViews();
    }

    public StatusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initViews, since initViews inflates the layouts whose ids
        // this sets.
        readAttributes(attrs);
        initViews();
    }

    public StatusRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
        initViews();
    }

    /**
     * Adds an item decoration to the inner RecyclerView.
     *
     * @see RecyclerView#addItemDecoration(RecyclerView.ItemDecoration)
     */
    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }

    /**
     * Hide all container views, including {@link #emptyContainer}, {@link #progressContainer},
     * {@link #errorContainer}, and {@link #recyclerView}.
     */
    public final void hideAllContainers() {
        emptyContainer.setVisibility(GONE);
        progressContainer.setVisibility(GONE);
        errorContainer.setVisibility(GONE);
        // The list is made INVISIBLE rather than GONE, so it still takes its layout space while
        // another state is shown.
        recyclerView.setVisibility(INVISIBLE);
    }

    /**
     * Read XML attributes.
     *
     * @param attrs The XML attributes.
     */
    public void readAttributes(AttributeSet attrs) {
        // A missing attribute yields id 0, which initViews treats as "inflate nothing".
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.StatusRecyclerView);
        try {
            emptyLayoutId = a.getResourceId(StyleableRes.StatusRecyclerView_layout_empty, 0);
            progressLayoutId = a.getResourceId(StyleableRes.StatusRecyclerView_layout_progress, 0);
            errorLayoutId = a.getResourceId(StyleableRes.StatusRecyclerView_layout_error, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Init the {@link StatusRecyclerView#recyclerView}.
     *
     * @param root The root view.
     */
    public void initRecyclerView(View root) {
        // The list is looked up by the platform id android.R.id.list inside the inflated base
        // layout.
        recyclerView = root.findViewById(android.R.id.list);
        recyclerView.setVerticalScrollBarEnabled(false);
        // A null animator turns off item change animations.
        setItemAnimator(null);
        if (null != recyclerView) {
            recyclerView.setHasFixedSize(true);
        }
    }

    /**
     * 禁止父布局拦截 touch 事件，防止滑动冲突
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event, including the first down, tells all ancestors not to intercept, so
        // scrolling parents cannot take gestures that start inside this view.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Initiate the views.
     */
    public final void initViews() {
        if (isInEditMode()) return;
        View rootView = LayoutInflater.from(getContext()).inflate(LayoutIds.base_status_recycler_view, this);

        progressContainer = rootView.findViewById(ViewIds.progress);
        // Each custom layout is inflated into its container only when an id was given; otherwise
        // the container keeps only what the base layout holds.
        if (0 != progressLayoutId) {
            LayoutInflater.from(getContext()).inflate(progressLayoutId, progressContainer);
        }
        emptyContainer = rootView.findViewById(ViewIds.empty);
        if (0 != emptyLayoutId) {
            LayoutInflater.from(getContext()).inflate(emptyLayoutId, emptyContainer);
        }
        errorContainer = rootView.findViewById(ViewIds.error);
        if (0 != errorLayoutId) {
            LayoutInflater.from(getContext()).inflate(errorLayoutId, errorContainer);
        }

        initRecyclerView(rootView);
    }

    /**
     * Show the empty-view container.
     *
     */
    public void showEmptyState() {
        // With nothing to show in the empty container, the list is shown instead, so the frame
        // never goes blank.
        if (emptyContainer.getChildCount() > 0) {
            hideAllContainers();
            emptyContainer.setVisibility(View.VISIBLE);
        } else {
            showContent();
        }
    }

    /**
     * Show the progress-view container.
     */
    public void showProgressState() {
        // Same fallback as showEmptyState: no progress children means the list is shown.
        if (progressContainer.getChildCount() > 0) {
            hideAllContainers();
            progressContainer.setVisibility(View.VISIBLE);
        } else {
            showContent();
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    /**
     * Get empty view.
     *
     * @return empty view.
     */
    public View getEmptyView() {
        // Only the first child is returned; null means no empty view was inflated or added.
        if (emptyContainer.getChildCount() > 0) {
            return emptyContainer.getChildAt(0);
        } else {
            return null;
        }
    }

    /**
     * Get error view.
     *
     * @return error view.
     */
    public View getErrorView() {
        if (errorContainer.getChildCount() > 0) {
            return errorContainer.getChildAt(0);
        } else {
            return null;
        }
    }

    /**
     * Get progress view.
     *
     * @return progress view.
     */
    public View getProgressView() {
        if (progressContainer.getChildCount() > 0) {
            return progressContainer.getChildAt(0);
        } else {
            return null;
        }
    }

    /**
     * Get the {@link StatusRecyclerView#recyclerView}.
     *
     * @return The {@link StatusRecyclerView#recyclerView}.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Show the {@link StatusRecyclerView#recyclerView}.
     */
    public void showContent() {
        hideAllContainers();
        recyclerView.setVisibility(VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Set the adapter of the RecyclerView
     */
    public void setAdapter(final RecyclerView.Adapter adapter) {
        // Each call moves the EmptyStateObserver from the previous adapter to the given one, and a
        // null adapter throws here.
        if (null != observedAdapter) {
            observedAdapter.unregisterAdapterDataObserver(emptyStateObserver);
            observedAdapter = null;
        }
        recyclerView.setAdapter(adapter);

        emptyStateObserver = new EmptyStateObserver(this);
        adapter.registerAdapterDataObserver(emptyStateObserver);
        observedAdapter = adapter;

        showContent();
    }

    /**
     * Sets the cache in recyclerview
     *
     * @param size The item view cache size.
     */
    public void setCacheSize(int size) {
        if (null != this.getRecyclerView()) {
            this.getRecyclerView().setItemViewCacheSize(size);
        }
    }

    /**
     * Set the view inflated when the adapter is empty.
     *
     * @param layoutId The layout id.
     */
    public void setEmptyView(int layoutId) {
        // Clearing first keeps the container at one child, which the get*View methods rely on.
        emptyContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, emptyContainer);
    }

    /**
     * Set the view shown when the adapter is empty.
     *
     * @param view The empty view.
     */
    public void setEmptyView(View view) {
        emptyContainer.removeAllViews();
        emptyContainer.addView(view);
    }

    /**
     * Set the view inflated when the error occur.
     *
     * @param layoutId The layout id.
     */
    public void setErrorView(int layoutId) {
        errorContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, errorContainer);
    }

    /**
     * Set the view shown when the error occur.
     *
     * @param view The error view.
     */
    public void setErrorView(View view) {
        errorContainer.removeAllViews();
        errorContainer.addView(view);
    }

    /**
     * Sets whether the horizontal scrollbar of the RecyclerView should be drawn or not.
     *
     * @param horizontalScrollBarEnabled true if the horizontal scrollbar should be painted, false otherwise
     */
    @Override
    public void setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled) {
        recyclerView.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
    }

    /**
     * Sets the {@link RecyclerView.ItemAnimator} that will handle animations
     * involving changes to the items in this RecyclerView.
     *
     * @param animator The ItemAnimator being set. If null, no animations will occur
     *                 when changes occur to the items in this RecyclerView.
     */
    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    /**
     * Sets the LayoutManager that this RecyclerView will use.
     *
     * @param manager LayoutManager which used for the calculating view position in the {@link RecyclerView}
     */
    public void setLayoutManager(final RecyclerView.LayoutManager manager) {
        // A null manager throws, so the inner list always has a layout manager once this is
        // called.
        if (manager == null) {
            throw new NullPointerException("un find no manager , please set manager must be null");
        }
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Register a callback to be invoked when a touch event is sent to the RecyclerView.
     *
     * @param listener the touch listener to attach to the RecyclerView
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        // The listener goes to the inner list, not to this frame.
        recyclerView.setOnTouchListener(listener);
    }

    /**
     * Set the view inflated into the progress container.
     *
     * @param layoutId The layout id.
     */
    public void setProgressView(int layoutId) {
        progressContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, progressContainer);
    }

    /**
     * Set the view shown in the progress container.
     *
     * @param view The progress view.
     */
    public void setProgressView(View view) {
        progressContainer.removeAllViews();
        progressContainer.addView(view);
    }

    /**
     * Sets whether the vertical scrollbar of the RecyclerView should be drawn or not.
     *
     * @param verticalScrollBarEnabled true if the vertical scrollbar should be painted, false otherwise
     */
    @Override
    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        recyclerView.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
    }
}
