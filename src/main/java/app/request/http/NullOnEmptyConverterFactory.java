package app.request.http;

import j.f0;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import o.f_2;
import o.r;

/**
 * 响应体为空时返回 null，否则交给下一个转换器处理。
 */
public class NullOnEmptyConverterFactory extends f_2.a {
    /**
     * Registered before the main converter so an empty body is handled first.
     */
    public NullOnEmptyConverterFactory() {
    }

    @Override
    public f_2<f0, ?> a(Type type, Annotation[] annotations, r retrofit) {
        // Delegates to the next converter after this one for the same type.
        final f_2<f0, Object> converter =
                retrofit.a(this, type, annotations);
        return new f_2<f0, Object>() {
            @Override
            public Object a(f0 body) throws IOException {
                // A zero-length body yields null instead of a parse error from the next converter.
                if (body.i() == 0) return null;
                return converter.a(body);
            }
        };
    }
}
