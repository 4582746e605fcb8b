/*
 * Round-trips objects through an Android Parcel and checks what each creator reads back, then
 * drives j_2.handleMessage with replies whose arg1 picks an entry in client.p. readBack serves the
 * first two tests: it writes the object, rewinds, and reads it with the given creator.
 */
package c5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import app.signin.GoogleSignInAccountCreator;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorsTest {
    /**
     * Writes with flags 0 and rewinds to position 0 so the creator reads from the start; without
     * the rewind the read would begin after the written data. The parcel is recycled only once the
     * copy is built.
     */
    private static Object readBack(Parcelable written, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        written.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Object read = creator.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void creatorReadsBackTheIntentItsParcelableWrote() {
        a_2 read = (a_2) readBack(new a_2(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("k", "v")), a_2.CREATOR);
        assertEquals("com.google.android.c2dm.intent.RECEIVE", read.l.getAction());
        assertEquals("v", read.l.getStringExtra("k"));
    }

    @Test
    public void signInCreatorReadsWhatTheServedAccountWrote() {
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account("me@example.com", "com.google"));
        GoogleSignInAccount read = (GoogleSignInAccount) readBack(account, new GoogleSignInAccountCreator());
        assertEquals("me@example.com", read.getEmail());
        // Equality is checked on top of the email, so the creator must restore more than that one
        // field.
        assertEquals(account, read);
    }

    @Test
    public void messengerReplyAnswersItsRequestOnce() {
        p_2 client = new p_2();
        r_2 answered = new r_2();
        r_2 unsupported = new r_2();
        // Keys 1 and 2 match the arg1 of the two replies sent below.
        client.p.put(1, answered);
        client.p.put(2, unsupported);
        Message reply = Message.obtain();
        reply.arg1 = 1;
        Bundle data = new Bundle();
        reply.setData(data);
        new j_2(client).handleMessage(reply);
        // The same reply is delivered twice; the assertions require the first answer to stand and
        // the repeat to cause no failure.
        new j_2(client).handleMessage(reply);
        assertSame(data, answered.task.getTask().getResult());
        Message refused = Message.obtain();
        refused.arg1 = 2;
        refused.getData().putBoolean("unsupported", true);
        new j_2(client).handleMessage(refused);
        assertEquals("Not supported by GmsCore", unsupported.task.getTask().getException().getMessage());
        // Both entries are gone once each has been answered, one with data and one with a failure.
        assertEquals(0, client.p.size());
    }
}
