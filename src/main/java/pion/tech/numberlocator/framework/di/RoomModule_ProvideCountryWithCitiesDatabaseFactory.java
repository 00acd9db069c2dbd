package pion.tech.numberlocator.framework.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pion.tech.numberlocator.database.AppDatabase;
import pion.tech.numberlocator.database.daointerface.CountryWithCityDAO;

/**
 * Exposes the CountryWithCityDAO taken from AppDatabase; the database instance comes from
 * dbProvider on each call.
 */
public final class RoomModule_ProvideCountryWithCitiesDatabaseFactory implements Factory<CountryWithCityDAO> {
  private final Provider<AppDatabase> dbProvider;

  public RoomModule_ProvideCountryWithCitiesDatabaseFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CountryWithCityDAO get() {
    // Each get asks dbProvider again, so sharing one database depends on how that provider is
    // scoped.
    return provideCountryWithCitiesDatabase(dbProvider.get());
  }

  public static RoomModule_ProvideCountryWithCitiesDatabaseFactory create(
      Provider<AppDatabase> dbProvider) {
    return new RoomModule_ProvideCountryWithCitiesDatabaseFactory(dbProvider);
  }

  public static CountryWithCityDAO provideCountryWithCitiesDatabase(AppDatabase db) {
    // Rejects a null DAO from RoomModule by throwing, so injection sites can assume non-null.
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideCountryWithCitiesDatabase(db));
  }
}
