// Stands in for org.litepal.crud.LitePalSupport, which no registry serves: save() writes the model's
// fields as a row of its table (saveAsync() on a background thread) in the app's LitePal database (org.litepal.LitePal's), making the
// table (a column per field) when it is missing; delete() removes the rows holding its text values.
// Dates are kept as their milliseconds.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import org.litepal.LitePal;
import org.litepal.crud.async.SaveExecutor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LitePalSupport {

    /** Adds this model as a new row of its table; whether it was written. */
    public boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = getClass().getSimpleName().toLowerCase(Locale.ROOT);
        List<String> columns = new ArrayList<>();
        ContentValues values = new ContentValues();
        try {
            for (Field field : getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                String column = field.getName().toLowerCase(Locale.ROOT);
                Object value = field.get(this);
                Class<?> type = field.getType();
                if (type == int.class || type == long.class || type == boolean.class || type == Date.class
                        || type == Integer.class || type == Long.class || type == Boolean.class) {
                    columns.add(column + " INTEGER");
                } else if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
                    columns.add(column + " REAL");
                } else {
                    columns.add(column + " TEXT");
                }
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Date) {
                    values.put(column, ((Date) value).getTime());
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Number) {
                    values.put(column, ((Number) value).doubleValue());
                } else {
                    values.put(column, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + String.join(", ", columns) + ")");
        return db.insert(table, null, values) != -1;
    }

    /** Runs {@link #save()} on a background thread; the executor's listener is told its result on the main thread. */
    public SaveExecutor saveAsync() {
        SaveExecutor executor = new SaveExecutor();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean saved = save();
            main.post(() -> executor.finish(saved));
        }).start();
        return executor;
    }

    /** Deletes the rows of its table that hold this model's (non-null) values; how many. */
    public int delete() {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = getClass().getSimpleName().toLowerCase(Locale.ROOT);
        List<String> where = new ArrayList<>();
        List<String> args = new ArrayList<>();
        try {
            for (Field field : getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(this);
                if (value instanceof String) {
                    where.add(field.getName().toLowerCase(Locale.ROOT) + " = ?");
                    args.add((String) value);
                }
            }
            return db.delete(table, where.isEmpty() ? null : String.join(" AND ", where), args.toArray(new String[0]));
        } catch (IllegalAccessException | android.database.sqlite.SQLiteException e) {
            return 0;
        }
    }
}
