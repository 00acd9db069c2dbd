package pion.tech.numberlocator.framework;

/**
 * Implemented by the component that injects MainActivity; calling it fills the activity's injected
 * fields.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
