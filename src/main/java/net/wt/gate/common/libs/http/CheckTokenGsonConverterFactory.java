package net.wt.gate.common.libs.http;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converter of the app's Retrofit clients: JSON bodies to and from beans with the given Gson.
 * A rejected token is seen by HttpCallback2 (HTTP 401), not here.
 */
public class CheckTokenGsonConverterFactory extends Converter.Factory {

    private final GsonConverterFactory mGsonFactory;

    private CheckTokenGsonConverterFactory(Gson gson) {
        mGsonFactory = GsonConverterFactory.create(gson);
    }

    public static CheckTokenGsonConverterFactory create(Gson gson) {
        return new CheckTokenGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return mGsonFactory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return mGsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
