/*
 * Asks the server, away from the calling thread, whether the current location counts as a tense
 * city. It reports the answer through an ITenseCityCallback and also sets the ad flag in
 * AppConfig. A new thread builds a signed GET request and enqueues it with OkHttp, so the callback
 * runs on an OkHttp worker thread, not the main thread. A network failure or an unexpected body
 * reports failure with isTenseCity true and turns the ad flag on.
 */
package app.util.device;

import android.util.Log;

import com.bafenyi.zh.bafenyilib.BFYMethodListener;

import app.config.AppConfig;
import app.request.ApiHelper;
import app.request.http.ApiConfig;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class TenseCityChecker {
    public static void checkTenseCity(String appId, String appSecret, String timeStamp, BFYMethodListener.ITenseCityCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                HashMap<String, Object> params = new HashMap<>();
                params.put("appId", appId);
                params.put("appSecret", appSecret);
                params.put("timeStamp", timeStamp);
                // appSecret is used in the signature but is not put in the query string; only
                // appId, timeStamp and sign are sent.
                String sign = ApiHelper.buildSign(params);
                Request request = new Request.Builder().url(ApiConfig.baseUrl + "rest/comm/v1/checkCity?" + "appId=" + appId + "&timeStamp=" + timeStamp + "&sign=" + sign).get().build();
//        执行请求并加入队列
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.i("tenseCity", "获取参数错误: " + e.getMessage());
                        AppConfig.setAdEnabled(true);
                        callback.onShowResult(false, true, "", e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String respStr = Objects.requireNonNull(response.body()).string();
                        Log.e("tenseCity", "获取参数成功: " + respStr);
                        // A plain substring check on the raw body decides whether to parse it. A
                        // body that lacks any of the three words goes to the failure branch.
                        if (respStr.contains("success") && respStr.contains("isTenseCity") && respStr.contains("ipCity")) {
                            // If a JSONException stops parsing, any field not yet read keeps these
                            // defaults. In that case the call still reports success, with
                            // isTenseCity true or an empty city.
                            boolean isTenseCity = true;
                            String ipCity = "";
                            try {
                                JSONObject jsonObj = new JSONObject(respStr);
                                String data = jsonObj.getString("data");
                                JSONObject obj = new JSONObject(data);
                                ipCity = obj.getString("ipCity");
                                isTenseCity = obj.getBoolean("isTenseCity");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The ad flag is set to the parsed isTenseCity value before the
                            // callback runs.
                            AppConfig.setAdEnabled(isTenseCity);
                            callback.onShowResult(true, isTenseCity, ipCity, "");
                            // The flag is saved only when the city is not tense and ipCity lacks
                            // the marker "非敏感时间段". It is stored as the string "false", not as a
                            // boolean.
                            if (!isTenseCity && !ipCity.contains("非敏感时间段"))
                                PrefsUtil.saveString("needCityRequest", "false");
                        } else {
                            AppConfig.setAdEnabled(true);
                            callback.onShowResult(false, true, "", respStr);
                        }
                    }
                });
            }
        }).start();
    }
}
