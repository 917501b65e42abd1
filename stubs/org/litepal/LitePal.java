// Stand-in for LitePal 2.x/3.x's org.litepal.LitePal (not served): the static finders and deleters,
// working on Android's SQLite through LitePalDb.
package org.litepal;

import android.content.Context;

import java.util.List;

public class LitePal {

    public static void initialize(Context context) {
        LitePalDb.open(context);
    }

    /** The row saved first, or null. */
    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = LitePalDb.query(modelClass, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalDb.query(modelClass, null, null);
    }

    /** conditions[0] is the SQL where clause, the rest are its ? values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** Deletes the rows matching the conditions, or every row when there are none. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalDb.delete(modelClass, conditions);
    }
}
