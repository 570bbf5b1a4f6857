/*
 * Represents a certificate by the hash of a 25-byte array given at construction and by the bytes a
 * subclass returns from getCertificateBytes. equals compares the cached hashes first and only then
 * the full bytes, reading the other side's bytes through an l2.a_2 wrapper's b field. Binder
 * transaction code 1 replies with the bytes wrapped as a binder and code 2 replies with the hash.
 * Any other code returns false.
 */
package gms;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import e2.q_2;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertificateData extends m2.b_2 implements q_2 {
   public final int bytesHash;

   public CertificateData(byte[] bytes) {
      super("com.google.android.gms.common.internal.ICertData", 1);
      // Only a 25-byte array is accepted and any other length throws. The array itself is not
      // kept, only its hash.
      if (bytes.length == 25) {
         this.bytesHash = Arrays.hashCode(bytes);
      } else {
         throw new IllegalArgumentException();
      }
   }

   public static byte[] toLatin1Bytes(String text) {
      try {
         byte[] bytes = text.getBytes("ISO-8859-1");
         return bytes;
      } catch (UnsupportedEncodingException exception) {
         throw new AssertionError(exception);
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (other != null && other instanceof q_2) {
         try {
            // Required so the RemoteException handler below compiles
            if (false) {
               throw (RemoteException) null;
            }

            q_2 certificate = (q_2) other;
            // Unequal hashes rule out a match cheaply. Equal hashes still need the byte
            // comparison, because different arrays can share a hash.
            if (((CertificateData) certificate).bytesHash == this.bytesHash) {
               byte[] otherBytes = ((CertificateData) certificate).getCertificateBytes();
               byte[] unwrappedBytes = (byte[]) new l2.a_2(otherBytes).b;
               return Arrays.equals(this.getCertificateBytes(), unwrappedBytes);
            }
         } catch (RemoteException exception) {
            Log.e("GoogleCertificates", "Failed to get Google certificates from remote", exception);
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return this.bytesHash;
   }

   @Override
   public final boolean g(int code, Parcel data, Parcel reply) {
      if (code != 1) {
         if (code != 2) {
            return false;
         } else {
            reply.writeNoException();
            reply.writeInt(this.bytesHash);
            return true;
         }
      } else {
         l2.a_2 wrapper = new l2.a_2(this.getCertificateBytes());
         reply.writeNoException();
         reply.writeStrongBinder(wrapper);
         return true;
      }
   }

   public abstract byte[] getCertificateBytes();
}
