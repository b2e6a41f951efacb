/*
 * Carries the result of a network call: a status, an optional payload object tagged with a
 * response type, and an optional error message and code. Each constructor fills only the fields it
 * takes and leaves the rest null.
 */
package ru.ixtero.model;

import ru.enums.NetworkStatus;
import ru.enums.TypeResponse;

public class ObjectResponse{
    private Object object;
    private TypeResponse typeResponse;
    private NetworkStatus networkStatus;
    private String error;
    private String errorCode;

    public ObjectResponse(NetworkStatus networkStatus){
        this.networkStatus = networkStatus;
    }

    /**
     * A String argument binds to the (NetworkStatus, String) constructor instead, because that
     * overload is more specific, so a String payload is stored as the error message.
     */
    public ObjectResponse(NetworkStatus networkStatus, Object object){
        this.networkStatus = networkStatus;
        this.object = object;
    }


    public ObjectResponse(NetworkStatus networkStatus, Object object, TypeResponse type){
        this.networkStatus = networkStatus;
        this.object = object;
        this.typeResponse = type;
    }

    public ObjectResponse(NetworkStatus networkStatus, TypeResponse type){
        this.networkStatus = networkStatus;
        this.typeResponse = type;
    }

    public ObjectResponse(NetworkStatus networkStatus, String errorMsg){
        this.networkStatus = networkStatus;
        this.error = errorMsg;
    }

    public ObjectResponse(NetworkStatus networkStatus, TypeResponse type, String errorMsg){
        this.networkStatus = networkStatus;
        this.typeResponse = type;
        this.error = errorMsg;
    }

    public ObjectResponse(NetworkStatus networkStatus, TypeResponse type, String errorMsg, String errorCode){
        this.networkStatus = networkStatus;
        this.typeResponse = type;
        this.error = errorMsg;
        this.errorCode = errorCode;
    }

    public ObjectResponse(NetworkStatus networkStatus, String errorMsg, String errorCode){
        this.networkStatus = networkStatus;
        this.error = errorMsg;
        this.errorCode = errorCode;
    }

    public Object getObject() {
        return object;
    }

    public TypeResponse getTypeResponse() {
        return typeResponse;
    }

    public NetworkStatus getNetworkStatus() {
        // A null status, which is possible when a constructor was given null, is reported as ERROR
        // so callers can compare the result without a null check.
        return networkStatus != null ? networkStatus : NetworkStatus.ERROR;
    }

    public String getErrorMessage(){
        return error;
    }

    public String getErrorCode(){
        return errorCode;
    }

}
