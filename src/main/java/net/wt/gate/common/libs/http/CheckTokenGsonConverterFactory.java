package net.wt.gate.common.libs.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import net.selsavex.lib.okhttpplus.Constant;
import net.wt.gate.common.data.events.ErrorTokenEvent;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converter of the app's Retrofit clients: JSON bodies to and from beans with the given Gson.
 * It checks the token on the way: a response whose envelope carries the code of a failed
 * authentication ({@link Constant#RESPONSE_CODE_AUTH_FAIL}) posts {@link ErrorTokenEvent}, which
 * logs the user out; the body is then converted as usual.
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
        Converter<ResponseBody, ?> gsonConverter = mGsonFactory.responseBodyConverter(type, annotations, retrofit);
        return value -> {
            String body = value.string();
            if (isAuthFail(body)) {
                GlobalEventBus.post(new ErrorTokenEvent());
            }
            return gsonConverter.convert(ResponseBody.create(value.contentType(), body));
        };
    }

    private static boolean isAuthFail(String body) {
        try {
            JsonElement json = JsonParser.parseString(body);
            if (!json.isJsonObject()) {
                return false;
            }
            JsonElement code = json.getAsJsonObject().get("code");
            return code != null && code.isJsonPrimitive() && code.getAsJsonPrimitive().isNumber()
                    && code.getAsInt() == Constant.RESPONSE_CODE_AUTH_FAIL;
        } catch (JsonParseException e) {
            // not an envelope: left to the Gson converter, which reports it
            return false;
        }
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return mGsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
