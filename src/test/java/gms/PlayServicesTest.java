/*
 * Checks certificate data, a ResolutionHandler and an AlertDialogFragment under Robolectric.
 * Certificates must compare and hash by their bytes and answer binder codes 1 and 2. The handler
 * posts a notification only for message 1 while Play services is missing. The fragment gives its
 * set dialog or else one cached fallback. The handler steps idle the main looper so that posted
 * messages run before the checks.
 */
package gms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Parcel;

import androidx.fragment.app.y_2;
import androidx.fragment.app.z_2;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {

    /**
     * Returns the very array it was given, so a binder reply can later be matched to it by
     * identity.
     */
    private static CertificateData certificate(byte[] bytes) {
        return new CertificateData(bytes) {
            @Override
            public byte[] getCertificateBytes() {
                return bytes;
            }
        };
    }

    @Test
    public void certificatesCompareByBytesAndAnswerCodesOneAndTwo() throws Exception {
        assertArrayEquals(new CertificateData[] {n.a, n.b}, KnownCertificates.certificates);
        // The clone is a separate array with equal content, so the equality and hash below hold
        // only if both go by bytes.
        byte[] bytes = n.a.getCertificateBytes().clone();
        CertificateData copy = certificate(bytes);
        assertEquals(n.a, copy);
        assertEquals(Arrays.hashCode(bytes), copy.hashCode());
        assertNotEquals(n.b, copy);
        // The constructor refuses an array of 24 bytes with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> certificate(new byte[24]));

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // Code 1 answers with a binder wrapping the same array and code 2 with the hash code; code
        // 3 is not handled, so transact gives false.
        data.writeInterfaceToken("com.google.android.gms.common.internal.ICertData");
        assertTrue(copy.transact(1, data, reply, 0));
        reply.readException();
        assertSame(bytes, ((l2.a_2) reply.readStrongBinder()).b);
        // Empties the reply so that the second answer is read from its start.
        reply.setDataSize(0);
        assertTrue(copy.transact(2, data, reply, 0));
        reply.readException();
        assertEquals(copy.hashCode(), reply.readInt());
        assertFalse(copy.transact(3, data, reply, 0));
    }

    @Test
    public void resolutionHandlerNotifiesOnlyForAResolvableStatus() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        ResolutionHandler handler = new ResolutionHandler(new d_2(), context);
        // Message 2 is unknown, so it only logs and posts nothing.
        handler.sendEmptyMessage(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).size());
        assertEquals("Don't know how to handle this message: 2",
                ShadowLog.getLogsForTag("GoogleApiAvailability").get(0).msg);

        // no Play services app: missing, so the notification leads to its store page
        handler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.google.android.gms", shadowOf(shadowOf(notifications)
                .getNotification(d_2.NOTIFICATION_ID).contentIntent).getSavedIntent().getDataString());

        // Cleared so that the count below sees only what the second message posts.
        notifications.cancelAll();
        PackageInfo gms = new PackageInfo();
        gms.packageName = d_2.PACKAGE;
        // With Play services installed at version e.a, message 1 has nothing to resolve and posts
        // no notification.
        gms.setLongVersionCode(e.a);
        shadowOf(context.getPackageManager()).installPackage(gms);
        handler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void alertDialogFragmentGivesItsDialogOrOneFallback() {
        AlertDialogFragment fragment = new AlertDialogFragment();
        // Without a host in t, w fails.
        assertThrows(NullPointerException.class, fragment::w);
        z_2 activity = Robolectric.buildActivity(z_2.class).setup().get();
        fragment.t = new y_2(activity);
        // With no alertDialog set, w builds one fallback and returns that same instance again;
        // building it leaves i0 false.
        AlertDialog fallback = (AlertDialog) fragment.w();
        assertSame(fallback, fragment.w());
        assertFalse(fragment.i0);
        // A dialog set later takes priority over the cached fallback.
        fragment.alertDialog = new AlertDialog.Builder(activity).create();
        assertSame(fragment.alertDialog, fragment.w());

        // With no cancelListener set, onCancel has no visible effect; once one is set, the
        // listener gets the dialog passed in.
        fragment.onCancel(fallback);
        AtomicReference<DialogInterface> cancelled = new AtomicReference<>();
        fragment.cancelListener = cancelled::set;
        fragment.onCancel(fallback);
        assertSame(fallback, cancelled.get());
    }
}
