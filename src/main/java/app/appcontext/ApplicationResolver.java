package app.appcontext;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import android.app.Application;

public abstract class ApplicationResolver implements Factory {
   /**
    * Gets the Application from the provider and passes it through Preconditions.c before the cast.
    */
   public static Application resolveApplication(ApplicationProvider provider) {
      Application application = provider.getApplication();
      return (Application)Preconditions.checkNotNullFromProvides(application);
   }
}
