/*
 * Stores and looks up PhoneNumberLocated rows by phone number, which is the table's primary key.
 */
package pion.tech.numberlocator.database.daointerface

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import pion.tech.numberlocator.database.entites.PhoneNumberLocated

@Dao
interface PhoneLocatedDAO {
    /**
     * Saving a number that is already present overwrites its earlier row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg country: PhoneNumberLocated)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg country: PhoneNumberLocated)

    @Delete
    fun delete(country: PhoneNumberLocated)

    /**
     * Returns null when the number has never been stored, so callers must handle that case.
     */
    @Query("select * from ${PhoneNumberLocated.TABLE_NAME} where ${PhoneNumberLocated.PHONE_NUMBER} = :phoneNumber")
    fun getLocatedByNumber(phoneNumber: String): PhoneNumberLocated?
}
