/*
 * Declares the Retrofit call used by AccountInfoClient: a GET with the uid placed in the path and
 * the token sent as an accessToken header.
 */
package com.renvivex.libcare.accountinfo;

import com.renvivex.libcare.models.relations.ModelWithRelation;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import rx.Observable;

interface AccountInfoService {
    @GET("/account/infos/{uid}")
    Observable<ModelWithRelation> getAccountInfo(@Path("uid") String uid, @Header("accessToken") String accessToken);
}
