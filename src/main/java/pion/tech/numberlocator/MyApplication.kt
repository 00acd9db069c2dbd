package pion.tech.numberlocator

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import pion.tech.numberlocator.util.MMKVUtils

@HiltAndroidApp(Application::class)
class MyApplication : Hilt_MyApplication() {
    override fun onCreate() {
        super.onCreate()
        // Runs at app start, before any activity is created, so screens can read MMKVUtils.
        MMKVUtils.init(this)
    }
}
