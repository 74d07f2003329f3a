package com.dormetec.prmnisongnwth.AdsModel;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * Retrofit client for the config server. Its base address is the system property "configServer",
 * this machine by default.
 */
public class RetroClient {

    public interface ApiAppDataService {
        @GET("api/videoapplication")
        Call<ServerMainModel> getApplicationData();
    }

    public static ApiAppDataService getApiAppDataService() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("configServer", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiAppDataService.class);
    }
}
