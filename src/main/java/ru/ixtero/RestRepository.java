/*
 * Turns every ApiService call into a LiveData stream of ObjectResponse tagged with a TypeResponse,
 * so one observer can tell requests apart. A lazily created singleton builds one Retrofit client
 * with Gson conversion. Each public method only adapts its arguments and hands the Call to
 * request, which enqueues it and sets the status values. Callers observe the returned LiveData and
 * react to its status.
 */
package ru.ixtero;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import ru.database.entitys.UserEntity;
import ru.enums.NetworkStatus;
import ru.enums.TypeResponse;
import ru.ixtero.model.Appointment;
import ru.ixtero.model.ObjectResponse;
import ru.ixtero.model.sign.request.ActivateByPhoneRequest;
import ru.ixtero.model.sign.request.RegisterByPhoneResponse;

/**
 * Все запросы к серверу: каждый отдает LOADING, затем SUCCESS с ответом или ERROR.
 */
public class RestRepository {

    /**
     * Адрес сервера задается системным свойством, по умолчанию это машина, где запущено приложение.
     */
    public static final String BASE_URL_PROPERTY = "salon.api.url"; //NON-NLS
    /**
     * The value must end with a slash, because Retrofit rejects a base URL whose path lacks a
     * trailing one; the same applies to the property value.
     */
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/"; //NON-NLS

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static RestRepository instance;

    private final ApiService api;

    private RestRepository() {
        // The system property is read only once here, so changing it later has no effect on the
        // existing client.
        api = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Synchronized so that concurrent first calls cannot build two clients.
     */
    public static synchronized RestRepository getInstance() {
        if (instance == null) {
            instance = new RestRepository();
        }
        return instance;
    }

    public LiveData<ObjectResponse> getSalons() {
        return request(api.getSalons(), TypeResponse.GET_SALONS);
    }

    public LiveData<ObjectResponse> getMasters(Integer salon, String serviceIds, String date, Integer master) {
        return request(api.getMasters(salon, serviceIds, date, master), TypeResponse.GET_MASTERS);
    }

    public LiveData<ObjectResponse> getServices(Integer salon, String serviceIds) {
        return request(api.getServices(salon, serviceIds), TypeResponse.GET_SERVICES);
    }

    public LiveData<ObjectResponse> getServicesType(Integer salon, String serviceIds, Integer master) {
        return request(api.getServicesType(salon, serviceIds, master), TypeResponse.GET_SERVICES_TYPE);
    }

    public LiveData<ObjectResponse> getSlots(Integer salon, String serviceIds, Integer master, String date) {
        return request(api.getSlots(salon, serviceIds, master, date), TypeResponse.GET_SLOTS);
    }

    public LiveData<ObjectResponse> getCity(Double lat, Double lon) {
        return request(api.getCity(lat, lon), TypeResponse.GET_CITY);
    }

    public LiveData<ObjectResponse> getMobileAlbums() {
        return request(api.getMobileAlbums(), TypeResponse.GET_MOBILE_ALBUMS);
    }

    public LiveData<ObjectResponse> registerByPhone(String phone, RegisterByPhoneResponse body) {
        return request(api.registerByPhone(phone, body), TypeResponse.REGISTER_BY_PHONE);
    }

    public LiveData<ObjectResponse> activateByPhone(String phone, ActivateByPhoneRequest body) {
        return request(api.activateByPhone(phone, body), TypeResponse.ACTIVATE_BY_PHONE);
    }

    /**
     * Only the key of the given user is sent, so the entity must not be null; the same holds for
     * the other user calls below.
     */
    public LiveData<ObjectResponse> getUserInfo(UserEntity user) {
        return request(api.getUserInfo(user.getUserKey()), TypeResponse.GET_USER_INFO);
    }

    public LiveData<ObjectResponse> getUserAppointment(UserEntity user) {
        return request(api.getUserAppointment(user.getUserKey()), TypeResponse.GET_USER_APPOINTMENTS);
    }

    public LiveData<ObjectResponse> updateUserData(UserEntity user) {
        // Only name, email and phone go in this body; the photo is sent separately through
        // uploadUserPhoto.
        Map<String, String> body = new HashMap<>();
        body.put("name", user.getName());
        body.put("email", user.getEmail());
        body.put("phone", user.getPhone());
        return request(api.updateUserData(user.getUserKey(), body), TypeResponse.UPDATE_USER_DATA);
    }

    public LiveData<ObjectResponse> uploadUserPhoto(UserEntity user, String base64) {
        Map<String, String> body = new HashMap<>();
        // The string is placed into the body as given; the caller must encode the image
        // beforehand.
        body.put("photo", base64);
        return request(api.uploadUserPhoto(user.getUserKey(), body), TypeResponse.UPLOAD_USER_PHOTO);
    }

    public LiveData<ObjectResponse> deleteServices(UserEntity user, Integer id) {
        return request(api.deleteServices(user.getUserKey(), id), TypeResponse.DELETE_SERVICES);
    }

    public LiveData<ObjectResponse> postAppointment(Appointment appointment) {
        return request(api.postAppointment(appointment), TypeResponse.POST_APPOINTMENT);
    }

    /**
     * Ответ Retrofit приходит в главном потоке, поэтому значения ставятся через setValue.
     */
    private <T> LiveData<ObjectResponse> request(Call<T> call, TypeResponse type) {
        // Each call gets its own LiveData, so nothing is cached or shared between requests.
        MutableLiveData<ObjectResponse> data = new MutableLiveData<>();
        // setValue must run on the main thread, so request must be called from it. LOADING is set
        // before enqueueing, so it always comes before the result.
        data.setValue(new ObjectResponse(NetworkStatus.LOADING, type));
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Any non-2xx status counts as an error: the HTTP message and the code as text
                // (for example 404 becomes "404") go into the ERROR response.
                if (response.isSuccessful()) {
                    // The body can be null, as with the Void response of deleteServices.
                    data.setValue(new ObjectResponse(NetworkStatus.SUCCESS, response.body(), type));
                } else {
                    data.setValue(new ObjectResponse(NetworkStatus.ERROR, type, response.message(),
                            String.valueOf(response.code())));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network and conversion failures carry only the exception message and no status
                // code.
                data.setValue(new ObjectResponse(NetworkStatus.ERROR, type, t.getMessage()));
            }
        });
        return data;
    }
}
