package com.cynemex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cynemex.network.Interceptor.ReceivedInterceptor;
import com.cynemex.network.Interceptor.RequestInterceptor;
import com.cynemex.network.converter.FastJsonConverterFactory;
import com.cynemex.utils.SP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import rx.observers.TestSubscriber;

/** The client side of the server envelope and of the login token, as RetrofitUtil sets them up. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    interface Api {
        @FormUrlEncoded
        @POST("login/login.yueyue")
        Observable<String> login(@Field("mobile") String mobile);

        @POST("token/user/info.yueyue")
        Observable<String> info();
    }

    private final List<String> answers = new ArrayList<>();
    private final List<Request> requests = new ArrayList<>();
    private SP sp;
    private Api api;

    @Before
    public void setUp() {
        sp = new SP(RuntimeEnvironment.getApplication());
        // The last interceptor plays the server: it records the request and answers the next body.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ReceivedInterceptor(sp))
                .addInterceptor(new RequestInterceptor(sp))
                .addInterceptor(chain -> {
                    requests.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.get("application/json"), answers.remove(0)))
                            .build();
                })
                .build();
        api = new Retrofit.Builder().baseUrl("http://localhost/api/v1/driver/").client(client)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(Api.class);
    }

    private <T> TestSubscriber<T> run(Observable<T> call) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        call.subscribe(subscriber);
        return subscriber;
    }

    @Test
    public void anEnvelopeCodeOtherThan200IsARequestErrorWithThatCodeAndMessage() {
        answers.add("{\"code\":10012,\"msg\":\"账号已在其他设备登录\",\"data\":null}");

        TestSubscriber<String> subscriber = run(api.info());

        subscriber.assertError(RequestError.class);
        RequestError error = (RequestError) subscriber.getOnErrorEvents().get(0);
        assertEquals(10012, error.getErrCode());
        assertEquals("账号已在其他设备登录", error.getMessage());
    }

    @Test
    public void theTokenOfTheLoginAnswerIsKeptAndSentWithTheNextCall() {
        answers.add("{\"code\":200,\"msg\":\"ok\",\"data\":{\"token\":\"t-42\",\"name\":\"x\"}}");
        answers.add("{\"code\":200,\"msg\":\"ok\",\"data\":\"2\"}");

        run(api.login("13800000000")).assertNoErrors();
        assertNull(requests.get(0).header("token"));
        assertEquals("t-42", RetrofitRequestTool.getToken(sp));

        TestSubscriber<String> subscriber = run(api.info());

        subscriber.assertValue("2");
        assertEquals("t-42", requests.get(1).header("token"));
    }
}
