/*
 * Handles an ACTION_VIEW intent by reading the text behind the content URI, parsing it with
 * SharedSettings.parse, and placing the file's base name and the parsed settings into a LiveData.
 * The Compose UI receives that LiveData together with a second one that holds the bound
 * StarterService, which is null while the activity is unbound. The service is started and bound in
 * onStart and unbound in onStop. Once the imported value later turns null, the activity finishes.
 */
package info.zenlezo.starttimer

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.settings.SharedSettings
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.service.StarterServiceImpl
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import kotlin.io.readText

/**
 * Activity for import from [Intent.ACTION_VIEW]
 */
class ImportActivity : AppCompatActivity(), Logging {

    private val service = MutableLiveData<StarterService?>(null)
    private val imported = MutableLiveData<Pair<String, SharedSettings>?>(null)

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The binder is assumed to be StarterServiceImpl.StarterBinder, and any other binder
            // throws ClassCastException; postValue hands the service to observers asynchronously.
            this@ImportActivity.service.postValue((service as StarterServiceImpl.StarterBinder).service)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            this@ImportActivity.service.postValue(null)
        }
    }

    override fun onStart() {
        super.onStart()
        // The same intent both starts and binds the service, so the service stays running after
        // onStop unbinds it.
        val intent = Intent(this, StarterServiceImpl::class.java)
        startService(intent)
        bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // The UI gets the LiveData objects themselves, so the screens and this activity read
            // and write the same state.
            ImportApp(onBackPressedDispatcher, TimeFormatter(applicationContext), service, imported)
        }

        handleIntent()
    }

    override fun onStop() {
        super.onStop()
        unbindService(connection)
        // onServiceDisconnected is not called after a normal unbind, so the service reference is
        // cleared here.
        service.postValue(null)
    }

    private fun handleIntent() {
        if (intent.action == Intent.ACTION_VIEW) {
            // If the intent carries no data URI, nothing is imported and the activity stays open
            // with imported still null.
            intent.data?.let { contentUri ->
                try {
                    // If parse returns null, nothing is imported: the error is shown and the
                    // activity finishes. Read errors are only printed.
                    SharedSettings.parse(InputStreamReader(contentResolver.openInputStream(contentUri)).use { it.readText() })
                        ?.let {
                            // The name is the last path segment with its final extension removed,
                            // so "/docs/My Start.json" becomes "My Start", and a segment without a
                            // dot is kept whole.
                            imported.value = contentUri.path!!.substringAfterLast("/").substringBeforeLast(".") to it
                            // The observer is added after the value is set, so its first delivery
                            // is non-null and only a later null value finishes the activity.
                            imported.observe(this) { pair ->
                                if (pair == null) finish()
                            }
                        } ?: run {
                            Toast.makeText(this, getString(R.string.Error), Toast.LENGTH_LONG).show()
                            finish()
                        }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
