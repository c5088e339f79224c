/*
 * Notified with the text and position of a clicked text banner item.
 */
package com.dallevan.framework.interfaces;

public interface ITextBannerItemClickListener {
    void onItemClick(String text, int position);
}
