package preconditions;

public abstract class Identities {
   /**
    * Returns its argument unchanged, typed as the caller needs (the Hilt classes cast themselves
    * to the screen class this way, as dagger.hilt.internal.UnsafeCasts.unsafeCast does).
    */
   @SuppressWarnings("unchecked")
   public static <T> T identity(Object value) {
      return (T) value;
   }

   public static <T> T unsafeCast(Object value) {
      return identity(value);
   }
}
