/*
 * Reads and writes CountryWithCities rows keyed by their string ID. Every query is built from the
 * entity's column-name constants, so a renamed constant changes both the column and the SQL.
 */
package pion.tech.numberlocator.database.daointerface

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import pion.tech.numberlocator.database.entites.CountryWithCities

@Dao
interface CountryWithCityDAO {
    /**
     * Inserting an ID that already exists replaces the stored row wholesale instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg country: CountryWithCities)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg country: CountryWithCities)

    @Delete
    fun delete(country: CountryWithCities)

    @Query("select * from ${CountryWithCities.TABLE_NAME}")
    fun getAllCountryWithCities(): List<CountryWithCities>

    /**
     * The name must match exactly. Country names are not a key, so when several rows share a name
     * only the first one is returned.
     */
    @Query("select * from ${CountryWithCities.TABLE_NAME} where ${CountryWithCities.COUNTRY_NAME} = :name")
    fun getCountryWithCityByName(name: String): CountryWithCities

    @Query("select * from ${CountryWithCities.TABLE_NAME} where ${CountryWithCities.ID} = :id")
    fun getCountryWithCityByID(id: String): CountryWithCities
}
