package pion.tech.numberlocator.util;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PrefUtil_Factory implements Factory<PrefUtil> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Editor> editorProvider;

  public PrefUtil_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<Editor> editorProvider) {
    this.preferencesProvider = preferencesProvider;
    this.editorProvider = editorProvider;
  }

  @Override
  public PrefUtil get() {
    // Preferences are fetched before the editor, matching the PrefUtil constructor's parameter
    // order.
    return newInstance(preferencesProvider.get(), editorProvider.get());
  }

  public static PrefUtil_Factory create(Provider<SharedPreferences> preferencesProvider,
      Provider<Editor> editorProvider) {
    return new PrefUtil_Factory(preferencesProvider, editorProvider);
  }

  // Lets callers build a PrefUtil from ready values without going through providers.
  public static PrefUtil newInstance(SharedPreferences preferences, Editor editor) {
    return new PrefUtil(preferences, editor);
  }
}
