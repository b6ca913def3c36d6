/*
 * Retrofit GET of the app path with a package query parameter, parsed into DataObjectModel.
 */
package com.norvifen.taptapappp.RetrifitInterface;

import com.norvifen.taptapappp.Model.DataObjectModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetDataService {
    @GET("app")
    Call<DataObjectModel> AdsList(@Query("package") String packageName);
}
