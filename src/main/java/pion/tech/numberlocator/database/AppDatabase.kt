/*
 * Declares the Room database with one table per listed entity and one DAO for each. Room generates
 * the concrete class and the DAO code, and all DAOs from one instance share its database.
 */
package pion.tech.numberlocator.database

import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import pion.tech.numberlocator.database.converter.ListStringConverter
import pion.tech.numberlocator.database.daointerface.CountryWithCityDAO
import pion.tech.numberlocator.database.daointerface.CountryWithFlagDAO
import pion.tech.numberlocator.database.daointerface.PhoneLocatedDAO
import pion.tech.numberlocator.database.entites.CountryWithCities
import pion.tech.numberlocator.database.entites.CountryWithFlags
import pion.tech.numberlocator.database.entites.PhoneNumberLocated

/**
 * Any change to an entity's columns needs this version raised, because Room checks the stored
 * schema against it when opening.
 */
@androidx.room.Database(
    entities = [CountryWithFlags::class, CountryWithCities::class, PhoneNumberLocated::class],
    version = 2
)
/**
 * The converter is registered for the whole database, which lets CountryWithCities keep its
 * List<String> column.
 */
@TypeConverters(ListStringConverter::class)
abstract class AppDatabase : RoomDatabase() {
    companion object {
        const val DATABASE_NAME = "app_db"
    }

    abstract fun countryWithFlagsDAO(): CountryWithFlagDAO
    abstract fun countryWithCityDAO(): CountryWithCityDAO
    abstract fun phoneLocatedDAO(): PhoneLocatedDAO
}
