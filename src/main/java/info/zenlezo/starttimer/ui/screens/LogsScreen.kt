/*
 * Lists the saved start logs by year, with multi-select delete and share, and shows one log in
 * detail with rename and share. LogsScreen reads LogsCollection.current, reloads it on entry and
 * keeps a selecting flag plus a snapshot list of selected files; the delete dialog, the share
 * dialog, the bar buttons and the row actions all read and write these two. Sharing on both
 * screens goes through LogFormatSelectionDialog, which saves the chosen formats in settings, and
 * then through store. store writes each log into the app's "shared" directory and returns the file
 * with its MIME type, which is then exposed through a FileProvider URI. LogScreen parses one file,
 * and LogDetails renders a ClassStartInfoCard per class start followed by the log's events.
 */
package info.zenlezo.starttimer.ui.screens

import android.content.ActivityNotFoundException
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import info.zenlezo.starterkit.FlightStartEvents
import info.zenlezo.starterkit.LimitStatus
import info.zenlezo.starterkit.common.Color as StarterKitColor
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.common.TimeLimit
import info.zenlezo.starterkit.configuration.simple.SimpleClassFlag
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.glue.now
import info.zenlezo.starterkit.glue.readFile
import info.zenlezo.starterkit.glue.toLocalDateTime
import info.zenlezo.starterkit.log.ClassStartInfo
import info.zenlezo.starterkit.log.LogFormat
import info.zenlezo.starterkit.log.LogsCollection
import info.zenlezo.starterkit.log.StartsLog
import info.zenlezo.starterkit.log.StartsLogFile
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.Destinations
import info.zenlezo.starttimer.ui.LocalTimeFormatter
import info.zenlezo.starttimer.ui.uiName
import info.zenlezo.starttimer.ui.components.AutoSizeText
import info.zenlezo.starttimer.ui.components.Flags
import info.zenlezo.starttimer.ui.components.SimpleFlagView
import info.zenlezo.starttimer.ui.components.StarterScaffold
import info.zenlezo.starttimer.ui.components.BlueWinner
import info.zenlezo.starttimer.ui.components.startActions
import info.zenlezo.starttimer.ui.components.YellowWinner
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.launch

/**
 * Entry composable for the logs list. selecting and selected together define the mode: a selection
 * only matters while selecting is true, and every way out of that mode (close button, confirmed
 * delete, finished share) clears the list, so the next selection starts empty.
 */
