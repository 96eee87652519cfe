/*
 * Room database holding only the user table at version 1; changing User's fields means raising the
 * version and giving Room a migration.
 */
package com.braririx.trendat.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.braririx.trendat.data.db.entity.User;

@Database(entities = User.class, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract UserDao userDao();
}
