package pion.tech.numberlocator.framework.presentation.common;

/**
 * Implemented by the component that injects MainNavHostFragment; calling it fills the fragment's
 * injected fields.
 */
public interface MainNavHostFragment_GeneratedInjector {
  void injectMainNavHostFragment(MainNavHostFragment mainNavHostFragment);
}
