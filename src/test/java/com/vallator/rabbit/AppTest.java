package com.vallator.rabbit;

import static org.junit.Assert.assertNotNull;

import com.vallator.rabbit.register.EnterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void enterStarts() {
        assertNotNull(Robolectric.buildActivity(EnterActivity.class).setup().get());
    }
}
