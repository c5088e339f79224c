/*
 * One polyline: its ordered points, and a color and width for both the line and its border.
 */
package io.dcloud.uniplugin.model;

import java.util.List;

public class PolyLineData {

    /**
     * Null until set. The example passes two points, the same spots as its two markers.
     */
    public List<LinePointData> points;
    /**
     * Colors stay strings as the page sends them, such as '#FFAB47'. No parsing happens in this
     * class.
     */
    public String color;
    public int width;
    public String borderColor;
    public int borderWidth;

    public List<LinePointData> getPoints() {
        return points;
    }

    public void setPoints(List<LinePointData> points) {
        this.points = points;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }
}
