/*
 * Shows notifications in a vertically scrolling list under a toolbar that has an up arrow, and
 * subscribes this screen to the OTP view model's state. onCreate must set the layout before any
 * findViewById call. The view model comes from this activity's own store, and the adapter is
 * attached before the observer starts.
 */
package com.lordafen.authenticator.ui.notifications;

import adapters.NotificationAdapter;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.otp.OtpViewModel;
import app.otp.OtpViewModelFactory;

import app.ui.viewmodel.CallbackDispatcher;

import com.lordafen.authenticator.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public class NotificationListActivity extends AppCompatActivity {

  public static final int REQUEST_CODE_NONE = 0;
  public NotificationAdapter adapter;
  public OtpViewModel viewModel;
  public RecyclerView recyclerView;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_notification_list);

    // The view model is kept in this activity's ViewModelStore, so it survives configuration
    // changes and the factory builds it only the first time.
    this.viewModel = new ViewModelProvider(getViewModelStore(),
        new OtpViewModelFactory())
        .get(OtpViewModel.class);

    recyclerView = findViewById(R.id.notificationRecyclerView);
    Toolbar toolbar = findViewById(R.id.toolbar);
    adapter = new NotificationAdapter(this);
    // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in normal top-to-bottom
    // order.
    recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(adapter);

    getDelegate()
        .setSupportActionBar(toolbar);

    // requireNonNull throws if the theme gives no action bar even after setSupportActionBar, and
    // the calls on the next two lines rely on that check.
    Objects.requireNonNull(getSupportActionBar())
        .setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(true);
    getSupportActionBar().show();

    // The observer is bound to this activity's lifecycle, so it only gets updates while the screen
    // is started and is removed on destroy.
    viewModel.state.observe(this, new CallbackDispatcher(4, this));
  }

  @Override
  public final boolean onSupportNavigateUp() {
    // Up navigation leaves the screen the same way the Back button does.
    onBackPressed();
    return true;
  }

}
