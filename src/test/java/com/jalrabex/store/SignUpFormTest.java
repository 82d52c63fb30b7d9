/*
 * Robolectric tests of the sign-up screen's form. submit fills the name, mobile and email fields
 * of a launched SignUpActivity, clicks the sign-up button, runs the work queued on the main looper
 * and returns the text that lastSnackbarText finds by a depth-first search of the main layout. The
 * second test stores settings through SessionManager between two launches and compares the company
 * card's visibility.
 */
package com.jalrabex.store;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrabex.store.models.SettingsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SignUpFormTest {

    private SignUpActivity launch() {
        return Robolectric.buildActivity(SignUpActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)).setup().get();
    }

    private String submit(SignUpActivity activity, String name, String mobile, String email) {
        ((EditText) activity.findViewById(R.id.etSignUpFullName)).setText(name);
        ((EditText) activity.findViewById(R.id.etSignUpMobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.etSignUpEmail)).setText(email);
        activity.findViewById(R.id.mcvSignUpButton).performClick();
        // Runs the tasks the click queued on the main looper, so that the view tree is searched
        // only after they have run.
        ShadowLooper.idleMainLooper();
        return lastSnackbarText(activity.findViewById(R.id.colSignUpMain));
    }

    /**
     * Searches the tree in pre-order. A non-null result from a later child replaces the earlier
     * one, so the match visited last wins. It returns null when no view has the snackbar text id.
     */
    private static String lastSnackbarText(View view) {
        String text = null;
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            text = ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = lastSnackbarText(((ViewGroup) view).getChildAt(i));
                text = child != null ? child : text;
            }
        }
        return text;
    }

    @Test
    public void eachFormFaultShowsItsMessage() {
        SignUpActivity activity = launch();
        // The one activity is reused for all four cases. submit sets every field each time, so no
        // input from one case carries into the next.
        assertEquals("must provide name", submit(activity, "", "9876543210", ""));
        assertEquals("must provide mobile number", submit(activity, "Asha", "", ""));
        // This number has nine digits, one fewer than the ten of the number the other cases use.
        assertEquals("invalid mobile number", submit(activity, "Asha", "987654321", ""));
        assertEquals("invalid email address", submit(activity, "Asha", "9876543210", "asha@"));
    }

    @Test
    public void companyFieldFollowsBusinessType() {
        assertEquals(View.VISIBLE, launch().findViewById(R.id.mcvSignUpCompany).getVisibility());
        SettingsModel settings = new SettingsModel();
        settings.corp_cmp_business_type = "1";
        new SessionManager(RuntimeEnvironment.getApplication()).setSettings(settings);
        // Only the stored settings differ from the first launch, which ran before this test stored
        // any.
        assertEquals(View.GONE, launch().findViewById(R.id.mcvSignUpCompany).getVisibility());
    }
}