@Composable
fun LogsScreen(state: AppState, modifier: Modifier = Modifier) {
    val logs = LogsCollection.current
    // Keyed on Unit, so the reload runs once each time the screen enters the composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        logs.reload()
    }
    val context = LocalContext.current
    val formatter = LocalTimeFormatter.current
    // Kept as a MutableState object, not only as a delegated var, because SelectLogAction below is
    // handed the state object itself rather than the current value of the flag.
    val selectingState = remember { mutableStateOf(false) }
    var selecting by selectingState
    // A snapshot list: adding or removing a file recomposes the checkboxes and turns the share and
    // delete buttons on or off.
    val selected = remember { mutableStateListOf<StartsLogFile>() }

    // Delete action
    var deleteRequested by remember { mutableStateOf(false) }
    when {
        // The dialog is in the composition only while deleteRequested is true; both buttons and a
        // dismiss set it back to false, which removes the dialog.
        deleteRequested -> {
            AlertDialog(onDismissRequest = { deleteRequested = false }, confirmButton = {
                TextButton(onClick = {
                    // Delete the selected logs, reload and leave selecting mode
                    for (item in selected) {
                        // Logs are removed by file name. The loop reads selected, so the list may
                        // only be cleared after it, as the lines below do.
                        logs.remove(item.fileName)
                    }
                    logs.reload(false)
                    selecting = false
                    selected.clear()
                    deleteRequested = false
                }, colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.error)) {
                    Text(stringResource(R.string.Delete))
                }
            }, dismissButton = {
                TextButton(onClick = {
                    deleteRequested = false
                }, content = ComposableSingletonsLogsScreenKt2.`lambda-2`)
            }, title = ComposableSingletonsLogsScreenKt13.`lambda-13`, text = ComposableSingletonsLogsScreenKt14.`lambda-14`)
        }
    }

    // Share action
    var selectingShareFormat by remember { mutableStateOf(false) }
    when {
        // The callback only ever receives a non-empty set, because the dialog's OK button is
        // disabled while nothing is checked. store depends on that, since it calls first() on the
        // set.
        selectingShareFormat -> LogFormatSelectionDialog(state, { selectingShareFormat = false }) { formats ->
            try {
                // One intent carries every selected log. The subject is the log's own name for a
                // single selection and a generic title otherwise, and the body joins each log's
                // details with a blank line between them.
                val builder = ShareCompat.IntentBuilder(context)
                    .setSubject(if (selected.size == 1) selected.first().name(formatter) else context.getString(R.string.RaceLogs))
                    .setChooserTitle(R.string.ShareLog)
                    .setText(selected.joinToString("\n\n") { it.details(formatter, false) })
                // Attachments go under the app's private files directory; mkdirs does nothing when
                // the directory already exists.
                val attachmentDir = File(context.filesDir.absolutePath + "/shared")
                attachmentDir.mkdirs()
                // store writes each log in the chosen formats. Its MIME type depends only on the
                // format set: TXT alone always gives text/plain, and any two formats give
                // application/zip. So every file here has the same type, and setting it inside the
                // loop leaves the right value.
                for ((f, contentType) in selected.map { it.store(formats, formatter, attachmentDir) }) {
                    // The authority is the package name plus ".provider"; getUriForFile throws
                    // IllegalArgumentException unless a FileProvider with that authority covers
                    // this directory.
                    builder.addStream(FileProvider.getUriForFile(
                        context,
                        context.applicationContext.packageName + ".provider",
                        f))
                    builder.setType(contentType)
                }
                builder.startChooser()
            } catch (e: ActivityNotFoundException) {
                // Only ActivityNotFoundException is caught here; any other exception from store or
                // the FileProvider call propagates and skips the reset lines below.
                Toast.makeText(context, context.getString(R.string.NoEmailClientError), Toast.LENGTH_SHORT).show()
            }
            // Reached after the chooser opens or the toast shows. It closes the dialog, leaves
            // selection mode and empties the selection.
            selectingShareFormat = false
            selecting = false
            selected.clear()
        }
    }

    // The lambda after modifier swaps an edit button for a close button according to selecting.
    // The bottom bar actions exist only while selecting and are null otherwise.
    StarterScaffold(state,
        Destinations.LOGS,
        R.string.Log,
        modifier,
        {
            AnimatedVisibility(!selecting) {
                // Entering selection mode starts with an empty list, because every exit clears it.
                IconButton(onClick = { selecting = true }) {
                    Icon(Icons.Outlined.Edit, null)
                }
            }
            AnimatedVisibility(selecting) {
                // Closing selection mode discards the selection as well, so entering it again
                // starts fresh.
                IconButton(onClick = {
                    selecting = false
                    selected.clear()
                }) {
                    Icon(Icons.Outlined.Close, null)
                }
            }
        },
        bottomAppBarActions = if (selecting) {
            {
                // Share and delete are disabled while nothing is selected, so neither path runs on
                // an empty list.
                IconButton(onClick = { selectingShareFormat = true }, enabled = selected.isNotEmpty()) {
                    Icon(Icons.Outlined.Share, stringResource(R.string.Share))
                }
                // The weighted spacer takes the free width and pushes the delete button to the far
                // end of the bar.
                Spacer(Modifier.weight(1F))
                IconButton(onClick = {
                    deleteRequested = true
                }, enabled = selected.isNotEmpty()) {
                    Icon(Icons.Outlined.Delete, stringResource(R.string.Delete))
                }
            }
        } else null
    ) { padding ->
        val allYears = logs.groupedLogs.flatMap {
            // The tabs hold every year that has a log, plus the current year. toSortedSet orders
            // the log years, and adding the current year appends it at the end only when it is
            // absent. With logs in two earlier years, the tabs are those two years in ascending
            // order followed by the current year.
            it.second.map { item -> item.log.start.toLocalDateTime().year }
        }.toSortedSet() + ADate.now().toLocalDateTime().year
        // Starts on the last tab, which is the current year unless some log lies in a later year.
        // rememberSaveable keeps the choice across configuration changes.
        var selectedYear by rememberSaveable { mutableStateOf<Int?>(allYears.last()) }
        // Recomputed only when the chosen year or the grouped list changes.
        val logsToDisplay = remember(selectedYear, logs.groupedLogs) {
            logs.groupedLogs.filter {
                // A whole group is kept or dropped by the year of its first log, so each group is
                // treated as lying in one year; first() throws on an empty group.
                it.second.first().log.start.toLocalDateTime().year == selectedYear
            }
        }

        Column(Modifier.padding(padding)) {

            // Year scroll
            ScrollableTabRow(selectedTabIndex = allYears.indexOf(selectedYear), tabs = {
                for (year in allYears) {
                    // Each tab is plain clickable text. The highlighted tab follows selectedYear
                    // through its index in allYears.
                    Text(year.toString(), modifier = Modifier.clickable { selectedYear = year })
                }
            })

            LazyColumn {
                // Group keys are ignored. The files of every shown group go into the one list, in
                // group order.
                for ((_, files) in logsToDisplay) {
                    // Keys must be unique across the whole LazyColumn, not just within a group,
                    // because all groups add items to the same list. The file name serves as the
                    // key, which also keeps each row's state on the same log when the list
                    // reloads.
                    items(files, key = { item -> item.fileName }) { file ->
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .combinedClickable(onClick = OpenLogAction(state, file), onLongClick = SelectLogAction(selected, file, selectingState))
                                .padding(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // LogFileNameText and LogSummaryText each return a composable that is
                            // invoked here at once.
                            Column(Modifier.weight(1f)) {
                                LogFileNameText(file)()
                                LogSummaryText(file, context)()
                            }
                            AnimatedVisibility(selecting) {
                                // The checkbox exists only while selecting. SelectionCheckbox
                                // returns a function that is called with the AnimatedVisibility
                                // scope as its receiver.
                                SelectionCheckbox(selected, file)(this)
                            }
                        }
                    }
                }
            }

        }
    }
}

