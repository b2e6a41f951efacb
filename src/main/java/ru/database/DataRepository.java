/*
 * Single entry point for reading and writing the stored user. init must run with a database first;
 * until then getInstance returns null. Writes and one-off reads run on a background thread, and
 * results are posted back to the main thread through the callbacks. getUser instead returns Room's
 * own LiveData.
 */
package ru.database;

import android.arch.lifecycle.LiveData;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import ru.database.entitys.UserEntity;
import ru.ixtero.model.personalarea.UserInfo;

/**
 * Доступ к сохраненному пользователю: запись в фоне, ответы в главном потоке.
 */
public class DataRepository {

    private static DataRepository instance;

    private final UserDao userDao;
    /**
     * A single thread runs the tasks in submission order, so a wipe queued before an insert
     * finishes first.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private DataRepository(AppDatabase db) {
        userDao = db.userDao();
    }

    /**
     * Вызывается при старте приложения с его базой.
     */
    public static void init(AppDatabase db) {
        instance = new DataRepository(db);
    }

    public static DataRepository getInstance() {
        return instance;
    }

    public LiveData<UserEntity> getUser(String userKey) {
        return userDao.getUser(userKey);
    }

    public void getUserObject(dbObjectCallback callback) {
        executor.execute(() -> {
            UserEntity user = userDao.getUserObject();
            // The callback receives null when the table is empty.
            handler.post(() -> callback.onDone(user));
        });
    }

    public void insertAllUserDataSignIn(UserInfo userInfo, dbObjectCallback callback) {
        executor.execute(() -> {
            UserEntity user = new UserEntity();
            user.setUserKey(userInfo.getUserKey());
            user.setDeviceId(userInfo.getDeviceId());
            fill(user, userInfo);
            // Emptying the table before inserting keeps at most one user row; the REPLACE strategy
            // also covers a repeated key.
            userDao.nukeAll();
            userDao.insert(user);
            handler.post(() -> callback.onDone(user));
        });
    }

    public void updateUser(UserInfo userInfo, dbObjectCallback callback) {
        executor.execute(() -> {
            UserEntity user = userDao.getUserObject();
            // With no stored user, nothing is written but the callback still receives null. Only
            // this method accepts a null callback.
            if (user != null) {
                fill(user, userInfo);
                userDao.update(user);
            }
            if (callback != null) handler.post(() -> callback.onDone(user));
        });
    }

    /**
     * Экран уходит до очистки: наблюдатели пользователя не получают null на открытом экране.
     */
    public void nukeAll(dbCallback callback) {
        callback.onDone();
        executor.execute(userDao::nukeAll);
    }

    /**
     * Copies only the profile fields; the key and device id are set at sign-in.
     */
    private void fill(UserEntity user, UserInfo userInfo) {
        user.setName(userInfo.getName());
        user.setEmail(userInfo.getEmail());
        user.setPhone(userInfo.getPhone());
        user.setPhoto(userInfo.getPhoto());
    }

    public interface dbObjectCallback {
        void onDone(Object object);
    }

    public interface dbCallback {
        void onDone();
    }
}
