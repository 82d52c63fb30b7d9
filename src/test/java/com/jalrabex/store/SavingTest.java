package com.jalrabex.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrabex.store.server.StoreServer;
import com.razorpay.Checkout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavingTest {
    static final int[] PLAN = {R.id.tvSavingPlanName, R.id.tvSavingPlanAmount, R.id.tvSavingPlanPeriod, R.id.tvSavingPlanGroupCode};
    static final int[] INST = {R.id.tvPaymentHistoryAmount, R.id.tvPaymentHistoryMetalLocked, R.id.tvPaymentHistoryAlert, R.id.mbPaymentHistoryPay};

    @After
    public void tearDown() {
        TestServer.stop();
        Checkout.paymentId = null;
    }

    static <T extends Activity> T launch(Class<T> type, String key, String value) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value)).setup().get();
    }

    static List<View> rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        TestServer.await(() -> rv.getAdapter() != null);
        TestServer.idle();
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    // The visible texts of these views, joined by "|"; an empty page's own text.
    static String show(View row, int... ids) {
        List<String> shown = new ArrayList<>();
        for (int id : ids) {
            TextView v = row.findViewById(id);
            if (v.getVisibility() == View.VISIBLE) {
                shown.add(v.getText().toString());
            }
        }
        return row instanceof TextView ? ((TextView) row).getText().toString() : String.join("|", shown);
    }

    @Test
    public void plansShowAmountTenureGroupCodeAndDetails() {
        TestServer.start();
        AppCompatActivity a = launch(SavingPlansActivity.class, "id", "1");
        List<View> r = rows(a, R.id.rvSavingPlans);
        assertEquals("Swarna Nidhi 6|₹ 1000 /-|(Tenure - 6 months)|Group Code - SN6", show(r.get(0), PLAN));
        assertEquals("Gold Weight Plan|1 gm|(Tenure - 11 months)", show(r.get(1), PLAN));
        assertEquals("Milli Gold Plan|0.5 gm|(Tenure - 11 months)|Group Code - MG11", show(r.get(2), PLAN));
        r.get(2).findViewById(R.id.mbSavingPlanDetails).performClick();
        ShadowLooper.idleMainLooper();
        View sheet = a.getSupportFragmentManager().findFragmentByTag("saving_plan_details_fragment").requireView();
        assertEquals("Milli Gold Plan|Weight in grams/month|0.5 gm|Total locked metal for 11 months|5.5 gm|0.5 gm|6.0 gm",
                show(sheet, R.id.tvSavingPlanDetailsName, R.id.tvSavingPlanDetailsAmountTitle, R.id.tvSavingPlanDetailsAmount,
                        R.id.tvSavingPlanDetailsPayableTitle, R.id.tvSavingPlanDetailsPayable, R.id.tvSavingPlanDetailsIncentive, R.id.tvSavingPlanDetailsTotal));

        r = rows(launch(SavingPlansActivity.class, "id", "2"), R.id.rvSavingPlans);
        assertEquals("Daily Savings 30|₹ 100 /-|(Tenure - 30 days)", show(r.get(0), PLAN));
        assertEquals("Silver Daily Plan|0.5 gm|(Tenure - 60 days)", show(r.get(2), PLAN));
        r = rows(launch(SavingPlansActivity.class, "id", "9"), R.id.rvSavingPlans);
        assertTrue(show(r.get(0)).startsWith("Unfortunately, there are no saving plans"));
    }

    @Test
    public void mySavingPlansListsTheActiveOnes() {
        TestServer.start();
        TestServer.login("9876543210");
        List<View> r = rows(Robolectric.setupActivity(MySavingPlansActivity.class), R.id.rvSavingPlanList);
        assertEquals(1, r.size());
        assertEquals("Swarna Nidhi 6", show(r.get(0), R.id.tvSavingPlanName));
        TestServer.login("9876543211");
        r = rows(Robolectric.setupActivity(MySavingPlansActivity.class), R.id.rvSavingPlanList);
        assertEquals("No plans added", show(r.get(0)));
    }

    static String buy(Activity a, View row) {
        shadowOf(a).clearNextStartedActivities();
        row.findViewById(R.id.mbSavingPlanBuy).performClick();
        TestServer.idle();
        Intent next = shadowOf(a).peekNextStartedActivity();
        return next == null ? ShadowToast.getTextOfLatestToast() : next.getComponent().getShortClassName() + next.getStringExtra("sp_id");
    }

    static void kyc(KycActivity k, String pan) {
        ((EditText) k.findViewById(R.id.etKycName)).setText("Priya Sharma");
        ((EditText) k.findViewById(R.id.etKycPan)).setText(pan);
        ((EditText) k.findViewById(R.id.etKycAadhaar)).setText("1234 5678 9012");
        k.findViewById(R.id.mbKycSubmit).performClick();
        TestServer.idle();
    }

    @Test
    public void buyAsksForKycThenEnrolsOrSendsToChat() {
        StoreServer s = TestServer.start();
        TestServer.login("9876543210");
        AppConfig.getSettings(RuntimeEnvironment.getApplication());
        TestServer.idle();
        Activity a = launch(SavingPlansActivity.class, "id", "1");
        View row = rows(a, R.id.rvSavingPlans).get(0);
        assertEquals(".KycActivitynull", buy(a, row));
        assertEquals(212, shadowOf(a).getNextStartedActivityForResult().requestCode);

        KycActivity k = Robolectric.setupActivity(KycActivity.class);
        kyc(k, "ABCDE1234");
        assertEquals("Enter a valid PAN number", ShadowToast.getTextOfLatestToast());
        kyc(k, "abcde1234f");
        assertEquals(Activity.RESULT_OK, shadowOf(k).getResultCode());
        assertTrue(shadowOf(k).getResultIntent().getBooleanExtra("status", false));

        assertEquals(".AddSavingCustomerActivity1", buy(a, row));
        s.setSetting("spc_has_online_signup", "0");
        assertEquals(".ChatActivitynull", buy(a, row));
        new SessionManager(a).logoutUser();
        assertEquals("Please login", buy(a, row));
    }

    static String header(Activity a) {
        return show(a.findViewById(android.R.id.content), R.id.tvSavingPaymentHistoryTitle, R.id.tvSavingPlanPaymentHistoryPurity, R.id.tvSavingPlanPaymentHistoryWeight);
    }

    @Test
    public void installmentsFollowPlanTypeTurnAndSwitches() {
        StoreServer s = TestServer.start();
        TestServer.login("9876543210");
        AppCompatActivity a = launch(SavingPlanPaymentHistoryActivity.class, "id", "1");
        List<View> r = rows(a, R.id.rvSavingPlanPaymentHistory);
        assertEquals("Total amount|Paid|2000 /-", header(a));
        assertEquals("₹ 1000 /-", show(r.get(1), INST));
        assertEquals("₹ 1000 /-|Pay", show(r.get(2), INST));
        assertEquals("₹ 1000 /-|Payments will be enabled on the 1st of every month", show(r.get(3), INST));
        a.findViewById(R.id.ivSavingPlanPaymentHistoryUpi).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment upi = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("saving_plan_upi_id_fragment");
        assertEquals("jalrabex@sbi", show(upi.requireDialog().findViewById(android.R.id.content), android.R.id.message));

        TestServer.login("9876543211");
        Activity join = launch(AddSavingCustomerActivity.class, "sp_id", "6");
        TestServer.await(() -> shadowOf(join).peekNextStartedActivity() != null);
        a = launch(SavingPlanPaymentHistoryActivity.class, "id", shadowOf(join).getNextStartedActivity().getStringExtra("id"));
        r = rows(a, R.id.rvSavingPlanPaymentHistory);
        assertEquals("Total metal deposits|0 gm", header(a));
        assertEquals("Due on " + MyConfig.getDate(LocalDate.now().toString()) + "|0.5 gm|(Silver locked for you - 0.5 gm)|Pay",
                show(r.get(0), R.id.tvPaymentHistoryDueDate, INST[0], INST[1], INST[2], INST[3]));
        assertEquals("0.5 gm|(Silver locked for you - 0.5 gm)|You can only pay for today's due installment", show(r.get(1), INST));

        s.setSetting("spc_has_online_payment", "0");
        s.setSetting("cc_show_upi", "0");
        a = launch(SavingPlanPaymentHistoryActivity.class, "id", "2");
        assertEquals("0.5 gm|(Silver locked for you - 0.5 gm)", show(rows(a, R.id.rvSavingPlanPaymentHistory).get(0), INST));
        assertEquals(View.GONE, a.findViewById(R.id.ivSavingPlanPaymentHistoryUpi).getVisibility());

        Activity unknown = launch(SavingPlanPaymentHistoryActivity.class, "id", "99");
        TestServer.await(unknown::isFinishing);
        assertEquals("Not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payOpensTheCheckoutAndOnlyAPaidOneReloads() throws Exception {
        TestServer.start();
        TestServer.login("9876543210");
        Activity a = launch(SavingPlanPaymentHistoryActivity.class, "id", "1");
        RecyclerView rv = a.findViewById(R.id.rvSavingPlanPaymentHistory);
        rows(a, rv.getId()).get(2).findViewById(R.id.mbPaymentHistoryPay).performClick();
        TestServer.idle();
        ShadowLooper.idleMainLooper();
        assertEquals("order_1 1000", Checkout.lastOptions.getString("order_id") + " " + Checkout.lastOptions.getString("amount"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        RecyclerView.Adapter<?> before = rv.getAdapter();
        Checkout.paymentId = "pay_1";
        rows(a, rv.getId()).get(2).findViewById(R.id.mbPaymentHistoryPay).performClick();
        TestServer.await(() -> rv.getAdapter() != before);
        assertEquals("Payment Successful", ShadowToast.getTextOfLatestToast());

        launch(SavingPlansActivity.class, "id", "1").startPayment("order_7");
        assertEquals("order_7 9876543210", Checkout.lastOptions.getString("order_id") + " " + Checkout.lastOptions.getString("prefill.contact"));
    }
}
