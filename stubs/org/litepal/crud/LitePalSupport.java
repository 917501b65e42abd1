// Stand-in for LitePal 2.x/3.x's org.litepal.crud.LitePalSupport (not served): the base of the
// stored entities; save/delete/saveOrUpdate write this object's fields to its SQLite table.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePalDb;

import java.util.List;

public class LitePalSupport {

    /** The row id once saved, 0 before; set by LitePalDb when the object is read back. */
    private long baseObjId;

    /** Inserts a new row, or updates this object's row when it was saved before. */
    public boolean save() {
        ContentValues values = LitePalDb.values(this);
        if (baseObjId > 0) {
            LitePalDb.update(getClass(), values, new String[]{"id = ?", String.valueOf(baseObjId)});
            return true;
        }
        long id = LitePalDb.db(getClass()).insert(LitePalDb.tableName(getClass()), null, values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        return true;
    }

    /** Deletes this object's row; afterwards it counts as not saved. */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = LitePalDb.delete(getClass(), new String[]{"id = ?", String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    /** Without conditions this is save(); with them, updates the matching rows, or saves if none match. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        List<? extends LitePalSupport> found = LitePalDb.query(getClass(), conditions, null);
        if (found.isEmpty()) {
            return save();
        }
        LitePalDb.update(getClass(), LitePalDb.values(this), conditions);
        baseObjId = ((LitePalSupport) found.get(0)).baseObjId;
        return true;
    }
}
