package app.appcontext;

import A5.c_2;
import A5.d_2;

import android.app.Application;

public abstract class ApplicationResolver implements d_2 {
   /**
    * Gets the Application from the provider and passes it through c_2.c before the cast.
    */
   public static Application resolveApplication(ApplicationProvider provider) {
      Application application = provider.getApplication();
      return (Application)c_2.c(application);
   }
}
