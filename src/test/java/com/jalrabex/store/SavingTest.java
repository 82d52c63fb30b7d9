/*
 * Robolectric tests for saving plans: plan lists per category, a user's own plans, where the buy
 * button leads under different logins and settings, installment rows in the payment history, and
 * the checkout flow. The helpers launch an activity with one string extra, wait for its list
 * adapter, lay the list out tall enough for every row used, and join a row's visible texts with
 * bars. The StoreServer returned by start lets a test change server settings partway through.
 * tearDown clears Checkout.paymentId as well as stopping the server, so that a payment id set by
 * one test does not reach the next.
 */
package com.jalrabex.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrabex.store.server.StoreServer;
import com.razorpay.Checkout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavingTest {
    /**
     * Ids read from each plan row and each installment row, in the order show joins them; hidden
     * ones are dropped, so rows can show different numbers of parts.
     */
    static final int[] PLAN = {R.id.tvSavingPlanName, R.id.tvSavingPlanAmount, R.id.tvSavingPlanPeriod, R.id.tvSavingPlanGroupCode};
    static final int[] INST = {R.id.tvPaymentHistoryAmount, R.id.tvPaymentHistoryMetalLocked, R.id.tvPaymentHistoryAlert, R.id.mbPaymentHistoryPay};

    @After
    public void tearDown() {
        TestServer.stop();
        Checkout.paymentId = null;
    }

    /**
     * Builds an explicit intent whose component is the type, carrying one string extra, and runs
     * the activity through setup.
     */
    static <T extends Activity> T launch(Class<T> type, String key, String value) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value)).setup().get();
    }

    /**
     * Waits for the adapter, idles the server again, then lays out at 1080x8000 so that every row
     * the tests read is a child view.
     */
    static RecyclerView rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        TestServer.await(() -> rv.getAdapter() != null);
        TestServer.idle();
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    /**
     * Joins the texts of visible ids with "|" and skips hidden ones; for example, a plan without a
     * group code gives three parts. If the row is itself a TextView, such as an empty-list
     * message, its own text is returned and the ids are ignored.
     */
    static String show(View row, int... ids) {
        StringBuilder shown = new StringBuilder();
        for (int id : ids) {
            TextView v = row.findViewById(id);
            if (v.getVisibility() == View.VISIBLE) {
                shown.append(shown.length() > 0 ? "|" : "").append(v.getText());
            }
        }
        return (row instanceof TextView ? ((TextView) row).getText() : shown).toString();
    }

    /**
     * Logs in right after starting and returns the server so that the caller can change settings
     * later.
     */
    static StoreServer start(String mno) {
        StoreServer s = TestServer.start();
        TestServer.login(mno);
        return s;
    }

    static RecyclerView plans(String catId) {
        return rows(launch(SavingPlansActivity.class, "id", catId), R.id.rvSavingPlans);
    }

    @Test
    public void plansAndDetails() {
        TestServer.start();
        RecyclerView r = plans("1");
        assertEquals("Swarna Nidhi 6|₹ 1000 /-|(Tenure - 6 months)|Group Code - SN6", show(r.getChildAt(0), PLAN));
        // This plan's group code is hidden, so only three parts appear.
        assertEquals("Gold Weight Plan|1 gm|(Tenure - 11 months)", show(r.getChildAt(1), PLAN));
        assertEquals("Milli Gold Plan|0.5 gm|(Tenure - 11 months)|Group Code - MG11", show(r.getChildAt(2), PLAN));
        r.getChildAt(2).findViewById(R.id.mbSavingPlanDetails).performClick();
        // The details sheet is added by a fragment transaction, so the main looper is idled before
        // the sheet is looked up by its tag.
        ShadowLooper.idleMainLooper();
        View sheet = ((AppCompatActivity) r.getContext()).getSupportFragmentManager().findFragmentByTag("saving_plan_details_fragment").requireView();
        // For 0.5 gm a month over 11 months the sheet shows 5.5 gm locked, plus a 0.5 gm
        // incentive, for a total of 6.0 gm.
        assertEquals("Milli Gold Plan|Weight in grams/month: 0.5 gm\nTotal locked metal for 11 months: 5.5 gm\nIncentive: 0.5 gm\nTotal: 6.0 gm",
                show(sheet, R.id.tvSavingPlanDetailsName, R.id.tvSavingPlanDetails));

        r = plans("2");
        assertEquals("Daily Savings 30|₹ 100 /-|(Tenure - 30 days)", show(r.getChildAt(0), PLAN));
        // Category 9 has no plans, so the list's only row is a message TextView.
        r = plans("9");
        assertTrue(show(r.getChildAt(0)).startsWith("Unfortunately"));
    }

    @Test
    public void mySavingPlansByStatus() {
        start("9876543210");
        RecyclerView r = rows(Robolectric.setupActivity(MySavingPlansActivity.class), R.id.rvSavingPlanList);
        assertEquals("Swarna Nidhi 6", show(r.getChildAt(0), R.id.tvSavingPlanName));
        // A second user with no plans sees the "No plans added" row instead of plan rows.
        TestServer.login("9876543211");
        r = rows(Robolectric.setupActivity(MySavingPlansActivity.class), R.id.rvSavingPlanList);
        assertEquals("No plans added", show(r.getChildAt(0)));
    }

    /**
     * Clears earlier intents so only this click counts, then returns the short class name plus the
     * sp_id extra if an activity started, or the latest toast otherwise; ".KycActivitynull" means
     * KycActivity with no sp_id.
     */
    static String buy(Activity a, View row) {
        shadowOf(a).clearNextStartedActivities();
        row.findViewById(R.id.mbSavingPlanBuy).performClick();
        TestServer.idle();
        Intent next = shadowOf(a).peekNextStartedActivity();
        return next == null ? ShadowToast.getTextOfLatestToast() : next.getComponent().getShortClassName() + next.getStringExtra("sp_id");
    }

    @Test
    public void buyFollowsTheSwitches() {
        StoreServer s = start("9876543210");
        AppConfig.getSettings(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ((Toolbar) home.findViewById(R.id.mtTitled)).getMenu().performIdentifierAction(R.id.menuHomeSavingPlans, 0);
        // The toolbar's saving plans menu action starts SavingPlansActivity, and that recorded
        // intent is used to build it.
        RecyclerView r = rows(Robolectric.buildActivity(SavingPlansActivity.class, shadowOf(home).getNextStartedActivity()).setup().get(), R.id.rvSavingPlans);
        assertEquals(6, r.getChildCount());
        View row = r.getChildAt(0);
        Activity a = (Activity) row.getContext();
        // Before KYC, buy opens KycActivity for a result with request code 212.
        assertEquals(".KycActivitynull", buy(a, row));
        assertEquals(212, shadowOf(a).getNextStartedActivityForResult().requestCode);

        KycActivity k = Robolectric.setupActivity(KycActivity.class);
        ((EditText) k.findViewById(R.id.etKycName)).setText("Priya");
        ((EditText) k.findViewById(R.id.etKycPan)).setText("abcde1234f");
        ((EditText) k.findViewById(R.id.etKycAadhaar)).setText("1234 5678 9012");
        k.findViewById(R.id.mbKycSubmit).performClick();
        TestServer.idle();
        // Submitting name, PAN and Aadhaar sets RESULT_OK with a true status extra.
        assertEquals(Activity.RESULT_OK, shadowOf(k).getResultCode());
        assertTrue(shadowOf(k).getResultIntent().getBooleanExtra("status", false));

        // After KYC, buy opens AddSavingCustomerActivity for plan 1; with spc_has_online_signup
        // set to "0" it opens ChatActivity instead.
        assertEquals(".AddSavingCustomerActivity1", buy(a, row));
        s.setSetting("spc_has_online_signup", "0");
        assertEquals(".ChatActivitynull", buy(a, row));
        // Another number without KYC is sent to KycActivity again, and once logged out, buy only
        // shows a toast.
        TestServer.login("9876543212");
        assertEquals(".KycActivitynull", buy(a, row));
        new SessionManager(a).logoutUser();
        assertEquals("Please login", buy(a, row));
    }

    static RecyclerView history(String id) {
        return rows(launch(SavingPlanPaymentHistoryActivity.class, "id", id), R.id.rvSavingPlanPaymentHistory);
    }

    static String header(View v) {
        return show(v.getRootView(), R.id.tvSavingPaymentHistoryTitle, R.id.tvSavingPlanPaymentHistoryPurity, R.id.tvSavingPlanPaymentHistoryWeight);
    }

    @Test
    public void installmentsFollowTheirRules() {
        StoreServer s = start("9876543210");
        RecyclerView r = history("1");
        // Row 1 shows only its amount, row 2 adds a Pay button, and row 3 shows the
        // first-of-the-month message instead.
        assertEquals("Total amount|Paid|2000 /-", header(r));
        assertEquals("₹ 1000 /-", show(r.getChildAt(1), INST));
        assertEquals("₹ 1000 /-|Pay", show(r.getChildAt(2), INST));
        assertEquals("₹ 1000 /-|Payments will be enabled on the 1st of every month", show(r.getChildAt(3), INST));
        // The UPI icon opens a dialog fragment through a transaction, so the looper is idled
        // before it is found by tag.
        r.getRootView().findViewById(R.id.ivSavingPlanPaymentHistoryUpi).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment upi = (DialogFragment) ((AppCompatActivity) r.getContext()).getSupportFragmentManager().findFragmentByTag("saving_plan_upi_id_fragment");
        assertEquals("jalrabex@sbi", show(upi.requireDialog().findViewById(android.R.id.message)));

        TestServer.login("9876543211");
        // Joining plan 6 starts the payment history for the new membership, and its id is taken
        // from that started intent.
        Activity join = launch(AddSavingCustomerActivity.class, "sp_id", "6");
        TestServer.idle();
        r = history(shadowOf(join).getNextStartedActivity().getStringExtra("id"));
        assertEquals("Total metal deposits|0 gm", header(r));
        assertEquals("0.5 gm|(Silver locked for you - 0.5 gm)|Pay", show(r.getChildAt(0), INST));
        // Only the first installment is payable; the next row explains that only today's due
        // installment can be paid.
        assertEquals("0.5 gm|(Silver locked for you - 0.5 gm)|You can only pay for today's due installment", show(r.getChildAt(1), INST));

        // With spc_has_online_payment set to "0", the row shows neither a Pay button nor a
        // message.
        s.setSetting("spc_has_online_payment", "0");
        r = history("2");
        assertEquals("0.5 gm|(Silver locked for you - 0.5 gm)", show(r.getChildAt(0), INST));

        // An unknown id shows "Not found" and the screen finishes itself.
        Activity unknown = launch(SavingPlanPaymentHistoryActivity.class, "id", "99");
        TestServer.await(unknown::isFinishing);
        assertEquals("Not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payGoesThroughTheCheckout() throws Exception {
        start("9876543210");
        RecyclerView rv = history("1");
        rv.getChildAt(2).findViewById(R.id.mbPaymentHistoryPay).performClick();
        TestServer.idle();
        JSONObject o = Checkout.lastOptions;
        // Without a payment id, checkout opens with the server's order_1, any progress dialog is
        // closed and no toast is shown.
        assertEquals("order_1", o.getString("order_id"));
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        Object before = rv.getAdapter();
        // With a payment id set, the same tap ends in "Payment Successful" and a new adapter,
        // which the wait detects by reference.
        Checkout.paymentId = "pay_1";
        rv.getChildAt(2).findViewById(R.id.mbPaymentHistoryPay).performClick();
        TestServer.await(() -> rv.getAdapter() != before);
        assertEquals("Payment Successful", ShadowToast.getTextOfLatestToast());

        ((SavingPlansActivity) plans("1").getContext()).startPayment("order_7");
        // startPayment on the plans screen passes the given order id and fills in the logged-in
        // mobile number as the contact.
        o = Checkout.lastOptions;
        assertEquals("order_7 9876543210", o.getString("order_id") + " " + o.getString("prefill.contact"));
    }
}
