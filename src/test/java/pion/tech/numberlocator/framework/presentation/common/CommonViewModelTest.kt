package pion.tech.numberlocator.framework.presentation.common

import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pion.tech.numberlocator.database.entites.PhoneNumberLocated
import pion.tech.numberlocator.framework.di.RoomModule

@RunWith(RobolectricTestRunner::class)
class CommonViewModelTest {

    private val db = RoomModule.provideDatabase(RuntimeEnvironment.getApplication())
    private val viewModel = CommonViewModel(
        RoomModule.provideCountryWithCitiesDatabase(db),
        RoomModule.provideCountryWithFlagsDatabase(db),
        RoomModule.providePhoneLocatedDatabase(db)
    )

    private fun located(number: String): PhoneNumberLocated? {
        val result = CompletableFuture<PhoneNumberLocated?>()
        viewModel.getLocatedByNumber(number) { result.complete(it) }
        return result.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun storedNumberIsFoundWithAndWithoutItsPlus() {
        val number = "+84812345678"
        viewModel.insertNumberLocated(PhoneNumberLocated(number, "Vietnam", "VN", "Hanoi", "vn.png", 21.0, 105.8))

        var found: PhoneNumberLocated? = null
        for (i in 0 until 100) {
            found = located(number)
            if (found != null) break
            Thread.sleep(50)
        }
        assertEquals("Hanoi", found?.city)
        assertEquals(found, located("84812345678"))
        assertEquals(null, located("84000000000"))
    }
}
