/*
 * Seeds database tables from two bundled JSON assets and serves lookups from them and from a table
 * of located phone numbers. One asset holds countries with flag images and dial codes, the other
 * holds each country's cities. Each public query launches its own coroutine on the IO dispatcher
 * and hands the result to a caller-supplied lambda instead of returning it. Contact loading is
 * coordinated through getContactState: getListContact watches it, a NONE state starts
 * getAllContacts, and DONE delivers listContact. listContact and getContactState live as long as
 * the ViewModel, so a caller arriving after DONE gets the already built list at once.
 */
package pion.tech.numberlocator.framework.presentation.common

import android.content.Context
import android.provider.ContactsContract
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import pion.tech.numberlocator.database.daointerface.CountryWithCityDAO
import pion.tech.numberlocator.database.daointerface.CountryWithFlagDAO
import pion.tech.numberlocator.database.daointerface.PhoneLocatedDAO
import pion.tech.numberlocator.database.entites.CountryWithCities
import pion.tech.numberlocator.database.entites.CountryWithFlags
import pion.tech.numberlocator.database.entites.PhoneNumberLocated
import pion.tech.numberlocator.framework.presentation.numberlist.viewpager.externsion.Contact

@HiltViewModel
class CommonViewModel @Inject constructor(
    private val listCityDAO: CountryWithCityDAO,
    internal val listFlagDAO: CountryWithFlagDAO,
    internal val phoneLocatedDAO: PhoneLocatedDAO
) : ViewModel() {
    
    /** Loads allFlags.json into the flag table; syncCitiesWithDatabase loads the cities. */
    fun syncFlagsWithDatabase(context: Context){
        // A fresh IO scope is used, so the caller returns immediately while parsing and inserts
        // run in the background.
        CoroutineScope(Dispatchers.IO).launch {
            val firstListFlag = getAllFlags(context = context)
            firstListFlag.forEach { child->
                val countryWithFlagByID = listFlagDAO.getCountryWithFlagByID(child.id)
                // Only ids not yet stored are inserted, so running the sync again keeps existing
                // rows and adds only new countries; a failing insert is ignored and the loop moves
                // on to the next country.
                if (countryWithFlagByID==null){
                    try {
                        listFlagDAO.insert(child)
                    }catch (ex:Exception){ }
                }
           }
        }
    }

    fun syncCitiesWithDatabase(context: Context){
        CoroutineScope(Dispatchers.IO).launch {
            getAllCities(context = context).forEach { child->
                val countryWithCityByID = listCityDAO.getCountryWithCityByID(child.id)
                if (countryWithCityByID==null){
                    // Same id-based skip as the flag sync, but here an insert exception is not
                    // caught.
                    listCityDAO.insert(child)
                }
            }
        }
    }
    
    /**
     * Reads the whole asset into one string and parses it as a JSON array of country objects. The
     * dial code is idd.root followed by the first suffix only, e.g. root "+4" and suffixes
     * ["4","5"] give "+44". Entries with an empty suffix list are left out. A missing key or a
     * value that is not a string throws and ends the whole parse.
     */
    private fun getAllFlags(context: Context):List<CountryWithFlags>{
        val listFlag = mutableListOf<CountryWithFlags>()
        val inStream: InputStream = context.assets.open("allFlags.json")
        val bReader = BufferedReader(InputStreamReader(inStream, "UTF-8"))
        val sBuilder = StringBuilder()
        var line: String? = null
        do {
            line = bReader.readLine()
            sBuilder.append(line).append("\n")
        } while (line != null)
        bReader.close()
        val JSON = JSONArray(sBuilder.toString())
        for (i in 0 until JSON.length()) {
            val `object` = JSONObject(JSON[i].toString())
            val flags = JSONObject(`object`["flags"].toString())
            val name = JSONObject(`object`["name"].toString())
            val idd = JSONObject(`object`["idd"].toString())
            val cca2 = `object`["cca2"] as String
            val flagURL = flags["png"] as String
            val commonName = name["common"] as String
            val root = idd["root"] as String
            val suffixes = JSONArray(idd["suffixes"].toString())
            if (suffixes.length() > 0) {
                val country = CountryWithFlags(cca2,commonName,root+suffixes[0],flagURL)
                listFlag.add(country)
            }
        }
        return listFlag
    }

    /**
     * Expects a top-level object whose "data" array holds entries with iso2, country and a cities
     * array of strings. Every entry is kept, including those with an empty city list.
     */
    private fun getAllCities(context: Context): List<CountryWithCities>{
        val listCities = mutableListOf<CountryWithCities>()
        val inStream: InputStream = context.assets.open("allCities.json")
        val bReader = BufferedReader(InputStreamReader(inStream, "UTF-8"))
        val sBuilder = StringBuilder()
        var line: String? = null
        do {
            line = bReader.readLine()
            sBuilder.append(line).append("\n")
        } while (line != null)
        bReader.close()
        val JSON = JSONObject(sBuilder.toString())
        val JSONData = JSONArray(JSON["data"].toString())
        for (i in 0 until JSONData.length()) {
            val `object` = JSONObject(JSONData[i].toString())
            val cities = JSONArray(`object`["cities"].toString())
            val iso2 = `object`["iso2"] as String
            val country = `object`["country"] as String

            val listCity = mutableListOf<String>()
            // This inner i shadows the outer loop index, so the outer i cannot be read inside this
            // loop.
            for (i in 0 until cities.length()){
                listCity.add(cities[i] as String)
            }
            listCities.add(CountryWithCities(iso2,country,listCity))
        }
        return listCities
    }

    /**
     * A null result from the DAO becomes an empty list, so onDone always gets a list; it runs on
     * the IO thread, not the main thread.
     */
    fun getAllCountriesFlags(onGetDone:(List<CountryWithFlags>)->Unit){
        CoroutineScope(Dispatchers.IO).launch {
            val listCountries = mutableListOf<CountryWithFlags>()
            val allCountriesWithFlag = listFlagDAO.getAllCountriesWithFlag()
            if (allCountriesWithFlag!=null)
                listCountries.addAll(allCountriesWithFlag)
            onGetDone.invoke(listCountries)
        }
    }

    fun getCountryAndFlagsById(countryId:String?, onGetDone:(CountryWithFlags?)->Unit){
        CoroutineScope(Dispatchers.IO).launch {
            // A null countryId skips the query and passes null straight to onDone.
            val dataReturn = countryId?.let { listFlagDAO.getCountryWithFlagByID(it) }
            onGetDone.invoke(dataReturn)
        }
    }

    fun getAllCitiesById(idCountry:String,onGetDone:(List<String>)->Unit){
        CoroutineScope(Dispatchers.IO).launch {
            val listCities = mutableListOf<String>()
            val getCityByID = listCityDAO.getCountryWithCityByID(idCountry)
            if (getCityByID!=null){
                listCities.addAll(getCityByID.listCity)
            }
            // An unknown country id yields an empty list rather than null.
            onGetDone.invoke(listCities)
        }
    }

    fun getLocatedByNumber(number:String,onDone:(PhoneNumberLocated?)->Unit){
        CoroutineScope(Dispatchers.IO).launch {
            // Lookups are keyed with a leading plus: "15550100" becomes "+15550100", while
            // "+15550100" is used unchanged.
            val numberHasCode = if(number.startsWith("+")) number else "+$number"
            val dataReturn = phoneLocatedDAO.getLocatedByNumber(numberHasCode)
            onDone.invoke(dataReturn)
        }
    }

    fun insertNumberLocated(numberLocated: PhoneNumberLocated){
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The duplicate check uses phoneNumber exactly as given, without the plus
                // normalisation that getLocatedByNumber applies.
                val getLocated = phoneLocatedDAO.getLocatedByNumber(numberLocated.phoneNumber)
                if (getLocated==null){
                    phoneLocatedDAO.insert(numberLocated)
                }
            }catch (ex:Exception){
                // Errors from the lookup or the insert are only logged under this tag and are
                // never reported to the caller.
                Log.d("CHECKDATABASE", "insertNumberLocated:Exception $ex ")
            }
        }
    }

    /**
     * Phone numbers with spaces and plus signs removed. Each run of getAllContacts appends to this
     * list, and nothing in this class clears it.
     */
    internal val listContact = mutableListOf<String>()
    internal val getContactState = MutableLiveData(GetContactListState.NONE)
    enum class GetContactListState{
        GETTING,DONE,NONE
    }
    /**
     * The observer is registered on the main dispatcher because LiveData's observeForever and
     * value setter must run on the main thread. With state DONE, onDone gets the shared
     * listContact list itself and the observer detaches. With GETTING, it waits for a later DONE.
     */
    fun getListContact(context: Context,onDone:(List<String>)->Unit){
        CoroutineScope(Dispatchers.Main).launch {
            getContactState.observeForever( object :Observer<GetContactListState>{
                override fun onChanged(state: GetContactListState) {
                    when(state){
                        GetContactListState.DONE->{
                            onDone(listContact)
                            getContactState.removeObserver(this)
                        }

                        // Only NONE triggers a load, and GETTING is set here before the load starts,
                        // so observers that attach during a load wait for DONE instead of starting
                        // another query.
                        GetContactListState.NONE->{
                            getContactState.value = GetContactListState.GETTING
                            CoroutineScope(Dispatchers.IO).launch {
                                getAllContacts(context)
                            }
                        }

                        else->{
                            
                        }
                    }
                }
            })
        }
    }
    
    internal fun getAllContacts(context: Context) {
        // Posting GETTING again is harmless, because observers take no action on GETTING.
        getContactState.postValue(GetContactListState.GETTING)
        val contactList = ArrayList<Contact>()
        val cr = context.contentResolver
        val cur = cr.query(
            ContactsContract.Contacts.CONTENT_URI,
            null, null, null, null
        )
        // The cursor is closed after this branch, so also when the query returns no rows.
        if (cur?.count ?: 0 > 0) {
            while (cur != null && cur.moveToNext()) {
                // Each contact row is read inside its own try, so a failure on one contact only
                // drops that contact.
                val contact = Contact()
                try {
                    contact.displayName = cur.getString(
                        cur.getColumnIndex(
                            ContactsContract.Contacts.DISPLAY_NAME
                        )
                    )

                    // The contact id is placed directly into the selection string, which matches
                    // phone rows by CONTACT_ID.
                    val id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID))
                    val pCur = cr.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                        null,
                        null
                    )
                    if (pCur != null) {
                        // Only the first phone row of each contact is read; pCur is closed
                        // whether or not it has a row.
                        pCur.use {
                            if (pCur.moveToFirst()) {
                                contact.phoneNumber =
                                    pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                            }
                        }
                    }
                    // A contact is kept only if both its name and its first number are non-empty.
                    if (contact.phoneNumber != null &&
                        contact.phoneNumber!!.isNotEmpty() && contact.displayName != null &&
                        contact.displayName!!.isNotEmpty())
                        contactList.add(contact)
                } catch (e: Exception) {

                }

            }
        }
        cur?.close()

        contactList.forEach {
            if(it.phoneNumber!=null){
                // Spaces and plus signs are stripped, e.g. "+1 555 0100" becomes "15550100".
                listContact.add(it.phoneNumber!!.replace(" ", "").replace("+",""))
            }
        }
        // postValue delivers DONE on the main thread, which releases every observer still waiting
        // in getListContact.
        getContactState.postValue(GetContactListState.DONE)
    }
    

}
