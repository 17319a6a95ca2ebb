/*
 * Builds the start screen: a Scaffold with a top bar, an app drawer, a centred column of
 * slide-to-act buttons and a body that follows the screen orientation. The screen observes the
 * service's current interrupt actions, its horn state and its shared race area. It turns them into
 * flags that decide which recall, postpone and all-clear sliders show, and each slider runs a
 * matching Interaction on the service when slid. The private helpers at the end hand each top-bar
 * slot or slider to a fragment class's Content() or to FloatingActionSlider.
 */
package info.zenlezo.starttimer.ui.screens.start

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.collectAsState
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.glue.contains
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.Destinations
import info.zenlezo.starttimer.ui.components.AppDrawer
import info.zenlezo.starttimer.ui.components.FloatingActionSlider
import info.zenlezo.starttimer.ui.components.drawerShape
import info.zenlezo.starttimer.ui.observeAsStateForced
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import info.zenlezo.starterkit.configuration.simple.SimpleClassFlag
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.SimpleFlagView
import kotlinx.coroutines.CoroutineScope

// Start screen scaffold: top bar, floating recall/postpone buttons and an
// orientation-dependent body.
@Suppress("FunctionName")
@Composable
fun AStartScreen(
    state: AppState,
    service: StarterService,
    vertical: @Composable (PaddingValues) -> Unit,
    horizontal: @Composable (PaddingValues) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Used as the height of every slider in the column.
    val baseButtonHeight = 80.dp
    // An upper bound applied through widthIn, so on a narrower screen the sliders shrink below 400
    // dp instead of overflowing.
    val baseButtonWidth = 400.dp
    // Passed only to the postpone slider as its text size.
    val baseButtonHeightSp = 24.sp
    // Padding around each individual slider, on top of the column's own padding.
    val baseButtonPadding = 8.dp
    // Padding around the whole button column, inside its full-width bounds.
    val fabPadding = 10.dp
    // Spacing placed between the column's children by Arrangement.spacedBy.
    val fabSpacing = 24.dp

    // The four flags below are keyed on this value, so they are recomputed only when the observed
    // interrupt collection changes.
    val interrupts by service.state.interruptActions.observeAsStateForced()
    val canRecallGeneral = remember(interrupts) {
        interrupts.contains { it is Interaction.Interruption.Recall.General }
    }
    // Offers a fleet recall only when an Individual.Fleet action is among the interrupts.
    val canRecallFleet = remember(interrupts) {
        interrupts.contains { it is Interaction.Interruption.Recall.Individual.Fleet }
    }
    // Only the first Team action's classes are taken, or an empty list when there is none. For
    // example, a Team action with two classes [A, B] yields two per-class sliders plus the
    // combined team slider.
    val canRecallTeam = remember(interrupts) {
        interrupts.firstOrNull { it is Interaction.Interruption.Recall.Individual.Team }
            ?.let { (it as Interaction.Interruption.Recall.Individual.Team).classes }
            .orEmpty()
    }
    // A postpone counts only when its quick flag is set, so a non-quick Postpone shows no button.
    val canPostpone = remember(interrupts) {
        interrupts.contains { it is Interaction.Interruption.Postpone && it.quick }
    }

    // Until the flow emits, the horn is treated as Disabled, so the first frame shows it as
    // unavailable.
    val hornAvailability by service.horn.state.collectAsState(initial = StarterService.HornState.Disabled)
    // A null value means no shared race area, and the button column is then shown. Only a state
    // whose role cannot update hides the column.
    val shareRaceState by service.raceCaster.sharedRaceArea.observeAsState()
    // Only RemoteConnected and Virtual count as available, and every other HornState gives false.
    val isHornAvailable = remember(hornAvailability) {
        hornAvailability == StarterService.HornState.RemoteConnected ||
                hornAvailability == StarterService.HornState.Virtual
    }

    // The scope belongs to this composable and is handed to the drawer button so it can launch
    // work from a click.
    val coroutineScope = rememberCoroutineScope()
    // Remembered without keys, so drawerShape() runs once and the same shape is reused on
    // recomposition.
    val shape = remember { drawerShape() }

    Scaffold(
        modifier = modifier,
        scaffoldState = state.scaffoldState,
        topBar = {
            TopAppBar(
                title = { StartScreenTitle(service) },
                navigationIcon = { StartScreenNavigationIcon(coroutineScope, state) },
                actions = { StartScreenActions(isHornAvailable, service, hornAvailability) }
            )
        },
        floatingActionButton = {
            // Only devices allowed to update a shared race get the action buttons
            shareRaceState?.takeIf { !it.role.canUpdate }?.let { return@Scaffold }
            val fabArrangement = Arrangement.spacedBy(fabSpacing)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(fabPadding),
                verticalArrangement = fabArrangement,
                horizontalAlignment = Alignment.Start
            ) {
                // The offset of minus the full width starts each button one width to its left. A
                // 400 px wide button slides in from x = -400 while fading in.
                val inAnim: EnterTransition =
                    fadeIn() + slideIn(initialOffset = { IntOffset(x = -it.width, y = 0) })
                // Mirrors the enter transition, so a button leaves by sliding out to the left
                // while fading.
                val outAnim: ExitTransition =
                    fadeOut() + slideOut(targetOffset = { IntOffset(x = -it.width, y = 0) })
                AnimatedVisibility(
                    visible = canRecallGeneral,
                    modifier = Modifier.padding(baseButtonPadding),
                    enter = inAnim,
                    exit = outAnim
                ) {
                    GeneralRecallButton(baseButtonHeight, baseButtonWidth, service)
                }

                AnimatedVisibility(
                    visible = canPostpone,
                    modifier = Modifier.padding(baseButtonPadding),
                    enter = inAnim,
                    exit = outAnim
                ) {
                    PostponeButton(
                        baseButtonHeight,
                        baseButtonWidth,
                        baseButtonHeightSp,
                        service
                    )
                }

                AnimatedVisibility(
                    visible = canRecallFleet,
                    modifier = Modifier.padding(baseButtonPadding),
                    enter = inAnim,
                    exit = outAnim
                ) {
                    // Fleet recall comes after postpone and general recall in the column order.
                    FleetRecallButton(baseButtonHeight, baseButtonWidth, service)
                }

                // These per-class sliders are not wrapped in AnimatedVisibility, so they appear
                // and vanish without the slide animation. Each one recalls just its own class as a
                // one-element list.
                canRecallTeam.forEach { team ->
                    FloatingActionSlider(
                        { ClassRecallLabel(team) },
                        {
                            service.execute(
                                Interaction.Interruption.Recall.Individual.Team(listOf(team))
                            )
                        },
                        modifier = Modifier
                            .padding(baseButtonPadding)
                            .height(baseButtonHeight)
                            .widthIn(max = baseButtonWidth),
                        { ClassRecallIcon(team) },
                        backgroundColor = Color.Yellow
                    )
                }

                // The combined button shows only for two or more classes, because with one class
                // the single per-class slider above already covers it.
                AnimatedVisibility(
                    visible = canRecallTeam.size > 1,
                    modifier = Modifier.padding(baseButtonPadding),
                    enter = inAnim,
                    exit = outAnim
                ) {
                    TeamRecallButton(
                        height = baseButtonHeight,
                        width = baseButtonWidth,
                        canRecallTeam,
                        service
                    )
                }

                // All clear is offered whenever any kind of recall is possible, and postpone alone
                // does not show it.
                AnimatedVisibility(
                    visible = canRecallGeneral || canRecallFleet || canRecallTeam.isNotEmpty(),
                    modifier = Modifier.padding(baseButtonPadding),
                    enter = inAnim,
                    exit = outAnim
                ) {
                    RecallSetButton(baseButtonHeight, baseButtonWidth, service)
                }
            }
        },
        floatingActionButtonPosition = FabPosition.Center,
        drawerContent = {
            AppDrawer(state, Destinations.START)
        },
        drawerShape = shape,
    ) {
        // Reading LocalConfiguration makes the body recompose when the configuration changes.
        val orientation = LocalConfiguration.current
        // Any orientation other than portrait, including square or undefined, falls through to the
        // horizontal layout.
        if (orientation.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The Scaffold's inner padding is passed on so the body can keep clear of the top bar.
            vertical(it)
        } else {
            horizontal(it)
        }
    }
}

