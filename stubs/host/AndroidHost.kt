// Stand-in for the parts of the Android system that Robolectric, the host of runs and tests here,
// does not play for this app: it runs the libraries' androidx.startup initializers (Robolectric
// creates no manifest providers), initialises Firebase with obviously fake options (Crashlytics
// starts with the service, and no google-services.json exists here), and, as the system does for
// startService/bindService, creates the real StarterServiceImpl and hands its binder to the
// activity that binds it. Robolectric's media player plays no file: each sound lasts half a second.
// Firebase's session service is not in the app's manifest (library manifests are not merged), so
// binding it fails, as it does on a device. Each install is a fresh start of the app's process: the
// FileProvider's cache of roots, kept in a static map, forgets the data folder of an earlier test.
package info.zenlezo.stubs.host

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.startup.AppInitializer
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.juul.kable.KableInitializer
import com.juul.tuulbox.coroutines.TuulboxCoroutinesInitializer
import com.russhwolf.settings.SettingsInitializer
import info.zenlezo.starttimer.service.StarterServiceImpl
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer

object AndroidHost {
    /** Prepares [app] and returns the service that binding StarterServiceImpl reaches. */
    fun install(app: Application): ServiceController<StarterServiceImpl> {
        prepare(app)
        val intent = Intent(app, StarterServiceImpl::class.java)
        val service = Robolectric.buildService(StarterServiceImpl::class.java, intent).create()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.get().onBind(intent))
        return service
    }

    /** What the system and the app's manifest providers do before any of the app's components runs. */
    fun prepare(app: Application) {
        shadowOf(app).declareComponentUnbindable(ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"))
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(
            app, FirebaseOptions.Builder().setApplicationId("1:0:android:0").setApiKey("fake").setProjectId("fake").build()
        )
        AppInitializer.getInstance(app).run {
            initializeComponent(SettingsInitializer::class.java)
            initializeComponent(TuulboxCoroutinesInitializer::class.java)
            initializeComponent(KableInitializer::class.java)
        }
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
    }
}
