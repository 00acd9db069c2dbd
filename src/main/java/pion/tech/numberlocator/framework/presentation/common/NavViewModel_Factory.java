package pion.tech.numberlocator.framework.presentation.common;

import dagger.internal.Factory;

/**
 * NavViewModel needs no dependencies, so the factory holds no providers and keeps one shared
 * instance.
 */
public final class NavViewModel_Factory implements Factory<NavViewModel> {
  @Override
  public NavViewModel get() {
    return newInstance();
  }

  public static NavViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavViewModel newInstance() {
    // Each call returns a fresh NavViewModel; only the factory is shared.
    return new NavViewModel();
  }

  private static final class InstanceHolder {
    private static final NavViewModel_Factory INSTANCE = new NavViewModel_Factory();
  }
}
