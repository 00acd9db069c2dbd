/*
 * Reads and writes CountryWithFlags rows keyed by their string ID. The SQL is assembled from the
 * entity's column-name constants, so schema and queries stay in step when a constant changes.
 */
package pion.tech.numberlocator.database.daointerface

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import pion.tech.numberlocator.database.entites.CountryWithFlags

@Dao
interface CountryWithFlagDAO {
    /**
     * A row whose ID is already stored is replaced rather than raising a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg country: CountryWithFlags)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg country: CountryWithFlags)

    @Delete
    fun delete(country: CountryWithFlags)

    @Query("select * from ${CountryWithFlags.TABLE_NAME}")
    fun getAllCountriesWithFlag(): List<CountryWithFlags>

    /**
     * Uses exact name equality. COUNTRY_NAME is not unique, so only the first matching row comes
     * back.
     */
    @Query("select * from ${CountryWithFlags.TABLE_NAME} where ${CountryWithFlags.COUNTRY_NAME} = :name")
    fun getCountryWithFlagByName(name: String): CountryWithFlags

    @Query("select * from ${CountryWithFlags.TABLE_NAME} where ${CountryWithFlags.ID} = :id")
    fun getCountryWithFlagByID(id: String): CountryWithFlags
}
