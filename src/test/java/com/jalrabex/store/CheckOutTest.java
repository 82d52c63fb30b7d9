/*
 * Runs checkout and payment end to end under Robolectric: a HomeActivity host opens the cart,
 * CheckOutActivity lists, adds, defaults and deletes addresses, and PaymentOptionsActivity pays at
 * the store or online through the Checkout and CFPaymentGatewayService classes. setUp starts the
 * server and the host before each test; each screen the tests open is picked up as the host's next
 * started intent and built with setup(). The payment outcome is steered by static fields on those
 * two classes, which tearDown resets.
 */
package com.jalrabex.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.api.CFPaymentGatewayService;
import com.jalrabex.store.server.StoreServer;
import com.razorpay.Checkout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CheckOutTest {
    StoreServer server;
    Activity host;

    @Before
    public void setUp() {
        server = TestServer.start();
        host = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // These static values outlive a test, so a payment id or paid flag set by one test would
        // otherwise make the next one's payment succeed.
        Checkout.paymentId = null;
        CFPaymentGatewayService.paid = false;
        TestServer.stop();
    }

    private ActivityController<CheckOutActivity> checkout(String mno) {
        TestServer.login(mno);
        // Settings are fetched again after login so the checkout screen sees the current
        // online-pay switch.
        AppConfig.getSettings(host);
        ((Toolbar) host.findViewById(R.id.mtTitled)).getMenu().performIdentifierAction(R.id.menuHomeCart, 0);
        TestServer.idle();
        // The cart menu item leads to CheckOutActivity, built here from the intent the host
        // started.
        var c = Robolectric.buildActivity(CheckOutActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        TestServer.idle();
        // Returns the controller, not the activity, so addsAnAddress can pause and resume it to
        // reload the list.
        return c;
    }

    /** Each row's first line, "* " marking the default; or the empty page's text. */
    private static List<String> rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rvCheckOut);
        // The list is measured and laid out by hand so its rows exist as children.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            CompoundButton address = rv.getChildAt(i).findViewById(R.id.rbAddress);
            // A row with no rbAddress is the empty-list text; otherwise only the line before the
            // first newline is kept, e.g. "Name\nstreet\nphone" becomes "Name", or "* Name" when
            // checked.
            rows.add(address == null ? ((TextView) rv.getChildAt(i)).getText().toString() : (address.isChecked() ? "* " : "") + address.getText().toString().split("\n")[0]);
        }
        return rows;
    }

    private static View button(Activity a, int row) {
        // The delete button of the given row; its parent is the row view that tapMakesDefault
        // clicks.
        return ((RecyclerView) a.findViewById(R.id.rvCheckOut)).getChildAt(row).findViewById(R.id.mbAddressDelete);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.idle();
    }

    private <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private PaymentOptionsActivity pay(String amount) {
        PaymentOptionsActivity.open(host, amount, "gift");
        return started(PaymentOptionsActivity.class);
    }

    private void assertOrderSuccess() {
        assertEquals("Your order has been placed\nOrder ID: ORD1001",
                ((TextView) started(OrderSuccessActivity.class).findViewById(R.id.tvOrderSuccessId)).getText().toString());
    }

    @Test
    public void listsAddresses() {
        CheckOutActivity a = checkout("9876543210").get();
        assertEquals(List.of("* Priya Sharma", "Priya Sharma (Office)"), rows(a));

        CheckOutActivity none = checkout("9876543211").get();
        // With no saved address the place-order button is disabled and the list shows a single
        // message row.
        assertFalse(none.findViewById(R.id.mbCheckoutPlaceOrder).isEnabled());
        assertEquals(List.of("Add new address to continue"), rows(none));
    }

    @Test
    public void addsAnAddress() {
        ActivityController<CheckOutActivity> c = checkout("9876543211");
        c.get().findViewById(R.id.mbCheckoutAddressAddNew).performClick();
        AddAddressActivity add = started(AddAddressActivity.class);
        assertEquals("Add New Address", ((Toolbar) add.findViewById(R.id.mtAddAddress)).getTitle());
        int[] ids = {R.id.etAddAddressName, R.id.etAddAddressMobile, R.id.etAddAddressAddress, R.id.etAddAddressCity, R.id.etAddAddressPincode};
        String[] values = {"Rahul Verma", "9876543211", "7, MG Road", "Pune", "411001"};
        // All fields but State are filled first, so the first save must fail validation on State.
        for (int i = 0; i < 5; i++) {
            ((EditText) add.findViewById(ids[i])).setText(values[i]);
        }
        add.findViewById(R.id.mbAddAddressSave).performClick();
        assertEquals("Please enter State", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.etAddAddressState)).setText("Maharashtra");
        add.findViewById(R.id.mbAddAddressSave).performClick();
        TestServer.idle();
        assertTrue(add.isFinishing());

        // Pausing and resuming the checkout makes it load the addresses again, which brings in the
        // new one.
        c.pause().resume();
        TestServer.idle();
        assertEquals("Rahul Verma\n7, MG Road, Pune, Maharashtra - 411001\n9876543211", ((TextView) c.get().findViewById(R.id.rbAddress)).getText().toString());
        c.get().findViewById(R.id.mbCheckoutPlaceOrder).performClick();
        // The new address is shown but not selected, so placing the order is refused.
        assertEquals("Select an address to continue", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapMakesDefault() {
        CheckOutActivity a = checkout("9876543210").get();
        ((View) button(a, 1).getParent()).performClick();
        TestServer.idle();
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Priya Sharma", "* Priya Sharma (Office)"), rows(a));
    }

    @Test
    public void deletingTheLastBlocksCheckout() {
        CheckOutActivity a = checkout("9876543210").get();
        button(a, 0).performClick();
        TestServer.idle();
        assertEquals(List.of("Priya Sharma (Office)"), rows(a));
        button(a, 0).performClick();
        // Checked before idling: the button is disabled as soon as the last address is tapped for
        // deletion, before the server's reply is handled.
        assertFalse(a.findViewById(R.id.mbCheckoutPlaceOrder).isEnabled());
        TestServer.idle();
        assertEquals(List.of("Add new address to continue"), rows(a));
    }

    @Test
    public void placesOrder() {
        CheckOutActivity a = checkout("9876543210").get();
        a.findViewById(R.id.mbCheckoutPlaceOrder).performClick();
        confirm();
        PaymentOptionsActivity options = started(PaymentOptionsActivity.class);
        // The cart total arrives as amount 252500 with empty remarks, hence the trailing space.
        assertEquals("252500 ", options.amount + " " + options.remarks);

        // With online payment switched off and settings refetched, placing the order skips
        // PaymentOptionsActivity and instead asks for two confirmations before the success page.
        server.setSetting("cwd_online_pay", "0");
        AppConfig.getSettings(host);
        TestServer.idle();
        a.findViewById(R.id.mbCheckoutPlaceOrder).performClick();
        confirm();
        confirm();
        assertOrderSuccess();
    }

    @Test
    public void paysOnlineOrAtStore() {
        TestServer.login("9876543210");
        // An amount of 0 is rejected with a toast.
        pay("0").findViewById(R.id.mbPaymentOptionsOnline).performClick();
        assertEquals("Amount should be greater than zero", ShadowToast.getTextOfLatestToast());

        PaymentOptionsActivity p = pay("2500");
        p.findViewById(R.id.mbPaymentOptionsStore).performClick();
        assertEquals("Are you sure you want to place the order?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        p.findViewById(R.id.mbPaymentOptionsOnline).performClick();
        TestServer.idle();
        // With no payment id set, the gateway options carry the server's order id but the payment
        // counts as cancelled: a toast, no open dialog and no success page.
        assertEquals("order_1", Checkout.lastOptions.optString("order_id"));
        assertEquals("Payment cancelled", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());

        // Setting a payment id makes the next online attempt succeed and reach the success page.
        Checkout.paymentId = "pay_1";
        p.findViewById(R.id.mbPaymentOptionsOnline).performClick();
        TestServer.idle();
        assertOrderSuccess();
    }

    @Test
    public void paysWithCashfree() {
        TestServer.login("9876543210");
        // Switching the product setting makes the server issue a cashfree order, so the same
        // button goes through CFPaymentGatewayService instead.
        server.setSetting("product", "cashfree");
        PaymentOptionsActivity p = pay("2500");
        p.findViewById(R.id.mbPaymentOptionsOnline).performClick();
        TestServer.idle();
        assertEquals("Payment cancelled", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        CFPaymentGatewayService.paid = true;
        p.findViewById(R.id.mbPaymentOptionsOnline).performClick();
        TestServer.idle();
        assertOrderSuccess();
    }
}
