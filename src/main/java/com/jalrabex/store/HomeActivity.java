/*
 * Sets up the customer home screen inside the titled layout from TitledActivity, fills its list
 * with a fixed set of chit options and wires the toolbar menu. onCreate must call setTitledView
 * before fromXml, because rvHomeChitOptions is looked up in that layout, and fromXml before
 * listener, which attaches the adapter to it. The menu handler has three branches: saving plans
 * opens directly, the cart item fetches the cart from the server before checkout, and any other
 * item opens the bank accounts page.
 */
package com.jalrabex.store;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrabex.store.models.CartModel;
import com.jalrabex.store.models.ChitOption;

import java.util.Arrays;

/**
 * The customer's home: the chit options, one per type "1" to "7", over the search; its menu opens the
 * saving plans, the cart's checkout and the store's bank accounts.
 */
public class HomeActivity extends TitledActivity {
    RecyclerView rvHomeChitOptions;
    /**
     * Diffs each submitted list with ChitOption.diff and hands row creation and binding to
     * ChitOptionViewHolder; it holds no rows until listener submits the list.
     */
    ListAdapter<ChitOption, ChitOptionViewHolder> chitOptionAdapter = new ListAdapter<ChitOption, ChitOptionViewHolder>(ChitOption.diff) {
        @NonNull
        @Override
        public ChitOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ChitOptionViewHolder.create(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ChitOptionViewHolder holder, int position) {
            holder.bind(getItem(position));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitledView(R.layout.activity_home, getString(R.string.app_name));
        fromXml();
        listener();
    }

    private void fromXml() {
        rvHomeChitOptions = findViewById(R.id.rvHomeChitOptions);
    }

    private void listener() {
        rvHomeChitOptions.setAdapter(chitOptionAdapter);
        // The options are fixed in code rather than loaded. Arrays.asList gives a fixed-size list,
        // and submitList diffs it against the current list, which is empty on the first call.
        chitOptionAdapter.submitList(Arrays.asList(
                new ChitOption("1", "Digital Gold", "Buy gold a little at a time"),
                new ChitOption("2", "My Saving Plans", "Your plans and installments"),
                new ChitOption("3", "Gift Card", "Gift jewellery to your dear ones"),
                new ChitOption("4", "Digital Silver", "Buy silver a little at a time"),
                new ChitOption("5", "Custom Order", "Jewellery made to your design"),
                new ChitOption("6", "Advance Payment", "Pay ahead for your purchase"),
                new ChitOption("7", "Calculator", "Work out a jewel's price")));
        mtTitled.inflateMenu(R.menu.menu_home);
        mtTitled.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menuHomeSavingPlans) {
                    SavingPlansActivity.open(context, "");
                } else if (item.getItemId() == R.id.menuHomeCart) {
                    // Checkout needs the cart total, so the cart is fetched first. On failure only
                    // a toast shows and no screen opens.
                    ProductRepository.getCart(context, new ApiCallBack<CartModel>() {
                        @Override
                        public void onSuccess(CartModel cart) {
                            CheckOutActivity.open(context, cart.total, "");
                        }

                        @Override
                        public void onError(String message) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // Any item that is neither saving plans nor cart lands here, so a new menu
                    // entry needs its own branch above or it will open the bank accounts.
                    StoreBankAccountsActivity.open(context);
                }
                // Returning true marks every click as handled, including the fallback branch.
                return true;
            }
        });
    }
}
