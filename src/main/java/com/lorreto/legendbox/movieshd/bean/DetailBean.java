/*
 * Holds the data for one title's detail view as public fields, with nested lists for playable
 * links, two category lists, related titles and subtitles. Cate and Morelike are plain field
 * holders read by the detail adapters. Drecturl and Subtitle also implement Parcelable, so they
 * can be put into Intents or Bundles. Each Parcelable writes its strings in a fixed order, and its
 * Parcel constructor reads them back in that same order.
 */
package com.lorreto.legendbox.movieshd.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.FavoriteItem;

public class DetailBean implements FavoriteItem {
    public String unid;
    public String flag;
    public String unmee;
    public String contun;
    public String detum;
    public String ratun;
    public String urltype;
    public String trailurl;
    public String yago;
    public String unthum;
    public String descun;
    public List<Drecturl> drecturl;
    /**
     * cates and cates2 share the Cate type, so either can feed DetailActorAdapter or
     * DetailCategoryAdapter.
     */
    public List<Cate> cates;
    public List<Cate> cates2;
    public List<Morelike> morelike;
    public List<Subtitle> cnsubtitle;

    public static class Drecturl implements FavoriteItem , Parcelable {
        public String src;
        public String type;
        public String link;

        public Drecturl() {}

        /**
         * Reads src, type and link in the exact order writeToParcel writes them; changing one side
         * without the other shifts values into the wrong fields.
         */
        public Drecturl(Parcel in) {
            src = in.readString();
            type = in.readString();
            link = in.readString();
        }

        /**
         * Required by Parcelable so Android can rebuild instances, and arrays of them, from a
         * Parcel.
         */
        public static final Creator<Drecturl> CREATOR = new Creator<Drecturl>() {
            @Override
            public Drecturl createFromParcel(Parcel in) {
                return new Drecturl(in);
            }

            @Override
            public Drecturl[] newArray(int size) {
                return new Drecturl[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(src);
            dest.writeString(type);
            dest.writeString(link);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }
    }

    public static class Cate implements FavoriteItem {
        public String cid;
        public String imgs;
        public String name;
    }

    public static class Morelike implements FavoriteItem {
        public String sisi_el;
        public String cnsynop_el;
        public String cname_el;
        public String cncount_el;
        public String cndetail_el;
        public String cntumb_el;
        public String cnrat_el;
        public String yago_el;
    }

    public static class Subtitle implements FavoriteItem , Parcelable {
        public String cnsub_cuc;
        public String cnsub_curl;

        public Subtitle() {}

        /**
         * Reads cnsub_cuc then cnsub_curl, matching writeToParcel.
         */
        public Subtitle(Parcel in) {
            cnsub_cuc = in.readString();
            cnsub_curl = in.readString();
        }

        public static final Creator<Subtitle> CREATOR = new Creator<Subtitle>() {
            @Override
            public Subtitle createFromParcel(Parcel in) {
                return new Subtitle(in);
            }

            @Override
            public Subtitle[] newArray(int size) {
                return new Subtitle[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cnsub_cuc);
            dest.writeString(cnsub_curl);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
