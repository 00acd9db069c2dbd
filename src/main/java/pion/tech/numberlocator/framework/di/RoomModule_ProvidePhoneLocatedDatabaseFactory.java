package pion.tech.numberlocator.framework.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pion.tech.numberlocator.database.AppDatabase;
import pion.tech.numberlocator.database.daointerface.PhoneLocatedDAO;

/**
 * Exposes the PhoneLocatedDAO taken from AppDatabase, fetching the database on every call.
 */
public final class RoomModule_ProvidePhoneLocatedDatabaseFactory implements Factory<PhoneLocatedDAO> {
  private final Provider<AppDatabase> dbProvider;

  public RoomModule_ProvidePhoneLocatedDatabaseFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PhoneLocatedDAO get() {
    // Whether calls share one database depends on how dbProvider is scoped.
    return providePhoneLocatedDatabase(dbProvider.get());
  }

  public static RoomModule_ProvidePhoneLocatedDatabaseFactory create(
      Provider<AppDatabase> dbProvider) {
    return new RoomModule_ProvidePhoneLocatedDatabaseFactory(dbProvider);
  }

  public static PhoneLocatedDAO providePhoneLocatedDatabase(AppDatabase db) {
    // A null DAO from RoomModule makes this throw instead of returning.
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.providePhoneLocatedDatabase(db));
  }
}
