/*
 * Resolves the app's launcher intent through the package manager and checks that it names
 * RegisterActivity. It then starts that activity with the same intent and checks that each of the
 * three sign-up fields contains an EditText.
 */
package com.albevik.futurecraftapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.design.widget.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherIntentOpensSignUpWithItsThreeFields() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity reads the manifest's intent filters, so this checks which activity the
        // manifest declares as the launcher.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(RegisterActivity.class.getName(), info.activityInfo.name);

        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // The class is loaded by its resolved name, so the test starts whatever activity the
        // manifest names.
        Activity start = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        for (int id : new int[]{R.id.text_input_emailr, R.id.text_input_usernamer, R.id.text_input_passwordr}) {
            TextInputLayout field = start.findViewById(id);
            // getEditText() is null when a TextInputLayout has no inner EditText.
            assertNotNull(field.getEditText());
        }
    }
}
