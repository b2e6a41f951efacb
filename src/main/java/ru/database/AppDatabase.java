/*
 * Room database holding only the user table. create replaces the static instance, and getInstance
 * reuses it.
 */
package ru.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import ru.database.entitys.UserEntity;

@Database(entities = {UserEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "salon.db"; //NON-NLS

    private static AppDatabase instance;

    public abstract UserDao userDao();

    /**
     * Открывает базу заново; вызывается при старте приложения.
     */
    public static synchronized AppDatabase create(Context context) {
        // Using the application context keeps the database from holding on to an activity. Every
        // call builds a new instance and overwrites the stored one.
        instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME).build();
        return instance;
    }

    public static synchronized AppDatabase getInstance(Context context) {
        // Falls back to create when nothing has been opened yet. Synchronization on the class
        // prevents two threads from both building one.
        return instance != null ? instance : create(context);
    }
}
