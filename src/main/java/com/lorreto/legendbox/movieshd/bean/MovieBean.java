/*
 * Plain holder of one title's listing fields as public strings, sharing names such as unid and
 * unmee with DetailBean.
 */
package com.lorreto.legendbox.movieshd.bean;

import unnamed.FavoriteItem;

public class MovieBean implements FavoriteItem {
    public String unid;
    public String unmee;
    public String detum;
    public String unthum;
    public String trailurl;
    public String yago;
    public String contun;
    public String ratun;
    public String descun;
    public String quality;
}
