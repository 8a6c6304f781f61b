package app.request.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public class NullOnEmptyConverterFactoryTest {

    @Test
    public void emptyBodyGivesNullAndOtherBodiesGoToGson() throws Exception {
        // Uses the app's own Retrofit instance, so its registered converter order is what gets
        // tested.
        Converter<ResponseBody, ?> converter =
                RetrofitClient.retrofit.responseBodyConverter(HashMap.class, new Annotation[0]);
        // An empty body must become null instead of reaching Gson. A non-empty body goes to Gson,
        // which keeps "0" a string.
        assertNull(converter.convert(ResponseBody.create(null, "")));
        assertEquals("0", ((Map<?, ?>) converter.convert(ResponseBody.create(null, "{\"code\":\"0\"}"))).get("code"));
    }
}
