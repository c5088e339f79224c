/*
 * Reports a bottom-drag state to the listener as a single boolean.
 */
package com.dallevan.framework.interfaces;

public interface OnBottomDragListener {
    void onDragBottom(boolean isBottom);
}
