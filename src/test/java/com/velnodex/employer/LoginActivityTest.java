/*
 * Logs in with a phone number through AppRun.login and checks that the LoginBean it returns
 * carries both an id and a uuid.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertNotNull;

import com.velnodex.employer.bean.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4: log in with phone and SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void smsCodeLoginStoresTheUser() {
        LoginBean user = AppRun.login("13800000004");
        assertNotNull(user.getData().getId());
        assertNotNull(user.getData().getUuid());
    }
}
