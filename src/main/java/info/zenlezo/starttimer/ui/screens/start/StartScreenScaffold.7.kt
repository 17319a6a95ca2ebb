package info.zenlezo.starttimer.ui.screens.start
