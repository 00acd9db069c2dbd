/*
 * Room entity recording the country name, country code, city, flags string and optional
 * coordinates for one phone number. The number is the primary key, so each number has at most one
 * row.
 */
package pion.tech.numberlocator.database.entites

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = PhoneNumberLocated.TABLE_NAME)
data class PhoneNumberLocated(
    @PrimaryKey @ColumnInfo(name = PHONE_NUMBER) val phoneNumber: String,
    @ColumnInfo(name = COUNTRY_NAME) val countryName: String,
    @ColumnInfo(name = COUNTRY_CODE) val countryCode: String,
    @ColumnInfo(name = CITY) val city: String,
    @ColumnInfo(name = FLAGS) val flags: String,
    @ColumnInfo(name = LAT) val lat: Double? = null,
    @ColumnInfo(name = LONG) val lng: Double? = null
) {
    companion object {
        const val TABLE_NAME = "PhoneNumberLocated"
        const val PHONE_NUMBER = "PHONE_NUMBER"
        const val COUNTRY_NAME = "COUNTRY_NAME"
        const val COUNTRY_CODE = "COUNTRY_CODE"
        const val CITY = "CITY"
        const val FLAGS = "FLAGS"
        /**
         * LAT and LONG back nullable fields that default to null, so a number can be stored
         * without a position.
         */
        const val LAT = "LAT"
        const val LONG = "LONG"
    }
}
