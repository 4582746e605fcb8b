/*
 * Shows the account's devices in a vertical RecyclerView backed by a DeviceListAdapter, with this
 * activity receiving the adapter's device actions. It obtains a device.otp.OtpViewModel and
 * observes its result LiveData through a CallbackDispatcher created with code 2. It also prepares
 * a non-cancelable loading dialog with the device-removal message. The toolbar's up arrow behaves
 * like back.
 */
package com.lordafen.authenticator.ui.devices.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.devices.DeviceListAdapter;

import app.ui.viewmodel.CallbackDispatcher;

import com.lordafen.authenticator.R;

import device.otp.OtpViewModel;
import device.otp.OtpViewModelFactory;

import java.util.Objects;

public class DeviceListActivity extends AppCompatActivity implements
        DeviceListAdapter.DeviceActionListener {

    public RecyclerView recyclerView;
    public DeviceListAdapter adapter;

    public AlertDialog loadingDialog;

    public static final int DEFAULT_CODE = 0;

    public OtpViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);

        final OtpViewModelFactory viewModelFactory = new OtpViewModelFactory();

        viewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory)
                .get(OtpViewModel.class);

        // ui
        recyclerView = findViewById(R.id.deviceRecyclerView);
        final Toolbar toolbar = findViewById(R.id.toolbar);

        adapter = new DeviceListAdapter();
        // The listener is set before the adapter is attached, so the rows that are created can
        // already report actions to this activity.
        adapter.listener = this;

        // layout
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Tells RecyclerView that content changes do not alter its own size, so it can skip
        // re-measuring itself when items change.
        recyclerView.setHasFixedSize(true);
        // set adapter
        recyclerView.setAdapter(adapter);

        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar was just given the toolbar, so a null action bar here ends in a
        // NullPointerException before any further setup.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.show();

        // initialize loadingDialog layout
        String message = getString(R.string.dialog_removing_device);
        // Inflated with a null parent because the dialog supplies its own container; the root's
        // layout params are ignored as a result.
        final View dialogView = getLayoutInflater().inflate(R.layout.loading_dialog, null);
        final TextView messageLabel = dialogView.findViewById(R.id.messageLabel);
        messageLabel.setText(message);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A non-cancelable dialog ignores back presses and outside touches, so it closes only when
        // code dismisses it.
        builder.setCancelable(false);
        builder.setView(dialogView);

        // The dialog is only created here, and this method does not show it.
        loadingDialog = builder.create();

        viewModel.result.observe(this, new CallbackDispatcher(2, this));
    }

    /**
     * The up arrow takes the same path as the back button, and returning true marks the navigation
     * as handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
