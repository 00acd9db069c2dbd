package pion.tech.numberlocator.framework.presentation.splash;

/**
 * Implemented by the dependency-injection component that supplies SplashFragment's injected
 * fields.
 */
public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
