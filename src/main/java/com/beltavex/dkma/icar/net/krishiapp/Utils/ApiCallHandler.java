package com.beltavex.dkma.icar.net.krishiapp.Utils;

public interface ApiCallHandler {

    /**
     * Handles the action of API success
     */
    void onApiSuccess();

    /**
     * Handles the no connection condition
     */
    void onNoConnection();

    /**
     * Handles the API failure condition
     */
    void onApiFailure(Exception e);

}
