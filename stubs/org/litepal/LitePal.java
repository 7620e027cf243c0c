// Stand-in for LitePal: each entity class gets its own SQLite table, made from its fields.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.crud.LitePalSupport;

public class LitePal {
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> made = new HashSet<>();

    public static void initialize(Context context) {
        if (helper != null) {
            helper.close();
        }
        // This stub always opens litepal.db at version 1 and does nothing on create or upgrade.
        // LitePal itself takes the database name, the version and the mapped classes from
        // litepal.xml.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        made.clear();
    }

    public static FluentQuery order(String order) {
        return new FluentQuery(null, null, order);
    }

    public static FluentQuery where(String where, String... args) {
        return new FluentQuery(where, args, null);
    }

    public static int delete(Class<?> cls, long id) {
        return database(cls).delete(table(cls), "id=?", new String[]{String.valueOf(id)});
    }

    public static int update(Class<?> cls, ContentValues values, long id) {
        return database(cls).update(table(cls), values, "id=?", new String[]{String.valueOf(id)});
    }

    public static String table(Class<?> cls) {
        return cls.getSimpleName().toLowerCase();
    }

    /** The database with the class's table made if it is not there yet. */
    public static SQLiteDatabase database(Class<?> cls) {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize was not called");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // Each class's table is made once per initialize, on its first use, and an existing table
        // is never altered, so a field added later gets no column here. LitePal instead changes
        // its tables when the version in litepal.xml goes up.
        if (made.add(cls)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(cls)
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(cls)) {
                sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    /** Stored fields, the id field left out. */
    public static List<Field> columns(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = cls; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()
                        && sqlType(f.getType()) != null && !f.getName().equalsIgnoreCase("id")) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    /**
     * Fields of any other type, such as java.util.Date, are left out without warning in this stub,
     * while LitePal stores Date fields as well.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        return null;
    }

    public static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(model.getClass())) {
                Object v = f.get(model);
                if (v == null) {
                    values.putNull(f.getName());
                } else {
                    values.put(f.getName(), v instanceof Boolean ? ((Boolean) v ? "1" : "0") : v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    /** Puts the row id into the model's own id field, if it has one. */
    public static void setId(Object model, long id) {
        for (Class<?> c = model.getClass(); c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("id");
                f.setAccessible(true);
                f.set(model, read(f.getType(), id, id, null));
                return;
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static Object read(Class<?> t, long number, double real, String text) {
        if (t == String.class) return text;
        if (t == int.class || t == Integer.class) return (int) number;
        if (t == long.class || t == Long.class) return number;
        if (t == boolean.class || t == Boolean.class) return number != 0;
        if (t == float.class || t == Float.class) return (float) real;
        return real;
    }

    public static class FluentQuery {
        private final String where;
        private final String[] args;
        private final String order;

        FluentQuery(String where, String[] args, String order) {
            this.where = where;
            this.args = args;
            this.order = order;
        }

        public <T> List<T> find(Class<T> cls) {
            List<T> list = new ArrayList<>();
            List<Field> fields = columns(cls);
            try (Cursor c = database(cls).query(table(cls), null, where, args, null, null, order)) {
                while (c.moveToNext()) {
                    T model = cls.getDeclaredConstructor().newInstance();
                    for (Field f : fields) {
                        int i = c.getColumnIndex(f.getName());
                        if (i >= 0 && !c.isNull(i)) {
                            f.set(model, read(f.getType(), c.getLong(i), c.getDouble(i), c.getString(i)));
                        }
                    }
                    setId(model, c.getLong(c.getColumnIndexOrThrow("id")));
                    list.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            return list;
        }
    }
}
