package pion.tech.numberlocator.framework.presentation.common;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new MainFragmentFactory on each get, handing it the RequestManager current at that call.
 */
public final class MainFragmentFactory_Factory implements Factory<MainFragmentFactory> {
  private final Provider<RequestManager> glideProvider;

  public MainFragmentFactory_Factory(Provider<RequestManager> glideProvider) {
    this.glideProvider = glideProvider;
  }

  @Override
  public MainFragmentFactory get() {
    return newInstance(glideProvider.get());
  }

  public static MainFragmentFactory_Factory create(Provider<RequestManager> glideProvider) {
    return new MainFragmentFactory_Factory(glideProvider);
  }

  /**
   * Static builder used by get; callers supply the RequestManager themselves.
   */
  public static MainFragmentFactory newInstance(RequestManager glide) {
    return new MainFragmentFactory(glide);
  }
}