/**
 * Detail screen for the one saved log named by fileName.
 */
@Composable
fun LogScreen(state: AppState, fileName: String, modifier: Modifier = Modifier) {
    // The file is read and parsed once per fileName. The !! throws if StartsLog.parse returns
    // null, so the name must point to a readable log. After a rename, logFile holds the renamed
    // value, which keeps the screen current without reading the file again.
    var logFile by remember(fileName) { mutableStateOf(StartsLogFile(fileName, StartsLog.parse(readFile(fileName))!!)) }
    var renaming by remember { mutableStateOf(false) }
    when {
        renaming -> {
            // Keyed on logFile, so the text field starts from the current name each time the log
            // changes, for example right after a rename.
            var name by remember(logFile) { mutableStateOf(logFile.log.name) }
            // The rename runs only when the typed text differs from the stored name, and the
            // trimmed text is what renamed receives.
            AlertDialog(onDismissRequest = { renaming = false }, confirmButton = {
                TextButton(onClick = {
                    // The list reuses the logs it has read, so it reads them anew for the new name
                    if (logFile.log.name != name) logFile = logFile.renamed(name.trim()).also { LogsCollection.current.reload(force = true) }
                    renaming = false
                }) {
                    Text(stringResource(R.string.OK))
                }
            }, dismissButton = {
                TextButton(onClick = {
                    renaming = false
                }) {
                    Text(stringResource(R.string.Cancel))
                }
            }, title = {
                Text(stringResource(R.string.Rename))
            }, text = {
                TextField(
                    value = name,
                    onValueChange = { name = it },
                    label = { LogsNameText() },
                    placeholder = ComposableSingletonsLogsScreenKt3.`lambda-3`,
                    singleLine = true
                )
            })
        }
    }

    // LogDetails gets the current logFile, so a rename shows at once in the title and the header.
    LogDetails(state, logFile, onRename = { renaming = true }, modifier)
}

/**
 * The formats offered for sharing on Android, in the order the selection dialog lists them.
 */
val LogFormat.Companion.androidEntries: List<LogFormat>
    get() = listOf(LogFormat.TXT, LogFormat.HTML, LogFormat.RACE_START)

@Composable
private fun LogFormatSelectionDialog(state: AppState, onDismissRequest: () -> Unit, onSelect: (Set<LogFormat>) -> Unit) {
    // Starts from the formats saved in settings. Changes stay local until OK writes them back and
    // passes them on, so Cancel or a dismiss leaves the saved set unchanged.
    var selected by remember { mutableStateOf(state.settings.logFormats) }
    AlertDialog(onDismissRequest = onDismissRequest, confirmButton = {
        TextButton(onClick = {
            state.settings.logFormats = selected
            onSelect(selected)
        }, enabled = selected.isNotEmpty()) {
            Text(stringResource(R.string.OK))
        }
    }, dismissButton = {
        TextButton(onClick = onDismissRequest) {
            Text(stringResource(R.string.Cancel))
        }
    }, title = { LogsFormatText() }, text = {
        Column() {
            for (format in LogFormat.androidEntries) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(format.uiName(), modifier = Modifier.weight(1f))
                    val checked = format in selected
                    // Each toggle builds a new set and reassigns the state; the reassignment is
                    // what triggers recomposition.
                    Checkbox(checked, onCheckedChange = {
                        selected = if (it) selected + format else selected - format
                    })
                }
            }
            // With two or more formats, store bundles them into one zip file, and this caption
            // says so.
            if (selected.size > 1) {
                Text(stringResource(R.string.MultipleLogFormatsWillBeCombinedInZipFile), style = MaterialTheme.typography.caption)
            }
        }
    })
}

