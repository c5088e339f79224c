// Stands for ethanhua Skeleton's RecyclerViewSkeletonScreen (not served): shows count placeholder rows of a
// layout in a RecyclerView, and hide() gives the list its real adapter back.
package com.ethanhua.skeleton;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {
    private final Builder builder;

    RecyclerViewSkeletonScreen(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void show() {
        RecyclerView list = builder.recyclerView;
        int color = ContextCompat.getColor(list.getContext(), builder.color);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(builder.layout, parent, false);
                if (builder.shimmer) shimmer(row, color, builder.duration);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return builder.count;
            }
        });
        list.suppressLayout(builder.frozen);
    }

    /** Shimmer: a layer of the given colour pulses over the placeholder for as long as it is shown. */
    static void shimmer(View view, int color, int duration) {
        ColorDrawable layer = new ColorDrawable(color);
        view.setForeground(layer);
        ObjectAnimator animator = ObjectAnimator.ofInt(layer, "alpha", 0, 255);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                animator.start();
            }

            public void onViewDetachedFromWindow(View v) {
                animator.cancel();
            }
        });
    }

    @Override
    public void hide() {
        builder.recyclerView.suppressLayout(false);
        builder.recyclerView.setAdapter(builder.adapter);
    }

    public static class Builder {
        final RecyclerView recyclerView;
        RecyclerView.Adapter<?> adapter;
        boolean shimmer = true;
        boolean frozen = true;
        int count = 10;
        int duration = 1000;
        int color = android.R.color.darker_gray;
        int layout;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /** The real adapter, put back by hide(). */
        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        /** Frozen: the list does not scroll or lay out anew while the placeholder shows. */
        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        /** Shimmer colour, a colour resource. */
        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /** Tilt of the shimmer band; the pulsing layer here has no band, so it has no effect. */
        public Builder angle(int angle) {
            return this;
        }

        public Builder load(int layout) {
            this.layout = layout;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
