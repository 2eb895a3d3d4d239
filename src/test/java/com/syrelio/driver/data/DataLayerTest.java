package com.syrelio.driver.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cynemex.network.RequestError;
import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.SP;
import com.cynemex.utils.encode.RandomUtil;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.data.entity.DriverEntity;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import rx.Observable;
import server.BackendServer;

/** The repositories as the app component joins them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private BackendServer server;
    private UserRepository userRepository;
    private OrderRepository orderRepository;
    private SP sp;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(8390);
        userRepository = Application.getAppComponent().userRepository();
        orderRepository = Application.getAppComponent().orderRepository();
        sp = new SP(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T> T get(Observable<T> observable) {
        return observable.toBlocking().first();
    }

    private static int errorCode(Observable<?> observable) {
        try {
            get(observable);
        } catch (RuntimeException e) {
            Throwable cause = e;
            while (cause.getCause() != null) cause = cause.getCause();
            return ((RequestError) cause).getErrCode();
        }
        fail("no error");
        return 0;
    }

    private void login() {
        get(userRepository.reqLogin(RandomUtil.encodeUrlSafe(BackendServer.SEED_MOBILE),
                RandomUtil.encodeUrlSafe(BackendServer.SEED_PASSWORD)));
    }

    @Test
    public void loginKeepsTheTokenAndLogoutForgetsIt() {
        assertEquals(10001, errorCode(userRepository.reqLogin(RandomUtil.encodeUrlSafe(BackendServer.SEED_MOBILE),
                RandomUtil.encodeUrlSafe("wrong-password"))));
        assertFalse(userRepository.isLogin());

        login();
        assertTrue(userRepository.isLogin());
        DriverEntity driver = get(userRepository.getUserInfo());
        assertEquals("d-1", driver.uuid);

        userRepository.logout();
        assertEquals("", RetrofitRequestTool.getToken(sp) == null ? "" : RetrofitRequestTool.getToken(sp));
        assertFalse(userRepository.isLogin());
        assertEquals(10011, errorCode(userRepository.reqWorkInfo()));
    }

    @Test
    public void orderAnswersFromItsCacheAndMovesOnlyInOrder() {
        login();
        String uuid = server.dispatchOrder(new HashMap<>());
        assertEquals(200, (int) get(orderRepository.reqOrderDetail(uuid)).subStatus);

        // The cached copy answers until a fresh one is asked for.
        server.passengerCancel(uuid);
        assertEquals(200, (int) get(orderRepository.reqOrderDetail(uuid, false)).subStatus);
        assertEquals(700, (int) get(orderRepository.reqOrderDetail(uuid, true)).subStatus);

        String next = server.dispatchOrder(new HashMap<>());
        assertEquals(409, errorCode(orderRepository.reqGetOn(next, 0d, "")));
        get(orderRepository.reqDepart(next, ""));
        get(orderRepository.reqDepart(next, ""));
        get(orderRepository.reqGetOn(next, 0d, ""));
        assertEquals(300, (int) get(orderRepository.reqOrderDetail(next, true)).subStatus);
    }
}