// The top bar and the floating sliders: their bodies are the StartScreen* fragment classes and the
// constant lambdas of ComposableSingletonsStartScreenScaffoldKt
@Composable
private fun StartScreenTitle(service: StarterService) = StartScreenContent(service).Content()

@Composable
private fun StartScreenNavigationIcon(scope: CoroutineScope, state: AppState) =
    StartScreenDrawerButton(scope, state).Content()

/**
 * Wrapping hornState in rememberUpdatedState gives the actions fragment a State that always holds
 * the latest horn state. The fragment's Content runs with both the fragment and the enclosing
 * RowScope as receivers.
 */
@Composable
private fun RowScope.StartScreenActions(hornAvailable: Boolean, service: StarterService, hornState: StarterService.HornState) =
    with(StartScreenTopBarActions(hornAvailable, service, rememberUpdatedState(hornState))) { Content() }

/**
 * with() makes the slider fragment the receiver while the outer AnimatedVisibilityScope stays
 * available to Content().
 */
@Composable
private fun AnimatedVisibilityScope.GeneralRecallButton(height: Dp, width: Dp, service: StarterService) =
    with(StartScreenRecallSlider(height, width, service)) { Content() }

/**
 * Unlike the other sliders, the postpone slider also receives a text size.
 */
@Composable
private fun AnimatedVisibilityScope.PostponeButton(height: Dp, width: Dp, textHeight: TextUnit, service: StarterService) =
    with(StartScreenPostponeSlider(height, width, textHeight, service)) { Content() }

