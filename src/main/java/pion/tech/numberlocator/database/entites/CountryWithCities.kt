/*
 * Room entity pairing a country ID and name with a list of city names. Through the database's type
 * converter, the list is held in a single column.
 */
package pion.tech.numberlocator.database.entites

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = CountryWithCities.TABLE_NAME)
data class CountryWithCities(
    @PrimaryKey @ColumnInfo(name = ID) val id: String,
    @ColumnInfo(name = COUNTRY_NAME) val countryName: String,
    @ColumnInfo(name = LIST_CITY) val listCity: List<String>
) {
    companion object {
        const val TABLE_NAME = "CountryWithCities"
        const val COUNTRY_NAME = "COUNTRY_NAME"
        const val LIST_CITY = "LIST_CITY"
        const val ID = "ID"
    }
}
