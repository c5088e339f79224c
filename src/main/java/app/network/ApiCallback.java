package app.network;

import com.rallarel.aidiscern.network.NetResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the recognition service. onStart comes first on every outcome; then onSuccess
 * for an HTTP success whose body has code 0, onNoNetwork when the request could not be sent or
 * answered (I/O failure), and onError otherwise (with a null response when the body could not be
 * read).
 */
public interface ApiCallback<T> extends Callback<T> {

    void onPrepare();

    void onStart();

    void onSuccess(Call<T> call, Response<T> response);

    void onError(Call<T> call, Response<T> response);

    void onNoNetwork(Call<T> call, Throwable t);

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        onStart();
        T body = response.body();
        if (response.isSuccessful() && body != null
                && (!(body instanceof NetResponse)
                || Integer.valueOf(NetResponse.CODE_SUCCESS).equals(((NetResponse) body).getCode()))) {
            onSuccess(call, response);
        } else {
            onError(call, response);
        }
    }

    @Override
    default void onFailure(Call<T> call, Throwable t) {
        onStart();
        if (t instanceof IOException) {
            onNoNetwork(call, t);
        } else {
            onError(call, null);
        }
    }
}
