/*
 * Declares the Retrofit endpoints, relative to the base URL, that ApiHelper calls; each returns an
 * RxJava Observable that emits the parsed JSON reply.
 */
package app.request;

import com.bafenyi.zh.bafenyilib.request.Bean.BaseEntity;
import com.bafenyi.zh.bafenyilib.request.Bean.MoreAppBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService {
    @GET("rest/comm/v1/timestamp")
    Observable<HashMap<String, String>> getTimestamp();

    @GET("rest/comm/v1/param")
    Observable<HashMap<String, Object>> getParams(@QueryMap Map<String, String> params);

    /**
     * Form-encoded POST; each map value is sent in its string form.
     */
    @FormUrlEncoded
    @POST("rest/count/v1/report")
    Observable<HashMap<String, String>> reportData(@FieldMap Map<String, Object> params);

    @GET("rest/comm/v1/moreapp-banner")
    Observable<BaseEntity<ArrayList<MoreAppBean>>> getMoreAppBanner(@QueryMap Map<String, String> stringStringMap);
}
