/*
 * Runs once at process start and sets up, in order, logging, the file system rooted at the app's
 * data directory, the app version and a synchronized time source, then loads the stored logs.
 */
package info.zenlezo.starttimer

import android.app.Application
import info.zenlezo.starterkit.glue.LogImpl
import info.zenlezo.starterkit.glue.initializeFileSystem
import info.zenlezo.starterkit.glue.setAppVersion
import info.zenlezo.starterkit.log.LogsCollection
import info.zenlezo.starterkit.time.SynchronizedTimeSource
import info.zenlezo.starterkit.time.TimeSource
import java.io.File

class StarterApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        LogImpl.setup()

        val root = applicationContext.applicationInfo.dataDir
        initializeFileSystem(root)
        setAppVersion("0.103")
        TimeSource.setBase(SynchronizedTimeSource.initialize(applicationContext))

        // The logs directory must exist before loading; mkdirs does nothing if it is already
        // there.
        val logs = applicationContext.applicationInfo.dataDir + "/logs"
        File(logs).mkdirs()
        LogsCollection.current.load(logs, true)
    }
}
