package pion.tech.numberlocator.framework.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pion.tech.numberlocator.database.AppDatabase;
import pion.tech.numberlocator.database.daointerface.CountryWithFlagDAO;

/**
 * Exposes the CountryWithFlagDAO taken from AppDatabase; the database instance comes from
 * dbProvider on each call.
 */
public final class RoomModule_ProvideCountryWithFlagsDatabaseFactory implements Factory<CountryWithFlagDAO> {
  private final Provider<AppDatabase> dbProvider;

  public RoomModule_ProvideCountryWithFlagsDatabaseFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CountryWithFlagDAO get() {
    // Each get asks dbProvider again, so sharing one database depends on how that provider is
    // scoped.
    return provideCountryWithFlagsDatabase(dbProvider.get());
  }

  public static RoomModule_ProvideCountryWithFlagsDatabaseFactory create(
      Provider<AppDatabase> dbProvider) {
    return new RoomModule_ProvideCountryWithFlagsDatabaseFactory(dbProvider);
  }

  public static CountryWithFlagDAO provideCountryWithFlagsDatabase(AppDatabase db) {
    // Rejects a null DAO from RoomModule by throwing, so injection sites can assume non-null.
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideCountryWithFlagsDatabase(db));
  }
}
