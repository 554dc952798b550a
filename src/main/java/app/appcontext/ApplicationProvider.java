/*
 * Wraps a Context and resolves the Application from it through Hilt's Contexts helper for
 * package-level callers.
 */
package app.appcontext;

import android.app.Application;
import android.content.Context;

public final class ApplicationProvider {
   private final Context context;

   public ApplicationProvider(Context context) {
      this.context = context;
   }

   Application getApplication() {
      return dagger.hilt.android.internal.Contexts.getApplication(context);
   }
}
