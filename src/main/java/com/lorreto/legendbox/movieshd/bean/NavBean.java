/*
 * Plain holder of three string fields, listed by HomeBean.Kalbe.nmtithme.
 */
package com.lorreto.legendbox.movieshd.bean;

import unnamed.FavoriteItem;

public class NavBean implements FavoriteItem {

    public String nmes;
    public String bgnmes;
    public String idtext;

}
