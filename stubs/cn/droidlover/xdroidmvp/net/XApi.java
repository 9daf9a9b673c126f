/* Stand-in for the unserved XDroidMvp library (cn.droidlover.xdroidmvp): written from the app's calls.
 * Retrofit with Gson and the RxJava2 adapter over OkHttp. */
package cn.droidlover.xdroidmvp.net;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class XApi {

    private static final XApi instance = new XApi();
    private static NetProvider provider;

    public static XApi getInstance() {
        return instance;
    }

    public static void registerProvider(NetProvider netProvider) {
        provider = netProvider;
    }

    public Retrofit getRetrofit(String baseUrl, boolean useRx) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (provider != null) {
            for (Interceptor interceptor : provider.configInterceptors()) {
                client.addInterceptor(interceptor);
            }
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create());
        if (useRx) {
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        return builder.build();
    }

    /** Every body reaches onNext: the views check its result themselves. */
    public static <T extends IModel> FlowableTransformer<T, T> getApiTransformer() {
        // Passes the stream on unchanged, unlike XDroidMvp, whose transformer fails a null,
        // auth-error or business-error body with a NetError of NoDataError, AuthError or
        // BusinessError.
        return upstream -> upstream;
    }

    public static <T> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
