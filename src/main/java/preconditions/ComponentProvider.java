/*
 * Exposes one generated component object, returned untyped as Object.
 */
package preconditions;

public interface ComponentProvider {
  Object generatedComponent();
}
