package app.io;

import java.io.Closeable;

public abstract class CloseableUtils {
   /**
    * Closing never masks an earlier failure: when a cause is given, a close exception goes to
    * kotlin.ExceptionsKt.addSuppressed with it instead of being thrown. Otherwise any close failure propagates, even a
    * checked one.
    */
   public static final void closeFinally(Closeable closeable, Throwable cause) {
      try {
         if (closeable != null) {
            if (cause == null) {
               closeable.close();
            } else {
               try {
                  closeable.close();
               } catch (Throwable closeException) {
                  kotlin.ExceptionsKt.addSuppressed(cause, closeException);
               }
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
