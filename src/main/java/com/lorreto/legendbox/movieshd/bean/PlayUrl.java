/*
 * Pairs a title with a url; getTitle swaps three exact title codes for other labels.
 */
package com.lorreto.legendbox.movieshd.bean;

import android.text.TextUtils;

import unnamed.FavoriteItem;

public class PlayUrl implements FavoriteItem {
    public String title;
    public String url;

    public String getTitle() {
        // Example: "22" returns "480"; any other title, including null, comes back unchanged.
        if (TextUtils.equals(title, "18")) {
            return "360";
        }
        if (TextUtils.equals(title, "22")) {
            return "480";
        }
        if (TextUtils.equals(title, "59")) {
            return "720";
        }
        return title;
    }
}
