/*
 * A point with integer x and y, given at construction; the fields stay public and writable.
 */
package com.dallevan.bean;

public class TouchPointBean {

    public int x;
    public int y;

    public TouchPointBean(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
