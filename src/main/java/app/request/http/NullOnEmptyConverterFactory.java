/*
 * Lets a reply with a zero-length body convert to null instead of reaching the JSON converter, by
 * wrapping the converter Retrofit would use next.
 */
package app.request.http;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 响应体为空时返回 null，否则交给下一个转换器处理。
 */
public class NullOnEmptyConverterFactory extends Converter.Factory {
    public NullOnEmptyConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // nextResponseBodyConverter skips this factory, so the wrapped converter is the one
        // registered after it.
        final Converter<ResponseBody, Object> converter =
                retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                // Only a known length of 0 counts as empty; an unknown length (-1) still goes to
                // the wrapped converter.
                if (body.contentLength() == 0) return null;
                return converter.convert(body);
            }
        };
    }
}
