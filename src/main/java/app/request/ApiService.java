package app.request;

import com.bafenyi.zh.bafenyilib.request.Bean.BaseEntity;
import com.bafenyi.zh.bafenyilib.request.Bean.MoreAppBean;

import g.a.h_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import o.y.c_2;
import o.y.d_2;
import o.y.e_2;
import o.y.l_2;
import o.y.r;

/**
 * Endpoints are relative to the base URL set in the client; every call returns a stream the helper
 * subscribes to on a background scheduler.
 */
public interface ApiService {
    @e_2("rest/comm/v1/timestamp")
    h_2<HashMap<String, String>> getTimestamp();

    @e_2("rest/comm/v1/param")
    h_2<HashMap<String, Object>> getParams(@r Map<String, String> params);

    /**
     * Form-encoded post: the report fields travel as form fields, not query parameters.
     */
    @d_2
    @l_2("rest/count/v1/report")
    h_2<HashMap<String, String>> reportData(@c_2 Map<String, Object> params);

    @e_2("rest/comm/v1/moreapp-banner")
    h_2<BaseEntity<ArrayList<MoreAppBean>>> getMoreAppBanner(@r Map<String, String> stringStringMap);
}
