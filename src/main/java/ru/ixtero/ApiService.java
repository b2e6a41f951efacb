/*
 * Retrofit declarations of the server endpoints, resolved against the base URL that RestRepository
 * configures and converted with Gson. Catalogue calls take optional salon, service, master and
 * date filters. User calls send the user key in the X-USER-KEY header. Phone registration and
 * activation post a body along with the phone query. RestRepository wraps each returned Call into
 * LiveData.
 */
package ru.ixtero;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import ru.ixtero.model.Appointment;
import ru.ixtero.model.PhotoAlbum;
import ru.ixtero.model.masterinfo.MasterInfo;
import ru.ixtero.model.masterinfo.Slot;
import ru.ixtero.model.personalarea.ServiceHistory;
import ru.ixtero.model.personalarea.UploadPhoto;
import ru.ixtero.model.personalarea.UserInfo;
import ru.ixtero.model.salonInfo.SalonsInfo;
import ru.ixtero.model.salonInfo.geo.Nearest;
import ru.ixtero.model.services.Service;
import ru.ixtero.model.services.ServiceType;
import ru.ixtero.model.sign.request.ActivateByPhoneRequest;
import ru.ixtero.model.sign.request.RegisterByPhoneResponse;
import ru.ixtero.model.sign.response.ActivateDevice;
import ru.ixtero.model.sign.response.RegisterByPhone;

/**
 * Запросы к серверу сети салонов.
 */
public interface ApiService {

    /**
     * Header name that carries the stored user key on user-specific calls.
     */
    String USER_KEY = "X-USER-KEY"; //NON-NLS

    @GET("salons")
    Call<List<SalonsInfo>> getSalons();

    /**
     * Retrofit leaves out any query parameter whose argument is null, so each filter here and in
     * the calls below is optional; the service ids travel as a single string.
     */
    @GET("masters")
    Call<List<MasterInfo>> getMasters(@Query("salon") Integer salon, @Query("services") String serviceIds,
                                      @Query("date") String date, @Query("master") Integer master);

    @GET("services")
    Call<List<Service>> getServices(@Query("salon") Integer salon, @Query("services") String serviceIds);

    @GET("services/types")
    Call<List<ServiceType>> getServicesType(@Query("salon") Integer salon, @Query("services") String serviceIds,
                                            @Query("master") Integer master);

    @GET("slots")
    Call<List<Slot>> getSlots(@Query("salon") Integer salon, @Query("services") String serviceIds,
                              @Query("master") Integer master, @Query("date") String date);

    /**
     * The boxed Double parameters allow null, in which case Retrofit omits lat or lon from the
     * query.
     */
    @GET("city")
    Call<Nearest> getCity(@Query("lat") Double lat, @Query("lon") Double lon);

    @GET("albums")
    Call<List<PhotoAlbum>> getMobileAlbums();

    @POST("register")
    Call<RegisterByPhone> registerByPhone(@Query("phone") String phone, @Body RegisterByPhoneResponse body);

    @POST("activate")
    Call<ActivateDevice> activateByPhone(@Query("phone") String phone, @Body ActivateByPhoneRequest body);

    @GET("user")
    Call<UserInfo> getUserInfo(@Header(USER_KEY) String userKey);

    @GET("user/appointments")
    Call<List<ServiceHistory>> getUserAppointment(@Header(USER_KEY) String userKey);

    /**
     * The body is a flat string map, which Gson sends as a JSON object; RestRepository fills it
     * with name, email and phone.
     */
    @POST("user")
    Call<UserInfo> updateUserData(@Header(USER_KEY) String userKey, @Body Map<String, String> body);

    /**
     * The photo is sent as a base64 string inside the JSON body, not as a multipart upload.
     */
    @POST("user/photo")
    Call<UploadPhoto> uploadUserPhoto(@Header(USER_KEY) String userKey, @Body Map<String, String> body);

    /**
     * The response type is Void, so only the status code carries information.
     */
    @DELETE("appointments/{id}")
    Call<Void> deleteServices(@Header(USER_KEY) String userKey, @Path("id") Integer id);

    /**
     * Unlike the other appointment calls, this one sends no user key header.
     */
    @POST("appointments")
    Call<Appointment> postAppointment(@Body Appointment appointment);
}