/**
 * Writes this log into outputDir in the given formats and returns the file paired with its MIME
 * type. The name is userFileName plus an extension, and an existing file of that name is
 * overwritten. The set must not be empty, because the single-format branch calls first(), which
 * throws on an empty set.
 */
fun StartsLogFile.store(formats: Set<LogFormat>, formatter: TimeFormatter, outputDir: File): Pair<File, String> {
    val f: File
    val contentType: String
    // With two or more formats, one zip holds an entry per format, always in the order racestart,
    // HTML, text, whatever order the set has. For example, {TXT, HTML} gives "<name>.zip" holding
    // the .html entry and then the .txt entry, typed application/zip. Formats other than these
    // three are left out without error.
    if (formats.size > 1) {
        f = File(outputDir, userFileName(formatter) + ".zip")
        contentType = "application/zip"
        // use closes the zip stream, which finishes the archive, even when a write throws.
        ZipOutputStream(FileOutputStream(f)).use {
            if (formats.contains(LogFormat.RACE_START)) {
                val entry = ZipEntry(userFileName(formatter) + ".racestart")
                it.putNextEntry(entry)
                // encodeToByteArray produces UTF-8, the same charset writeText uses by default in
                // the single-format branches.
                it.write(log.stringify().encodeToByteArray())
                it.closeEntry()
            }
            if (formats.contains(LogFormat.HTML)) {
                val entry = ZipEntry(userFileName(formatter) + ".html")
                it.putNextEntry(entry)
                it.write(log.htmlDetails(formatter).encodeToByteArray())
                it.closeEntry()
            }
            if (formats.contains(LogFormat.TXT)) {
                val entry = ZipEntry(userFileName(formatter) + ".txt")
                it.putNextEntry(entry)
                it.write(log.details(formatter).encodeToByteArray())
                it.closeEntry()
            }
        }
    } else {
        // A single format is written directly as text, with the extension and MIME type of that
        // format.
        val format = formats.first()
        when (format) {
            LogFormat.TXT -> {
                f = File(outputDir, userFileName(formatter) + ".txt")
                contentType = "text/plain"
                f.writeText(log.details(formatter))
            }
            LogFormat.HTML -> {
                f = File(outputDir, userFileName(formatter) + ".html")
                contentType = "text/html"
                f.writeText(log.htmlDetails(formatter))
            }
            LogFormat.RACE_START -> {
                f = File(outputDir, userFileName(formatter) + ".racestart")
                contentType = "application/x-racestart"
                f.writeText(log.stringify())
            }
            else -> {
                // A format outside these three stops the export with this exception.
                throw UnsupportedOperationException("Can't export in $format")
            }
        }
    }
    return f to contentType
}

/**
 * Detail view of one log with rename and share actions in the top bar, then a scrolling list of
 * class cards and the log's events.
 */
