/*
 * Starts the about screen under Robolectric and checks the app name and version label it shows. It
 * needs no backend or account base class.
 */
package com.vallator.rabbit.setting;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.vallator.rabbit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsAppNameAndVersion() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("兔子", ((TextView) a.findViewById(R.id.txt_app_name)).getText().toString());
        assertEquals("版本：1.0", ((TextView) a.findViewById(R.id.txt_version)).getText().toString());
    }
}
