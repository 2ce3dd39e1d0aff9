/*
 * Wraps a single Kalbe that holds one list of NavBean entries and ten MovieBean lists, jong1
 * through jong10. getMovies exposes those lists by zero-based position, so callers can loop over
 * the sections by index.
 */
package com.lorreto.legendbox.movieshd.bean;

import java.util.List;

import unnamed.FavoriteItem;

public class HomeBean implements FavoriteItem {
    public Kalbe kalbe;

    /**
     * Declared as an inner class, so each Kalbe instance belongs to a HomeBean instance.
     */
    public class Kalbe implements FavoriteItem {
        public List<NavBean> nmtithme;
        public List<MovieBean> jong1;
        public List<MovieBean> jong2;
        public List<MovieBean> jong3;
        public List<MovieBean> jong4;
        public List<MovieBean> jong5;
        public List<MovieBean> jong6;
        public List<MovieBean> jong7;
        public List<MovieBean> jong8;
        public List<MovieBean> jong9;
        public List<MovieBean> jong10;

        public List<MovieBean> getMovies(int position) {
            // Example: position 0 returns jong1 and 9 returns jong10; any position outside 0 to 9
            // returns null, as does a position whose list was never set.
            switch (position) {
                case 0:
                    return jong1;
                case 1:
                    return jong2;
                case 2:
                    return jong3;
                case 3:
                    return jong4;
                case 4:
                    return jong5;
                case 5:
                    return jong6;
                case 6:
                    return jong7;
                case 7:
                    return jong8;
                case 8:
                    return jong9;
                case 9:
                    return jong10;
            }
            return null;
        }
    }
}
