/*
 * Fetches a user's account information as an RxJava Observable through one Retrofit adapter built
 * when the class loads. Every request passes through the logging interceptor before it is sent.
 */
package com.renvivex.libcare.accountinfo;

import com.renvivex.libcare.models.relations.ModelWithRelation;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import rx.Observable;

public class AccountInfoClient {
    private static RequestInterceptor interceptor = new LoggingInterceptor();

    /**
     * Static fields initialize top to bottom, so the interceptor must be declared above this
     * builder and the adapter above the service, or a null would be used.
     */
    private static RestAdapter restAdapter =
            new RestAdapter.Builder()
                    .setEndpoint(new BaseUrlEndpoint())
                    .setRequestInterceptor(interceptor)
                    .build();

    private static AccountInfoService service = restAdapter.create(AccountInfoService.class);


    public static Observable<ModelWithRelation> fetchAccountInfo(String myUid, String accessToken) {

        return service.getAccountInfo(myUid, accessToken);
    }
}