@Composable
private fun LogDetails(
    state: AppState,
    log: StartsLogFile,
    onRename: () -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    val formatter = LocalTimeFormatter.current

    // Kept as a state object because LogDetailsActionsContent is handed the state itself.
    val selectingShareFormatState = remember { mutableStateOf(false) }
    var selectingShareFormat by selectingShareFormatState
    when {
        // The same flow as sharing from the list, for one log: the file is stored, then attached
        // as the single stream along with plain-text and HTML versions of the details.
        selectingShareFormat -> LogFormatSelectionDialog(state, { selectingShareFormat = false }) {
            // Share the log
            try {
                val attachmentDir = File(context.filesDir.absolutePath + "/shared").apply { mkdirs() }
                // The MIME type comes from store, so it always matches the formats chosen in the
                // dialog.
                val (f, contentType) = log.store(it, formatter, attachmentDir)
                ShareCompat.IntentBuilder(context).apply {
                    setType(contentType)
                    setSubject(log.name(formatter))
                    setChooserTitle(R.string.ShareLog)
                    setText(log.details(formatter, false))
                    setHtmlText(log.htmlDetails(formatter, false))
                    setStream(FileProvider.getUriForFile(
                        context,
                        context.applicationContext.packageName + ".provider",
                        f))
                }.startChooser()
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, context.getString(R.string.NoEmailClientError), Toast.LENGTH_SHORT).show()
            }
            // Runs after the chooser opens or the toast shows, and closes the dialog.
            selectingShareFormat = false
        }
    }

    // The title, back button and actions of the top bar each come from a helper that returns a
    // composable, invoked here.
    Scaffold(modifier = modifier, scaffoldState = state.scaffoldState, topBar = {
        TopAppBar(
            title = { LogDetailsNameContent(log, formatter)() },
            navigationIcon = { LogDetailsBackButtonContent(state)() },
            actions = { LogDetailsActionsContent(onRename, selectingShareFormatState)(this) }
        )
    }) {
        LazyColumn(Modifier.padding(it), horizontalAlignment = Alignment.CenterHorizontally) {
            item {
                Text(log.name(formatter), modifier.padding(8.dp), style = MaterialTheme.typography.h6)
            }
            // Starts are flattened into one card per class start: start order first, then class
            // order within each start.
            items(log.log.starts.flatMap { it.classes }) { start ->
                ClassStartInfoCard(start)
            }
            // startActions then appends the log's events and end to the same list, below the
            // cards.
            startActions(null, log.log.events, log.log.end, Modifier.padding(horizontal = 8.dp), true, {})
        }
    }
}

/**
 * A card for one class start: a header with race number, class flag and either a time-limit table
 * or an O flag, followed by rows for the start, the first finish and the last finish. staggered
 * chooses between two column layouts. separateLimits decides whether the limits sit in the header
 * table or inline in the rows.
 */
