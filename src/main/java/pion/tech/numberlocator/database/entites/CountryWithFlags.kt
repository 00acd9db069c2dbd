/*
 * Room entity holding a country's name, idd and flag strings, and optional coordinates, keyed by a
 * string ID.
 */
package pion.tech.numberlocator.database.entites

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = CountryWithFlags.TABLE_NAME)
data class CountryWithFlags(
    @PrimaryKey @ColumnInfo(name = ID) val id: String,
    @ColumnInfo(name = COUNTRY_NAME) val countryName: String,
    @ColumnInfo(name = IDD) val idd: String,
    @ColumnInfo(name = FLAGS) val flag: String,
    @ColumnInfo(name = LAT) val lat: Double? = null,
    @ColumnInfo(name = LONG) val lng: Double? = null
) {
    companion object {
        const val TABLE_NAME = "CountryWithFlags"
        const val COUNTRY_NAME = "COUNTRY_NAME"
        const val IDD = "IDD"
        const val FLAGS = "FLAGS"
        const val ID = "ID"
        /**
         * LAT and LONG name the nullable coordinate columns. These default to null, so a row can
         * be created without a location.
         */
        const val LAT = "LAT"
        const val LONG = "LONG"
    }
}
