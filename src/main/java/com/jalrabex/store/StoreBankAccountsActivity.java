/*
 * Shows the store's bank accounts, fetched with one GET request when the screen is created. The
 * static open method starts the screen only for a logged-in user and otherwise sends the user to
 * the login page.
 */
package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.google.android.material.appbar.MaterialToolbar;
import com.jalrabex.store.models.StoreBankAccountResponse;

public class StoreBankAccountsActivity extends BaseActivity {
	RecyclerView rvBankAccounts;
	MaterialToolbar mtBankAccounts;
	private final String url = MyConfig.URL + "customer-app/get_corp_banks";

	/**
	 * A logged-in user gets this screen; anyone else goes to the login page with the default login
	 * message.
	 */
	public static void open(Context context) {
		Intent intent = new Intent(context, StoreBankAccountsActivity.class);
		SessionManager sessionManager = new SessionManager(context);
		if (sessionManager.isLoggedIn()) {
			context.startActivity(intent);
		} else {
			AppConfig.openLoginPage(context, context.getResources().getString(R.string.login_default_message));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_bank_accounts);
		fromXml();
		listener();
		getData();
	}

	private void fromXml() {
		rvBankAccounts = findViewById(R.id.rvBankAccounts);
		mtBankAccounts = findViewById(R.id.mtBankAccounts);
	}

	private void listener() {
		// A click anywhere on the toolbar goes back.
		mtBankAccounts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * Shows a loader in the list's place, then an empty page with a fixed message for an empty
	 * result or with the server's message on error. Otherwise it attaches the adapter and submits
	 * the accounts.
	 */
	private void getData() {
		StoreBankAccountAdapter adapter = new StoreBankAccountAdapter();
		MyConfig.showLoaderPage(context, rvBankAccounts);
		new GsonRequest<>(this, Request.Method.GET, url, null, StoreBankAccountResponse.class, new ApiCallBack<StoreBankAccountResponse>() {
			@Override
			public void onSuccess(StoreBankAccountResponse response) {
				if (response.data.isEmpty()) {
					MyConfig.showEmptyPage(context, rvBankAccounts, "It looks like bank list is currently empty. Please check back soon for updates!");
				} else {
					// The adapter is attached only when there is data to show.
					rvBankAccounts.setAdapter(adapter);
					adapter.submitList(response.data);
				}
			}

			@Override
			public void onError(String errorMsg) {
				MyConfig.showEmptyPage(context, rvBankAccounts, errorMsg);
			}
		});
	}
}
