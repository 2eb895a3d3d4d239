/*
 * Walks the forgot-password flow across IdentityActivity, CodeActivity and NewPwdActivity against
 * a BackendServer started on port 8390 for each test. It then checks through PoolGrabTest.login
 * that the server accepts the new password. Each screen is built from the Intent the previous one
 * started, taken by the local started helper. The SMS code is read back from the server with
 * lastSmsCode and typed into the code screen one character per box.
 */
package com.syrelio.driver.module.account;

import static com.syrelio.driver.module.main.duty.DutyFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.syrelio.driver.R;
import com.syrelio.driver.module.account.code.CodeActivity;
import com.syrelio.driver.module.account.identity.IdentityActivity;
import com.syrelio.driver.module.account.newpwd.NewPwdActivity;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.order.pool.PoolGrabTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Forgot password: phone and ID card, the SMS code, a new password; the driver then logs in with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(8390);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Peeks with DutyFragmentTest.waitFor, which fails by assertion after about 200 passes, so the
     * Intent is never taken off the queue before it exists. It then removes the Intent and checks
     * its target class.
     */
    private static Intent started(Activity from, Class<?> screen) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theSmsCodeLetsTheDriverSetANewPasswordAndLogInWithIt() throws Exception {
        // These are the extras IdentityActivity gets for this flow: the seed number under PHONE
        // and ISFIRSTLOGIN set to false.
        Intent forgot = new Intent(RuntimeEnvironment.getApplication(), IdentityActivity.class)
                .putExtra("PHONE", BackendServer.SEED_MOBILE).putExtra("ISFIRSTLOGIN", false);
        IdentityActivity identity = Robolectric.buildActivity(IdentityActivity.class, forgot).setup().get();
        ((EditText) identity.findViewById(R.id.et_phone)).setText(BackendServer.SEED_MOBILE);
        ((EditText) identity.findViewById(R.id.et_id)).setText(BackendServer.SEED_IDCARD);
        identity.findViewById(R.id.tv_next).performClick();

        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, started(identity, CodeActivity.class)).setup().get();
        // The code is created on the server by a request from the app, so it is polled until
        // lastSmsCode has one for the seed number.
        waitFor(() -> server.lastSmsCode(BackendServer.SEED_MOBILE) != null);
        String sms = server.lastSmsCode(BackendServer.SEED_MOBILE);
        // Puts the first four characters of the code into the four boxes, one each: "1234" gives
        // "1" in et0 through "4" in et3. No button is tapped before the next screen is awaited, so
        // filling the boxes alone leads on to NewPwdActivity.
        int[] boxes = {R.id.et0, R.id.et1, R.id.et2, R.id.et3};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) code.findViewById(boxes[i])).setText(sms.substring(i, i + 1));
        }

        NewPwdActivity newPwd = Robolectric.buildActivity(NewPwdActivity.class, started(code, NewPwdActivity.class)).setup().get();
        ((EditText) newPwd.findViewById(R.id.et_new_pwd)).setText("Abcd1234");
        newPwd.findViewById(R.id.btn_submit).performClick();
        started(newPwd, LoginActivity.class);

        // A code of 200 means the server took "Abcd1234" as the seed driver's password.
        assertEquals(200, PoolGrabTest.login(server, "Abcd1234").getIntValue("code"));
    }
}
