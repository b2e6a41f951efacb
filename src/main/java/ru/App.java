/*
 * Connects the user repository to a newly opened Room database when the application process
 * starts, before any screen runs.
 */
package ru;

import android.app.Application;

import ru.database.AppDatabase;
import ru.database.DataRepository;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DataRepository.init(AppDatabase.create(this));
    }
}
