package futures;

import com.google.common.util.concurrent.AbstractFuture;

import sun.misc.Unsafe;

public abstract class FutureCasHelper {
   // retries the swap while the field still holds the expected value
   public static boolean casField(Unsafe unsafe, AbstractFuture future, long offset, Object expected, Object update) {
      boolean swapped;
      do {
         swapped = unsafe.compareAndSwapObject(future, offset, expected, update);
         if (swapped) {
            return true;
         }
      } while(unsafe.getObject(future, offset) == expected);

      // The field now holds a value other than expected, so the swap can never succeed.
      return false;
   }
}
