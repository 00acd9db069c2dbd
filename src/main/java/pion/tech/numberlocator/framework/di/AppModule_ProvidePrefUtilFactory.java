package pion.tech.numberlocator.framework.di;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pion.tech.numberlocator.util.PrefUtil;

/**
 * Builds PrefUtil from separately provided SharedPreferences and Editor; the two providers are
 * independent, so nothing here ties the editor to those preferences.
 */
public final class AppModule_ProvidePrefUtilFactory implements Factory<PrefUtil> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Editor> editorProvider;

  public AppModule_ProvidePrefUtilFactory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Editor> editorProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.editorProvider = editorProvider;
  }

  @Override
  public PrefUtil get() {
    // Both providers are resolved on every get call, preferences first, then the editor.
    return providePrefUtil(sharedPreferencesProvider.get(), editorProvider.get());
  }

  public static AppModule_ProvidePrefUtilFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Editor> editorProvider) {
    return new AppModule_ProvidePrefUtilFactory(sharedPreferencesProvider, editorProvider);
  }

  public static PrefUtil providePrefUtil(SharedPreferences sharedPreferences, Editor editor) {
    // A null from AppModule.providePrefUtil fails here with an exception instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePrefUtil(sharedPreferences, editor));
  }
}
