// Stand-in for LitePal's LitePalSupport: base of the entities, save() writes the object to its class's table.
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

public class LitePalSupport {
    private transient long baseObjId;

    /** Inserts the object and fills its id; an object saved before is updated instead. */
    public boolean save() {
        SQLiteDatabase db = LitePal.database(getClass());
        String table = LitePal.table(getClass());
        if (baseObjId > 0) {
            return db.update(table, LitePal.values(this), "id=?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(table, null, LitePal.values(this));
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        LitePal.setId(this, id);
        return true;
    }
}
