package com.cynemex.network.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.network.RequestError;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the server's envelope {"code":..,"msg":..,"data":..}. Code 200 gives data as the declared
 * type (a String is data's text); any other code raises RequestError(code, msg). A body without
 * a code (the remote configuration) is read whole as the declared type.
 */
public class FastJsonConverterFactory extends Converter.Factory {

    private static final int CODE_SUCCESS = 200;

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The body is read once as text and is consumed here.
        return body -> {
            String text = body.string();
            JSONObject json = JSON.parseObject(text);
            if (!json.containsKey("code")) {
                return JSON.parseObject(text, type);
            }
            // A code that is present but null reads as 0 and counts as failure.
            int code = json.getIntValue("code");
            if (code != CODE_SUCCESS) {
                // A missing msg gives a RequestError with a null message.
                throw new RequestError(code, json.getString("msg"));
            }
            if (type == String.class) {
                // Data that is an object or array comes back as its JSON text, e.g. {"a":1}; null
                // data gives null.
                return json.getString("data");
            }
            return json.getObject("data", type);
        };
    }
}
