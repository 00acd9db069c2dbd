package pion.tech.numberlocator.testing

import android.app.Application
import android.content.Intent
import androidx.room.MultiInstanceInvalidationService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The system's part of binding Room's MultiInstanceInvalidationService, which RoomModule's database binds when it
 * is built (multi-instance invalidation): Robolectric answers an unknown bindService with a null binder, which
 * Room's client rejects on the next main-looper idle. This binds the service in-process, as the system does.
 * Call before the database is first built.
 */
object RoomInvalidationService {
    fun register(app: Application) {
        val intent = Intent(app, MultiInstanceInvalidationService::class.java)
        val binder = Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, binder)
    }
}
