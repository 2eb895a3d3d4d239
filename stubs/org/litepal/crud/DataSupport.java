/*
 * Stand-in for LitePal's DataSupport (org.litepal.crud), which is not served here: a small store of
 * the app's models in SQLite (android.database.sqlite), database "litepal.db" of the context given
 * to LitePal.initialize. A model's table is named after its class and made on first use, with a
 * row id and one column per field (of the model and its superclasses below DataSupport) of type
 * String, int, long, short, boolean, double or float, boxed or not. Static and transient fields
 * and a field named id are not stored; columns for fields added later are added to the table.
 * Values go to SQLite as parameters.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A field named id, in any case, is never stored, and save and findAll never fill it, while
 * LitePal sets a model's id field to its row id after save.
 */
public class DataSupport {
    private static final String DATABASE_NAME = "litepal.db";
    private static final String ID = "id";

    private static SQLiteOpenHelper helper;
    private static Context helperContext;
    private static final Set<Class<?>> readyTables = new HashSet<>();

    /** The row this object was saved to or loaded from, 0 when it has none. */
    private long rowId;

    /**
     * Inserts the object, or updates its row when it was saved or loaded before. Returns false when
     * SQLite refuses the row.
     */
    public boolean save() {
        synchronized (DataSupport.class) {
            SQLiteDatabase db = database(getClass());
            String table = tableName(getClass());
            ContentValues values = toValues(this);
            if (rowId > 0 && db.update(table, values, ID + " = ?", new String[]{String.valueOf(rowId)}) > 0) {
                return true;
            }
            long id = db.insert(table, ID, values);
            if (id == -1) {
                return false;
            }
            rowId = id;
            return true;
        }
    }

    /**
     * Deletes the object's row. Returns the number of rows deleted, 0 for an object never saved.
     */
    public int delete() {
        synchronized (DataSupport.class) {
            if (rowId <= 0) {
                return 0;
            }
            SQLiteDatabase db = database(getClass());
            int deleted = db.delete(tableName(getClass()), ID + " = ?", new String[]{String.valueOf(rowId)});
            rowId = 0;
            return deleted;
        }
    }

    /**
     * All rows of the model, in the order they were first saved.
     */
    public static <T extends DataSupport> List<T> findAll(Class<T> modelClass) {
        synchronized (DataSupport.class) {
            SQLiteDatabase db = database(modelClass);
            List<T> models = new ArrayList<>();
            Cursor cursor = db.query(tableName(modelClass), null, null, null, null, null, ID);
            try {
                Constructor<T> constructor = modelClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                List<Field> fields = columnFields(modelClass);
                while (cursor.moveToNext()) {
                    T model = constructor.newInstance();
                    for (Field field : fields) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index >= 0) {
                            field.set(model, readValue(cursor, index, field.getType()));
                        }
                    }
                    ((DataSupport) model).rowId = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
                    models.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot load " + modelClass.getName(), e);
            } finally {
                cursor.close();
            }
            return models;
        }
    }

    private static SQLiteDatabase database(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize has not been called");
        }
        if (helper == null || helperContext != context) {
            if (helper != null) {
                helper.close();
            }
            // The version stays at 1 and upgrades do nothing, so columns are only ever added,
            // never dropped or retyped; LitePal instead upgrades the schema by the version in
            // litepal.xml.
            helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            helperContext = context;
            readyTables.clear();
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (readyTables.add(modelClass)) {
            createOrExtendTable(db, modelClass);
        }
        return db;
    }

    private static void createOrExtendTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = tableName(modelClass);
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + table + "\" (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> columns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        } finally {
            cursor.close();
        }
        for (Field field : columnFields(modelClass)) {
            if (!columns.contains(field.getName())) {
                db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + field.getName() + "\" "
                        + sqlType(field.getType()));
            }
        }
    }

    /**
     * The name keeps the class's case, while LitePal lowercases table and column names unless
     * litepal.xml says otherwise.
     */
    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    private static List<Field> columnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || ID.equalsIgnoreCase(field.getName()) || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        // Fields of other types, such as java.util.Date or char, get no column and are left out,
        // though LitePal stores them.
        return null;
    }

    private static ContentValues toValues(DataSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columnFields(model.getClass())) {
                String name = field.getName();
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot read " + model.getClass().getName(), e);
        }
        return values;
    }

    /**
     * A NULL column gives null for a boxed field and the type's zero for a primitive one.
     */
    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                return null;
            } else if (type == boolean.class) {
                return false;
            } else if (type == int.class) {
                return 0;
            } else if (type == long.class) {
                return 0L;
            } else if (type == short.class) {
                return (short) 0;
            } else if (type == double.class) {
                return 0d;
            }
            return 0f;
        }
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        return cursor.getFloat(index);
    }
}
