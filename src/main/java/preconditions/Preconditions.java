/*
 * Static guard helpers that throw IllegalArgument, NullPointer or IllegalState exceptions when a
 * condition fails, and return checked references unchanged.
 */
package preconditions;

import java.util.Objects;

public abstract class Preconditions {
   public static void checkArgument(boolean expression, String message, Object... args) {
      if(!expression) {
         // String.format runs only on failure, and a message with bad format specifiers then
         // throws IllegalFormatException instead.
         throw new IllegalArgumentException(String.format(message, args));
      }
   }

   public static Object requireNonNull(Object reference) {
      Objects.requireNonNull(reference);
      return reference;
   }

   public static Object checkNotNull(Object reference, String message) {
      if(reference == null) {
         throw new NullPointerException(message);
      } else {
         return reference;
      }
   }

   public static void checkState(boolean expression, String message, Object... args) {
      if(expression) {
         return;
      }
      throw new IllegalStateException(String.format(message, args));
   }
}
