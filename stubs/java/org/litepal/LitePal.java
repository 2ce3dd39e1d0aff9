package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the LitePal ORM (not served by any registry), on Android's SQLite: one table per
 * model class, named after it, with an id and a TEXT column for each public String field.
 */
public class LitePal {
    public static Context context;
    public static SQLiteDatabase database;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
        database = null;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery(new String[0]).find(modelClass, null);
    }

    /** The open database, with the model's table in it. */
    public static SQLiteDatabase database(Class<?> modelClass) {
        if (database == null) {
            // The file name is fixed here, whereas LitePal takes the database name and version
            // from litepal.xml.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(modelClass))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName()).append(" TEXT");
        }
        database.execSQL(sql.append(")").toString());
        return database;
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /**
     * Only public, non-static String fields become columns in this stub, whereas LitePal itself
     * also maps private fields and other basic types such as int, long, boolean and Date.
     */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                fields.add(field);
            }
        }
        return fields;
    }

    public static ContentValues values(LitePalSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                values.put(field.getName(), (String) field.get(model));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** A where clause with its arguments, as in where("unid = ?", id). */
    public static class FluentQuery {
        public final String[] conditions;

        public FluentQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> T findFirst(Class<T> modelClass) {
            List<T> found = find(modelClass, "1");
            return found.isEmpty() ? null : found.get(0);
        }

        public <T> List<T> find(Class<T> modelClass, String limit) {
            String selection = conditions.length > 0 ? conditions[0] : null;
            String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : new String[0];
            List<T> result = new ArrayList<>();
            try (Cursor cursor = database(modelClass).query(tableName(modelClass), null, selection, args,
                    null, null, "id", limit)) {
                while (cursor.moveToNext()) {
                    T model = modelClass.newInstance();
                    for (Field field : columns(modelClass)) {
                        field.set(model, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
                    }
                    ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                    result.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return result;
        }
    }
}
