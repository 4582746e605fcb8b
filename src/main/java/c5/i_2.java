/*
 * Runnable with two jobs chosen by the tag l set in each constructor, which reuse the same Object
 * and Parcelable fields for different types. Tag 0 handles a broadcast for b_2 and always finishes
 * its pending result. Tag 1 passes a conditional user property to the service of an m6_2 client,
 * or logs and drops it when there is no service.
 */
package c5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import b6.b3_2;
import b6.m6_2;
import b6.o7_2;

public final class i_2 implements Runnable {

  public final int l;

  public final Object q;
  public final Object n;
  public final boolean m;
  public final Parcelable o;
  public final Object p;

  public i_2(m6_2 client, o7_2 metadata, boolean omitProperty, b6.c_2 property, b6.c_2 otherProperty) {

    this.l = 1;
    this.q = client;
    this.n = metadata;
    this.m = omitProperty;
    this.o = property;
    this.p = otherProperty;
  }

  public i_2(b_2 receiver, Intent intent, Context context, boolean sendResult, BroadcastReceiver.PendingResult pendingResult) {
    this.l = 0;
    this.n = receiver;
    this.o = intent;
    this.p = context;
    this.m = sendResult;
    this.q = pendingResult;
  }

  public void run() {

    int tag = this.l;

    switch (tag) {
      case 0:
        b_2 receiver = (b_2) this.n;
        Intent intent = (Intent) this.o;

        Context context = (Context) this.p;
        boolean sendResult = this.m;

        BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.q;

        try {
          // An Intent under wrapped_intent goes to receiver.d; without one, the outer intent goes
          // to receiver.c.
          Parcelable parcelableExtra = intent.getParcelableExtra("wrapped_intent");
          Intent wrappedIntent = parcelableExtra instanceof Intent ? (Intent) parcelableExtra : null;
          int resultCode = wrappedIntent != null ? receiver.d(context, wrappedIntent) : receiver.c(context, intent);
          if (sendResult) {
            pendingResult.setResultCode(resultCode);
          }
        } finally {
          // Runs even when the handler throws, so the broadcast's pending result is always
          // released.
          pendingResult.finish();
        }

        break;
      default:
        m6_2 client = (m6_2) this.q;
        b3_2 service = client.o;
        if (service == null) {
          client.l.d().q.a("Discarding data. Failed to send conditional user property to service");
        } else {

            com.google.android.gms.common.internal.Preconditions.checkNotNull((o7_2) this.n);

          // When m is set, null is passed in place of the property.
          client.l(
              service, !this.m ? (b6.c_2) this.o : null, (o7_2) this.n);

          client.s();

        }
    }
  }
}
