/*
 * Declares the Retrofit endpoints that ServiceFactory turns into a working client: multipart event
 * posts with one or two parts, a streamed GET that DownchannelManager reads line by line, a ping
 * that DownchannelManager enqueues every five minutes, and two form-encoded token calls.
 */
package io.dorlevia.android.avs.api.client;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.Response;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.Call;
import io.dorlevia.android.avs.api.responses.AuthToken;

public interface AvsApiService {
    @Multipart
    @POST("/v20160207/events")
    Observable<Response<ResponseBody>> sendEvent(@Part MultipartBody.Part part1);

    @Multipart
    @POST("/v20160207/events")
    Observable<Response<ResponseBody>> sendEvent(@Part MultipartBody.Part part1, @Part MultipartBody.Part part2);

    @GET("/v20160207/directives")
    @Streaming
    Observable<ResponseBody> openDownChannel();

    @GET("/ping")
    Call<ResponseBody> ping();

    /**
     * An absolute URL here overrides whatever base URL the service was built with.
     */
    @POST("https://api.amazon.com/auth/O2/token")
    @FormUrlEncoded
    Observable<AuthToken> getAccessToken(@Field("grant_type") String grantType, @Field("code") String code,
                                @Field("redirect_uri") String redirectUri, @Field("client_id") String clientId,
                                @Field("code_verifier") String codeVerifier);

    @POST("https://api.amazon.com/auth/O2/token")
    @FormUrlEncoded
    Observable<AuthToken> refreshAccessToken(@Field("grant_type") String grantType, @Field("refresh_token") String refreshToken,
                                    @Field("client_id") String clientId);
}
