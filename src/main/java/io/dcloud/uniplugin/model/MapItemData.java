/*
 * Mutable holder of two coordinates, pointx and pointy, with public fields plus matching getters
 * and setters.
 */
package io.dcloud.uniplugin.model;

public class MapItemData {

    public double pointx;
    public double pointy;

    public double getPointx() {
        return pointx;
    }

    public void setPointx(double pointx) {
        this.pointx = pointx;
    }

    public double getPointy() {
        return pointy;
    }

    public void setPointy(double pointy) {
        this.pointy = pointy;
    }
}
