/*
 * Builds one shared Retrofit instance in a static initializer when the class first loads, then
 * creates endpoint implementations from it on request.
 */
package app.request.http;

import com.bafenyi.zh.bafenyilib.request.http_config.ClientFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public static Retrofit retrofit;

    static {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(ApiConfig.baseUrl);
        builder.client(ClientFactory.INSTANCE.getOkHttpClient());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(new NullOnEmptyConverterFactory());  //　先加空字符串 再加转转化  因为有些后台的返回是空串。
        builder.addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();

    }

    /**
     * Each call returns a new service proxy backed by the same Retrofit instance and OkHttp
     * client.
     */
    public static <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
