package app.request.http;

import com.bafenyi.zh.bafenyilib.request.http_config.ClientFactory;

import o.r;
import o.w.a.g_2;
import o.x.a.a;

public class RetrofitClient {
    public static r retrofit;

    static {
        // Order matters: converters are tried in the order added, so the empty-body factory must
        // come before the final converter.
        r.b builder = new r.b();
        builder.a(ApiConfig.baseUrl);
        builder.a(ClientFactory.INSTANCE.getOkHttpClient());
        builder.a(g_2.a());
        builder.a(new NullOnEmptyConverterFactory());  //　先加空字符串 再加转转化  因为有些后台的返回是空串。
        builder.a(a.a());
        retrofit = builder.a();

    }

    /**
     * Creates a new service proxy on each call, all sharing the single static instance.
     */
    public static <T> T create(Class<T> clzz) {
        return retrofit.a(clzz);
    }
}
