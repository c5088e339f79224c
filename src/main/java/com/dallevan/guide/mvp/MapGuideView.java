/*
 * Combines the list and detail contracts so that one screen can receive both results.
 */
package com.dallevan.guide.mvp;

public interface MapGuideView extends  GuideListView, GuideDetailView {

}
