/*
 * Builds the app's Room database on first request, caches it in a volatile field, and gives Hilt
 * the three DAOs taken from it. The DAO providers depend on provideDatabase, so every DAO comes
 * from the database instance Hilt injects.
 */
package pion.tech.numberlocator.framework.di

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import pion.tech.numberlocator.database.AppDatabase
import pion.tech.numberlocator.database.converter.ListStringConverter

@InstallIn(SingletonComponent::class)
@Module
object RoomModule {

    @Volatile
    private var instance: AppDatabase? = null

    @Provides
    fun provideDatabase(@ApplicationContext context: Context) =
        instance ?: synchronized(this) {

            // If a schema version has no migration, Room drops and rebuilds the tables.
            // Invalidation is shared across processes, and the converter instance is registered
            // for list columns.
            Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.DATABASE_NAME)
                .fallbackToDestructiveMigration().enableMultiInstanceInvalidation()
                .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                .addTypeConverter(ListStringConverter())
                .build()
                .also { instance = it }
        }

    @Provides
    fun provideCountryWithFlagsDatabase(db: AppDatabase) =
        db.countryWithFlagsDAO()

    @Provides
    fun provideCountryWithCitiesDatabase(db: AppDatabase) =
        db.countryWithCityDAO()

    @Provides
    fun providePhoneLocatedDatabase(db: AppDatabase) =
        db.phoneLocatedDAO()
}
