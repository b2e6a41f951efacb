/*
 * Android view model that exposes the stored user as LiveData from the data repository and
 * notifies one optional listener when the model is cleared.
 */
package ru.ui.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import ru.database.AppDatabase;
import ru.database.DataRepository;
import ru.database.entitys.UserEntity;

public class UserDataViewMode extends AndroidViewModel {

    AppDatabase db;

    /**
     * Only one listener is held; setListener replaces any earlier one.
     */
    onCleared listener;

    public UserDataViewMode(@NonNull Application application) {
        super(application);
        db = AppDatabase.getInstance(application);
    }

    public void setListener(onCleared listener) {
        this.listener = listener;
    }

    public LiveData<UserEntity> getUser () {
        return DataRepository.getInstance().getUser(null);
    }

    @Override
    protected void onCleared() {
        // The listener is optional and is told before the superclass finishes clearing.
        if ( listener != null) {
            listener.onCleared();
        }
        super.onCleared();
    }

    public interface onCleared{
        void onCleared();
    }
}
