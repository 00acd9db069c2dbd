package pion.tech.numberlocator.framework.di

import android.content.Context
import android.content.SharedPreferences
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import pion.tech.numberlocator.util.PrefUtil

@InstallIn(SingletonComponent::class)
@Module
object AppModule {

    /**
     * One SharedPreferences for the whole app, in a private file named after the package.
     */
    @Singleton
    @Provides
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    /**
     * This is not a singleton. Each injection gets the Editor from its own edit() call.
     */
    @Provides
    fun provideEditor(sharedPreferences: SharedPreferences): SharedPreferences.Editor = sharedPreferences.edit()

    @Provides
    fun providePrefUtil(sharedPreferences: SharedPreferences, editor: SharedPreferences.Editor) =
        PrefUtil(sharedPreferences, editor)

    /**
     * Glide is bound to the application context, so its requests are not tied to an Activity or
     * Fragment lifecycle.
     */
    @Provides
    fun provideGlide(@ApplicationContext context: Context): RequestManager = Glide.with(context)
}
