/*
 * Gives the fragment Hilt member injection. On attach it wraps the host context in a
 * component-aware ContextWrapper, then asks a lazily built FragmentComponentManager for the
 * component that injects the concrete WebviewUploadProgressFragment. getContext and the layout
 * inflater hand out wrapped contexts, so lookups made through them see this fragment's component.
 * The default ViewModel factory is routed through Hilt's factories.
 */
package net.sytador.common.newweb.uploadProgress;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import preconditions.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/*
 Fragment 내부에서 Hilt가 제공하는 주입을 사용하려면
 *Fragment 클래스가 이 클래스로부터 확장되어야 합니다.
*/
public abstract class Hilt_WebviewUploadProgressFragment extends Fragment
    implements GeneratedComponentManagerHolder {

  /**
   * Built on first need by initializeComponentContext and then kept. getContext returns it instead
   * of the raw host context.
   */
  private ContextWrapper contextWrapper;

  /**
   * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the host context. When it is
   * true, getContext keeps returning the wrapper even after the host context becomes null.
   */
  private boolean isDaggerContext;

  /**
   * volatile so the unlocked first null check in componentManager sees a fully built instance.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject, so this flag limits injection to the first call on this
   * instance.
   */
  private boolean injected = false;

  Hilt_WebviewUploadProgressFragment() {}

  private void initializeComponentContext() {
    // Only the first call builds the wrapper; later calls keep it, which is why onAttach(Activity)
    // checks that it still points at the same activity.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isDaggerContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager used to inject the Fragment members. */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: once the manager is set, the fast path skips the lock, and the inner
    // check stops two threads from each creating one.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /** Creates the component manager used to inject the Fragment members. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no host context and the fix flag was false. Otherwise it
    // returns the wrapper, building it if needed.
    if (super.getContext() == null && !isDaggerContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the factory the plain Fragment would use, so Hilt can supply ViewModels.
    return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  /** Injects the Fragment. */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((WebviewUploadProgressComponent) generatedComponent()).inject((WebviewUploadProgressFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Builds the wrapper, then injects. Both steps do nothing on repeat, so running the other
    // overload as well causes no second injection.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a wrapper tied to this fragment, so views inflated for it get the
    // component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Passes when no wrapper exists yet or the existing one resolves to this same activity. A
    // fragment re-attached to a different activity throws with this message.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
