// Stands for ethanhua Skeleton's ViewSkeletonScreen (not served): puts a placeholder layout in the place of
// a view, and hide() puts the view back.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

public class ViewSkeletonScreen implements SkeletonScreen {
    private final Builder builder;
    private View placeholder;

    ViewSkeletonScreen(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void show() {
        View view = builder.view;
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null || placeholder != null) return;
        placeholder = LayoutInflater.from(view.getContext()).inflate(builder.layout, parent, false);
        placeholder.setId(view.getId());
        // The shimmer here is a colour layer set as the placeholder's foreground that fades in and
        // out, replacing any foreground the layout sets itself; the library instead wraps the
        // placeholder in a shimmer layout that sweeps a band across it.
        if (builder.shimmer) {
            RecyclerViewSkeletonScreen.shimmer(placeholder, ContextCompat.getColor(view.getContext(), builder.color), builder.duration);
        }
        swap(parent, view, placeholder);
    }

    @Override
    public void hide() {
        if (placeholder == null || placeholder.getParent() == null) return;
        swap((ViewGroup) placeholder.getParent(), placeholder, builder.view);
        placeholder = null;
    }

    private static void swap(ViewGroup parent, View out, View in) {
        int index = parent.indexOfChild(out);
        ViewGroup.LayoutParams params = out.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(in, index, params);
    }

    public static class Builder {
        final View view;
        boolean shimmer = true;
        int duration = 1000;
        int color = android.R.color.darker_gray;
        int layout;

        public Builder(View view) {
            this.view = view;
        }

        /** Tilt of the shimmer band; the pulsing layer here has no band, so it has no effect. */
        public Builder angle(int angle) {
            return this;
        }

        /** Shimmer colour, a colour resource. */
        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder load(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
