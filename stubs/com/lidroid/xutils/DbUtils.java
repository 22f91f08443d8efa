/*
 * Small replacement for xUtils 2's DbUtils, which is not served here. It keeps beans in a real
 * SQLite database among the app's databases: a table for each bean class, created when first
 * needed, a column for each field, the field id its key.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {

	private final SQLiteDatabase mDb;

	private DbUtils(SQLiteDatabase db) {
		mDb = db;
	}

	public static DbUtils create(Context context, String dbName) {
		return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
	}

	/** Stores the bean under its id, replacing a row with the same id. */
	public void save(Object entity) throws DbException {
		try {
			ContentValues values = new ContentValues();
			for (Field field : columns(entity.getClass())) {
				Object value = field.get(entity);
				values.put(field.getName(), value == null ? null : value.toString());
			}
			mDb.insertWithOnConflict(ensureTable(entity.getClass()), null, values,
					SQLiteDatabase.CONFLICT_REPLACE);
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	/** Returns null where there is no row with that id. */
	public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
		try {
			Cursor cursor = mDb.query(ensureTable(entityType), null, "id = ?",
					new String[] { String.valueOf(idValue) }, null, null, null);
			try {
				if (!cursor.moveToFirst())
					return null;
				Constructor<T> constructor = entityType.getDeclaredConstructor();
				constructor.setAccessible(true);
				T entity = constructor.newInstance();
				for (Field field : columns(entityType)) {
					String text = cursor.getString(cursor.getColumnIndexOrThrow(field.getName()));
					field.set(entity, text == null ? null : fromText(field.getType(), text));
				}
				return entity;
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	private String ensureTable(Class<?> entityType) {
		String table = entityType.getName().replace('.', '_');
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (");
		for (Field field : columns(entityType))
			sql.append(field.getName().equals("id") ? "id PRIMARY KEY, " : field.getName() + ", ");
		mDb.execSQL(sql.substring(0, sql.length() - 2) + ")");
		return table;
	}

	private static List<Field> columns(Class<?> entityType) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : entityType.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic())
				continue;
			field.setAccessible(true);
			fields.add(field);
		}
		return fields;
	}

	private static Object fromText(Class<?> type, String text) {
		if (type == int.class || type == Integer.class)
			return Integer.valueOf(text);
		if (type == long.class || type == Long.class)
			return Long.valueOf(text);
		if (type == double.class || type == Double.class)
			return Double.valueOf(text);
		if (type == boolean.class || type == Boolean.class)
			return Boolean.valueOf(text);
		return text;
	}
}