@Composable
private fun ClassStartInfoCard(start: ClassStartInfo, modifier: Modifier = Modifier, staggered: Boolean = false, separateLimits: Boolean = true) {
    val formatter = LocalTimeFormatter.current
    Card(modifier = modifier
        .padding(8.dp, 8.dp)
        .fillMaxWidth(), elevation = 4.dp) {
        Column(Modifier
            .padding(8.dp)
            .fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(0.dp)) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                    Text(start.raceNumber.toString(), style = MaterialTheme.typography.h5)
                    Flags(listOf(start.boatClass.flag), Modifier
                        .height(40.dp)
                        .padding(horizontal = 8.dp))
                }
                // The header table appears only when limits are both separate and enabled. It has
                // a label column and a right-aligned value column, each in its usual type style at
                // 80% size.
                if (separateLimits && start.timeLimit.enabled) {
                    val density = LocalDensity.current
                    val titleStyle = MaterialTheme.typography.subtitle1.copy(fontSize = MaterialTheme.typography.subtitle1.fontSize * 0.8)
                    val labelStyle = MaterialTheme.typography.subtitle2.copy(fontSize = MaterialTheme.typography.subtitle2.fontSize * 0.8)
                    val valueStyle = MaterialTheme.typography.body2.copy(fontSize = MaterialTheme.typography.body2.fontSize * 0.8)
                    // Starts with the font height and follows the measured height of the title
                    var timeLImitTitleHeight by remember { mutableStateOf(with(density) { titleStyle.fontSize.toDp() }) }
                    Column {
                        Text(
                            stringResource(R.string.TimeLimits),
                            Modifier.onSizeChanged { timeLImitTitleHeight = with(density) { it.height.toDp() } },
                            softWrap = false,
                            style = titleStyle
                        )
                        Text(stringResource(R.string.FirstBoat), softWrap = false, style = labelStyle)
                        Text(stringResource(R.string.FinishWindow), Modifier.padding(end = 8.dp), softWrap = false, style = labelStyle)
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        // The O flag takes the title's measured height and a square shape, so the
                        // value column's rows stay level with the label column. When no flag is
                        // shown, an empty text in the title style fills the same line.
                        if (start.rule42OverrideActive) {
                            SimpleFlagView(
                                InternationalFlag.o.flag,
                                Modifier
                                    .height(timeLImitTitleHeight)
                                    .aspectRatio(1f)
                                    .align(Alignment.End)
                            )
                        } else {
                            Text("", softWrap = false, style = titleStyle)
                        }
                        // The !! throws if longTimerString returns null for a limit value.
                        Text(formatter.longTimerString(start.timeLimit.firstBoat)!!, softWrap = false, style = valueStyle)
                        Text(formatter.longTimerString(start.timeLimit.afterFirstBoat)!!, softWrap = false, style = valueStyle)
                    }
                } else if (start.rule42OverrideActive) {
                    SimpleFlagView(
                        InternationalFlag.o.flag,
                        Modifier
                            .height(25.dp)
                            .padding(start = 8.dp)
                            .aspectRatio(1f)
                            .align(Alignment.Top)
                    )
                }
            }
            val startedOn = start.startedOn
            val lastBoatFinishedOn = start.lastBoatFinishedOn
            val firstBoatFinishedOn = start.firstBoatFinishedOn
            // Timing rows appear only once a start time exists, and each finish row only once its
            // finish time is known.
            if (startedOn != null) {
                // Staggered layout: every row has a label of weight 0.6 and three value columns of
                // weight 1, 3.6 in total. What the columns hold shifts by row: the start row shows
                // its time first, the first-finish row shows its interval then its time, and the
                // last-finish row puts its time last.
                if (staggered) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Text(stringResource(R.string.RaceStarted), Modifier.weight(0.6f))
                        AutoSizeText(formatter.timeString(startedOn), Modifier.weight(1f), alignment = Alignment.CenterEnd)
                        // With limits inline, the first-boat limit appears after a marker
                        // character; otherwise an empty column keeps the widths equal.
                        if (start.timeLimit.enabled && !separateLimits) {
                            AutoSizeText(
                                "\u2912" + formatter.longTimerString(start.timeLimit.firstBoat)!!,
                                Modifier.weight(1f),
                                alignment = Alignment.CenterEnd
                            )
                        } else {
                            Spacer(Modifier.weight(1f))
                        }
                        Spacer(Modifier.weight(1f))
                    }
                    if (firstBoatFinishedOn != null) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Text(stringResource(R.string.First), Modifier.weight(0.6f))
                            // Red only when limits are enabled and the time from start to first
                            // finish exceeds timeLimit.firstBoat. For example, 4600 against a
                            // limit of 4500 is red, while exactly 4500 is not.
                            val interval = firstBoatFinishedOn.timeIntervalSince(startedOn)
                            AutoSizeText(
                                "+" + formatter.longTimerString(interval),
                                Modifier.weight(1f),
                                color = if (start.timeLimit.enabled && interval > start.timeLimit.firstBoat) Color.Red else Color.Unspecified,
                                alignment = Alignment.CenterEnd
                            )
                            AutoSizeText(formatter.timeString(firstBoatFinishedOn), Modifier.weight(1f), alignment = Alignment.CenterEnd)
                            if (start.timeLimit.enabled && !separateLimits) {
                                AutoSizeText(
                                    "\u2912" + formatter.longTimerString(start.timeLimit.afterFirstBoat)!!,
                                    Modifier.weight(1f),
                                    alignment = Alignment.CenterEnd
                                )
                            } else {
                                Spacer(Modifier.weight(1f))
                            }
                        }
                    }
                    if (lastBoatFinishedOn != null) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Text(stringResource(R.string.Last), Modifier.weight(0.6f))
                            AutoSizeText(
                                "+" + formatter.longTimerString(lastBoatFinishedOn.timeIntervalSince(startedOn)),
                                Modifier.weight(1f),
                                alignment = Alignment.CenterEnd
                            )
                            if (firstBoatFinishedOn != null) {
                                // The time from the first finish to the last is checked against
                                // afterFirstBoat in the same way, and only when a first finish
                                // exists.
                                val interval = lastBoatFinishedOn.timeIntervalSince(firstBoatFinishedOn)
                                AutoSizeText(
                                    "+" + formatter.longTimerString(interval),
                                    Modifier.weight(1f),
                                    color = if (start.timeLimit.enabled && interval > start.timeLimit.afterFirstBoat) Color.Red else Color.Unspecified,
                                    alignment = Alignment.CenterEnd
                                )
                            } else {
                                Spacer(Modifier.weight(1f))
                            }
                            AutoSizeText(formatter.timeString(lastBoatFinishedOn), Modifier.weight(1f), alignment = Alignment.CenterEnd)
                        }
                    }
                } else {
                    // Aligned layout: a label, the clock time, then two columns of weight
                    // spacerWeight. With separateLimits the weights are 1, 1, 1 and 1, giving four
                    // equal quarters. Otherwise they are 1.2, 1, 0.7 and 0.7 out of 3.6, so the
                    // label takes about a third of the row.
                    val spacerWeight = if (separateLimits) 1.0f else 0.7f
                    val labelWeight = if (separateLimits) 1.0f else 1.2f
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Text(stringResource(R.string.RaceStarted), Modifier.weight(labelWeight))
                        AutoSizeText(formatter.timeString(startedOn), Modifier.weight(1f), alignment = Alignment.CenterEnd)
                        // Two empty columns keep the start time in the same column as the finish
                        // times below.
                        Spacer(Modifier.weight(spacerWeight))
                        Spacer(Modifier.weight(spacerWeight))
                    }
                    if (firstBoatFinishedOn != null) {
                        // The first boat belongs to the winning side
                        val (background, foreground) = when (start.matchWinner) {
                            FlightStartEvents.MatchSide.Yellow -> Color.YellowWinner to Color.Black
                            FlightStartEvents.MatchSide.Blue -> Color.BlueWinner to Color.Black
                            null -> null to null
                        }
                        // Colour reaches the row's text through LocalTextStyle, so content that
                        // reads it picks up the black foreground when a side is set. With no
                        // winner, an empty TextStyle is merged and the style stays as it was.
                        CompositionLocalProvider(
                            LocalTextStyle provides LocalTextStyle.current.merge(if (foreground == null) TextStyle() else TextStyle(color = foreground))
                        ) {
                            // The background is applied before the padding, so the colour also
                            // fills the row's vertical padding.
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .then(if (background != null) Modifier.background(background) else Modifier)
                                    .padding(vertical = 4.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                Text(stringResource(R.string.First), Modifier.weight(labelWeight))
                                AutoSizeText(formatter.timeString(firstBoatFinishedOn), Modifier.weight(1f), alignment = Alignment.CenterEnd)
                                val interval = firstBoatFinishedOn.timeIntervalSince(startedOn)
                                AutoSizeText(
                                    "+" + formatter.longTimerString(interval),
                                    Modifier.weight(spacerWeight),
                                    color = if (start.timeLimit.enabled && interval > start.timeLimit.firstBoat) Color.Red else Color.Unspecified,
                                    alignment = Alignment.CenterEnd
                                )
                                // When limits are not separate, the after-first-boat limit fills
                                // the fourth column after a marker character.
                                if (start.timeLimit.enabled && !separateLimits) {
                                    AutoSizeText(
                                        "\u2912" + formatter.longTimerString(start.timeLimit.afterFirstBoat)!!,
                                        Modifier.weight(spacerWeight),
                                        alignment = Alignment.CenterEnd
                                    )
                                } else {
                                    Spacer(Modifier.weight(spacerWeight))
                                }
                            }
                        }
                    }
                    if (lastBoatFinishedOn != null) {
                        // The last boat belongs to the losing side
                        val (background, foreground) = when (start.matchWinner) {
                            // The colours are swapped relative to the first-finish row: a Yellow
                            // winner gives this row the blue colour, and a Blue winner gives it
                            // the yellow colour.
                            FlightStartEvents.MatchSide.Yellow -> Color.BlueWinner to Color.Black
                            FlightStartEvents.MatchSide.Blue -> Color.YellowWinner to Color.Black
                            null -> null to null
                        }
                        CompositionLocalProvider(
                            LocalTextStyle provides LocalTextStyle.current.merge(if (foreground == null) TextStyle() else TextStyle(color = foreground))
                        ) {
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .then(if (background != null) Modifier.background(background) else Modifier)
                                    .padding(vertical = 4.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                Text(stringResource(R.string.Last), Modifier.weight(labelWeight))
                                AutoSizeText(formatter.timeString(lastBoatFinishedOn), Modifier.weight(1f), alignment = Alignment.CenterEnd)
                                AutoSizeText(
                                    "+" + formatter.longTimerString(lastBoatFinishedOn.timeIntervalSince(startedOn)),
                                    Modifier.weight(spacerWeight),
                                    alignment = Alignment.CenterEnd
                                )
                                // Without a first finish, a spacer fills the interval column so
                                // the row keeps its column widths.
                                if (firstBoatFinishedOn != null) {
                                    val interval = lastBoatFinishedOn.timeIntervalSince(firstBoatFinishedOn)
                                    AutoSizeText(
                                        "+" + formatter.longTimerString(interval),
                                        Modifier.weight(spacerWeight),
                                        color = if (start.timeLimit.enabled && interval > start.timeLimit.afterFirstBoat) Color.Red else Color.Unspecified,
                                        alignment = Alignment.CenterEnd
                                    )
                                } else {
                                    Spacer(Modifier.weight(spacerWeight))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
@Preview
fun CardWithLimitAndOscar() {
    // Renders the default aligned layout with separate limits at a fixed width of 400dp, built
    // from fixed sample data.
    ClassStartInfoCard(ClassStartInfo(
        SimpleClassFlag(Flag.custom_text("Class 2", Flag.Background(StarterKitColor.yellow), "C2", StarterKitColor.black)),
        StartRule.p,
        TimeLimit(true, 4500.0, 900.0, null),
        LimitStatus.no,
        ADate(1616404832.0), ADate(1616407832.0), ADate(1616409332.0), 2, true, null
    ), modifier = Modifier.width(400.dp))
}

@Composable
@Preview
fun CardWithNoLimitAndOscar() {
    // Same as the previous preview except that the TimeLimit opens with false, the status is null
    // and the integer argument is 3.
    ClassStartInfoCard(ClassStartInfo(
        SimpleClassFlag(Flag.custom_text("Class 1", Flag.Background(StarterKitColor.white), "C1", StarterKitColor.black)),
        StartRule.p,
        TimeLimit(false, 4500.0, 900.0, null),
        null,
        ADate(1616404832.0), ADate(1616407832.0), ADate(1616409332.0), 3, true, null
    ), modifier = Modifier.width(400.dp))
}

@Composable
@Preview
fun CardWithLimit() {
    // Uses TimeLimit with 600.0 as its last argument, other sample dates and no fixed width, in
    // the default layout.
    ClassStartInfoCard(ClassStartInfo(
        SimpleClassFlag(Flag.custom_text("Class 1", Flag.Background(StarterKitColor.white), "C1", StarterKitColor.black)),
        StartRule.p,
        TimeLimit(true, 4500.0, 900.0, 600.0),
        LimitStatus.no,
        ADate(1616404832.0), ADate(1616409632.0), ADate(1616410832.0), 2, true, null
    ), modifier = Modifier)
}

@Composable
@Preview
fun CardWithLimitSeparately() {
    // Passes separateLimits = true, which is also the default, with the integer argument 1.
    ClassStartInfoCard(ClassStartInfo(
        SimpleClassFlag(Flag.custom_text("Class 1", Flag.Background(StarterKitColor.white), "C1", StarterKitColor.black)),
        StartRule.p,
        TimeLimit(true, 4500.0, 900.0, 600.0),
        LimitStatus.no,
        ADate(1616404832.0), ADate(1616409632.0), ADate(1616410832.0), 1, true, null
    ), modifier = Modifier, separateLimits = true)
}

@Composable
@Preview
fun CardWithLimitAligned() {
    // Passes staggered = false, the default, so it renders the aligned layout.
    ClassStartInfoCard(ClassStartInfo(
        SimpleClassFlag(Flag.custom_text("Class 1", Flag.Background(StarterKitColor.white), "C1", StarterKitColor.black)),
        StartRule.p,
        TimeLimit(true, 4500.0, 900.0, 600.0),
        LimitStatus.no,
        ADate(1616404832.0), ADate(1616409632.0), ADate(1616410832.0), 2, true, null
    ), modifier = Modifier, staggered = false)
}

@Composable
@Preview
fun CardWithLimitAlignedSeparateLimits() {
    // Passes both layout flags explicitly, with the same values as their defaults.
    ClassStartInfoCard(ClassStartInfo(
        SimpleClassFlag(Flag.custom_text("Class 1", Flag.Background(StarterKitColor.white), "C1", StarterKitColor.black)),
        StartRule.p,
        TimeLimit(true, 4500.0, 900.0, 600.0),
        LimitStatus.no,
        ADate(1616404832.0), ADate(1616409632.0), ADate(1616410832.0), 1, true, null
    ), modifier = Modifier, staggered = false, separateLimits = true)
}

@Composable
@Preview
fun CardWithLimitSeparatelyWonByYellow() {
    // The only preview with a non-null MatchSide argument, Yellow, so the winner colours of the
    // finish rows can be checked.
    ClassStartInfoCard(ClassStartInfo(
        SimpleClassFlag(Flag.custom_text("Class 1", Flag.Background(StarterKitColor.white), "C1", StarterKitColor.black)),
        StartRule.p,
        TimeLimit(true, 4500.0, 900.0, 600.0),
        LimitStatus.no,
        ADate(1616404832.0), ADate(1616409632.0), ADate(1616410832.0), 1, true, FlightStartEvents.MatchSide.Yellow
    ), modifier = Modifier, separateLimits = true)
}
