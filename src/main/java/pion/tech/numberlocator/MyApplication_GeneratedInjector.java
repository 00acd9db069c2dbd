package pion.tech.numberlocator;

/**
 * Declares the injection entry point for MyApplication; implemented elsewhere.
 */
public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}
