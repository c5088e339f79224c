/*
 * Builds one Retrofit service on first use and returns that same instance afterwards. getService
 * is synchronized, so two threads cannot both build it. Every callback is posted to the main
 * looper, and each response body is parsed by Gson into the method's declared return type.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.rallarel.aidiscern.ui.camera.model.IdentifyResponse;
import com.rallarel.aidiscern.ui.search.model.SearchResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The recognition service (Retrofit, JSON answers read with Gson, callbacks on the main thread). Its host is the system property
 * "aidiscern.base.url", by default https://ai.example/.
 */
public final class ApiServiceProvider {

    /**
     * Read once, when the class loads. Retrofit rejects a base URL that does not end in "/", and
     * relative paths such as "identify" resolve against it.
     */
    public static final String BASE_URL = System.getProperty("aidiscern.base.url", "https://ai.example/");

    private static ApiService service;

    public interface ApiService {

        /**
         * Multipart form: type, kind, url, sign, then the image part "file".
         */
        @POST("identify")
        Call<IdentifyResponse> identify(@Body RequestBody body);

        /**
         * A null String argument is left out of the URL. limit and page are ints, so they are
         * always sent.
         */
        @GET("search")
        Call<SearchResponse> search(@Query("key") String key, @Query("types") String types,
                                    @Query("isPage") String isPage, @Query("limit") int limit,
                                    @Query("page") int page, @Query("sign") String sign);
    }

    public static synchronized ApiService getService() {
        if (service == null) {
            final Gson gson = new Gson();
            service = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(new Converter.Factory() {
                        @Override
                        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
                            // The body is closed in finally, so its connection is released even
                            // when Gson throws on bad JSON. That exception reaches onFailure,
                            // which ApiCallback turns into onError with a null response.
                            return body -> {
                                try {
                                    return gson.fromJson(body.charStream(), type);
                                } finally {
                                    body.close();
                                }
                            };
                        }
                    })
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