@Composable
private fun AnimatedVisibilityScope.FleetRecallButton(height: Dp, width: Dp, service: StarterService) =
    with(StartScreenFleetSlider(height, width, service)) { Content() }

/**
 * The label is the resource text, then ": ", then the class name.
 */
@Composable
private fun ClassRecallLabel(team: SimpleClassFlag) = Text(stringResource(R.string.SlideToInterruptActionIndividualRecall) + ": " + team.name)

/**
 * The class flag icon is drawn at a fixed 40 dp square.
 */
@Composable
private fun ClassRecallIcon(team: SimpleClassFlag) = SimpleFlagView(team.flag, Modifier.size(40.dp))

// Recalls every team of the start at once
@Composable
private fun TeamRecallButton(height: Dp, width: Dp, teams: List<SimpleClassFlag>, service: StarterService) =
    FloatingActionSlider(
        text = ComposableSingletonsStartScreenScaffoldKt.lambda5,
        onSlide = { service.execute(Interaction.Interruption.Recall.Individual.Team(teams)) },
        modifier = Modifier.height(height).widthIn(max = width),
        icon = ComposableSingletonsStartScreenScaffoldKt.lambda6,
        backgroundColor = Color.Yellow
    )

// Sliding declares all clear after a recall
@Composable
private fun RecallSetButton(height: Dp, width: Dp, service: StarterService) =
    FloatingActionSlider(
        text = ComposableSingletonsStartScreenScaffoldKt.lambda7,
        onSlide = { service.execute(Interaction.AllClear) },
        modifier = Modifier.height(height).widthIn(max = width),
        icon = ComposableSingletonsStartScreenScaffoldKt.lambda8,
        backgroundColor = Color.Green
    )
