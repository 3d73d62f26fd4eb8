// Stands in for org.litepal.LitePal, which no registry serves: reads model objects from the app's
// SQLite database the LitePal way (a table per model class named after it in lower case, a column per
// field). The database name comes from assets/litepal.xml (<dbname value="..."/>), else "litepal".
package org.litepal;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LitePal {

    private static SQLiteDatabase database;

    private LitePal() {
    }

    /** Conditions: the WHERE clause with ? placeholders, then its values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int count(Class<?> modelClass) {
        SQLiteDatabase db = getDatabase();
        if (!hasTable(db, tableName(modelClass))) {
            return 0;
        }
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + tableName(modelClass), null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            Context context = application();
            database = context.openOrCreateDatabase(databaseName(context) + ".db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    static boolean hasTable(SQLiteDatabase db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[] {table})) {
            return cursor.moveToFirst();
        }
    }

    private static String databaseName(Context context) {
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            String xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Matcher matcher = Pattern.compile("<dbname\\s+value\\s*=\\s*\"([^\"]+)\"").matcher(xml);
            if (matcher.find()) {
                return matcher.group(1).replaceAll("\\.db$", "");
            }
        } catch (Exception ignored) {
            // no litepal.xml: the default name
        }
        return "litepal";
    }

    private static Context application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to open the LitePal database with", e);
        }
    }

    public static class FluentQuery {
        private final String[] conditions;
        private String orderBy;

        FluentQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public FluentQuery order(String column) {
            orderBy = column;
            return this;
        }

        public <T> List<T> find(Class<T> modelClass) {
            List<T> models = new ArrayList<>();
            SQLiteDatabase db = getDatabase();
            String table = tableName(modelClass);
            if (!hasTable(db, table)) {
                return models;
            }
            String selection = conditions.length > 0 ? conditions[0] : null;
            String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
            try (Cursor cursor = db.query(table, null, selection, args, null, null, orderBy)) {
                while (cursor.moveToNext()) {
                    models.add(read(cursor, modelClass));
                }
            }
            return models;
        }

        private static <T> T read(Cursor cursor, Class<T> modelClass) {
            try {
                Constructor<T> constructor = modelClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                T model = constructor.newInstance();
                for (Class<?> type = modelClass; type != null && type != Object.class; type = type.getSuperclass()) {
                    for (Field field : type.getDeclaredFields()) {
                        if (Modifier.isStatic(field.getModifiers())) {
                            continue;
                        }
                        int column = cursor.getColumnIndex(field.getName().toLowerCase(Locale.ROOT));
                        if (column < 0 || cursor.isNull(column)) {
                            continue;
                        }
                        field.setAccessible(true);
                        Class<?> fieldType = field.getType();
                        if (fieldType == String.class) {
                            field.set(model, cursor.getString(column));
                        } else if (fieldType == int.class || fieldType == Integer.class) {
                            field.set(model, cursor.getInt(column));
                        } else if (fieldType == long.class || fieldType == Long.class) {
                            field.set(model, cursor.getLong(column));
                        } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                            field.set(model, cursor.getInt(column) != 0);
                        } else if (fieldType == float.class || fieldType == Float.class) {
                            field.set(model, cursor.getFloat(column));
                        } else if (fieldType == double.class || fieldType == Double.class) {
                            field.set(model, cursor.getDouble(column));
                        }
                    }
                }
                return model;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot read " + modelClass.getName(), e);
            }
        }
    }
}
