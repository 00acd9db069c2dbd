package pion.tech.numberlocator.framework.presentation.common;

import dagger.internal.Factory;

import javax.inject.Provider;

import pion.tech.numberlocator.database.daointerface.CountryWithCityDAO;
import pion.tech.numberlocator.database.daointerface.CountryWithFlagDAO;
import pion.tech.numberlocator.database.daointerface.PhoneLocatedDAO;

/**
 * Creates a new CommonViewModel on every get, passing three DAOs resolved at that moment.
 */
public final class CommonViewModel_Factory implements Factory<CommonViewModel> {
  private final Provider<CountryWithCityDAO> listCityDAOProvider;

  private final Provider<CountryWithFlagDAO> listFlagDAOProvider;

  private final Provider<PhoneLocatedDAO> phoneLocatedDAOProvider;

  public CommonViewModel_Factory(Provider<CountryWithCityDAO> listCityDAOProvider,
      Provider<CountryWithFlagDAO> listFlagDAOProvider,
      Provider<PhoneLocatedDAO> phoneLocatedDAOProvider) {
    this.listCityDAOProvider = listCityDAOProvider;
    this.listFlagDAOProvider = listFlagDAOProvider;
    this.phoneLocatedDAOProvider = phoneLocatedDAOProvider;
  }

  @Override
  public CommonViewModel get() {
    // Argument order must match the CommonViewModel constructor: city DAO, flag DAO, then
    // phone-located DAO.
    return newInstance(listCityDAOProvider.get(), listFlagDAOProvider.get(), phoneLocatedDAOProvider.get());
  }

  public static CommonViewModel_Factory create(Provider<CountryWithCityDAO> listCityDAOProvider,
      Provider<CountryWithFlagDAO> listFlagDAOProvider,
      Provider<PhoneLocatedDAO> phoneLocatedDAOProvider) {
    return new CommonViewModel_Factory(listCityDAOProvider, listFlagDAOProvider, phoneLocatedDAOProvider);
  }

  /**
   * Static entry used by get; it bypasses the providers, so callers supply the DAOs directly.
   */
  public static CommonViewModel newInstance(CountryWithCityDAO listCityDAO,
      CountryWithFlagDAO listFlagDAO, PhoneLocatedDAO phoneLocatedDAO) {
    // No null checks are made here; the DAOs are passed through as given.
    return new CommonViewModel(listCityDAO, listFlagDAO, phoneLocatedDAO);
  }
}
