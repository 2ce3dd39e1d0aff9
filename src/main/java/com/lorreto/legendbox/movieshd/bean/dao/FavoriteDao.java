/*
 * A LitePal-persisted record for the FavoriteItem interface, holding three strings (unid, unimg,
 * unname) that LitePal maps to table columns, with plain getters and setters.
 */
package com.lorreto.legendbox.movieshd.bean.dao;

import org.litepal.crud.LitePalSupport;

import unnamed.FavoriteItem;

public class FavoriteDao extends LitePalSupport implements FavoriteItem {
    public String unid;
    public String unimg;
    public String unname;

    /**
     * LitePal creates instances through this no-argument constructor when it reads records back.
     */
    public FavoriteDao() {

    }

    public String getUnid() {
        return unid;
    }

    public String getUnimg() {
        return unimg;
    }

    public String getUnname() {
        return unname;
    }

    public void setUnid(String unid) {
        this.unid = unid;
    }

    public void setUnimg(String unimg) {
        this.unimg = unimg;
    }

    public void setUnname(String unname) {
        this.unname = unname;
    }

}
