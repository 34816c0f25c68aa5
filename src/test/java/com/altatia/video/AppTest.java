/*
 * JUnit base class that makes every subclass run under Robolectric.
 */
package com.altatia.video;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: each starts from a clean app state, pointed at the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void setUpApp() {
        // The server comes first, so api.base.url is set before the test starts any app code.
        AppTestSupport.server();
        AppTestSupport.reset();
    }
}
