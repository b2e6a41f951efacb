/*
 * Room queries over the user table, which DataRepository keeps to one row. The row can be observed
 * as LiveData, read directly off the main thread, inserted, updated or wiped.
 */
package ru.database;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import ru.database.entitys.UserEntity;

@Dao
public interface UserDao {

    /**
     * @param userKey ключ пользователя или null для сохраненного пользователя
     */
    @Query("SELECT * FROM user WHERE :userKey IS NULL OR userKey = :userKey LIMIT 1")
    LiveData<UserEntity> getUser(String userKey);

    /**
     * Direct read without LiveData. Room rejects it on the main thread because the builder does
     * not allow that, so DataRepository calls it from its executor.
     */
    @Query("SELECT * FROM user LIMIT 1")
    UserEntity getUserObject();

    /**
     * REPLACE overwrites a row with the same userKey instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(UserEntity user);

    /**
     * Matches the row by its userKey primary key and changes nothing if no row has that key.
     */
    @Update
    void update(UserEntity user);

    @Query("DELETE FROM user")
    void nukeAll();
}
