package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Stand-in for LitePal's model base (not served by any registry): save inserts the row or updates
 * it once saved, delete removes it.
 */
public class LitePalSupport {
    /** The row id; 0 until saved. */
    public long baseObjId;

    public boolean save() {
        String table = LitePal.tableName(getClass());
        if (baseObjId > 0) {
            LitePal.database(getClass()).update(table, LitePal.values(this), "id = ?", new String[]{String.valueOf(baseObjId)});
        } else {
            baseObjId = LitePal.database(getClass()).insert(table, null, LitePal.values(this));
        }
        return baseObjId > 0;
    }

    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = LitePal.database(getClass()).delete(LitePal.tableName(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
