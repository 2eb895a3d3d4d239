package com.cynemex.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.utils.SP;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The OkHttp interceptors of the app's clients.
 */
public final class Interceptor {

    private Interceptor() {
    }

    /**
     * Sends the saved token (header "token") and the app id (header "appid") with each request.
     */
    public static class RequestInterceptor implements okhttp3.Interceptor {

        private final SP sp;

        public RequestInterceptor(SP sp) {
            this.sp = sp;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // Requests are immutable, so the headers go on a copy.
            Request.Builder builder = chain.request().newBuilder();
            String token = RetrofitRequestTool.getToken(sp);
            // Before login there is no token, and the header is left out rather than sent empty.
            if (!TextUtils.isEmpty(token)) {
                builder.header("token", token);
            }
            String appid = RetrofitRequestTool.getAppid();
            if (!TextUtils.isEmpty(appid)) {
                builder.header("appid", appid);
            }
            return chain.proceed(builder.build());
        }
    }

    /**
     * Saves the token that a successful answer carries in its data (the login answer) to SP, so
     * that later requests send it.
     */
    public static class ReceivedInterceptor implements okhttp3.Interceptor {

        private final SP sp;

        public ReceivedInterceptor(SP sp) {
            this.sp = sp;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            if (response.isSuccessful()) {
                // peekBody copies the body, so the converter can still read it. Long.MAX_VALUE
                // loads the whole answer into memory.
                String text = response.peekBody(Long.MAX_VALUE).string();
                try {
                    Object envelope = JSON.parse(text);
                    // getIntValue gives 0 for a missing code, so only answers with code 200 are
                    // examined, and error answers never change the token.
                    if (envelope instanceof JSONObject && ((JSONObject) envelope).getIntValue("code") == 200) {
                        Object data = ((JSONObject) envelope).get("data");
                        if (data instanceof JSONObject) {
                            // Any successful answer whose data holds a non-empty token replaces
                            // the saved one, not only the login answer.
                            String token = ((JSONObject) data).getString("token");
                            if (!TextUtils.isEmpty(token)) {
                                RetrofitRequestTool.saveToken(sp, token);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Not JSON: the converter reports it.
                }
            }
            return response;
        }
    }
}
