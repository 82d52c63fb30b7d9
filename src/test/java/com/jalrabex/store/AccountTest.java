/*
 * Drives the sign-up, login, logout, bank-account and karigar screens under Robolectric against
 * the server started by TestServer, checking toasts, dialogs, started intents and what
 * SessionManager has stored. Each test starts the server first and tearDown stops it. Helpers wrap
 * the common steps: type fills a field, taps a button and calls TestServer.idle(), otp submits a
 * code in the OTP sheet, started checks the next intent and launch builds the activity it names.
 * Reading the rows of a RecyclerView goes through list, which lays it out first.
 */
package com.jalrabex.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String DEFAULT = "Please login to continue";
    /**
     * Built on the test application, so it reads the same stored session that the activities
     * write.
     */
    private final SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private static Intent started(Activity from, Class<?> target) {
        // Fails with a NullPointerException when nothing was started, and consumes the intent so
        // the next call sees the following one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(View v, int field, String text, int button) {
        ((EditText) v.findViewById(field)).setText(text);
        v.findViewById(button).performClick();
        TestServer.idle();
    }

    private static DialogFragment otp(BaseActivity a, String otp) {
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("otp_fragment");
        assertFalse(sheet.isCancelable());
        type(sheet.getView(), R.id.etOtp, otp, R.id.mbOtpSubmit);
        return sheet;
    }

    private static SignUpActivity signUp(String mno, String email) {
        SignUpActivity a = launch(SignUpActivity.class, null);
        ((EditText) a.findViewById(R.id.etSignUpFullName)).setText("Asha");
        ((EditText) a.findViewById(R.id.etSignUpEmail)).setText(email);
        type(root(a), R.id.etSignUpMobile, mno, R.id.mcvSignUpButton);
        return a;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String dialog() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message);
    }

    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // Measuring with spec 0 (unspecified) and laying out at 1080 by 1920 gives the
        // RecyclerView a size so its rows are bound and can be read as children.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void signUpByOtp() {
        var s = TestServer.start();
        SignUpActivity a = signUp("9000000001", "");
        // A wrong code leaves the flow on the OTP step with a toast; the resent code is then
        // entered in a new sheet, which assertNotSame checks.
        DialogFragment first = otp(a, "00000");
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        first.getView().findViewById(R.id.mbOtpResend).performClick();
        TestServer.idle();
        assertNotSame(first, otp(a, s.lastOtp("9000000001")));
        started(a, HomeActivity.class);
        assertEquals("9000000001", session.getMobile());
    }

    @Test
    public void signUpErrorsAndApproval() {
        var s = TestServer.start();
        signUp("9876543210", "");
        assertEquals("Mobile number already exists, Please login", dialog());
        signUp("9000000002", "priya.sharma@example.com");
        assertEquals("Email id already exists, Please login", dialog());
        // Launching LoginActivity next reloads the settings, as loginByOtp shows, so the following
        // sign-up sees the approval switch turned on.
        s.setSetting("cwd_signup_approval", "1");
        launch(LoginActivity.class, null);
        TestServer.idle();
        SignUpActivity a = signUp("9000000004", "");
        otp(a, s.lastOtp("9000000004"));
        Activity done = launch(SignUpSuccessActivity.class, started(a, SignUpSuccessActivity.class));
        assertTrue(text(root(done), R.id.tvSignUpSuccess).contains("awaiting approval"));
        assertFalse(session.isLoggedIn());
        // Appending a segment to the base URL sends the next request to a path the server answers
        // with Not found, and that text reaches a toast.
        MyConfig.URL += "x/";
        signUp("9000000003", "");
        assertEquals("Not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginByOtp() {
        var s = TestServer.start();
        assertEquals("Hi", text(root(launch(LoginActivity.class, new Intent().putExtra("message", "Hi"))), R.id.tvLoginMessage));
        LoginActivity a = launch(LoginActivity.class, null);
        // Idling lets the settings request finish, after which SessionManager holds the business
        // type.
        TestServer.idle();
        assertEquals("1", session.getSettings().corp_cmp_business_type);
        assertEquals(DEFAULT, text(root(a), R.id.tvLoginMessage));
        a.findViewById(R.id.mbLoginSignUp).performClick();
        SignUpActivity up = launch(SignUpActivity.class, started(a, SignUpActivity.class));
        up.findViewById(R.id.mbSignUpSignIn).performClick();
        // The sign-in link on the sign-up page just finishes it, returning to the login page.
        assertTrue(up.isFinishing());
        View v = root(a);
        type(v, R.id.etLoginMobile, "9000000009", R.id.mbLoginSendOtp);
        assertEquals("Mobile number is not registered, Please sign up", ShadowToast.getTextOfLatestToast());
        type(v, R.id.etLoginMobile, "9123456782", R.id.mbLoginSendOtp);
        otp(a, s.lastOtp("9123456782"));
        started(a, KarigarHomeActivity.class);
        assertEquals("2", session.getSessionModel().c_type);
    }

    @Test
    public void storedSessionGoesHome() {
        TestServer.start();
        // Map.of has no set iteration order, so each entry stands alone: login replaces the stored
        // session, and running only create() is enough for LoginActivity to start the matching
        // home screen and finish.
        Map.of("9876543210", HomeActivity.class, "9123456780", SalesHomeActivity.class,
                "9123456781", SalesHomeActivity.class, "9123456782", KarigarHomeActivity.class).forEach((mno, home) -> {
            TestServer.login(mno);
            var a = Robolectric.buildActivity(LoginActivity.class).create().get();
            started(a, home);
            assertTrue(a.isFinishing());
        });
    }

    @Test
    public void logout() {
        TestServer.start();
        TestServer.login("9123456780");
        var a = launch(SalesHomeActivity.class, null);
        // The first pass taps the negative button, and the assertion at the top of the next pass
        // proves the session survived it; the second pass confirms and logs out.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertTrue(session.isLoggedIn());
            a.findViewById(R.id.llSalesLogout).performClick();
            TestServer.idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            TestServer.idle();
        }
        assertFalse(session.isLoggedIn());
        assertEquals(DEFAULT, started(a, LoginActivity.class).getStringExtra("message"));
    }

    private static Intent openBanks(Class<?> target) {
        // Picking the bank-accounts menu item on HomeActivity shows where it leads: the bank list
        // when logged in, LoginActivity with the default message otherwise.
        Activity host = launch(HomeActivity.class, null);
        ((Toolbar) host.findViewById(R.id.mtTitled)).getMenu().performIdentifierAction(R.id.menuHomeBankAccounts, 0);
        return started(host, target);
    }

    private static RecyclerView banks() {
        Activity a = launch(StoreBankAccountsActivity.class, openBanks(StoreBankAccountsActivity.class));
        TestServer.idle();
        // A click on the toolbar finishes the activity; its list is still laid out and read
        // afterwards.
        a.findViewById(R.id.mtBankAccounts).performClick();
        assertTrue(a.isFinishing());
        return list(a, R.id.rvBankAccounts);
    }

    @Test
    public void bankAccounts() {
        TestServer.start();
        assertEquals(DEFAULT, openBanks(LoginActivity.class).getStringExtra("message"));
        TestServer.login("9876543210");
        RecyclerView rv = banks();
        assertEquals(2, rv.getChildCount());
        View row = rv.getChildAt(1);
        assertEquals("HDFC Bank|Jalrabex Jewellers|A/c No: 50200012345678|IFSC: HDFC0000456|Branch: C-Scheme, Jaipur",
                String.join("|", text(row, R.id.tvBankName), text(row, R.id.tvBankAccName), text(row, R.id.tvBankAccNo),
                        text(row, R.id.tvBankIfsc), text(row, R.id.tvBankBranch)));
    }

    @Test
    public void noBankAccounts() throws Exception {
        Path seed = Files.createTempFile("seed", ".json");
        // The regex empties the first "banks" array; [^]]* stops at the first closing bracket, so
        // it relies on the array holding no nested brackets.
        Files.writeString(seed, Files.readString(Path.of("stubs/store_seed.json")).replaceFirst("\"banks\": \\[[^]]*]", "\"banks\": []"));
        System.setProperty("store.seed", seed.toString());
        TestServer.start();
        // The property is cleared right after start, so only this server picks up the altered
        // seed.
        System.clearProperty("store.seed");
        TestServer.login("9876543210");
        // With no accounts the list holds one TextView with the empty message instead of account
        // rows.
        assertTrue(((TextView) banks().getChildAt(0)).getText().toString().contains("bank list is currently empty"));
    }

    @Test
    public void karigarHome() {
        TestServer.start();
        TestServer.login("9123456782");
        var a = launch(KarigarHomeActivity.class, null);
        // Waits until the list shows more than one row, since orders arrive after launch.
        TestServer.await(() -> list(a, R.id.rvSalesCustomOrders).getChildCount() > 1);
        View row = list(a, R.id.rvSalesCustomOrders).getChildAt(0);
        assertEquals("#CO1040", text(row, R.id.tvCustomOrderNo));
        // The expected date is counted from today, so it holds only if this order's karigar due
        // date lies twelve days after the day the test runs.
        assertEquals("Due Date: " + MyConfig.getDate(LocalDate.now().plusDays(12).toString()), text(row, R.id.tvCustomOrderKarigarDueDate));
    }
}
