package preconditions;

public abstract class Identities {
   /**
    * Returns its argument unchanged, for use where a function value is expected.
    */
   public static Object identity(Object value) {
      return value;
   }
}
